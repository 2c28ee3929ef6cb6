/*
 * Shows the model years of a chosen brand and series in one list and the models of the selected
 * year in a second list, with a search field that narrows both. A SelectedMoudleEvent stores
 * brandId and seriesName and sends a search with an empty keyword, and each edit of the field
 * sends another search with its text. Both requests share one callback that drops stale replies,
 * keeps the raw year groups, and fills the year list plus the models of the first year. Tapping a
 * year swaps in that year's models; tapping a model passes its position, name and tid to the host
 * activity if it implements CarYearSelectCallBack.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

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

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.R2;
import valvaria.library.selectcarstyle2.base.BaseFragment;
import valvaria.library.selectcarstyle2.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.CarMoudleRecyclerAdapter;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarYearRecyclerAdapter;
import valvaria.library.selectcarstyle.ui.select_car_style.interfaces.CarYearSelectCallBack;

public class CarYearFragment extends BaseFragment{
    public static final String TAG="CarYearFragment";
    /**
     * brandId and seriesName are set only by SelectedMoudleEvent and are reused by every text
     * search.
     */
    private String brandId;
    private String seriesName;
    /**
     * Raw year groups from the last successful response; the model click handler finds a tid here
     * by yearPosition and model position.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean> mCarModelBeanList = new ArrayList<>();
    /**
     * Year labels shown by the year adapter, one per entry of mCarModelBeanList and in the same
     * order.
     */
    List<String> mYearStyleList = new ArrayList<>();
    /**
     * Model names per year, parallel to mYearStyleList; entry i is copied into mModelList when
     * year i is tapped.
     */
    List<List<String>> mModelListList = new ArrayList<>();
    /**
     * Backing list of the model adapter; cleared and refilled in place so the adapter keeps the
     * same instance.
     */
    List<String> mModelList = new ArrayList<>();

    CarYearRecyclerAdapter carYearRecyclerAdapter;
    CarMoudleRecyclerAdapter carModelRecyclerAdapter;
    /**
     * Index of the year whose models are shown; reset to 0 on each successful load and set on each
     * year tap.
     */
    int yearPosition;

    /**
     * Null when the activity does not implement CarYearSelectCallBack, in which case model taps
     * are only logged.
     */
    CarYearSelectCallBack carYearSelectCallBack;
    /**
     * The most recently sent search request; responses from older requests are ignored.
     */
    Call<SearchCarModelResposeBean> mSearchCall;

    @BindView(R2.id.yearRecyclerView)
    RecyclerView yearRecyclerView;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.autoSearch)
    EditText autoSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.select_car_style_fragment_car_year;
    }

    @Override
    protected void initEventAndData() {
        Activity activity = getContext();
        // The host is kept as a callback only if it implements the interface, so no cast can fail.
        if (activity instanceof CarYearSelectCallBack) {
            carYearSelectCallBack=(CarYearSelectCallBack) activity;
        }

        // Registers for SelectedMoudleEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>快速搜索</small>"));
        autoSearch.addTextChangedListener(textWatcher);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        yearRecyclerView.setLayoutManager(linearLayoutManager1);
        carYearRecyclerAdapter = new CarYearRecyclerAdapter(getContext(), mYearStyleList);
        carYearRecyclerAdapter.setMyItemOnClickListener(mYearItemOnClickListener);
        yearRecyclerView.setAdapter(carYearRecyclerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        carModelRecyclerAdapter = new CarMoudleRecyclerAdapter(getContext(), mModelList);
        carModelRecyclerAdapter.setMyItemOnClickListener(mModelItemOnClickListener);
        mRecyclerView.setAdapter(carModelRecyclerAdapter);
        // Only the model list gets a divider; its orientation is taken from the year list's layout
        // manager, which is vertical like the model list's.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager1.getOrientation()));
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
            String str = s.toString();
            String access_token = getString(getContext(), BaseFragment.access_token, "");
            // The keyword is the raw field text, so clearing the field repeats the empty-keyword
            // query that initData sends.
            mSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, str, access_token);
            mSearchCall.enqueue(searchCarModelResposeBeanCallback);
        }
    };

    Callback<SearchCarModelResposeBean> searchCarModelResposeBeanCallback=new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            stopLoading();
            // Only the newest request may change the lists; the indicator above is still hidden
            // for any reply.
            if (call != mSearchCall) {
                return;
            }
            if (response.code()==401) {
                // HTTP 401 asks for a new token through getAccess_token without retrying, and the
                // lists stay as they were.
                getAccess_token();
            } else {
                SearchCarModelResposeBean searchCarModelResposeBean = response.body();
                if (searchCarModelResposeBean == null) {
                    // A missing body is ignored without any message, leaving the lists unchanged.
                    return;
                }
                // "000000" is the success code; any other code shows the server's message in a
                // toast.
                if ("000000".equals(searchCarModelResposeBean.getCode())) {
                    // 按年款分组的车型数据列表
                    List<SearchCarModelResposeBean.DataBean.ListBean> carModelBeanList = searchCarModelResposeBean.getData().getList();
                    // Cleared even when the new list is null, so no stale year groups remain for
                    // the model click handler.
                    mCarModelBeanList.clear();
                    if (carModelBeanList != null) {
                        mCarModelBeanList.addAll(carModelBeanList);
                    }

                    List<String> yearStyleList = new ArrayList<>();
                    List<List<String>> modelListList = new ArrayList<>();

                    if (carModelBeanList !=null) {
                        // Each year group adds its c_model_year label and a parallel list of
                        // c_timer_model_name strings; for example, years A with 2 models and B
                        // with 3 give yearStyleList [A, B] and modelListList with lists of 2 and 3
                        // names.
                        for (int i = 0; i < carModelBeanList.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean carModelBean = carModelBeanList.get(i);
                            String c_model_year = carModelBean.getC_model_year();
                            yearStyleList.add(c_model_year);
                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list=carModelBean.getModel_list();
                            List<String> modelList = new ArrayList<>();
                            for (int j=0;j<model_list.size();j++) {
                                modelList.add(model_list.get(j).getC_timer_model_name());
                            }
                            modelListList.add(modelList);
                        }
                    }
                    // modelListList is never null here; the size check chooses between showing the
                    // first year's models and clearing both model lists when no year came back.
                    if (modelListList != null && modelListList.size()>0) {
                        mModelListList.clear();
                        mModelListList.addAll(modelListList);
                        List<String> modelList = modelListList.get(0);
                        // 默认显示第一个年款的车型
                        yearPosition = 0;
                        mModelList.clear();
                        mModelList.addAll(modelList);
                        carModelRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        mModelListList.clear();
                        mModelList.clear();
                        carModelRecyclerAdapter.notifyDataSetChanged();
                    }
                    // The year list is refreshed after the model list in every success case.
                    mYearStyleList.clear();
                    mYearStyleList.addAll(yearStyleList);
                    carYearRecyclerAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), searchCarModelResposeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            // Failures are reported for any call, current or older, without the staleness check
            // used in onResponse.
            stopLoading();
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };

    CarYearRecyclerAdapter.MyItemOnClickListener
            mYearItemOnClickListener=new CarYearRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String year) {
            Log.i(TAG, "onClick() position = "+position+" year = "+year);
            // position indexes mModelListList, which is parallel to the year list the adapter
            // shows.
            yearPosition = position;
            List<String> modelList = mModelListList.get(position);
            mModelList.clear();
            mModelList.addAll(modelList);
            carModelRecyclerAdapter.notifyDataSetChanged();
        }
    };

    CarMoudleRecyclerAdapter.MyItemOnClickListener
            mModelItemOnClickListener=new CarMoudleRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String moudle) {
            Log.i(TAG, "onClick() position = "+position+" model = "+moudle);

            // The model position is relative to the shown year's list, so model i of year
            // yearPosition maps to entry i of that year's model_list; this holds because
            // mModelList was copied from that same year.
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean
                    = mCarModelBeanList.get(yearPosition).getModel_list().get(position);

            String tid = modelListBean.getTid();
            if (carYearSelectCallBack!=null) {
                carYearSelectCallBack.onSelectYear(position, moudle, tid);
            }
        }
    };

    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent selectedMoudleEvent) {
        // A new brand and series replace the stored pair and reload with an empty keyword; any
        // text in the search field is kept.
        brandId = selectedMoudleEvent.getBrandId();
        seriesName = selectedMoudleEvent.getSeriesName();
        initData(brandId, seriesName);
    }

    private void initData(String brandId, String seriesName) {
        // Only this first load shows the loading indicator; text searches rely on the shared
        // callback alone.
        startLoading("");
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        mSearchCall = RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName, "", access_token);
        mSearchCall.enqueue(searchCarModelResposeBeanCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the superclass teardown, pairing with the register in
        // initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
