/*
 * Walks the user through a car brand, then a series, then a year style, using three fragments in
 * one FrameLayout and switching among them by hiding the other two. Brand and series choices
 * arrive as EventBus events; each stores its name, moves to the next tab, updates the checked
 * header views and posts a new event for the next fragment. Year choices and the two other
 * onSelectYear overloads pack names into an EasyDamagePartCarBean, put it in the launching intent,
 * return RESULT_OK and finish. The bus is registered in initEventAndData and unregistered in
 * onDestroy.
 */
package valvaria.library.selectcarstyle2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import valvaria.library.selectcarstyle2.base.BaseActivity;
import valvaria.library.selectcarstyle2.event.SelectedBrandEvent;
import valvaria.library.selectcarstyle2.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle2.event.SendBrandIdEvent;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;
import valvaria.library.selectcarstyle2.model.bean.SelectedSeriesEvent;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarSeriesFragment;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarYearFragment;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarBankAllSelect;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarYearAllSelectCallBack;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarYearSelectCallBack;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.OutQualityItemClickCallBack;
import valvaria.library.selectcarstyle2.util.ToastUtil;

public class EasyDamagePartSelectCayStyleActivity extends BaseActivity implements CarYearSelectCallBack, OutQualityItemClickCallBack, CarYearAllSelectCallBack, CarBankAllSelect {

    private static final String TAG = "EasyDamagePartSelectCayStyleActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    boolean isForResult=false;

    private String outPutSize;
    /**
     * Shown in the header and copied into the result; comes from the launching intent's
     * "brandName" extra or from SelectedBrandEvent.
     */
    private String brandName;
    private String brandId;
    private String seriesName;
    private String seriesId;
    private String yearStyle;
    private String year;

    @BindView(R.id.checkBox_pai)
    CheckedTextView checkBoxPai;
    @BindView(R.id.chtv_lin1)
    CheckedTextView chtvLin1;
    @BindView(R.id.checkBox_xi)
    CheckedTextView checkBoxXi;
    @BindView(R.id.chtv_lin2)
    CheckedTextView chtvLin2;
    @BindView(R.id.checkBox_kuan)
    CheckedTextView checkBoxKuan;

    private TextView outQualitySwitchTV;
    @BindView(R.id.tv_brand_switch)
    CheckedTextView brandSwitchTV;
    @BindView(R.id.tv_series_switch)
    CheckedTextView seriesSwitchTV;
    @BindView(R.id.tv_year_style_switch)
    CheckedTextView tv_year_style_switch;

    /**
     * Created or recovered in initView; setTabSelection dereferences all three, so it must not run
     * before initView.
     */
    private CarBrandFragment carBrandFragment;
    private CarSeriesFragment carSeriesFragment;
    private CarYearFragment carYearFragment;
    private FrameLayout frameLayout;

    private FragmentManager mFragmentManager = null;
    FragmentTransaction tmpTransaction = null;
    /**
     * Read from the "isFromHomePage" extra, false when absent; together with a brand name it makes
     * onStart skip the brand tab.
     */
    private boolean isFromHomePage;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only the first, so coming back to this screen shows the
        // series tab again and reposts the brand; these are the same steps as
        // onSelectedBrandEvent.
        if (isFromHomePage && !TextUtils.isEmpty(brandName)) {
            setTabSelection(R.id.tv_series_switch);
            setCheckOne(brandName);

            SendBrandIdEvent sendBrandIdEvent = new SendBrandIdEvent();
            sendBrandIdEvent.setBrandName(brandName);
            EventBus.getDefault().post(sendBrandIdEvent);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.easy_damage_select_car_style_select_carstyle_activity2;
    }

    @Override
    protected void initEventAndData() {

        brandName = getIntent().getStringExtra("brandName");
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
        // The @Subscribe methods receive nothing before this line; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        setToolBar(toolbar, "选择车型");

        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        if (carBrandFragment != null) {
            fragmentManager.beginTransaction().remove(carBrandFragment);
        }
        initView();

    }

    /**
     * On recreation the fragment manager already holds fragments tagged "brand", "series" and
     * "year", so they are reused instead of adding a second set to the container. Otherwise all
     * three are added in one transaction with only brand visible. The tags looked up here must
     * match those passed to add below.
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
        // add returns the same transaction, so every add, show and hide below goes into
        // tmpTransaction; each VdsAgent call receives the arguments and the value returned.
        FragmentTransaction brandTransaction = tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carBrandFragment, "brand", brandTransaction);
        VdsAgent.onFragmentShow(brandTransaction, carBrandFragment, brandTransaction.show(carBrandFragment));
        FragmentTransaction seriesTransaction = tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carSeriesFragment, "series", seriesTransaction);
        seriesTransaction.hide(carSeriesFragment);
        FragmentTransaction yearTransaction = tmpTransaction.add(R.id.frameLayout, carYearFragment, "year");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carYearFragment, "year", yearTransaction);
        yearTransaction.hide(carYearFragment);
        tmpTransaction.commit();

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    /**
     * Shows the fragment for one of the three header ids and hides the other two in a fresh
     * transaction. Example: tv_series_switch hides year and brand and shows series; an id matching
     * none of the three commits an empty transaction and changes nothing.
     */
    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (index == R.id.tv_brand_switch) {//品牌
            FragmentTransaction brandTransaction = transaction.hide(carYearFragment).hide(carSeriesFragment);
            VdsAgent.onFragmentShow(brandTransaction, carBrandFragment, brandTransaction.show(carBrandFragment));
        } else if (index == R.id.tv_series_switch) {//车系
            FragmentTransaction seriesTransaction = transaction.hide(carYearFragment).hide(carBrandFragment);
            VdsAgent.onFragmentShow(seriesTransaction, carSeriesFragment, seriesTransaction.show(carSeriesFragment));
        } else if (index == R.id.tv_year_style_switch) {//车款
            FragmentTransaction yearTransaction = transaction.hide(carSeriesFragment).hide(carBrandFragment);
            VdsAgent.onFragmentShow(yearTransaction, carYearFragment, yearTransaction.show(carYearFragment));
        }
        transaction.commit();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The home arrow finishes without calling setResult, so the caller gets RESULT_CANCELED;
        // both branches report the returned flag to VdsAgent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
            return handled;
        }
    }

    /**
     * Handles a brand picked in the brand fragment: keeps its name, switches to the series tab,
     * resets the header to show only the brand, and posts SendBrandIdEvent with the name for the
     * series list.
     */
    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent selectedBrandEvent) {
        brandName = selectedBrandEvent.getBrandListBean().getBrandName();
        setTabSelection(R.id.tv_series_switch);
        setCheckOne(brandName);

        SendBrandIdEvent sendBrandIdEvent = new SendBrandIdEvent();
        sendBrandIdEvent.setBrandName(brandName);
        EventBus.getDefault().post(sendBrandIdEvent);

    }

    /**
     * Handles a series pick: stores series name and brand id, switches to the year tab and posts
     * SelectedMoudleEvent with both values; the series header is marked after posting, and the
     * brand marks from setCheckOne stay in place.
     */
    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent selectedSeriesEvent) {
        seriesName = selectedSeriesEvent.getSeriesName();
        brandId = selectedSeriesEvent.getBrandId();
        setTabSelection(R.id.tv_year_style_switch);

        SelectedMoudleEvent selectedMoudleEvent = new SelectedMoudleEvent();
        selectedMoudleEvent.setBrandId(brandId);
        selectedMoudleEvent.setSeriesName(seriesName);
        EventBus.getDefault().post(selectedMoudleEvent);

        setCheckTwo(seriesName);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Completes the three-step choice. Of the arguments only levelId, factoryName, yearStyle and
     * sales_name reach the bean; brandName and seriesName come from the earlier events, so a year
     * picked before any series leaves seriesName null.
     */
    @Override
    public void onSelectYear(int saleType, String levelId, String factoryName, String year, String orderGroup, String yearStyle, String sales_name) {
        this.yearStyle=yearStyle;
        setCheckThree(yearStyle);
        EasyDamagePartCarBean easyDamagePartCarBean=new EasyDamagePartCarBean();
        easyDamagePartCarBean.setLevel_id(levelId);
        easyDamagePartCarBean.setFactory_name(factoryName);
        easyDamagePartCarBean.setBrandName(brandName);
        easyDamagePartCarBean.setSeriesName(seriesName);
        easyDamagePartCarBean.setYearStyle(this.yearStyle);
        easyDamagePartCarBean.setSales_name(sales_name);

        // The bean goes into this activity's own launching intent under the key
        // "easyDamagePartCarBean", and that intent is returned with RESULT_OK just before finish.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("easyDamagePartCarBean", easyDamagePartCarBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void getOutQualityItemArguments(int mDraft, String outPutSize) {
        this.outPutSize = outPutSize;
        if (outQualitySwitchTV != null) {
            outQualitySwitchTV.setText(TextUtils.isEmpty(this.outPutSize)?"":this.outPutSize);
        }

        if(!TextUtils.isEmpty(brandName)&&!TextUtils.isEmpty(seriesName)&&!TextUtils.isEmpty(yearStyle)&&!TextUtils.isEmpty(this.outPutSize)){
            return;
        }
        ToastUtil.show(getContext(),"参数不全！");
    }


    @OnClick({R.id.checkBox_pai, R.id.checkBox_xi, R.id.checkBox_kuan})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (view.getId()) {
            case R.id.checkBox_pai:
                setTabSelection(R.id.tv_brand_switch);
                break;
            case R.id.checkBox_xi:
                setTabSelection(R.id.tv_series_switch);
                break;
            case R.id.checkBox_kuan:
                setTabSelection(R.id.tv_year_style_switch);
                break;
        }

        transaction.commit();
    }

    /**
     * 设置品牌选中状态
     */
    private void setCheckOne(String name) {
        // Clears every box, header and chtvLin view first, so picking a new brand also wipes
        // series and year marks and labels left from a previous pass.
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
        brandSwitchTV.setText(name);
    }

    /**
     * 设置车系选中状态
     */
    private void setCheckTwo(String name) {
        // A new series invalidates any earlier year choice, so only the year marks are cleared;
        // brand marks stay as setCheckOne left them.
        checkBoxKuan.setChecked(false);
        tv_year_style_switch.setChecked(false);
        tv_year_style_switch.setText("车款选择");

        // chtvLin1 is checked from this step on; chtvLin2 only in setCheckThree.
        chtvLin1.setChecked(true);
        checkBoxXi.setChecked(true);
        seriesSwitchTV.setChecked(true);
        seriesSwitchTV.setText(name);
    }

    /**
     * 设置车款选中状态
     */
    private void setCheckThree(String name) {
        // Nothing is cleared here because the year is the last step and the seven-argument
        // onSelectYear finishes the screen right after this call.
        chtvLin1.setChecked(true);
        chtvLin2.setChecked(true);
        checkBoxKuan.setChecked(true);
        tv_year_style_switch.setChecked(true);
        tv_year_style_switch.setText(name);
    }

    @Override
    public void onSelectYear(String cartypeid) {
        EasyDamagePartCarBean easyDamagePartCarBean=new EasyDamagePartCarBean();
        easyDamagePartCarBean.setLevel_id("");
        easyDamagePartCarBean.setFactory_name(brandName);
        easyDamagePartCarBean.setBrandName(brandName);
        easyDamagePartCarBean.setSeriesName("");
        easyDamagePartCarBean.setYearStyle("");
        easyDamagePartCarBean.setSales_name("");

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("easyDamagePartCarBean", easyDamagePartCarBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectYear(String brandid, String brandname) {
        EasyDamagePartCarBean easyDamagePartCarBean=new EasyDamagePartCarBean();
        easyDamagePartCarBean.setLevel_id("");
        easyDamagePartCarBean.setFactory_name("");
        easyDamagePartCarBean.setBrandName(brandid);
        easyDamagePartCarBean.setSeriesName(brandname);
        easyDamagePartCarBean.setYearStyle("");
        easyDamagePartCarBean.setSales_name("");

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("easyDamagePartCarBean", easyDamagePartCarBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
