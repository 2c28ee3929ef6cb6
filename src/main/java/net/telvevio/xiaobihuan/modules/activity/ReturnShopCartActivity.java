/*
 * Shows the user's return cart as an expandable list of stores and their goods, and lets them pick
 * goods to submit for return. On creation the list is requested from UQIOnLineDatabaseA, and every
 * reply comes back as a message to onHandlerThread. A 1333 reply is flattened into local beans and
 * bound to ReturnShopCartsAdaper. The adapter reports the current selection back as 3002 messages,
 * which fill goodsInfos. The apply button sends the selected ids to createrefundstep1, and its
 * 14333 reply opens ReturnShopConfirmActivity with only the chosen goods. A 1000 result from that
 * screen reloads the cart.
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
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnShopCartsAdaper;

public class ReturnShopCartActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds one group per store; onGroupClick consumes clicks, and each group is expanded after
     * loading, so the goods rows stay visible.
     */
    private ExpandableListView mListView;
    private TextView tv_buy_now_num;

    /**
     * Starts empty and is replaced only in the 1333 branch, in the same step that creates the
     * adapter, so a non-empty list implies the adapter exists.
     */
    private List<RetureGoodsLocalBean> lstList = new ArrayList<>();
    private CheckBox mCheckBox;


    //退货
    private String titleName = "";

    private TextView tvTotal;
    /**
     * The value selectedAll writes into the adapter's selection map for every store: true selects
     * all, false clears all.
     */
    private boolean flag = true;
    //支付状态
    private boolean isPaying = false;
    /**
     * Comma-separated "id|count" entries taken from the adapter's 3002 message, for example
     * "12|2,15|1"; empty means nothing is selected.
     */
    private String goodsInfos = "";//选择的商品
    private String invoice = "";//发票信息

    private ReturnShopCartsAdaper adapter;
    /**
     * Return reasons from the last list reply, passed on unchanged to the confirm screen as
     * "list2".
     */
    List<RetureGoodsBean.ReasonList> reasonLists;
    RetureGoodsBean retureGoodsBean;
    private String deleteids = "";
    /**
     * Total count across the selected entries, kept so the edit toggle can relabel the button
     * without a new 3002 message.
     */
    private int shopNumber = 0;
    private boolean isEdit = false;
    private TextView shop_edit_text;
    private LinearLayout orderss;
    private RelativeLayout carss;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_shop_carts_listview3);
        // Fixed before the view setup runs, because initView and the message handlers choose their
        // labels and branches by comparing this title.
        titleName = "退货车";
        initView();
        // Without a network the list is never requested, and the screen keeps the layout state set
        // by initView.
        if (!AppInfo.checkInternet(ReturnShopCartActivity.this)) {
            ToastUtil.show(ReturnShopCartActivity.this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);

        if (TextUtils.equals(titleName, "退货车")) {

            UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ReturnShopCartActivity.this, mHandler);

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
        TextView title_name = (TextView) findViewById(R.id.common_title_name);
        LinearLayout lEdit = (LinearLayout) findViewById(R.id.shop_edit);
        shop_edit_text = (TextView) findViewById(R.id.shop_edit_text);
        title_name.setText(titleName);
        mListView = (ExpandableListView) findViewById(R.id.exlistview_common);
        mListView.setGroupIndicator(null);
        mListView.setFocusable(false);
        // Returning true marks the click as handled, so ExpandableListView never runs its own
        // collapse behaviour.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // 消费分组点击，使分组保持展开
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        findViewById(R.id.ll_selected_all).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox_all);
        tv_buy_now_num = (TextView) findViewById(R.id.tv_buy_now_num);
        tvTotal = (TextView) findViewById(R.id.tv_total_price);
        // Only the return-cart branch hides the close button and sets the empty-cart text; the
        // edit toggle is wired only in the final branch.
        if (TextUtils.equals(titleName, "退货车")) {
            tv_buy_now_num.setText("申请退货");
            findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");

        } else if (TextUtils.equals(titleName, "退货")) {
            tv_buy_now_num.setText("退货");
        } else {
            lEdit.setVisibility(View.VISIBLE);
            shop_edit_text.setText("编辑");
            // Flips between normal and delete mode and relabels the button with shopNumber, e.g. 3
            // selected shows "删除(3)" in edit mode.
            lEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        isEdit = false;
                        shop_edit_text.setText("编辑");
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
            case R.id.ll_selected_all:
                // Tapping the row toggles the checkbox directly, then pushes the new state to
                // every store through selectedAll.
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
            case R.id.ll_buy_now:
                if (TextUtils.isEmpty(goodsInfos)) {
                    ToastUtil.show(ReturnShopCartActivity.this, titleName.contains("退货") ? "请选择退货商品" : "请选择购买的商品，亲");
                    return;
                }
                // Outside edit mode a pending request blocks further taps; edit mode skips this
                // check because deletion uses its own dialog.
                if (isPaying && !isEdit)
                    return;
                if (!isEdit) {
                    isPaying = true;
                }
                if (TextUtils.equals(titleName, "退货车")) {// 退货
                    if (!AppInfo.checkInternet(ReturnShopCartActivity.this)) {
                        ToastUtil.show(ReturnShopCartActivity.this, R.string.network_is_not_connected);
                        isPaying = false;
                        return;
                    }
                    CommDatas.isLogining = true;
                    // Keeps only the id before "|" in each entry, so "12|2,15|1" becomes "12,15";
                    // each entry is expected to contain "|".
                    String[] data = goodsInfos.split(",");
                    String goodsIds = "";
                    for (int i = 0; i < data.length; i++) {
                        int index = data[i].indexOf("|");
                        goodsIds += data[i].substring(0, index);
                        if (i != data.length - 1) {
                            goodsIds += ",";
                        }
                    }
                    // Returns here, so the delete and order paths below are reached only for other
                    // titles.
                    UQIOnLineDatabaseD.getInstance().createrefundstep1(ReturnShopCartActivity.this, mHandler, goodsIds);
                    return;
                }

                if (isEdit) {
                    // Deletion needs confirmation first, and its reply goes to the local handler
                    // rather than mHandler.
                    android.app.AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
                    builder.setTitle("提示").setMessage("确定删除商品？").setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!AppInfo.checkInternet(ReturnShopCartActivity.this)) {
                                        ToastUtil.show(ReturnShopCartActivity.this, R.string.network_is_not_connected);
                                        return;
                                    }
                                    CommDatas.isLogining = true;
                                    // Builds the id list the same way as the return request:
                                    // "12|2,15|1" gives "12,15".
                                    String[] data = goodsInfos.split(",");
                                    String goodsIds = "";
                                    for (int i = 0; i < data.length; i++) {
                                        int index = data[i].indexOf("|");
                                        goodsIds += data[i].substring(0, index);
                                        if (i != data.length - 1) {
                                            goodsIds += ",";
                                        }
                                    }
                                    UQIOnLineDatabaseD.getInstance().delGoodsShopCart(ReturnShopCartActivity.this, handler, goodsIds);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    builder.show();
                    return;
                }
                // Ordering is refused when isEnableBuy reports true; otherwise the selection and
                // invoice go to the order confirmation screen.
                if (isEnableBuy()) {
                    ToastUtil.show(this, "不可订货！");
                    return;
                }
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("goods_info", goodsInfos);
                intent.putExtra("invoice", invoice);
                intent.putExtra("itemName", "确认订单");
                startActivity(intent);
                break;

            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_shopcart_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening the return confirmation; a result code of
        // 1000 from it triggers a reload of the return list.
        if (requestCode == 1000 && resultCode == 1000) {
            mHandler.sendEmptyMessage(1);
            if (TextUtils.equals(titleName, "退货车"))
                UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ReturnShopCartActivity.this, mHandler);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the pending flag and deselects every store, so a stale selection is
        // not submitted again.
        isPaying = false;
        flag = false;
        selectedAll();

        // CommDatas.isFromOrder is shared state; it is cleared only once a reload is actually
        // sent, so with no network it remains set for a later resume.
        if (CommDatas.isFromOrder) {
            if (!AppInfo.checkInternet(ReturnShopCartActivity.this)) {
                ToastUtil.show(ReturnShopCartActivity.this, R.string.network_is_not_connected);
                return;
            }
            CommDatas.isFromOrder = false;
            UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ReturnShopCartActivity.this, mHandler);
        }
    }

    @Override
    protected void onHandlerThread(Message mssage) {
        super.onHandlerThread(mssage);
        switch (mssage.what) {
            case 14333://跳转退货确认页
                mHandler.sendEmptyMessage(2);
                isPaying = false;
                Intent intent1 = new Intent(this, ReturnShopConfirmActivity.class);


                // Reads the adapter's static list, which reflects the current rows rather than
                // lstList as first loaded.
                List<RetureGoodsLocalBean> lst = ReturnShopCartsAdaper.lst;
                List<RetureGoodsLocalBean> listItem = new ArrayList<>();
                for (RetureGoodsLocalBean item : lst) {
                    //只保留已选中的商品
                    List<retureGoodsNEW> orders = new ArrayList<>();
                    for (retureGoodsNEW itemChlid : item.getOrders()) {
                        // The leading comma makes the match exact per id: with goodsInfos "12|2",
                        // id 2 looks for ",2|" in ",12|2" and is not kept.
                        if (("," + goodsInfos).contains("," + itemChlid.getRefundcart_id() + "|")) {
                            orders.add(itemChlid);
                        }
                    }
                    // Stores with no selected goods are left out, and each kept store is copied so
                    // the adapter's beans are not changed.
                    if (orders.size() > 0) {
                        RetureGoodsLocalBean b = new RetureGoodsLocalBean();
                        b.setOrderRmark(item.getOrderRmark());
                        b.setSelectType(item.getSelectType());
                        b.setRetureType(item.getRetureType());
                        b.setOrderPirce(item.getOrderPirce());
                        b.setStore_name(item.getStore_name());
                        b.setStore_id(item.getStore_id());
                        b.setHaveRecieve(item.getHaveRecieve());
                        b.setOrderReson(item.getOrderReson());
                        b.setOrders(orders);
                        listItem.add(b);

                    }
                }


                intent1.putExtra("list1", (Serializable) listItem);
                intent1.putExtra("list2", (Serializable) reasonLists);

                // Request code 1000 is paired with onActivityResult, which reloads the list when
                // the confirm screen answers 1000.
                startActivityForResult(intent1, 1000);
                break;
            case 1332:
                String res1 = (String) mssage.obj;
                // The constant is compared first, so a null payload also shows the empty layout
                // without a call on null.
                if ("0".equals(res1) || res1 == null) {
                    orderss.setVisibility(View.VISIBLE);
                }
                break;
            case 1333:   //获取退货车列表成功
                mHandler.sendEmptyMessage(2);
                retureGoodsBean = (RetureGoodsBean) mssage.obj;
                List<RetureGoodsBean.CartList> list = retureGoodsBean.getCart_list();
                this.reasonLists = this.retureGoodsBean.getReason_list();
                // Flattens the reply first, and the emptiness check below uses the flattened list
                // to choose between the empty layout and the cart layout.
                lstList = getlocalBeanByGoodsBean(list);
                findViewById(R.id.i_title).setVisibility(View.GONE);
                if (lstList.size() == 0) {
                    orderss.setVisibility(View.VISIBLE);
                } else {
                    orderss.setVisibility(View.GONE);
                    carss.setVisibility(View.VISIBLE);
                }
                // A fresh adapter replaces any earlier one on each reload, sharing mHandler so its
                // selection messages come back here.
                adapter = new ReturnShopCartsAdaper(this, mHandler, lstList, "2", this.reasonLists);
                mListView.setAdapter(adapter);
                int groupCount = mListView.getCount();
                // Expands every index up to the list view's count so each store's goods are shown.
                for (int i = 0; i < groupCount; i++) {
                    mListView.expandGroup(i);
                }
                break;

            case 1334:    //获取退货车列表失败
                mHandler.sendEmptyMessage(2);
                // On failure the cart area is hidden and the empty layout shown, whatever was
                // displayed before.
                carss.setVisibility(View.GONE);
                orderss.setVisibility(View.VISIBLE);
                if (TextUtils.equals(titleName, "退货车")) {
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");
                }
                break;
            case 15333:
                ToastUtil.show(ReturnShopCartActivity.this, mssage.obj.toString());
                isPaying = false;
                mHandler.sendEmptyMessage(2);
                break;
            case 3002://选中的商品
                String res = (String) mssage.obj;
                Log.i("afa", "res=" + res);
                int number = 0;
                // With "&" the payload is "items&total": "12|2,15|1&30.00" sets goodsInfos to
                // "12|2,15|1", shows a total of 30.00 and counts 2 + 1 = 3.
                if (res.contains("&")) {
                    String[] result01 = res.split("&");
                    goodsInfos = result01[0];
                    tvTotal.setText("合计:￥" + result01[1]);
                    String[] p_ids = result01[0].split(",");
                    for (int i = 0; i < p_ids.length; i++) {
                        int index = p_ids[i].indexOf("|") + 1;
                        number += CHGUtils.parseInt(p_ids[i].substring(index));
                    }
                } else {
                    // Without "&" nothing is treated as selected: goodsInfos is cleared, the whole
                    // payload is shown as the total, and the count is read after the first "|", or
                    // from the whole text if no "|" is present.
                    String[] result01 = res.split("&");
                    goodsInfos = "";
                    tvTotal.setText("合计:￥" + res);
                    int index = result01[0].indexOf("|") + 1;
                    number += CHGUtils.parseInt(result01[0].substring(index));
                }

                // The button keeps the fixed apply label outside edit mode; only in edit mode does
                // it show the count.
                if (TextUtils.equals(titleName, "退货车")) {
                    shopNumber = number;
                    if (isEdit) {
                        tv_buy_now_num.setText("删除(" + number + ")");
                    } else {
                        tv_buy_now_num.setText("申请退货");
                    }
                } else if (TextUtils.equals(titleName, "退货")) {
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_shopcart_status)).setText("暂无退货商品");

                } else {
                    shopNumber = number;
                    if (isEdit) {
                        tv_buy_now_num.setText("删除(" + number + ")");
                    } else {
                        tv_buy_now_num.setText("申请退货");
                    }

                }

                break;
            case 3003://用于控制全选按钮的状态
                // flag is stored as the opposite of the adapter-reported checkbox state, while the
                // checkbox itself shows that state.
                flag = !(Boolean) (mssage.obj);
                mCheckBox.setChecked((Boolean) (mssage.obj));
                break;
            default:
                break;
        }
    }

    /**
     * Turns each store's nested orders into one flat goods list, copying order number, date and
     * refund flag onto each goods item.
     */
    private List<RetureGoodsLocalBean> getlocalBeanByGoodsBean(List<RetureGoodsBean.CartList> list) {
        List<RetureGoodsLocalBean> liste = new ArrayList<>();
        for (RetureGoodsBean.CartList item : list) {
            RetureGoodsLocalBean bean = new RetureGoodsLocalBean();
            bean.setStore_id(item.getStore_id());
            bean.setStore_name(item.getStore_name());
            bean.setSelectType(1);
            bean.setRetureType(0);
            List<retureGoodsNEW> items = new ArrayList<>();
            for (RetureGoodsBean.CartList.Orders itemChlid : item.getOrders()) {
                // The goods objects from the reply are changed in place and reused, each starting
                // checked, with cart_id taken from refundcart_id.
                for (retureGoodsNEW bb : itemChlid.getGoods_list()) {
                    bb.setOrder_sn(itemChlid.getOrder_sn());
                    bb.setDate(itemChlid.getDate());
                    bb.setChack(true);
                    bb.setCart_id(bb.getRefundcart_id());
                    bb.setIf_refund(itemChlid.getIf_refund());
                    items.add(bb);
                }
            }
            bean.setOrders(items);
            liste.add(bean);

        }
        return liste;
    }


    /**
     * Writes flag for every store id into the map returned by the adapter's static getIsSelected,
     * then redraws.
     */
    private void selectedAll() {
        for (int i = 0; i < lstList.size(); i++) {
            ReturnShopCartsAdaper.getIsSelected(flag).put(lstList.get(i).getStore_id(), flag);
        }
        // Before the first successful load lstList is empty and the adapter is still null, so this
        // check avoids calling it.
        if (lstList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives only the delete-dialog replies; a successful delete clears the selection and
     * reloads through getCartsLists, whose reply goes to mHandler.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message mssage) {
            super.handleMessage(mssage);
            switch (mssage.what) {

                case 1020:// 删除购物车成功
                    goodsInfos = "";
                    UQIOnLineDatabaseA.getInstance().getCartsLists(ReturnShopCartActivity.this, mHandler);
                    break;
                case 1021:// 删除购物车失败
                    String result = (String) mssage.obj;
                    ToastUtil.show(ReturnShopCartActivity.this, result);

                    break;


            }
        }

    };

    /**
     * Returning false lets the order branch of onClick go on to open the confirmation screen.
     */
    private boolean isEnableBuy() {
        return false;
    }
}
