/*
 * Shows the car series of one brand grouped by manufacturer, and reports the user's pick. At
 * startup it reads the brand name from the intent, binds an empty list to the adapter and requests
 * the manufacturers and their series for that brand. The callback rebuilds the UI list, refreshes
 * the adapter and expands every group. Tapping a series posts a SelectedSeriesEvent with the
 * series name, manufacturer id and brand name on the default EventBus, then closes CarTypeActivity
 * and this screen. mOemAndSeriesBeen keeps the raw response so click positions can be mapped back
 * to ids.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.Bean.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarSeriesElvAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle2.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.SeriesBean;
import valvaria.library.selectcarstyle2.util.ToastUtil;

public class CarSeriesActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_brand)
    TextView tv_car_brand;
    @BindView(R.id.mainELv)
    ExpandableListView mainElv;
    private String brandName;
    private CarSeriesElvAdapter carSeriesElvAdapter;
    /**
     * This is the same list object the adapter holds; it is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<CarSeriesListUIBean> mSeriesListUIBeen = new ArrayList<>();
    /**
     * Replaced on each successful response; click positions index into it, matching
     * mSeriesListUIBeen because both are built in the same order.
     */
    private List<OemAndSeriesBean> mOemAndSeriesBeen = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌车系");
        // A missing extra leaves brandName null, and that null is passed on both to the header
        // text and to the search request.
        brandName = getIntent().getStringExtra("brandName");
        tv_car_brand.setText(brandName);
        initView();

        initData(brandName);
    }

    @Override
    @Subscribe
    protected void onStart() {
        super.onStart();
    }

    private void initData(String brand) {
        startLoading();
        // Reads the stored access token, defaulting to empty, and sends the brand with an empty
        // second argument; the result arrives in searchOemAndSeriesBeanCallback.
        String accessToken = getString(getContext(), Constant.access_token, "");
        RetrofitHelper.getUDataApis().carmodelSearchOemAndSeries(brand, "", accessToken).enqueue(searchOemAndSeriesBeanCallback);
    }

    private void initView() {
        // The adapter wraps mSeriesListUIBeen, which is still empty here, so the list stays blank
        // until the response arrives.
        carSeriesElvAdapter = new CarSeriesElvAdapter(getContext(), mSeriesListUIBeen);
        mainElv.setAdapter(carSeriesElvAdapter);
        // Removes the default expand/collapse arrow, since every group is expanded after loading.
        mainElv.setGroupIndicator(null);
        mainElv.setFocusable(false);
        mainElv.setOnChildClickListener(onChildClickListener);
    }

    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Maps the tapped position back to the raw response, taking the manufacturer's id and
            // the series name at the same child index.
            OemAndSeriesBean bean = mOemAndSeriesBeen.get(groupPosition);
            List<String> series_list = bean.getSeries_list();
            String seriesName = series_list.get(childPosition);
            String brandId = bean.getId();
            SelectedSeriesEvent event = new SelectedSeriesEvent();
            event.setSeriesName(seriesName);
            event.setBrandId(brandId);
            event.setBrandName(brandName);
            EventBus.getDefault().post(event);
            // Also closes the earlier selection screen, so both screens are gone once the event
            // has been posted.
            ActivityManager.getInstance().finishActivity(CarTypeActivity.class);
            finish();
            // Returning false means the click is not reported as handled to the list view.
            return false;
        }
    };

    Callback<SearchOemAndSeriesBean> searchOemAndSeriesBeanCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
            stopLoading();
            // A 401 reply skips parsing and calls getAccess_token instead; the search itself is
            // not re-sent from here.
            if (response.code() != 401) {
                SearchOemAndSeriesBean body = response.body();
                // Retrofit gives a null body for non-2xx replies, so any such reply other than 401
                // is reported as a network problem.
                if (body == null) {
                    ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
                    return;
                }
                // Only the "000000" code counts as success; any other code shows the server's
                // message in a toast.
                if ("000000".equals(body.getCode())) {
                    List<OemAndSeriesBean> list = body.getData().getList();
                    mOemAndSeriesBeen = list;
                    List<CarSeriesListUIBean> carSeriesListUIBeen = new ArrayList<CarSeriesListUIBean>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            OemAndSeriesBean oemAndSeries = list.get(i);
                            CarSeriesListUIBean carSeriesListUIBean = new CarSeriesListUIBean();
                            carSeriesListUIBean.setGroupName(oemAndSeries.getC_oem_name_show());
                            // Each series name is wrapped in its own SeriesBean, keeping the
                            // order, so a manufacturer with two names gets two child rows.
                            List<SeriesBean> seriesListUIBeen = carSeriesListUIBean.getSeriesList();
                            List<String> series_list = oemAndSeries.getSeries_list();
                            for (int j = 0; j < series_list.size(); j++) {
                                String seriesName = series_list.get(j);
                                SeriesBean seriesBean = new SeriesBean();
                                seriesBean.setSeriesName(seriesName);
                                seriesListUIBeen.add(seriesBean);
                            }
                            carSeriesListUIBean.setSeriesList(seriesListUIBeen);
                            carSeriesListUIBeen.add(carSeriesListUIBean);
                        }
                        // The adapter's list is cleared and refilled in place only after the whole
                        // new list has been built.
                        mSeriesListUIBeen.clear();
                        mSeriesListUIBeen.addAll(carSeriesListUIBeen);
                        carSeriesElvAdapter.notifyDataSetChanged();
                        // Expands every group so all series are visible without a tap.
                        for (int i = 0; i < mSeriesListUIBeen.size(); i++) {
                            mainElv.expandGroup(i);
                        }
                    } else if (list != null && list.size() == 0) {
                        mSeriesListUIBeen.clear();
                        mSeriesListUIBeen.addAll(carSeriesListUIBeen);
                        carSeriesElvAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getContext(), body.getMessage());
                }
            } else {
                getAccess_token();
            }

        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
            // Stops the loading state just as onResponse does, so loading ends on both the success
            // and the failure path.
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    @Override
    protected void onDestroy() {
        // The guard lets the screen be destroyed whether or not it was ever registered with the
        // default EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // The view binding requires this layout to contain toolbar, tv_car_brand and mainELv.
        return R.layout.activity_car_series;
    }
}
