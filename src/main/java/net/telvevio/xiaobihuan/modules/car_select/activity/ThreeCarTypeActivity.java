/*
 * Shows a two-level picker of model years and the car models for each year, for one brand and
 * series passed in by Intent extras "brandId" and "seriesName". initEventAndData wires two
 * RecyclerViews to adapters that share this activity's list objects, then starts one search
 * request. The Retrofit callback fills those lists and notifies the adapters. Tapping a year swaps
 * in that year's models. Tapping a model returns its "tid" and "c_timer_model_name" to the caller
 * with RESULT_OK and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarMoudleRecyclerAdapter;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarYearRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle.model.net.RetrofitHelper;

public class ThreeCarTypeActivity extends BaseActivityByGushi {

    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.yearRecyclerView)
    RecyclerView yearRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The year adapter renders this same list instance, so it is only cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    List<String> mYearStyleList = new ArrayList<>();
    /**
     * Index i holds the model names for year i of the last response, parallel to mYearStyleList.
     */
    List<List<String>> mModelListList = new ArrayList<>();
    /**
     * The exact list the model adapter renders; it always holds a copy of one entry of
     * mModelListList.
     */
    List<String> mModelList = new ArrayList<>();

    CarMoudleRecyclerAdapter carModelRecyclerAdapter;
    private CarYearRecyclerAdapter carYearRecyclerAdapter;
    /**
     * Index of the year whose models are showing; the default 0 matches the first year's models
     * that the response handler loads.
     */
    private int yearPosition;
    @BindView(R.id.tv_car_brand)
    TextView tv_car_brand;
    @BindView(R.id.tv_car_series)
    TextView tv_car_series;

    @Override
    protected int getLayout() {
        return R.layout.acrivity_three_car;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"车型选择");
        Intent intent = getIntent();
        String brandId = intent.getStringExtra("brandId");
        String seriesName = intent.getStringExtra("seriesName");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        yearRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Each adapter keeps the list reference it receives here, which is why the lists are never
        // reassigned later.
        carYearRecyclerAdapter = new CarYearRecyclerAdapter(getContext(), mYearStyleList);
        carYearRecyclerAdapter.setMyItemOnClickListener(mYearItemOnClickListener);
        yearRecyclerView.setAdapter(carYearRecyclerAdapter);

        LinearLayoutManager modelLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(modelLinearLayoutManager);
        carModelRecyclerAdapter = new CarMoudleRecyclerAdapter(getContext(), mModelList);
        carModelRecyclerAdapter.setMyItemOnClickListener(mModelItemOnClickListener);
        mRecyclerView.setAdapter(carModelRecyclerAdapter);
        // The divider is added only to the model list; its orientation comes from the year list's
        // manager, and both managers use the default vertical orientation.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), mLinearLayoutManager.getOrientation()));

        // Runs after both adapters exist, because the response callback calls notifyDataSetChanged
        // on them.
        initData(brandId, seriesName);
    }

    /**
     * 展示车系数据，车年型和车型
     * @param brandId 车品牌
     * @param seriesName 车系
     */
    private void initData(String brandId, String seriesName) {
        // Each path of the callback calls stopLoading, so the indicator does not stay up after
        // success, error or failure.
        startLoading();
        String access_token = getString(getContext(), Constant.access_token, "");
        // The stored access token defaults to an empty string when none is saved; the third search
        // argument is always sent empty.
        RetrofitHelper.getUDataApis().searchCarModel(brandId, seriesName,"",access_token).enqueue(searchCarModelResposeBeanCallback);
    }

    /**
     * 根据品牌和车系，获取车年型和车型
     */
    Callback<SearchCarModelResposeBean> searchCarModelResposeBeanCallback = new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            stopLoading();
            // A 401 skips the body entirely and hands off to the inherited getAccess_token().
            if (response.code() != 401) {
                SearchCarModelResposeBean searchCarModelResposeBean = response.body();
                // Loading is already stopped, so an empty body just leaves the lists as they were.
                if (searchCarModelResposeBean == null) {
                    return;
                }
                String code1 = searchCarModelResposeBean.getCode();
                if ("000000".equals(code1)) {
                    List<SearchCarModelResposeBean.DataBean.ListBean> list = searchCarModelResposeBean.getData().getList();
                    // Raw beans are kept in response order so the model click can map list
                    // positions back to a bean and read its tid.
                    mCarModelBeanList.clear();
                    if (list != null) {
                        mCarModelBeanList.addAll(list);
                    }
                    List<String> modelYearStyleList = new ArrayList<>();
                    List<List<String>> modelListList = new ArrayList<>();
                    if (list != null) {
                        // For example, a response with years A and B, having models [a1, a2] and
                        // [b1], gives year list [A, B] and nested list [[a1, a2], [b1]].
                        for (int i = 0; i < list.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean model1 = list.get(i);
                            modelYearStyleList.add(model1.getC_model_year());
                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list = model1.getModel_list();
                            List<String> modelList = new ArrayList<>();
                            for (int j = 0; j < model_list.size(); j++) {
                                modelList.add(model_list.get(j).getC_timer_model_name());
                            }
                            modelListList.add(modelList);
                        }
                    }

                    // The models shown are replaced only when at least one year came back; they
                    // become the first year's models, which matches yearPosition 0.
                    if (modelListList != null && modelListList.size() > 0) {
                        mModelListList.clear();
                        mModelListList.addAll(modelListList);
                        List<String> list1 = modelListList.get(0);
                        mModelList.clear();
                        mModelList.addAll(list1);
                        carModelRecyclerAdapter.notifyDataSetChanged();
                    }
                    // The year list is replaced even when the response has no years, which empties
                    // it.
                    mYearStyleList.clear();
                    mYearStyleList.addAll(modelYearStyleList);
                    carYearRecyclerAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than "000000" shows the server's message as a short toast and
                    // leaves all lists unchanged.
                    String message = searchCarModelResposeBean.getMessage();
                    Toast LENGTH_LONG = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                    LENGTH_LONG.show();
                    VdsAgent.showToast(LENGTH_LONG);
                }
            } else {
                getAccess_token();
            }
        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            Toast LENGTH_LONG = Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT);
            LENGTH_LONG.show();
            VdsAgent.showToast(LENGTH_LONG);
        }
    };
    /**
     * This is declared after the callback but filled by the constructor, so it exists before
     * initData can trigger a response.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean> mCarModelBeanList = new ArrayList<>();


    /**
     * 车年型点击，刷新对应的车型列表
     */
    CarYearRecyclerAdapter.MyItemOnClickListener mYearItemOnClickListener = new CarYearRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String item) {
            // Saved so that a later model tap indexes the bean for the same year that is on
            // screen.
            yearPosition = position;
            List<String> list = mModelListList.get(position);
            mModelList.clear();
            mModelList.addAll(list);
            carModelRecyclerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 车型item点击
     */
    CarMoudleRecyclerAdapter.MyItemOnClickListener mModelItemOnClickListener = new CarMoudleRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String item) {
            // Works because mCarModelBeanList and mModelListList share the same order; after
            // tapping year 1, a tap on row 2 reads list[1].model_list[2].
            SearchCarModelResposeBean.DataBean.ListBean listBean = mCarModelBeanList.get(yearPosition);
            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list = listBean.getModel_list();
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean = model_list.get(position);
            String tid = modelListBean.getTid();
            String c_timer_model_name = modelListBean.getC_timer_model_name();
            Intent intent = new Intent(getContext(), HandSelectCarTypeActivity.class);
            intent.putExtra("tid",tid);
            intent.putExtra("c_timer_model_name",c_timer_model_name);
            // The Intent only carries the two extras back to whichever activity started this one
            // for a result; its target class is not launched here.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

}
