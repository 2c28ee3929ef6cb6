/*
 * Runs a three-step car picker for the route "/select/carstyle": brand, then series, then year
 * style. Each step has its own fragment, and all three share one FrameLayout, with only one shown
 * at a time. Brand and series picks arrive as EventBus events on the main thread. Each handler
 * shows the next fragment, updates the header marks and posts an event (SendBrandIdEvent,
 * SelectedMoudleEvent) carrying the pick onward. The year pick comes through onSelectYear, which
 * finishes the activity and returns a CarBean when the "isForResult" extra was true. EventBus
 * registration in initEventAndData is paired with unregistration in onDestroy.
 */
package valvaria.library.selectcarstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import valvaria.library.selectcarstyle2.base.BaseActivity;
import valvaria.library.selectcarstyle2.event.SelectedBrandEvent;
import valvaria.library.selectcarstyle2.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle2.event.SendBrandIdEvent;
import valvaria.library.selectcarstyle2.model.bean.CarBean;
import valvaria.library.selectcarstyle2.model.bean.SelectedSeriesEvent;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarSeriesFragment;
import valvaria.library.selectcarstyle.ui.select_car_style.fragment.CarYearFragment;
import valvaria.library.selectcarstyle.ui.select_car_style.interfaces.CarYearSelectCallBack;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.OutQualityItemClickCallBack;
import valvaria.library.selectcarstyle.util.ToastUtil;

@Route(path = "/select/carstyle")
public class SelectCayStyleActivity extends BaseActivity implements CarYearSelectCallBack, OutQualityItemClickCallBack {
    /**
     * Log tag used by onSelectYear.
     */
    private static final String TAG = "SelectCayStyleActivity";
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 车系名称
     */
    private String seriesName;
    /**
     * 车系Id
     */
    private String seriesId;
    /**
     * Set only in onSelectYear; getOutQualityItemArguments also checks it.
     */
    private String yearStyle;
    /**
     * Displacement text, set by getOutQualityItemArguments.
     */
    private String outPutSize;
    /**
     * Taken from SelectedSeriesEvent and passed on in SelectedMoudleEvent.
     */
    private String brandId;
    private String year;

    /**
     * 是否来自首页搜索
     */
    private boolean isFromHomePage;
    /**
     * Container that holds all three step fragments; looked up at the end of initView.
     */
    private FrameLayout frameLayout;
    /**
     * Never assigned in this class, so its single use is null-checked.
     */
    private TextView outQualitySwitchTV;
    /**
     * The three step fragments are either newly created or recovered by the tags "brand", "series"
     * and "year" in initView.
     */
    private CarBrandFragment carBrandFragment;
    private CarSeriesFragment carSeriesFragment;
    private CarYearFragment carYearFragment;
    /**
     * 是否将选择结果返回给调用方
     */
    boolean isForResult = false;
    /**
     * ButterKnife bindings. checkBox_pai/xi/kuan are the step tabs, chtvLin1/2 mark progress
     * between steps, and the three switch views show the chosen names.
     */
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.checkBox_pai)
    CheckedTextView checkBoxPai;
    @BindView(R2.id.checkBox_xi)
    CheckedTextView checkBoxXi;
    @BindView(R2.id.checkBox_kuan)
    CheckedTextView checkBoxKuan;
    @BindView(R2.id.chtv_lin1)
    CheckedTextView chtvLin1;
    @BindView(R2.id.chtv_lin2)
    CheckedTextView chtvLin2;
    @BindView(R2.id.brandSwitch_TV)
    CheckedTextView brandSwitchTV;
    @BindView(R2.id.seriesSwitch_TV)
    CheckedTextView seriesSwitchTV;
    @BindView(R2.id.tv_year_style_switch)
    CheckedTextView tv_year_style_switch; //年款

    /**
     * Assigned in initView.
     */
    private FragmentManager mFragmentManager = null;
    /**
     * Used only to add the three fragments in initView.
     */
    FragmentTransaction tmpTransaction = null;

    /**
     * Runs on every start, so the brand step is skipped each time a home-page launch with a brand
     * returns to the front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //如果是通过搜索条件传递的搜索页面,进入选择页面不能使用点击事件，使tablot切换到第二个
        //把品牌名称传递到childFragment
        if (isFromHomePage && !TextUtils.isEmpty(brandName)) {
            // Same sequence as onSelectedBrandEvent: show series, mark the brand, then send the
            // brand name to the series fragment.
            setTabSelection(R.id.tv_series_switch);
            setCheckOne(brandName);
            SendBrandIdEvent sendBrandIdEvent = new SendBrandIdEvent();
            sendBrandIdEvent.setBrandName(brandName);
            EventBus.getDefault().post(sendBrandIdEvent);
        }
    }

    /**
     * First clears every tab, line and switch back to its default text and unchecked state, then
     * marks only the brand. Picking a brand therefore wipes any earlier series or year display.
     */
    private void setCheckOne(String brandName) {
        checkBoxPai.setChecked(false);
        checkBoxXi.setChecked(false);
        checkBoxKuan.setChecked(false);
        brandSwitchTV.setChecked(false);
        seriesSwitchTV.setChecked(false);
        tv_year_style_switch.setChecked(false);
        brandSwitchTV.setText("品牌选择");
        seriesSwitchTV.setText("车系选择");
        tv_year_style_switch.setText("车款选择");
        chtvLin1.setChecked(false);
        chtvLin2.setChecked(false);
        checkBoxPai.setChecked(true);
        brandSwitchTV.setChecked(true);
        brandSwitchTV.setText(brandName);
    }

    /**
     * Resets the year step and marks series as done. The brand marks set by setCheckOne are left
     * as they are.
     */
    private void setCheckTwo(String seriesName) {
        checkBoxKuan.setChecked(false);
        tv_year_style_switch.setChecked(false);
        tv_year_style_switch.setText("车款选择");
        chtvLin1.setChecked(true);
        checkBoxXi.setChecked(true);
        seriesSwitchTV.setChecked(true);
        seriesSwitchTV.setText(seriesName);
    }

    /**
     * Marks both progress lines and the year tab, and shows the chosen year style.
     */
    private void setCheckThree(String yearStyle) {
        chtvLin1.setChecked(true);
        chtvLin2.setChecked(true);
        checkBoxKuan.setChecked(true);
        tv_year_style_switch.setChecked(true);
        tv_year_style_switch.setText(yearStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_select_carstyle_activity;
    }

    @Override
    protected void initEventAndData() {
        //获取品牌名称-用来传值给后续ChildFragment
        Intent obj = getIntent();
        // May be null; onStart guards it with TextUtils.isEmpty.
        brandName = obj.getStringExtra("brandName");
        //判断是否是首页进来的
        isFromHomePage = obj.getBooleanExtra("isFromHomePage", false);
        //判断是哪个页面进来的，主要是为了区分后续逻辑
        isForResult = obj.getBooleanExtra("isForResult", false);
        //注册
        EventBus.getDefault().register(this);
        //布置toolbar
        setToolBar(toolbar, "选择车型");
        FragmentManager fm = getContext().getSupportFragmentManager();
        if (carBrandFragment != null)
            fm.beginTransaction().remove(carBrandFragment);
        initView();
    }

    /**
     * After the activity is recreated, the fragment manager already holds the tagged fragments.
     * They are reused, because adding new ones would stack duplicates in the same container.
     * Otherwise all three are added in one transaction, with series and year hidden, so brand is
     * visible first.
     */
    private void initView() {
        mFragmentManager = getContext().getSupportFragmentManager();
        if (mFragmentManager.findFragmentByTag("brand") != null) {
            carBrandFragment = (CarBrandFragment) mFragmentManager.findFragmentByTag("brand");
            carSeriesFragment = (CarSeriesFragment) mFragmentManager.findFragmentByTag("series");
            carYearFragment = (CarYearFragment) mFragmentManager.findFragmentByTag("year");
            frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
            return;
        }
        carBrandFragment = new CarBrandFragment();
        carSeriesFragment = new CarSeriesFragment();
        carYearFragment = new CarYearFragment();
        mFragmentManager = getContext().getSupportFragmentManager();
        tmpTransaction = mFragmentManager.beginTransaction();
        // The inner add runs as an argument, so the fragment is added whatever VdsAgent does with
        // the result.
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carBrandFragment, "brand", tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand"));
        VdsAgent.onFragmentShow(tmpTransaction, carBrandFragment, tmpTransaction.show(carBrandFragment));

        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carSeriesFragment, "series", tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series"));
        tmpTransaction.hide(carSeriesFragment);
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carYearFragment, "year", tmpTransaction.add(R.id.frameLayout, carYearFragment, "year"));
        tmpTransaction.hide(carYearFragment);
        // Commits the adds and hides together, so the container never shows more than one
        // fragment.
        tmpTransaction.commit();
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    /**
     * 设置点击下面的Tab选中tab
     *
     * @param i
     */
    private void setTabSelection(int i) {
        FragmentManager fm = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (i == R.id.tv_brand_switch) {
            VdsAgent.onFragmentShow(transaction, carBrandFragment, transaction.hide(carYearFragment).hide(carSeriesFragment).show(carBrandFragment));
        } else if (i == R.id.tv_series_switch) {
            VdsAgent.onFragmentShow(transaction, carSeriesFragment, transaction.hide(carYearFragment).hide(carBrandFragment).show(carSeriesFragment));
        } else if (i == R.id.tv_year_style_switch) {
            VdsAgent.onFragmentShow(transaction, carYearFragment, transaction.hide(carSeriesFragment).hide(carBrandFragment).show(carYearFragment));
        }
        transaction.commit();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu click to GrowingIO before handling it.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {

            // The toolbar up button closes the picker and consumes the event.
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                break;
        }
        // Items other than home go to the superclass, and its result is reported and returned.
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedBrandEvent(SelectedBrandEvent event) {
        brandName = event.getBrandListBean().getBrandName();
        // Moves to the series step and forwards the brand name so the series fragment can load
        // that brand's series.
        setTabSelection(R.id.tv_series_switch);
        setCheckOne(brandName);
        SendBrandIdEvent sendBrandIdEvent = new SendBrandIdEvent();
        sendBrandIdEvent.setBrandName(brandName);
        EventBus.getDefault().post(sendBrandIdEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectedSeriesEvent(SelectedSeriesEvent event) {
        seriesName = event.getSeriesName();
        brandId = event.getBrandId();
        setTabSelection(R.id.tv_year_style_switch);
        SelectedMoudleEvent selectedMoudleEvent = new SelectedMoudleEvent();
        selectedMoudleEvent.setBrandId(brandId);
        selectedMoudleEvent.setSeriesName(seriesName);
        EventBus.getDefault().post(selectedMoudleEvent);
        setCheckTwo(seriesName);
    }

    @Override
    protected void onDestroy() {
        //取消注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 选择销售年款条目回调
     *
     * @param position
     * @param yearStyle
     * @param tid
     */
    @Override
    public void onSelectYear(int position, String yearStyle, String tid) {
        // Marks the year step, then either returns the selection or just closes.
        Log.i(TAG, "onSelectYear() position = " + position + " mYearStyle = " + yearStyle);
        this.yearStyle = yearStyle;
        setCheckThree(yearStyle);
        // In result mode, the CarBean (brand, series, year style, tid) goes in under "carBean" and
        // tid also goes in as its own extra, then RESULT_OK is set. In the other branch no
        // setResult is called, so the caller sees the default cancelled result.
        if (isForResult) {
            CarBean carBean = new CarBean();
            carBean.setBrandName(brandName);
            carBean.setSeriesName(seriesName);
            carBean.setYearStyle(this.yearStyle);
            carBean.setTid(tid);
            //将新数据封装进Intent对象并通过setResult方法返回前一个活动
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("carBean", carBean);
            intent.putExtras(bundle);
            intent.putExtra("tid", tid);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            CarBean carBean = new CarBean();
            carBean.setBrandName(brandName);
            carBean.setSeriesName(seriesName);
            carBean.setYearStyle(this.yearStyle);
            carBean.setTid(tid);
            carBean.setYearStyleToBrand(true);
            finish();
        }
    }

    /**
     * 保存排量参数，并在四个参数不全时提示
     *
     * @param position
     * @param result
     */
    @Override
    public void getOutQualityItemArguments(int position, String result) {
        // Shows the new value when the label exists. A toast follows if any of brand, series, year
        // style or displacement is still empty; for example, result "" always triggers it.
        this.outPutSize = result;
        if (outQualitySwitchTV != null) {
            outQualitySwitchTV.setText(TextUtils.isEmpty(outPutSize) ? "" : outPutSize);
        }
        if (TextUtils.isEmpty(brandName) || TextUtils.isEmpty(seriesName) || TextUtils.isEmpty(yearStyle) || TextUtils.isEmpty(outPutSize)) {
            ToastUtil.show(getContext(), "参数不全！");
        }
    }

    /**
     * 设置底部选择动画和页面跳转
     *
     * @param v
     */
    @OnClick({R2.id.checkBox_pai, R2.id.checkBox_xi, R2.id.checkBox_kuan})
    public void onViewClicked(View v) {
        // Each tab maps to its matching setTabSelection id. The showing and hiding happens in
        // setTabSelection's own transaction.
        FragmentManager fm = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        int id = v.getId();
        if (id == R.id.checkBox_pai) {//品牌
            setTabSelection(R.id.tv_brand_switch);
        } else if (id == R.id.checkBox_xi) {//车系
            setTabSelection(R.id.tv_series_switch);
        } else if (id == R.id.checkBox_kuan) {//车款
            setTabSelection(R.id.tv_year_style_switch);
        }
        transaction.commit();
    }
}
