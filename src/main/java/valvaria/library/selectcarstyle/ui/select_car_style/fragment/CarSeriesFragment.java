/*
 * Lists the car series of one brand, grouped by manufacturer, in an expandable list, and lets the
 * user narrow them with a search field. A SendBrandIdEvent from the event bus stores the brand
 * name and starts a search with an empty keyword. Each later edit of the field sends another
 * search with the typed text. Both paths store the request in mLatestCall and share one callback,
 * which drops replies to older requests, rebuilds the groups and children, and expands every
 * group. Clicking a child posts a SelectedSeriesEvent with the series name and the manufacturer id
 * of its group.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.R2;
import valvaria.library.selectcarstyle.base.BaseFragment;
import valvaria.library.selectcarstyle.event.SendBrandIdEvent;
import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SelectedSeriesEvent;
import valvaria.library.selectcarstyle.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.CarSeriesElvAdapter;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.SeriesBean;
import valvaria.library.selectcarstyle.util.ToastUtil;

public class CarSeriesFragment extends BaseFragment {
    public static final String TAG="CarSeriesFragment";
    /**
     * Set only by SendBrandIdEvent; until one arrives, text searches send a null brand name.
     */
    private String brandName;
    /**
     * Backing list given to the adapter once; it is cleared and refilled in place so the adapter
     * always holds this same instance.
     */
    private List<CarSeriesListUIBean> mSeriesListUIBeen=new ArrayList<>();
    /**
     * Raw groups of the last successful response, in the same order as mSeriesListUIBeen, so the
     * click handler can map a group and child position back to a manufacturer id and series name.
     */
    private List<OemAndSeriesBean> mOemAndSeriesBeen = new ArrayList<>();
    /**
     * Newest request sent; the callback ignores any response whose call is not this one, so a slow
     * reply to an older keyword cannot overwrite newer results.
     */
    private Call<SearchOemAndSeriesBean> mLatestCall;

    CarSeriesElvAdapter carSeriesElvAdapter;

    @BindView(R2.id.mainElv)
    ExpandableListView mainElv;
    @BindView(R2.id.autoSearch)
    EditText autoSearch;

    ExpandableListView.OnChildClickListener onChildClickListener=new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Group and child positions index mOemAndSeriesBeen and its series_list directly,
            // which works because the shown list was built from these same lists in the same
            // order.
            OemAndSeriesBean oemAndSeriesBean = mOemAndSeriesBeen.get(groupPosition);
            String seriesName = oemAndSeriesBean.getSeries_list().get(childPosition);
            String brandId = oemAndSeriesBean.getId();
            SelectedSeriesEvent selectedSeriesEvent = new SelectedSeriesEvent();
            selectedSeriesEvent.setSeriesName(seriesName);
            selectedSeriesEvent.setBrandId(brandId);
            EventBus.getDefault().post(selectedSeriesEvent);
            Log.i(TAG, "onChildClick() seriesName = "+seriesName+" brandId = "+brandId);
            // Returning false reports the click as not consumed by this listener.
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.select_car_style_carseries_fragment;
    }

    @Override
    protected void initEventAndData() {
        // Registers for SendBrandIdEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入车系</small>"));
        autoSearch.addTextChangedListener(textWatcher);

        carSeriesElvAdapter = new CarSeriesElvAdapter(getContext(), mSeriesListUIBeen);
        mainElv.setAdapter(carSeriesElvAdapter);
        // Removes the default group arrow; groups are expanded in code after each load instead.
        mainElv.setGroupIndicator(null);
        mainElv.setFocusable(false);

        mainElv.setOnChildClickListener(onChildClickListener);
    }

    private void initData(String brandName) {
        // Only this first load shows the loading indicator; the shared callback hides it.
        startLoading("");
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        // Empty keyword, so the reply holds every series of the brand; the token comes from stored
        // settings through getString.
        mLatestCall = RetrofitHelper.getUDataApis().carmodelSearchOemAndSeries(brandName, "", access_token);
        mLatestCall.enqueue(searchOemAndSeriesBeanCallback);
    }

    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including clearing the field, sends a new search with the current
            // brandName. All responses share one callback, and only the response to the latest
            // request decides what is shown.
            String str = s.toString();
            String access_token = getString(getContext(), BaseFragment.access_token, "");
            mLatestCall = RetrofitHelper.getUDataApis().carmodelSearchOemAndSeries(brandName, str, access_token);
            mLatestCall.enqueue(searchOemAndSeriesBeanCallback);
        }
    };

    Callback<SearchOemAndSeriesBean> searchOemAndSeriesBeanCallback=
            new Callback<SearchOemAndSeriesBean>() {
                @Override
                public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
                    stopLoading();
                    // The indicator is hidden before this check, so a stale reply hides it too.
                    if (call != mLatestCall) {
                        return;
                    }
                    // HTTP 401 asks for a new token through getAccess_token; the list stays as it
                    // was and no retry is made here.
                    if (response.code()==401) {
                        getAccess_token();
                    } else {
                        SearchOemAndSeriesBean searchOemAndSeriesBean = response.body();
                        if (searchOemAndSeriesBean == null) {
                            // A missing body is reported as a network problem and leaves the list
                            // unchanged.
                            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
                            return;
                        }

                        // "000000" is the success code; any other code shows the server's own
                        // message.
                        if ("000000".equals(searchOemAndSeriesBean.getCode())) {
                            SearchOemAndSeriesBean.DataBean oemAndSeriesBeanData = searchOemAndSeriesBean.getData();
                            List<OemAndSeriesBean> oemAndSeriesBeen = oemAndSeriesBeanData.getList();
                            // Stored before conversion so click positions stay aligned with the
                            // rebuilt list.
                            mOemAndSeriesBeen = oemAndSeriesBeen;

                            List<CarSeriesListUIBean> carBrandLetterUIBeen = new ArrayList<>();
                            // Each manufacturer becomes one group named by c_oem_name_show with
                            // one child per series string; for example, two manufacturers with 3
                            // and 1 series give two groups with 3 and 1 children.
                            if (oemAndSeriesBeen!=null&&oemAndSeriesBeen.size()>0) {
                                for (int i = 0; i < oemAndSeriesBeen.size(); i++) {
                                    OemAndSeriesBean oemAndSeriesBean = oemAndSeriesBeen.get(i);
                                    CarSeriesListUIBean carSeriesListUIBean = new CarSeriesListUIBean();

                                    carSeriesListUIBean.setGroupName(oemAndSeriesBean.getC_oem_name_show());

                                    // Children are appended to the list the new bean already
                                    // holds, and that list is then set back on it.
                                    final List<SeriesBean> seriesBeen = carSeriesListUIBean.getSeriesList();
                                    List<String> seriesList = oemAndSeriesBean.getSeries_list();

                                    for (int j=0; j<seriesList.size();j++) {
                                        String series_bean = seriesList.get(j);
                                        SeriesBean seriesBean = new SeriesBean();
                                        seriesBean.setSeriesName(series_bean);

                                        seriesBeen.add(seriesBean);
                                    }
                                    carSeriesListUIBean.setSeriesList(seriesBeen);
                                    carBrandLetterUIBeen.add(carSeriesListUIBean);
                                }
                                mSeriesListUIBeen.clear();
                                mSeriesListUIBeen.addAll(carBrandLetterUIBeen);
                                carSeriesElvAdapter.notifyDataSetChanged();

                                // Runs after notifyDataSetChanged so the list already reports the
                                // new group count; every group opens without a tap.
                                for (int i=0;i<mSeriesListUIBeen.size();i++) {
                                    mainElv.expandGroup(i);
                                }
                            } else {
                                // A null or empty result clears the list, so a search with no
                                // matches shows nothing.
                                mSeriesListUIBeen.clear();
                                mSeriesListUIBeen.addAll(carBrandLetterUIBeen);
                                carSeriesElvAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(getContext(), searchOemAndSeriesBean.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
                    // Unlike onResponse, failures are reported for any call, current or older.
                    stopLoading();
                    t.printStackTrace();
                    ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
                }
            };

    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent event) {
        // A new brand replaces the stored name and reloads with an empty keyword; text already in
        // the search field is kept.
        brandName = event.getBrandName();
        initData(brandName);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the register in
        // initEventAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
