/*
 * Shows the goods of a bundle, passed in through the "datas" parcelable extra, and totals the
 * bundle price and the original price. The whole bundle can be added to the cart by its id.
 * initView reads the title, id and list from the intent, binds the list to GroupDetailsAdapter and
 * computes the totals once; no network call loads the goods. The add-to-cart request subscribes on
 * the io scheduler and is observed on the main thread. Its subscription is kept in mDisposable so
 * onDestroy can dispose of it. Message 1 goes to the inherited mHandler before the request, and
 * message 2 after onNext or onError.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.GroupDetailsAdapter;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 套装(团购)详情：套装内的商品、套装价与原价合计，整套加入购物车（cart/add 带 bl_id）
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle id from the "id" extra; the only item identifier sent when adding to the cart.
     */
    private String mGroupId;
    /**
     * Subscription of the latest add request, disposed in onDestroy so that later callbacks do not
     * reach a destroyed activity.
     */
    private Disposable mDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_details);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText(getIntent().getStringExtra("title"));
        mGroupId = getIntent().getStringExtra("id");
        ArrayList<GroupBuyBean.GoodsListBean> datas = getIntent().getParcelableArrayListExtra("datas");
        // A missing extra becomes an empty list, so the adapter and the totals still work and show
        // zero.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        ((ListView) findViewById(R.id.lv_group_goods)).setAdapter(new GroupDetailsAdapter(this, datas));
        showTotal(datas);
        findViewById(R.id.tv_group_add_cart).setOnClickListener(this);
    }

    /** 套装价 = Σ 套装单价 × 数量，原价 = Σ 市场价 × 数量 */
    private void showTotal(List<GroupBuyBean.GoodsListBean> datas) {
        double total = 0;
        double original = 0;
        for (GroupBuyBean.GoodsListBean bean : datas) {
            // The quantity is at least 1. Example: a bundle price of 20.5 with count 3 adds 61.5
            // to total, while a count of 0 still adds 20.5.
            int num = Math.max(1, CHGUtils.parseInt(bean.getBl_goods_number()));
            total += CHGUtils.parseDouble(bean.getBl_goods_price()) * num;
            original += CHGUtils.parseDouble(bean.getGoods_marketprice()) * num;
        }
        // Always two decimals: 61.5 prints as 61.50, and 0 as 0.00.
        DecimalFormat format = new DecimalFormat("######0.00");
        ((TextView) findViewById(R.id.tv_group_total)).setText("套装价：￥" + format.format(total));
        ((TextView) findViewById(R.id.tv_group_original)).setText("原价：￥" + format.format(original)
                + "  共" + datas.size() + "件商品");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_group_add_cart:
                // Each tap sends a new request; this screen stays open while it runs.
                addGroupToCart();
                break;
        }
    }

    private void addGroupToCart() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Sent before the request; onNext and onError each send message 2 to match it.
        mHandler.sendEmptyMessage(1);
        String accessToken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        // 整套加入：不带 goods_id，只带套装 id (bl_id)
        RetrofitHelper.getBaseApis().cartAdd2(accessToken, null, "1", mGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarAddResponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(CarAddResponBean bean) {
                        mHandler.sendEmptyMessage(2);
                        // Only code 1000 counts as success. The cart screen is then opened on top,
                        // and this screen stays in the back stack.
                        if (bean != null && bean.getCode() == 1000) {
                            ToastUtil.show(getContext(), "添加到购物车成功");
                            Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                            intent.putExtra("itemName", "购物车");
                            startActivity(intent);
                        } else {
                            // A null body shows a fixed message; otherwise the server's own
                            // message is shown.
                            ToastUtil.show(getContext(), bean == null ? "添加购物车失败" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(2);
                        ToastUtil.show(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null until onSubscribe runs, for example when no add was ever tapped.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
