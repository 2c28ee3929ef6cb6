/*
 * Hosts three fragments for brand, series and year style in one FrameLayout and shows only one of
 * them at a time. The choices add up in the brandName, seriesName, brandId and yearStyle fields as
 * selection events arrive over EventBus. A SelectedBrandEvent moves to the series tab and posts
 * SendBrandIdEvent, and a SelectedSeriesEvent moves to the year tab and posts SelectedMoudleEvent.
 * onSelectYear packs the chosen values into an EasyDamagePartCarBean, returns it as the activity
 * result and finishes. The header row of CheckedTextViews mirrors progress, and clicking a header
 * switches tabs. setTabSelection needs the fragments that initView creates or recovers, so it must
 * not run before initView.
 */
package valvaria.library.selectcarstyle1;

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

import valvaria.library.selectcarstyle1.base.BaseActivity;
import valvaria.library.selectcarstyle1.event.SelectedBrandEvent;
import valvaria.library.selectcarstyle1.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle1.event.SendBrandIdEvent;
import valvaria.library.selectcarstyle1.model.bean.EasyDamagePartCarBean;
import valvaria.library.selectcarstyle1.model.bean.SelectedSeriesEvent;
import valvaria.library.selectcarstyle1.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle1.ui.select_car_style.fragment.CarSeriesFragment;
import valvaria.library.selectcarstyle1.ui.select_car_style.fragment.CarYearFragment;
import valvaria.library.selectcarstyle1.ui.select_car_style.interfaces.CarYearSelectCallBack;
import valvaria.library.selectcarstyle1.ui.select_car_style.interfaces.OutQualityItemClickCallBack;
import valvaria.library.selectcarstyle1.util.ToastUtil;

public class EasyDamagePartSelectCayStyleActivity extends BaseActivity implements CarYearSelectCallBack, OutQualityItemClickCallBack {

    private static final String TAG = EasyDamagePartSelectCayStyleActivity.class.getSimpleName();

    boolean isForResult = false;

    private FragmentManager mFragmentManager = null;

    private FrameLayout frameLayout;

    private TextView outQualitySwitchTV;

    FragmentTransaction tmpTransaction = null;


    /**
     * These are either created in initView or recovered by their tags "brand", "series" and
     * "year". setTabSelection hides and shows all three, so none may be null when it runs.
     */
    private CarBrandFragment carBrandFragment;
    private CarSeriesFragment carSeriesFragment;
    private CarYearFragment carYearFragment;
    /**
     * The ViewBinding class assigns these views. The checkBox_* views are the clickable step
     * headers. chtvLin1 and chtvLin2 become checked as the series and year steps complete.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tv_brand_switch)
    CheckedTextView brandSwitchTV;
    @BindView(R.id.tv_series_switch)
    CheckedTextView seriesSwitchTV;
    @BindView(R.id.tv_year_style_switch)
    CheckedTextView tv_year_style_switch;
    /**
     * 品牌名
     */
    private String brandName;
    /**
     * 是否来自首页的参数
     */
    private boolean isFromHomePage;

    /**
     * 车系名
     */
    private String seriesName;
    private String seriesId;
    /**
     * This comes from SelectedSeriesEvent and is forwarded unchanged in SelectedMoudleEvent.
     */
    private String brandId;
    /**
     * 年款
     */
    private String year;
    /**
     * 车款名
     */
    private String yearStyle;
    /**
     * getOutQualityItemArguments sets this, and only that method reads it.
     */
    private String outPutSize;

    /**
     * Runs on every start, not only the first. When the Intent carried isFromHomePage=true and a
     * non-empty brandName, it skips the brand step: it shows the series tab, writes the brand into
     * the header and posts the brand name again each time. It depends on the fields and fragments
     * already being set up.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
        return R.layout.easy_damage_select_car_style_select_carstyle_activity;
    }

    @Override
    protected void initEventAndData() {
        // brandName is null when the extra is absent, and isFromHomePage then defaults to false,
        // so onStart stays on the brand tab.
        brandName = getIntent().getStringExtra("brandName");
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);

        // Registration must happen before any selection event is posted, or the @Subscribe methods
        // will miss it. onDestroy undoes it.
        EventBus.getDefault().register(this);

        setToolBar(toolbar, "选择车型");

        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        if (carBrandFragment != null) {
            fragmentManager.beginTransaction().remove(carBrandFragment);
        }
        initView();
    }

    /**
     * When a fragment tagged "brand" already exists, as happens after the system recreates the
     * activity and restores its fragments, the existing instances are reused by tag. Adding them
     * again would stack duplicates in the container.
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
        //初始化不同的切换的fragment

        carBrandFragment = new CarBrandFragment();
        carSeriesFragment = new CarSeriesFragment();
        carYearFragment = new CarYearFragment();

        mFragmentManager = getContext().getSupportFragmentManager();
        // FragmentTransaction.add, show and hide return the same transaction. brandTransaction,
        // seriesTransaction and yearTransaction are all tmpTransaction, and the VdsAgent calls
        // only observe those operations.
        tmpTransaction = mFragmentManager.beginTransaction();
        FragmentTransaction brandTransaction = tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carBrandFragment, "brand", brandTransaction);
        VdsAgent.onFragmentShow(brandTransaction, carBrandFragment, brandTransaction.show(carBrandFragment));
        FragmentTransaction seriesTransaction = tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carSeriesFragment, "series", seriesTransaction);
        seriesTransaction.hide(carSeriesFragment);
        FragmentTransaction yearTransaction = tmpTransaction.add(R.id.frameLayout, carYearFragment, "year");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carYearFragment, "year", yearTransaction);
        yearTransaction.hide(carYearFragment);
        // A single commit applies all three adds together, with brand visible and series and year
        // hidden, so the first frame shows only the brand list.
        tmpTransaction.commit();

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    /**
     * Takes a header view id rather than a position, hides the other two fragments and shows the
     * matching one in a new transaction. For example, R.id.tv_series_switch hides year and brand
     * and shows series. An id that matches no branch commits an empty transaction and changes
     * nothing.
     */
    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (index == R.id.tv_brand_switch) {
            FragmentTransaction hidden = transaction.hide(carYearFragment)
                    .hide(carSeriesFragment);
            VdsAgent.onFragmentShow(hidden, carBrandFragment, hidden.show(carBrandFragment));
        } else if (index == R.id.tv_series_switch) {
            FragmentTransaction hidden = transaction.hide(carYearFragment)
                    .hide(carBrandFragment);
            VdsAgent.onFragmentShow(hidden, carSeriesFragment, hidden.show(carSeriesFragment));
        } else if (index == R.id.tv_year_style_switch) {
            FragmentTransaction hidden = transaction.hide(carSeriesFragment)
                    .hide(carBrandFragment);
            VdsAgent.onFragmentShow(hidden, carYearFragment, hidden.show(carYearFragment));
        }

        transaction.commit();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The home arrow finishes without calling setResult, so a caller waiting for a result gets
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }


    @Subscribe()
    public void onSelectedBrandEvent(SelectedBrandEvent event) {
        brandName = event.getBrandListBean().getBrandName();
        setTabSelection(R.id.tv_series_switch);
        setCheckOne(brandName);
        SendBrandIdEvent sendBrandIdEvent = new SendBrandIdEvent();
        sendBrandIdEvent.setBrandName(brandName);
        EventBus.getDefault().post(sendBrandIdEvent);
    }

    /**
     * The order matters here. The fields are stored before the year tab is shown and
     * SelectedMoudleEvent is posted with brandId and seriesName, and the series header is updated
     * last, which also clears any earlier year-style text.
     */
    @Subscribe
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
        // Unregistering here stops events from reaching a destroyed activity and its released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * sales_name becomes yearStyle and the header text, while salonName goes into the bean's
     * sales_name. The launching Intent is reused as the result Intent, and the bean travels as a
     * Serializable under "easyDamagePartCarBean".
     */
    @Override
    public void onSelectYear(int position, String levelId, String factoryName, String saloonCapacity, String saloonId, String sales_name, String salonName) {
        yearStyle = sales_name;
        setCheckThree(yearStyle);
        EasyDamagePartCarBean bean = new EasyDamagePartCarBean();
        bean.setLevel_id(levelId);
        bean.setFactory_name(factoryName);
        bean.setBrandName(brandName);
        bean.setSeriesName(seriesName);
        bean.setYearStyle(yearStyle);
        bean.setSales_name(salonName);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("easyDamagePartCarBean", bean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Stores itemName and mirrors it in outQualitySwitchTV when that view is set. If any of
     * brandName, seriesName, yearStyle or outPutSize is empty or null, a long toast is shown. For
     * example, with a brand and series chosen but no year style yet, the toast appears. No other
     * action follows either way.
     */
    @Override
    public void getOutQualityItemArguments(int position, String itemName) {

        outPutSize = itemName;
        if (outQualitySwitchTV != null) {
            outQualitySwitchTV.setText(TextUtils.isEmpty(outPutSize) ? "" : outPutSize);
        }

        if (TextUtils.isEmpty(brandName)
                || TextUtils.isEmpty(seriesName)
                || TextUtils.isEmpty(yearStyle)
                || TextUtils.isEmpty(outPutSize)
                ) {
            ToastUtil.show(getContext(), "参数不全！");
        }


    }

    /**
     * This only switches the visible fragment. The checked states and texts of the headers stay as
     * they were, so earlier choices remain displayed.
     */
    @OnClick({R.id.checkBox_pai, R.id.checkBox_xi, R.id.checkBox_kuan})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int id = view.getId();
        if (id == R.id.checkBox_pai) {
            setTabSelection(R.id.tv_brand_switch);
        } else if (id == R.id.checkBox_xi) {
            setTabSelection(R.id.tv_series_switch);
        } else if (id == R.id.checkBox_kuan) {
            setTabSelection(R.id.tv_year_style_switch);
        }
        transaction.commit();
    }


    /**
     * Resets every header and connector to unchecked with the placeholder labels, then marks only
     * the brand step. Choosing a new brand therefore clears any series and year style shown
     * before.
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
     * Clears only the year-style header, then marks the series step and the first connector,
     * leaving the brand header as it is.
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
     * Marks every step through the year style, so both connectors and all headers up to the year
     * style end up checked.
     */
    private void setCheckThree(String yearStyle) {
        chtvLin1.setChecked(true);
        chtvLin2.setChecked(true);
        checkBoxKuan.setChecked(true);
        tv_year_style_switch.setChecked(true);
        tv_year_style_switch.setText(yearStyle);
    }

}
