/*
 * Shows the car models a given goods item fits. It reads a QuickOrderAdapterBean from the intent,
 * shows its name and price, and binds the beans list to MoreCarAdaper. getCarList runs once on
 * start and again on each tap of the search button, sending the goods id with the trimmed keyword;
 * its callback clears beans, refills it from a successful response and toggles the empty view.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.adapter.MoreCarAdaper;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品适用车型：列出快速下单某个商品适配的全部车型（goods/goodsmodelcarlist），可按关键字搜索
 */
public class QuickOrderMoreCarActivity extends BaseActivityByGushi {
    private QuickOrderAdapterBean model;
    private EditText etKeyword;
    private TextView tvEmpty;
    /**
     * Shared with the adapter by reference and never reassigned, only cleared and refilled, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<GoodSearchListBean2.ResultBean.GoodsListBean> beans = new ArrayList<>();
    private MoreCarAdaper moreCarAdaper;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_order_more_car;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "适用车型");
        // Precondition: the caller must put a QuickOrderAdapterBean under model, since it is used
        // at once below and again in each request.
        model = (QuickOrderAdapterBean) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_more_car_goods)).setText(model.getGoodName() + "  ￥" + model.getGoodPrice());
        etKeyword = (EditText) findViewById(R.id.et_more_car_keyword);
        tvEmpty = (TextView) findViewById(R.id.tv_more_car_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_more_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        moreCarAdaper = new MoreCarAdaper(this, beans);
        recyclerView.setAdapter(moreCarAdaper);
        findViewById(R.id.tv_more_car_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarList();
            }
        });
        // The first load sends an empty keyword, as the field starts blank.
        getCarList();
    }

    private void getCarList() {
        startLoading();
        RetrofitHelper.getBaseApis().goodsmodelcarlist(SpUtil.getString(this, Constant.ACCESSTOKEN, ""),
                model.getGoods_id(), etKeyword.getText().toString().trim()).enqueue(new Callback<GoodSearchListBean2>() {
            @Override
            public void onResponse(Call<GoodSearchListBean2> call, Response<GoodSearchListBean2> response) {
                stopLoading();
                GoodSearchListBean2 body = response.body();
                // Cleared before the body is checked, so a null body, a non-1000 code or a null
                // list all leave no rows; code 1000 with a null goodsList shows the empty view
                // with no toast.
                beans.clear();
                if (body != null && body.getCode() == 1000 && body.getResult() != null && body.getResult().getGoodsList() != null) {
                    beans.addAll(body.getResult().getGoodsList());
                } else if (body != null && body.getCode() != 1000) {
                    ToastUtil.show(getContext(), body.getMessage());
                }
                moreCarAdaper.notifyDataSetChanged();
                tvEmpty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<GoodSearchListBean2> call, Throwable t) {
                // On network failure the earlier rows and empty-view state are left as they were.
                stopLoading();
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        });
    }
}
