/*
 * Lists the model years of one car brand and series, shows the models for the chosen year, and
 * reports the picked model to the host activity. A SelectedMoudleEvent from EventBus supplies the
 * brand id and series name and starts a search with an empty keyword; each edit of the search box
 * resends the search with the typed text. One shared callback turns the newest response into a
 * year list and a parallel list of model-name lists, then shows the first year's models. Tapping a
 * year swaps the model list. Tapping a model reads the full record at yearPosition and passes its
 * fields to CarYearSelectCallBack.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.fragment;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle1.R;
import valvaria.library.selectcarstyle1.base.BaseFragment;
import valvaria.library.selectcarstyle1.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle1.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle1.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle1.ui.select_car_style.adapter.CarMoudleRecyclerAdapter;
import valvaria.library.selectcarstyle1.ui.select_car_style.adapter.CarYearRecyclerAdapter;
import valvaria.library.selectcarstyle1.ui.select_car_style.interfaces.CarYearSelectCallBack;

public class CarYearFragment extends BaseFragment {

    public static final String TAG = "CarYearFragment";
    @BindView(R.id.auto_search)
    EditText autoSearch;
    @BindView(R.id.yearRecyclerView)
    RecyclerView yearRecyclerView;
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Full records from the last accepted response. Index i here matches index i of mYearStyleList
     * and mModelListList, which lets a model tap find the record behind the row.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean> mCarModelBeanList = new ArrayList<>();
    /**
     * This is the same instance the year adapter holds, so updates clear and refill it in place
     * and then notify the adapter; assigning a new list would leave the adapter showing the old
     * one.
     */
    List<String> mYearStyleList = new ArrayList<>();
    /**
     * Holds one list of display strings per year, each string being "model_name sales_name".
     */
    List<List<String>> mModelListList = new ArrayList<>();
    /**
     * This list is owned by the model adapter and holds a copy of the selected year's strings from
     * mModelListList.
     */
    List<String> mModelList = new ArrayList<>();
    CarYearRecyclerAdapter carYearRecyclerAdapter;
    CarMoudleRecyclerAdapter carModelRecyclerAdapter;
    private String brandId;
    private String seriesName;
    /**
     * Index of the year whose models are shown; a year tap sets it and each accepted response
     * resets it to 0.
     */
    int yearPosition;

    /**
     * Stays null when the host activity doesn't implement the interface, and model taps are then
     * only logged.
     */
    CarYearSelectCallBack carYearSelectCallBack;

    /**
     * The most recently sent search request; responses from older requests are ignored.
     */
    Call<SearchCarModelResposeBean> mSearchCall;

    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_fragment_car_year;
    }

    @Override
    protected void initEventAndData() {
        Activity activity = getContext();
        if (activity instanceof CarYearSelectCallBack) {
            carYearSelectCallBack = (CarYearSelectCallBack) activity;
        }
        // Paired with the unregister in onDestroyView. Events posted before this call are not
        // delivered here, since the subscriber is not sticky.
        EventBus.getDefault().register(this);
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        // Wrapping the hint in small makes it render smaller than typed text.
        autoSearch.setHint(Html.fromHtml("<small>快速搜索</small>"));
        autoSearch.addTextChangedListener(textWatcher);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        yearRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the field's list itself, not a copy made here.
        carYearRecyclerAdapter = new CarYearRecyclerAdapter(getContext(), mYearStyleList);
        carYearRecyclerAdapter.setMyItemOnClickListener(mYearItemOnClickListener);
        yearRecyclerView.setAdapter(carYearRecyclerAdapter);


        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager1);
        carModelRecyclerAdapter = new CarMoudleRecyclerAdapter(getContext(), mModelList);
        carModelRecyclerAdapter.setMyItemOnClickListener(mModelItemOnClickListener);
        mRecyclerView.setAdapter(carModelRecyclerAdapter);
        // Both layout managers use the default vertical orientation, so the divider falls between
        // model rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                linearLayoutManager.getOrientation()));
    }

    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        // Kept in fields so that later keyword searches from the text box query the same brand and
        // series.
        brandId = event.getBrandId();
        seriesName = event.getSeriesName();
        initData(brandId, seriesName);
    }

    private void initData(String brandId, String seriesName) {
        // The matching stopLoading is called in both callback methods.
        startLoading("");
        // A missing token is read as "" and sent as it is.
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        // Replacing mSearchCall marks any request still in flight as stale.
        mSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, "", access_token);
        mSearchCall.enqueue(searchCarModelResposeBeanCallback);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every edit sends a new request. All requests share one callback, and only the response
        // to the latest request fills the lists.
        @Override
        public void afterTextChanged(Editable s) {
            // Before the first SelectedMoudleEvent arrives, brandId and seriesName are still null
            // and are passed that way.
            String input = s.toString();
            String access_token = getString(getContext(), BaseFragment.access_token, "");
            mSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, input, access_token);
            mSearchCall.enqueue(searchCarModelResposeBeanCallback);
        }
    };

    Callback<SearchCarModelResposeBean> searchCarModelResposeBeanCallback = new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            // This runs before the stale check, so any response ends the loading state.
            stopLoading();
            // This is an identity check. Typing "a" then "ab" sends two calls; if the "a" reply
            // arrives after the "ab" call was stored, it no longer equals mSearchCall and is
            // dropped.
            if (call != mSearchCall) {
                return;
            }
            // On a 401 the token is refreshed through getAccess_token, but the search is not
            // resent here.
            if (response.code() != 401) {
                SearchCarModelResposeBean searchCarModelResposeBean = response.body();
                // A missing body returns without a message and leaves the lists as they were.
                if (searchCarModelResposeBean == null) {
                    return;
                }
                // Only the code "000000" counts as success. Any other code shows the server's
                // message and keeps the old lists.
                if ("000000".equals(searchCarModelResposeBean.getCode())) {
                    List<SearchCarModelResposeBean.DataBean.ListBean> searchCarModelResposeBeanList = searchCarModelResposeBean.getData().getList();
                    mCarModelBeanList.clear();
                    // A null list is treated as empty, so all the lists end up cleared.
                    if (searchCarModelResposeBeanList != null) {
                        mCarModelBeanList.addAll(searchCarModelResposeBeanList);
                    }

                    // Built in local lists first; entry i of years and entry i of
                    // mModelListListTemp both come from record i.
                    List<String> years = new ArrayList<>();
                    List<List<String>> mModelListListTemp = new ArrayList<>();
                    if (searchCarModelResposeBeanList != null) {
                        for (int i = 0; i < searchCarModelResposeBeanList.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean bean = searchCarModelResposeBeanList.get(i);
                            years.add(bean.getC_model_year());
                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> mModelList = bean.getModel_list();
                            List<String> mModelList_temp = new ArrayList<>();
                            for (int j = 0; j < mModelList.size(); j++) {
                                SearchCarModelResposeBean.DataBean.ListBean.ModelListBean mModelListBean = mModelList.get(j);
                                String name = mModelListBean.getModel_name();
                                String salesName = mModelListBean.getSales_name();
                                // For example, model name "A3" and sales name "Sport" give "A3
                                // Sport"; a null part appears as "null".
                                mModelList_temp.add(name + " " + salesName);
                            }
                            mModelListListTemp.add(mModelList_temp);
                        }
                    }
                    // The model list shows the first year's models again, so the selected year goes back to 0
                    mModelListList.clear();
                    mModelList.clear();
                    yearPosition = 0;
                    // The temp list is never null, and an empty result leaves both model lists
                    // empty.
                    if (mModelListListTemp != null && mModelListListTemp.size() > 0) {
                        mModelListList.addAll(mModelListListTemp);
                        List<String> mModelList_temp = mModelListListTemp.get(0);
                        mModelList.addAll(mModelList_temp);
                    }
                    carModelRecyclerAdapter.notifyDataSetChanged();
                    mYearStyleList.clear();
                    mYearStyleList.addAll(years);
                    carYearRecyclerAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), searchCarModelResposeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                getAccess_token();
            }
        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };

    CarYearRecyclerAdapter.MyItemOnClickListener mYearItemOnClickListener = new CarYearRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String data) {
            Log.i(TAG, "onClick() position = " + position + " year = " + data);
            /**更新Model数据源*/
            yearPosition = position;
            // position indexes mModelListList, which holds the same years in the same order as the
            // year adapter.
            List<String> models = mModelListList.get(position);
            mModelList.clear();
            // The strings are copied into the adapter's own list rather than swapped in, so the
            // adapter sees the change on notify.
            mModelList.addAll(models);
            carModelRecyclerAdapter.notifyDataSetChanged();
        }
    };

    CarMoudleRecyclerAdapter.MItemOnClickListener mModelItemOnClickListener = new CarMoudleRecyclerAdapter.MItemOnClickListener() {
        @Override
        public void onClick(int position, String data) {
            Log.i(TAG, "onClick() position = " + position + " model = " + data);
            // The model strings were built from getModel_list in order, so the row position picks
            // the same record the row shows.
            SearchCarModelResposeBean.DataBean.ListBean listBean = mCarModelBeanList.get(yearPosition);
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean = listBean.getModel_list().get(position);

            String levelId = modelListBean.getLevel_id();
            String factoryName = modelListBean.getFactory_name();
            String brandName = modelListBean.getBrand_name();
            // This local shadows the field and holds the model record's series name.
            String seriesName = modelListBean.getSeries_name();
            String styleYear = modelListBean.getStyle_year();
            String salesName = modelListBean.getSales_name();

            if (carYearSelectCallBack != null) {
                carYearSelectCallBack.onSelectYear(position, levelId, factoryName, brandName, seriesName, styleYear, salesName);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this call, EventBus would keep a reference to the fragment after its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
