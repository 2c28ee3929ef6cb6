/*
 * Shows a shopping cart, a return cart or a list of goods to return in an expandable list, chosen
 * by the "itemName" extra, and hands the selection on to order confirmation, a return form or
 * deletion. initView picks the mode, then either shows the passed "datas" list at once or asks
 * UQIOnLineDatabaseA for data that comes back through mHandler into onHandlerThread. The adapter
 * reports the current selection as message 3002, which fills goodsInfos, the total and the count
 * used by the bottom button. Selection state lives in ShopCartsAdapter's static maps keyed by
 * store id, which selectedAll and isEnableBuy use. Deletion results come back on the separate
 * handler field.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.ShopCartsAdapter;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ShopCartsActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView mListView;
    private ShopCartsAdapter adapter;

    /**
     * Starts empty so that selectedAll in onResume works before any data has loaded; it is
     * replaced wholesale when data arrives.
     */
    private List<ShopCartEntity> lstList = new ArrayList<>();

    private String titleName = "";

    private TextView tvTotal, tv_buy_now_num;
    private CheckBox mCheckBox;

    /**
     * The value selectedAll writes for every store: true selects all, false clears.
     */
    private boolean flag = true;
    /**
     * Set when checkout starts and cleared in onResume or when checkout is refused, so a second
     * tap cannot open a second confirmation screen.
     */
    private boolean isPaying = false;
    /**
     * Comma-separated "id|count" entries for the current selection, taken from message 3002; an
     * empty string means nothing is selected and blocks the bottom button.
     */
    private String goodsInfos = "";
    private String invoice = "";
    private TextView shop_edit_text;
    private RelativeLayout carss;
    private LinearLayout orderss;
    private String deleteids = "";
    /**
     * Count from the last 3002 report, kept so the edit toggle can relabel the button without
     * waiting for a new report.
     */
    private int shopNumber = 0;
    private boolean isEdit = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_shop_carts_listview1);
        // getExtras() must be non-null. The title fixes the mode: "退货" shows passed-in goods,
        // "退货车" loads the return cart, and any other title loads the shopping cart.
        titleName = getIntent().getExtras().getString("itemName");
        invoice = getIntent().getExtras().getString("invoice");

        // Views are set up before the network check, so the title and buttons still appear
        // offline.
        initView();

        if (!AppInfo.checkInternet(ShopCartsActivity.this)) {
            ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
            return;
        }

        if (TextUtils.equals(titleName, "退货")) {
            // Unchecked cast of the Serializable extra; the adapter gets mode "3" here, "2" for
            // the return cart and "1" for the shopping cart.
            lstList = (List<ShopCartEntity>) getIntent().getSerializableExtra("datas");

            adapter = new ShopCartsAdapter(ShopCartsActivity.this, mHandler, lstList, "3");
            mListView.setAdapter(adapter);

            // Every group is expanded because group clicks are swallowed below, so a collapsed
            // group could never be opened.
            for (int i = 0, size = mListView.getCount(); i < size; i++) {
                mListView.expandGroup(i);
            }

        } else {
            mHandler.sendEmptyMessage(1);

            if (TextUtils.equals(titleName, "退货车")) {
                // Both loaders answer through mHandler, which ends in onHandlerThread (1333 with
                // data, 1334 when empty).
                UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ShopCartsActivity.this, mHandler);
            } else {
                UQIOnLineDatabaseA.getInstance().getCartsLists(ShopCartsActivity.this, mHandler);
            }
        }
    }

    private void initView() {
        carss = (RelativeLayout) findViewById(R.id.carss);
        orderss = (LinearLayout) findViewById(R.id.orderss);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_shopcart_close).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);

        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        LinearLayout shop_edit = (LinearLayout) findViewById(R.id.shop_edit);
        shop_edit_text = (TextView) findViewById(R.id.shop_edit_text);
        tvTitle.setText(titleName);
        mListView = (ExpandableListView) findViewById(R.id.exlistview_common);
        mListView.setGroupIndicator(null);// 去掉默认带的箭头
        mListView.setFocusable(false);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming the click keeps the groups from collapsing.
                return true;
            }
        });

        findViewById(R.id.ll_selected_all).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);

        mCheckBox = (CheckBox) findViewById(R.id.checkbox_all);
        tv_buy_now_num = (TextView) findViewById(R.id.tv_buy_now_num);
        tvTotal = (TextView) findViewById(R.id.tv_total_price);

        if (TextUtils.equals(titleName, "退货车")) {
            tv_buy_now_num.setText("申请退货");
            findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
            TextView tv_shopcart_status = (TextView) findViewById(R.id.tv_shopcart_status);
            tv_shopcart_status.setText("您的退货车暂无商品");
        } else if (TextUtils.equals(titleName, "退货")) {
            tv_buy_now_num.setText("退货");
        } else {
            shop_edit.setVisibility(View.VISIBLE);
            shop_edit_text.setText("编辑");
            shop_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        isEdit = false;
                        shop_edit_text.setText("编辑");
                        // The label uses shopNumber from the last selection report, since toggling
                        // does not change the selection.
                        tv_buy_now_num.setText("去结算(" + shopNumber + ")");
                    } else {
                        isEdit = true;
                        shop_edit_text.setText("完成");
                        tv_buy_now_num.setText("删除(" + shopNumber + ")");
                    }
                }
            });
            tv_buy_now_num.setText("去结算(0)");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_shopcart_close:
                finish();
                break;
            case R.id.ll_selected_all:// 全选
                // The click lands on the surrounding row, so the checkbox is flipped by hand and
                // flag follows its new state before all stores are rewritten.
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                    flag = false;
                    selectedAll();
                } else {
                    mCheckBox.setChecked(true);
                    flag = true;
                    selectedAll();
                }
                break;
            case R.id.ll_buy_now:// 立即购买
                if (TextUtils.isEmpty(goodsInfos)) {
                    ToastUtil.show(ShopCartsActivity.this, "请选择" + (titleName.contains("退货") ? "退货商品" : "购买的商品，亲"));
                    return;
                }
                // In edit mode the guard is skipped, so a deletion can be retried while isPaying
                // is still set.
                if (isPaying && !isEdit) {
                    return;
                }
                if (!isEdit) {
                    isPaying = true;
                }
                if (TextUtils.equals(titleName, "退货")) {
                    Intent intents = new Intent(this, ReturnedOrderActivity.class);
                    // The total label always starts with the four characters "合计:￥", so
                    // "合计:￥30.00" passes "30.00".
                    intents.putExtra("tvTotal", tvTotal.getText().toString().substring(4));
                    intents.putExtra("goods_info", goodsInfos);
                    intents.putExtra("itemName", "填写退单");

                    Bundle bundle = new Bundle();
                    // The whole list is passed, not only the selected goods; goods_info carries
                    // the selection.
                    bundle.putSerializable("returnList", (Serializable) lstList);
                    intents.putExtras(bundle);

                    startActivity(intents);
                    finish();
                } else {
                    if (isEdit) {
                        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
                        builder.setTitle("提示").setMessage("确定删除商品？")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        if (!AppInfo.checkInternet(ShopCartsActivity.this)) {
                                            ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
                                        } else {
                                            CommDatas.isLogining = true;
                                            // Keeps the part before each "|": "5|2,7|3" becomes
                                            // "5,7".
                                            String[] ss = goodsInfos.split(",");
                                            String ids = "";
                                            for (int i = 0; i < ss.length; i++) {
                                                int index = ss[i].indexOf("|");
                                                ids += ss[i].substring(0, index);
                                                if (i != ss.length - 1) {
                                                    ids += ",";
                                                }
                                            }
                                            // 删除商品
                                            UQIOnLineDatabaseD.getInstance().delGoodsShopCart(ShopCartsActivity.this, handler, ids);
                                        }
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).create().show();
                    } else {
                        // A true result means some selected item has if_order "2". Checkout is
                        // then refused.
                        if (isEnableBuy()) {
                            isPaying = false;
                            ToastUtil.show(ShopCartsActivity.this, "不可订货！");
                            return;
                        }
                        Intent intent = new Intent(this,
                                ConfirmOrderActivity.class);
                        intent.putExtra("type", "1");// 1：购物车发来的
                        intent.putExtra("goods_info", goodsInfos);
                        intent.putExtra("invoice", invoice);
                        intent.putExtra("itemName", "确认订单");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 验证不可订货商品
     */
    private boolean isEnableBuy() {
        // Only selected items count, by the adapter's store and item flags. A null or empty list
        // gives false. Each group's goods list must be non-null.
        if (lstList != null && lstList.size() > 0) {
            for (int i = 0; i < lstList.size(); i++) {
                List<ShopCartEntity.GoodsInfos> gLists = lstList.get(i).getGoods_list();
                String storeId = lstList.get(i).getStore_id();
                for (int j = 0; j < gLists.size(); j++) {
                    // When the whole store is selected, the per-item map is not consulted thanks
                    // to the short-circuit.
                    if ("2".equals(gLists.get(j).getIf_order()) && (ShopCartsAdapter.getIsSelected().get(storeId)
                            || ShopCartsAdapter.getIsSelectedChild().get(storeId).get(gLists.get(j).getCart_id()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 删除购物车中的商品
                case 1020:
                    // The deleted entries are gone, so the old selection string is cleared before
                    // the list is reloaded and the adapter rebuilt.
                    goodsInfos = "";
                    UQIOnLineDatabaseA.getInstance().getCartsLists(ShopCartsActivity.this, mHandler);
                    break;
                // 删除购物车中的商品
                case 1021:
                    String res = (String) msg.obj;
                    ToastUtil.show(ShopCartsActivity.this, res);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isPaying = false;

        // Each return to the screen clears every store's selection, so after coming back from
        // confirmation nothing is selected.
        flag = false;
        selectedAll();

        // The flag is cleared only after the network check passes, so an offline resume leaves it
        // set and a later resume retries the reload.
        if (CommDatas.isFromOrder) {
            if (!AppInfo.checkInternet(ShopCartsActivity.this)) {
                ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
                return;
            }
            CommDatas.isFromOrder = false;
            UQIOnLineDatabaseA.getInstance().getCartsLists(ShopCartsActivity.this, mHandler);
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        String result;
        switch (msg.what) {
            case 1331:
                break;
            case 1332:
                result = (String) msg.obj;
                // Null or "0" shows the empty-cart layout.
                if ("0".equals(result) || result == null) {
                    orderss.setVisibility(View.VISIBLE);
                }
                break;
            case 1333:// 获得购物车列表
                mHandler.sendEmptyMessage(2);
                // A new adapter is built from this list, so earlier selection views are dropped.
                lstList = (List<ShopCartEntity>) msg.obj;
                carss.setVisibility(View.VISIBLE);
                orderss.setVisibility(View.GONE);
                findViewById(R.id.i_title).setVisibility(View.GONE);

                if (TextUtils.equals(titleName, "退货车")) {
                    List<ShopCartEntity.GoodsInfos> goodsList = new ArrayList<ShopCartEntity.GoodsInfos>();
                    // Only the first group is rewritten: cart_id is replaced by refundcart_id so
                    // the selection maps and goodsInfos carry refund ids. This assumes the list
                    // has at least one group.
                    for (int i = 0; i < lstList.get(0).getGoods_list().size(); i++) {
                        ShopCartEntity.GoodsInfos infos = lstList.get(0).getGoods_list().get(i);
                        infos.setCart_id(infos.getRefundcart_id());
                        goodsList.add(infos);
                    }
                    lstList.get(0).setGoods_list(goodsList);

                    // 退货车状态
                    adapter = new ShopCartsAdapter(ShopCartsActivity.this, mHandler, lstList, "2");
                } else {
                    // 购物车状态
                    adapter = new ShopCartsAdapter(ShopCartsActivity.this, mHandler, lstList, "1");
                }
                mListView.setAdapter(adapter);

                // The group count comes from the new adapter, so each reload expands every group
                // again.
                for (int i = 0, size = mListView.getCount(); i < size; i++) {
                    mListView.expandGroup(i);
                }
                break;
            case 1334:// 购物车为空
                mHandler.sendEmptyMessage(2);
                carss.setVisibility(View.GONE);
                orderss.setVisibility(View.VISIBLE);
                if (TextUtils.equals(titleName, "退货车")) {
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    TextView tv_shopcart_status = (TextView) findViewById(R.id.tv_shopcart_status);
                    tv_shopcart_status.setText("您的退货车暂无商品");
                }
                break;
            case 3002:
                int number = 0;
                result = (String) msg.obj;
                Log.i("afa", "res=" + result);
                // With "5|2,7|3&30.00", goodsInfos becomes "5|2,7|3", the total shows "合计:￥30.00"
                // and number is 2 + 3 = 5.
                if (result.contains("&")) {
                    String goods[] = result.split("&");
                    // 购物车里获取的合计金额，与商品个数
                    goodsInfos = goods[0];
                    tvTotal.setText("合计:￥" + goods[1]);

                    String commodities[] = goods[0].split(",");
                    for (int i = 0, length = commodities.length; i < length; i++) {
                        int index = commodities[i].indexOf("|");
                        number += CHGUtils.parseInt(commodities[i].substring(index + 1));
                    }
                } else {

                    // Without "&" there is no selection. For "0", indexOf gives -1, substring(0)
                    // is "0", and number stays 0 while the total shows "合计:￥0".
                    String goods[] = result.split("&");

                    goodsInfos = "";
                    tvTotal.setText("合计:￥" + result);

                    int index = goods[0].indexOf("|");
                    number += CHGUtils.parseInt(goods[0].substring(index + 1));
                }

                // 是否为退货状态的购物车
                if (TextUtils.equals(titleName, "退货车")) {
                    tv_buy_now_num.setText("申请退货");
                } else if (TextUtils.equals(titleName, "退货")) {
                    // In "退货" mode the button keeps its label "退货" and no count is stored.
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    TextView tv_shopcart_status = (TextView) findViewById(R.id.tv_shopcart_status);
                    tv_shopcart_status.setText("暂无退货商品");
                } else {
                    // Only the shopping cart mode keeps the count, because the edit toggle is
                    // offered only there.
                    shopNumber = number;
                    if (isEdit) {
                        tv_buy_now_num.setText("删除(" + number + ")");
                    } else {
                        tv_buy_now_num.setText("去结算(" + number + ")");
                    }
                }
                break;
            case 3003:
                // The checkbox mirrors the adapter's all-selected report, and flag holds the
                // opposite value.
                flag = !(Boolean) msg.obj;
                mCheckBox.setChecked((Boolean) msg.obj);
                break;
        }
    }

    /**
     * 全选与反选
     */
    private void selectedAll() {

        // The map is fetched through getIsSelected(flag), and every store id gets the same value.
        for (int i = 0; i < lstList.size(); i++) {
            ShopCartsAdapter.getIsSelected(flag).put(lstList.get(i).getStore_id(),
                    flag);
        }
        // While no list is loaded the adapter can still be null, so the refresh is skipped.
        if (lstList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
