/*
 * Shows the model years of one car series and, beside them, the models of the chosen year, and
 * passes a tapped model or the "all models" button to the host activity. Loading starts when a
 * SelectedMoudleEvent arrives over EventBus: it stores the brand and series and sends a Retrofit
 * search with an empty keyword, and every edit of the search box sends the same search with the
 * box text. All responses go through one callback, which rebuilds three lists indexed by year: the
 * raw beans, the year labels and the model labels. Year taps swap the visible model list, and
 * model taps read the bean at yearPosition.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import valvaria.library.selectcarstyle2.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle2.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarMoudleRecyclerAdapter;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarYearRecyclerAdapter;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarYearAllSelectCallBack;
import valvaria.library.selectcarstyle2.ui.select_car_style.interfaces.CarYearSelectCallBack;

public class CarYearFragment extends BaseFragment {
    public static final String TAG = "CarYearFragment";
    @BindView(R2.id.auto_search)
    EditText autoSearch;

    @BindView(R2.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.yearRecyclerView)
    RecyclerView yearRecyclerView;

    /**
     * Raw response entries, one per year. yearPosition and a model row position both index into
     * it, so it must stay in the same order as mYearStyleList and mModelListList.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean> mCarModelBeanList = new ArrayList<>();
    List<String> mYearStyleList = new ArrayList<>();
    /**
     * For each year index, the display strings of that year's models; mModelList holds a copy of
     * one entry, the one the model list shows.
     */
    List<List<String>> mModelListList = new ArrayList<>();
    List<String> mModelList = new ArrayList<>();
    CarYearRecyclerAdapter carYearRecyclerAdapter;
    CarMoudleRecyclerAdapter carModelRecyclerAdapter;
    CarYearSelectCallBack carYearSelectCallBack;

    CarYearAllSelectCallBack carYearAllSelectCallBack;

    /**
     * Set only by SelectedMoudleEvent, so a search sent before any event passes null brandId and
     * seriesName.
     */
    private String brandId;
    private String seriesName;
    private String brandName;


    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_fragment_car_year2;
    }

    @Override
    protected void initEventAndData() {
        // Each callback is set only if the host activity implements it; otherwise it stays null
        // and the matching taps do nothing.
        Activity context = getContext();
        if (context instanceof CarYearSelectCallBack) {
            carYearSelectCallBack = (CarYearSelectCallBack) context;
        }
        if (context instanceof CarYearAllSelectCallBack) {
            carYearAllSelectCallBack = (CarYearAllSelectCallBack) context;
        }

        // Registering lets SelectedMoudleEvent reach this fragment; onDestroyView undoes it, so
        // each view creation registers once.
        EventBus.getDefault().register(this);

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>快速搜索</small>"));
        // textWatcher is a field initializer, so it is already set when this runs even though it
        // is declared further down.
        autoSearch.addTextChangedListener(textWatcher);


        //车型年款
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        yearRecyclerView.setLayoutManager(layoutManager);
        // The lists passed here are never reassigned; later code only clears and refills them,
        // then calls notifyDataSetChanged.
        carYearRecyclerAdapter = new CarYearRecyclerAdapter(getContext(), mYearStyleList);
        carYearRecyclerAdapter.setMyItemOnClickListener(mYearItemOnClickListener);
        yearRecyclerView.setAdapter(carYearRecyclerAdapter);

        //车型列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager1);
        carModelRecyclerAdapter = new CarMoudleRecyclerAdapter(getContext(), mModelList);
        carModelRecyclerAdapter.setMyItemOnClickListener(mModelItemOnClickListener);
        mRecyclerView.setAdapter(carModelRecyclerAdapter);
        // The divider takes the year list manager's orientation; both managers use the default
        // vertical orientation, so it matches the model list.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
    }

    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        brandId = event.getBrandId();
        seriesName = event.getSeriesName();
        brandName = event.getBrandName();
        initData(brandId, seriesName);
    }

    TextView chackall2;

    private Call<SearchCarModelResposeBean> mLatestSearchCall;

    private void initData(String brandId, final String seriesName) {

        // The button is looked up among the activity's views, not this fragment's, so the activity
        // layout must contain chackall2. Each event sets a new click listener that replaces the
        // last one; seriesName is the value captured here, while brandName is read from the field
        // at tap time.
        chackall2 = getContext().findViewById(R.id.chackall2);
        chackall2.setText("查询" + seriesName + "全部车型");
        chackall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carYearAllSelectCallBack != null) {
                    carYearAllSelectCallBack.onSelectYear(brandName, seriesName);
                }
            }
        });


        // Both callback methods call stopLoading, so the spinner is cleared whether the call
        // succeeds or fails.
        startLoading("");
        String accessToken = getString(getContext(), BaseFragment.access_token, "");
        // Storing the call in mLatestSearchCall marks it as the only one whose response may change
        // the lists.
        mLatestSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, "", accessToken);
        mLatestSearchCall.enqueue(searchCarModelResposeBeanCallback);
    }

    /**
     * Shared by the first load and all keyword searches. A successful response to the latest
     * request replaces the contents of the year and model lists.
     */
    Callback<SearchCarModelResposeBean> searchCarModelResposeBeanCallback = new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            // stopLoading runs before the staleness check, so an outdated response still hides the
            // spinner.
            stopLoading();
            // Drops responses to superseded requests. Example: typing "a" then "ab" sends two
            // calls; if the "a" reply arrives after the "ab" call was made, it is ignored and the
            // "ab" reply decides the lists.
            if (call != mLatestSearchCall) {
                return;
            }
            // On HTTP 401, getAccess_token is called and the lists are left as they were.
            if (response.code() == 401) {
                getAccess_token();

            } else {
                SearchCarModelResposeBean searchCarModelResposeBean = response.body();
                if (searchCarModelResposeBean == null) {
                    return;
                }
                // Only code "000000" counts as success; any other code shows the server's message
                // and keeps the current lists.
                if ("000000".equals(searchCarModelResposeBean.getCode())) {
                    List<SearchCarModelResposeBean.DataBean.ListBean> list = searchCarModelResposeBean.getData().getList();
                    mCarModelBeanList.clear();
                    if (list != null) {
                        mCarModelBeanList.addAll(list);
                    }

                    //年款集合
                    List<String> yearList = new ArrayList<>();
                    //车型集合集合
                    List<List<String>> listList = new ArrayList<>();
                    if (list != null) {
                        // Builds yearList and listList with matching indices, in response order.
                        // Example: 2018 with two models and 2019 with one give yearList [2018,
                        // 2019] and listList [[m1 s1, m2 s2], [m3 s3]], each label being
                        // model_name, a space, then sales_name.
                        for (int i = 0; i < list.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean listBean = list.get(i);
                            String c_model_year = listBean.getC_model_year();
                            yearList.add(c_model_year);

                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list = listBean.getModel_list();
                            List<String> modelList = new ArrayList<>();
                            for (int j = 0; j < model_list.size(); j++) {
                                SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean = model_list.get(j);
                                String model_name = modelListBean.getModel_name();
                                String sales_name = modelListBean.getSales_name();

                                modelList.add(model_name + " " + sales_name);

                            }
                            listList.add(modelList);
                        }
                    }

                    // When no years come back, the model list is emptied as well as the year list.
                    yearPosition = 0;
                    // mModelListList gets every year's models, while mModelList gets a copy of
                    // entry 0's strings for display.
                    if (listList != null && listList.size() > 0) {
                        mModelListList.clear();
                        mModelListList.addAll(listList);
                        List<String> modelList = listList.get(0);
                        mModelList.clear();
                        mModelList.addAll(modelList);
                        carModelRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        mModelListList.clear();
                        mModelList.clear();
                        carModelRecyclerAdapter.notifyDataSetChanged();
                    }

                    // Years are replaced last; after both notifications, the year rows and the
                    // model rows come from the same response.
                    mYearStyleList.clear();
                    mYearStyleList.addAll(yearList);
                    carYearRecyclerAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), searchCarModelResposeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            // A failure of any call, current or superseded, hides the spinner and shows the
            // network error toast; the lists are not touched.
            stopLoading();
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Index of the last tapped year. It starts at 0, and goes back to 0 with every new result,
     * matching the first year's models shown by default.
     */
    int yearPosition;
    /**
     * A year tap looks up mModelListList by the tapped row, which lines up because that list and
     * mYearStyleList are filled from the same response in the same order.
     */
    CarYearRecyclerAdapter.MyItemOnClickListener mYearItemOnClickListener = new CarYearRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String year) {
            Log.i(TAG, "onClick() position = " + position + " year = " + year);
            // Remembered so that a later model tap reads the bean of this year.
            yearPosition = position;
            List<String> modelList = mModelListList.get(position);
            mModelList.clear();
            mModelList.addAll(modelList);
            carModelRecyclerAdapter.notifyDataSetChanged();
        }
    };
    CarMoudleRecyclerAdapter.MItemOnClickListener mModelItemOnClickListener = new CarMoudleRecyclerAdapter.MItemOnClickListener() {
        @Override
        public void onClick(int position, String model) {
            Log.i(TAG, "onClick() position = " + position + " model = " + model);
            // Model rows were built in model_list order, so position points at the bean behind the
            // tapped row. Example: after tapping the second year and then its first model, this
            // reads entry 1 and its model 0.
            SearchCarModelResposeBean.DataBean.ListBean listBean = mCarModelBeanList.get(yearPosition);
            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list = listBean.getModel_list();
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean = model_list.get(position);
            String level_id = modelListBean.getLevel_id();
            String factory_name = modelListBean.getFactory_name();
            String brand_name = modelListBean.getBrand_name();
            String series_name = modelListBean.getSeries_name();
            String modelYear = modelListBean.getStyle_year();
            String sales_name = modelListBean.getSales_name();

            // The position passed on is the row within the chosen year, not an index across all
            // years.
            if (carYearSelectCallBack != null) {
                carYearSelectCallBack.onSelectYear(position,level_id, factory_name, brand_name, series_name, modelYear,sales_name);
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text is the keyword, and each change sends its own request.
            // Only the response to the latest request is applied by the shared callback.
            String string = s.toString();
            // Token, brand and series are read on each edit, so every keyword search follows the
            // latest SelectedMoudleEvent.
            String accessToken = getString(getContext(), BaseFragment.access_token, "");
            mLatestSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, string, accessToken);
            mLatestSearchCall.enqueue(searchCarModelResposeBeanCallback);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initEventAndData; without it, the next view creation
        // would register the same instance a second time.
        EventBus.getDefault().unregister(this);
    }
}
