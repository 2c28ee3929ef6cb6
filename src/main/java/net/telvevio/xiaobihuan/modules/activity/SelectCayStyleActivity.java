/*
 * Hosts a three-step car picker (brand, series, model) as three fragments stacked in one
 * FrameLayout, with a tab TextView for each step. initView removes any fragments restored under
 * the tags "brand", "series" and "module", then adds fresh ones in a single transaction with only
 * the brand fragment visible. Steps advance through EventBus: a SelectedBrandEvent switches to the
 * series tab and posts SendBrandIdEvent, and a SelectedSeriesEvent switches to the model tab and
 * posts SelectedMoudleEvent. The activity registers with the default EventBus in initView and
 * unregisters in onDestroy, so the @Subscribe methods only fire between those two calls.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.CarBrandFragment;
import net.telvevio.xiaobihuan.modules.fragment.CarModleFragment;
import net.telvevio.xiaobihuan.modules.fragment.CarSeriesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择车型的activity
 */
public class SelectCayStyleActivity extends BaseActivity {
    private static final String TAG = "SelectCayStyleActivity";
    private TextView brandSwitchTV;
    private TextView seriesSwitchTV;
    private TextView moudleSwitchTV;
    private FrameLayout frameLayout;
    /**
     * Assigned in initView(); setTabSelection fetches the manager again instead of using this
     * field.
     */
    private FragmentManager mFragmentManager = null;

    //定义3个Fragment选择的碎片：
    private CarBrandFragment carBrandFragment;
    private CarSeriesFragment carSeriesFragment;
    private CarModleFragment carModleFragment;
    /**
     * The transaction that adds all three fragments at once; it is only used inside initView().
     */
    FragmentTransaction tmpTransaction = null;

    Toolbar toolbar;
    /**
     * Optional "brandId" extra; when present, onStart skips the brand step and opens the series
     * step for that brand.
     */
    private String brandId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must happen before any SelectedBrandEvent or SelectedSeriesEvent is posted, or those
        // events miss this activity; onDestroy undoes it.
        EventBus.getDefault().register(this);
        brandId = getIntent().getStringExtra("brandId");

        setContentView(R.layout.select_carstyle_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After recreation the FragmentManager restores fragments by tag; removing them here keeps
        // the fresh instances added in initView() from stacking on top of stale ones with the same
        // tags.
        carBrandFragment = (CarBrandFragment) getFragmentManager().findFragmentByTag("brand");
        if (carBrandFragment != null) {
            getFragmentManager().beginTransaction().remove(carBrandFragment).commit();
        }
        carSeriesFragment = (CarSeriesFragment) getFragmentManager().findFragmentByTag("series");
        if (carSeriesFragment != null) {
            getFragmentManager().beginTransaction().remove(carSeriesFragment).commit();
        }
        carModleFragment = (CarModleFragment) getFragmentManager().findFragmentByTag("module");
        if (carModleFragment != null) {
            getFragmentManager().beginTransaction().remove(carModleFragment).commit();
        }
        // This no-argument overload builds the fragments and tabs; it has to run after
        // setContentView so R.id.frameLayout and the tab views can be found.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the activity with a brandId extra jumps back to
        // the series tab and posts the id again.
        if (!StringUtils.isEmpty(brandId)) {
            // The brand tab is committed first and then replaced by the series tab inside
            // startSeriesFragment, giving two transactions in a row.
            setTabSelection(R.id.tv_brand_switch);
            startSeriesFragment(brandId);
        }
    }

    private void initView() {
        //初始化fragment:
        carBrandFragment = new CarBrandFragment();
        carSeriesFragment = new CarSeriesFragment();
        carModleFragment = new CarModleFragment();

        // 自己实现的接口，用来更新车型后的回调
        carModleFragment.setmClickUpdate(new MyClickListener());
        mFragmentManager = getContext().getFragmentManager();


        //把fragment添加到FragmentTransaction中，并显示carBrandFragment
        tmpTransaction =
                mFragmentManager.beginTransaction();
        // add, show and hide return the transaction they were called on, so brandTransaction,
        // seriesTransaction and moduleTransaction are all tmpTransaction and are committed once
        // below.
        FragmentTransaction brandTransaction = tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carBrandFragment, "brand", brandTransaction);
        VdsAgent.onFragmentShow(brandTransaction, carBrandFragment, brandTransaction.show(carBrandFragment));
        FragmentTransaction seriesTransaction = tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carSeriesFragment, "series", seriesTransaction);
        // Series and model start hidden, so only the brand list shows until a tab click or an
        // event switches steps.
        seriesTransaction.hide(carSeriesFragment);
        FragmentTransaction moduleTransaction = tmpTransaction.add(R.id.frameLayout, carModleFragment, "module");
        VdsAgent.onFragmentTransactionAdd(tmpTransaction, R.id.frameLayout, carModleFragment, "module", moduleTransaction);
        moduleTransaction.hide(carModleFragment);
        // One commit makes all three fragments present together; setTabSelection relies on this,
        // since it only hides and shows and never adds.
        tmpTransaction.commit();

        brandSwitchTV = (TextView) findViewById(R.id.tv_brand_switch);
        brandSwitchTV.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setTabSelection(R.id.tv_brand_switch);
            }
        });

        seriesSwitchTV = (TextView) findViewById(R.id.tv_series_switch);
        seriesSwitchTV.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setTabSelection(R.id.tv_series_switch);
            }
        });

        moudleSwitchTV = (TextView) findViewById(R.id.tv_modle_switch);
        moudleSwitchTV.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setTabSelection(R.id.tv_modle_switch);
            }

        });

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

    }

    /**
     * 自己实现的 ClickUpdate 接口，用来更新显示的车型名称
     */
    private class MyClickListener implements CarModleFragment.ClickUpdate {
        @Override
        public void upDateTextView(String string) {
            // 获得当前显示车型的textView,然后设置车型
            if (!TextUtils.isEmpty(string)) {
                moudleSwitchTV.setText(string);
            }
        }
    }


    /**
     * 切换显示对应的Fragment
     */

    private void setTabSelection(int i) {
        // Each case hides the other two fragments and shows the chosen one in one transaction; for
        // example tv_series_switch hides model and brand and shows series. An id that matches no
        // case commits an empty transaction.
        FragmentTransaction mFragmentTransaction = getContext().getFragmentManager().beginTransaction();
        switch (i) {
            case R.id.tv_brand_switch:
                //存在的界面就不需要再次创建。
                FragmentTransaction brandTransaction = mFragmentTransaction.hide(carModleFragment).hide(carSeriesFragment);
                VdsAgent.onFragmentShow(brandTransaction, carBrandFragment, brandTransaction.show(carBrandFragment));
                break;

            case R.id.tv_series_switch:
                FragmentTransaction seriesTransaction = mFragmentTransaction.hide(carModleFragment).hide(carBrandFragment);
                VdsAgent.onFragmentShow(seriesTransaction, carSeriesFragment, seriesTransaction.show(carSeriesFragment));
                break;

            case R.id.tv_modle_switch:
                FragmentTransaction moduleTransaction = mFragmentTransaction.hide(carSeriesFragment).hide(carBrandFragment);
                VdsAgent.onFragmentShow(moduleTransaction, carModleFragment, moduleTransaction.show(carModleFragment));
                break;

        }
        mFragmentTransaction.commit();

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The toolbar's home button closes the picker; any other item goes to the base class
            // and its result is returned.
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;

        }

    }

    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent event) {
        // The id goes on to the series step and the name becomes the brand tab label.
        String id = event.getBrandListBean().getId();
        String name = event.getBrandListBean().getName();

        startSeriesFragment(id);
        brandSwitchTV.setText(name);
    }

    /**
     * Shows the series tab before posting the brand id, so the id is sent with the series fragment
     * already scheduled to show.
     */
    private void startSeriesFragment(String id) {
        setTabSelection(R.id.tv_series_switch);
        EventBus.getDefault().post(new SendBrandIdEvent(id));
        Log.e("TAG", System.currentTimeMillis() + "================");
    }

    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent event) {
        String seriesId = event.getSeriesId();
        String brandId = event.getBrandId();

        Log.e("TAG", "Activity 2=" + brandId);

        // Switches to the model tab, blocks the thread running this handler for 500 ms, then posts
        // SelectedMoudleEvent with the series and brand ids; the series tab label is set last.
        setTabSelection(R.id.tv_modle_switch);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        EventBus.getDefault().post(new SelectedMoudleEvent(seriesId, brandId));
        seriesSwitchTV.setText(event.getSeriesName());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity once it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
