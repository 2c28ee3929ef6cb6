/*
 * Lists a brand's car series grouped by manufacturer and reports the tapped series. A
 * SendBrandIdEvent sets brandName, loads all its series with an empty keyword and relabels the
 * "all models" text; edits in the search box repeat the request with the typed keyword. One
 * callback keeps the raw reply in mOemAndSeriesBeen and builds mSeriesListUIBeen for the adapter,
 * while mSearchCall marks the newest request so older replies are dropped. A child tap maps back
 * into the raw list and posts a SelectedSeriesEvent. Tapping the "all" label hands brandName to
 * the host activity if it implements CarBankAllSelect.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.R2;
import valvaria.library.selectcarstyle2.base.BaseFragment;
import valvaria.library.selectcarstyle2.event.SendBrandIdEvent;
import valvaria.library.selectcarstyle2.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle2.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle2.model.bean.SelectedSeriesEvent;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarSeriesElvAdapter;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.SeriesBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarBankAllSelect;
import valvaria.library.selectcarstyle2.util.ToastUtil;

/**
 * 汽车模块选择Select Car 车系Series 界面
 */
public class CarSeriesFragment extends BaseFragment {
    public static final String TAG = "CarSeriesFragment";
    @BindView(R2.id.main_elv)
    ExpandableListView mainElv;
    /**
     * Found in the host activity's layout rather than bound, and relabelled for each brand when a
     * SendBrandIdEvent arrives.
     */
    TextView chackall1;
    CarSeriesElvAdapter carSeriesElvAdapter;
    /**
     * The host activity when it implements this interface; otherwise null, and a click on the
     * "all" label does nothing.
     */
    CarBankAllSelect carBankAllSelect;
    @BindView(R2.id.auto_search)
    EditText autoSearch;
    /**
     * Brand from the latest SendBrandIdEvent; null until one arrives, and passed as is to every
     * search request.
     */
    private String brandName;
    /**
     * Display groups handed to the adapter; the callback clears and refills this same list.
     */
    private List<CarSeriesListUIBean> mSeriesListUIBeen = new ArrayList<>();
    /**
     * Raw reply list in the same order as the display groups, used by the child click to recover
     * the brand ID and series name.
     */
    private List<OemAndSeriesBean> mOemAndSeriesBeen = new ArrayList<>();
    /**
     * The newest series request; replies and failures for any other call are ignored.
     */
    private Call<SearchOemAndSeriesBean> mSearchCall;
    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_carseries_fragment2;
    }

    @Override
    protected void initEventAndData() {

        Activity context = getContext();
        if (context instanceof CarBankAllSelect) {
            carBankAllSelect = (CarBankAllSelect) context;
        }
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        chackall1 = (TextView) getContext().findViewById(R.id.chackall11111);
        chackall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carBankAllSelect != null) {
                    carBankAllSelect.onSelectYear(brandName);
                }
            }
        });
        initView();
    }

    private void initView() {
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入车系</small>"));
        autoSearch.addTextChangedListener(textWatcher);
        carSeriesElvAdapter = new CarSeriesElvAdapter(getContext(), mSeriesListUIBeen);
        mainElv.setAdapter(carSeriesElvAdapter);
        mainElv.setGroupIndicator(null);
        mainElv.setFocusable(false);
        mainElv.setOnChildClickListener(onChildClickListener);
    }

    /**
     * @描述 车系列表的点击事件
     */
    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            // i is the group index and i1 the child index; the callback creates one group per
            // OemAndSeriesBean and one child per series name in the same order, so they index the
            // raw data directly. Example: group 1, child 2 gives the third series of the second
            // manufacturer entry, with that entry's brand ID and brand name.
            OemAndSeriesBean oemAndSeriesBean = mOemAndSeriesBeen.get(i);
            List<String> seriesList = oemAndSeriesBean.getSeries_list();
            String seriesName = seriesList.get(i1);
            String brand_id = oemAndSeriesBean.getBrand_id();
            SelectedSeriesEvent selectedSeriesEvent = new SelectedSeriesEvent();
            selectedSeriesEvent.setSeriesName(seriesName);
            selectedSeriesEvent.setBrandId(brand_id);
            selectedSeriesEvent.setBrandName(oemAndSeriesBean.getBrand_name());
            EventBus.getDefault().post(selectedSeriesEvent);
            Log.i(TAG, "onChildClick() seriesName = " + seriesName + " brandId = " + brand_id);
            // Returning false leaves the click not marked as handled.
            return false;
        }
    };


    private void initData(String brandName) {
        // Shows the loading indicator, which either callback stops, whether or not the reply is
        // stale.
        startLoading("");
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        mSearchCall = RetrofitHelper.getUDataApis().carmodelSearchOemAndSeries(brandName, "", access_token);
        mSearchCall.enqueue(searchOemAndSeriesBeanCallback);
    }

    /**
     * 品牌界面传过来的品牌名
     */
    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent event) {
        brandName = event.getBrandName();
        initData(brandName);
        chackall1.setText("查询" + brandName + "全部车型");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 输入框监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit sends a request with the current brandName and the full text, replacing
            // mSearchCall so replies to earlier keystrokes are ignored.
            String modelKey = editable.toString();
            String access_token = getString(getContext(), BaseFragment.access_token, "");
            mSearchCall = RetrofitHelper.getUDataApis().carmodelSearchOemAndSeries(brandName, modelKey, access_token);
            mSearchCall.enqueue(searchOemAndSeriesBeanCallback);
        }
    };

    Callback<SearchOemAndSeriesBean> searchOemAndSeriesBeanCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
            stopLoading();
            if (call != mSearchCall) {
                return;
            }
            // An HTTP 401 is handed to getAccess_token() and the body is not read.
            if (response.code() == 401) {
                getAccess_token();
            } else {
                SearchOemAndSeriesBean body = response.body();
                if (body != null && "000000".equals(body.getCode())) {
                    List<OemAndSeriesBean> list = body.getData().getList();
                    // The raw list is replaced by reference on every successful reply, including
                    // when it is null or empty.
                    mOemAndSeriesBeen = list;
                    List<CarSeriesListUIBean> carSeriesListUIBeans = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            OemAndSeriesBean oemAndSeriesBean = list.get(i);
                            CarSeriesListUIBean carSeriesListUIBean = new CarSeriesListUIBean();
                            // Each entry becomes a group titled by its factory name, with one
                            // SeriesBean child per name in series_list, appended to the list the
                            // new bean's getSeriesList() returns and then set back.
                            carSeriesListUIBean.setGroupName(oemAndSeriesBean.getFactory_name());
                            List<SeriesBean> series = carSeriesListUIBean.getSeriesList();
                            List<String> series_list = oemAndSeriesBean.getSeries_list();
                            for (int j = 0; j < series_list.size(); j++) {
                                String seriesName = series_list.get(j);
                                SeriesBean seriesBean = new SeriesBean();
                                seriesBean.setSeriesName(seriesName);
                                series.add(seriesBean);
                            }
                            carSeriesListUIBean.setSeriesList(series);
                            carSeriesListUIBeans.add(carSeriesListUIBean);
                        }
                        mSeriesListUIBeen.clear();
                        mSeriesListUIBeen.addAll(carSeriesListUIBeans);
                        carSeriesElvAdapter.notifyDataSetChanged();
                        // Groups are expanded after the adapter is notified, so every series shows
                        // without tapping the headers.
                        for (int i = 0; i < mSeriesListUIBeen.size(); i++) {
                            mainElv.expandGroup(i);
                        }
                    } else {
                        // With no entries the groups are cleared, so the list shows empty rather
                        // than the previous brand's series.
                        mSeriesListUIBeen.clear();
                        mSeriesListUIBeen.addAll(carSeriesListUIBeans);
                        carSeriesElvAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null body or a code other than "000000" shows the server's message, or the
                    // HTTP status message when there is no body.
                    ToastUtil.show(getContext(), body != null ? body.getMessage() : response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable throwable) {
            stopLoading();
            // Failures of superseded requests are silent; only the newest request shows the
            // network toast.
            if (call != mSearchCall) {
                return;
            }
            throwable.printStackTrace();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };
}
