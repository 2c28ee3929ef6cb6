/*
 * Shows return-goods lines (or cart lines, when isBuy is "1") in an expandable list where each
 * group is a store from lst and each child is one of its orders. Checkbox state lives in two
 * static maps, one keyed by store id and one by store id plus cart id. Binding a child row
 * attaches listeners that edit the reason, remark and quantity or delete the item, each sending
 * the change through UQIOnLineDatabaseA or UQIOnLineDatabaseD. Selection and quantity changes
 * recompute a summary in getSelectedInfos and post it to the caller's handler as message 3002, and
 * selection changes also post 3003 with whether every store is checked. The static maps and lst
 * are shared by all instances, and each constructor call resets them from the new list.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * HandlerLeak lint warnings are suppressed for the anonymous Handler subclasses created inside the
 * row listeners below; each one is bound to the looper of the thread that builds the listener,
 * which is the thread running getChildView.
 */
@SuppressLint("HandlerLeak")
public class ReturnShopCartsAdaper extends BaseExpandableListAdapter {

    /**
     * Application context, used for inflating rows, toasts, image loading and network calls;
     * dialogs and popups are built from activity instead.
     */
    private Context context;
    private Activity activity;
    /**
     * Maps each store id to a map of that store's cart ids and their checked flags. It is static,
     * so every adapter instance and the static getters share it, and the lookups made at bind and
     * summary time unbox the value directly, so each store id and cart id shown must have an
     * entry.
     */
    private static HashMap<String, HashMap<String, Boolean>> isSelectedChild;
    /**
     * Caller's handler: receives 3002 with the summary string, 3003 with the all-stores Boolean,
     * 1332 with the remaining store count, and the replies of the reason update and of the
     * cart-mode quantity and delete requests.
     */
    private Handler mHandler;
    /**
     * Static store list; the constructor's this.lst assignment writes this static field, so the
     * latest instance's list replaces it for all instances, and deletions remove entries from the
     * same list object the caller passed in.
     */
    public static List<RetureGoodsLocalBean> lst;
    /**
     * Maps each store id to whether its store checkbox is checked; getSelectedInfos counts every
     * item of a checked store without reading the child flags.
     */
    private static HashMap<String, Boolean> isSelectedGroup;
    /**
     * Last reason popup opened by showPopListView; the reason picker dismisses it after a choice.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * When "1", quantity and delete requests go to the cart calls with replies on mHandler; any
     * other value, null included, sends them to the return-goods calls with replies on a
     * listener-local handler.
     */
    private String isBuy;
    /**
     * Supplies the reason texts for the popup; when null or empty, tapping the reason row does
     * nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;

    public ReturnShopCartsAdaper(Activity act, Handler mHandler, List<RetureGoodsLocalBean> lst, String isBuy, List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context = act.getApplicationContext();
        this.activity = act;
        this.lst = lst;
        this.isBuy = isBuy;
        this.mHandler = mHandler;
        this.reasonLists = reasonLists;
        isSelectedGroup = new HashMap<>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        // initDate rebuilds both maps from lst, so every store and every cart starts unchecked;
        // the two assignments above are replaced straight away.
        initDate();
    }

    /**
     * Walks lst once, adding each store id as unchecked and a fresh child map with each of its
     * cart ids as unchecked. Example: store "s1" with carts "c1" and "c2" gives group {s1=false}
     * and child {s1={c1=false, c2=false}}. A repeated store id keeps only the last store's child
     * map, and repeated cart ids in one store share one flag.
     */
    private void initDate() {
        isSelectedGroup = new HashMap<>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        for (int i = 0; i < lst.size(); i++) {
            isSelectedGroup.put(lst.get(i).getStore_id(), false);
            HashMap<String, Boolean> chlid = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getOrders().size(); j++) {
                chlid.put(lst.get(i).getOrders().get(j).getCart_id(), false);
            }
            isSelectedChild.put(lst.get(i).getStore_id(), chlid);
        }
    }

    /**
     * Returns the live group map, not a copy, so puts by callers change what this adapter shows
     * and sums.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelectedGroup;
    }

    // 用于列表全选
    public static HashMap<String, HashMap<String, Boolean>> getIsSelectedChild() {
        return isSelectedChild;
    }

    // 店家全选
    public static HashMap<String, Boolean> getIsSelected(boolean checked) {
        selectedAllChild(checked);
        return isSelectedGroup;
    }

    /**
     * 所有的子选择
     *
     * @param checked
     */
    private static void selectedAllChild(boolean checked) {
        for (int i = 0; i < lst.size(); i++) {
            HashMap<String, Boolean> chlid = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getOrders().size(); j++) {
                chlid.put(lst.get(i).getOrders().get(j).getCart_id(), checked);
            }
            getIsSelectedChild().put(lst.get(i).getStore_id(), chlid);
        }
    }

    @Override
    public int getGroupCount() {
        return lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lst.get(groupPosition).getOrders().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lst.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lst.get(groupPosition).getOrders().get(childPosition);
    }

    /**
     * With hasStableIds false, these position-based ids only identify rows within one data set;
     * after a deletion the same id can name a different store or item.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 店家
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shop_cart_title_textview, null);
            holderGroup = new ViewHolderGroup();
            holderGroup.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox_title);
            holderGroup.title = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        final RetureGoodsLocalBean entity = lst.get(groupPosition);
        holderGroup.title.setText(entity.getStore_name());
        // The tag is set before setChecked, so if a recycled checkbox still has a listener from an
        // earlier bind and its state flips, that listener writes this store's id with the value
        // the map already holds, and then posts 3003 and 3002.
        holderGroup.checkBox.setTag(entity.getStore_id());
        holderGroup.checkBox
                .setChecked(getIsSelected().get(entity.getStore_id()));
        holderGroup.checkBox
                .setOnCheckedChangeListener(new CheckBoxChangedListener());
        final ViewHolderGroup finalHolderGroup = holderGroup;
        // Toggling the checkbox here first fires CheckBoxChangedListener, which stores the new
        // store flag and posts 3003 and 3002; the loop then sets every cart of the store to the
        // same value, a second 3002 carries the result, and the redraw updates the child
        // checkboxes.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // chlid is the store's live inner map, so the loops change isSelectedChild
                // directly and the put below stores the same object again.
                HashMap<String, Boolean> chlid = isSelectedChild.get(entity
                        .getStore_id());
                if (!finalHolderGroup.checkBox.isChecked()) {
                    finalHolderGroup.checkBox.setChecked(true);
                    for (int i = 0; i < entity.getOrders().size(); i++) {
                        chlid.put(entity.getOrders().get(i).getCart_id(), true);
                    }

                } else {
                    finalHolderGroup.checkBox.setChecked(false);
                    for (int i = 0; i < entity.getOrders().size(); i++) {
                        chlid.put(entity.getOrders().get(i).getCart_id(), false);
                    }
                }
                getIsSelectedChild().put(entity.getStore_id(), chlid);
                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
                // Needed so visible child rows rebind and read the new child flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    // 商品
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item2, null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox_title_child);
            viewHolder.llState = (RelativeLayout) convertView.findViewById(R.id.ll_state);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.imgShop = (ImageView) convertView
                    .findViewById(R.id.img_hot_sales);
            viewHolder.llImgDel = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            viewHolder.imgDel = (ImageView) convertView.findViewById(R.id.iv_add_carts);
            viewHolder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_addtion);
            viewHolder.llSub = (LinearLayout) convertView.findViewById(R.id.ll_subtraction);
            viewHolder.title = (TextView) convertView.findViewById(R.id.quick_buy);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.quick_buy_type);

            viewHolder.number = (TextView) convertView
                    .findViewById(R.id.ed_goods_number);
            // With touch focus off, a tap on the count reaches its click listener, which opens the
            // quantity dialog, instead of focusing the field.
            viewHolder.number.setFocusableInTouchMode(false);
            viewHolder.devider = convertView.findViewById(R.id.devider_line);
            viewHolder.retureReson = (TextView) convertView
                    .findViewById(R.id.editText);

            viewHolder.overstockedMarkIv = (ImageView) convertView
                    .findViewById(R.id.overstockedMarkIv);
            viewHolder.tv_self_name = convertView
                    .findViewById(R.id.tv_self_name);
            viewHolder.tv_oe_name = convertView
                    .findViewById(R.id.tv_oe_name);
            viewHolder.tv_order_sn = convertView
                    .findViewById(R.id.tv_order_sn);
            viewHolder.tishi = convertView
                    .findViewById(R.id.tishi);
            viewHolder.tv_band_name = convertView
                    .findViewById(R.id.tv_band_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RetureGoodsLocalBean en = lst.get(groupPosition);
        final List<retureGoodsNEW> lstGoodsInfos = en.getOrders();
        final retureGoodsNEW goodsInfos = lstGoodsInfos.get(childPosition);
        viewHolder.title.setText(goodsInfos.getGoods_name());

        //判断商品促销状态
        String promotionType = goodsInfos.getGoods_promotion_type();
        //显示促销价和普通售价
        String goods_price;
        // The hint shows order_goods_num, the same upper bound the add, subtract and dialog paths
        // check.
        viewHolder.tishi.setText("最多添加" + goodsInfos.getOrder_goods_num() + "件");
        viewHolder.tv_order_sn.setText("单号:" + goodsInfos.getOrder_sn());
        viewHolder.tv_self_name.setText("编码:" + goodsInfos.getErp_good_code());
        viewHolder.tv_oe_name.setText("OE:" + goodsInfos.getGoods_factory_oe());
        viewHolder.tv_band_name.setText("车型:" + goodsInfos.getCarModel());

        final ViewHolder finalViewHolder1 = viewHolder;
        // Opens a popup of reason texts under the reason row; picking one shows it, stores it on
        // the item so a rebind keeps it, and sends updateReturnGoods with the item's count, the
        // new reason and the row's current remark, with the reply going to mHandler.
        viewHolder.llState.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (reasonLists == null || reasonLists.size() == 0) {

                } else {
                    final List<String> dataList = new ArrayList<String>();
                    for (RetureGoodsBean.ReasonList reasonlist : reasonLists) {
                        dataList.add(reasonlist.getReason_info());
                    }
                    ComeListAdapter mComeListPopAdapter = new ComeListAdapter(context, dataList);
                    mComeListPopAdapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int i) {
                            String reason = dataList.get(i);
                            finalViewHolder1.tvState.setText("" + reason);
                            goodsInfos.setReason("" + reason);
                            Map<String, String> map = new HashMap<>();
                            map.put("refundcart_id", goodsInfos.getRefundcart_id());
                            map.put("goods_num", goodsInfos.getGoods_num());
                            map.put("reason", finalViewHolder1.tvState.getText().toString());
                            map.put("remark", finalViewHolder1.retureReson.getText().toString());
                            UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, map, "");
                            if (mListPopWindow != null) {
                                mListPopWindow.dissmiss();
                            }
                        }
                    });
                    // Passing 1 makes the popup as wide as the reason row and as tall as its
                    // content.
                    showPopListView(finalViewHolder1.tvState, mComeListPopAdapter, 1);
                }
            }
        });
        // An empty reason is replaced by "无理由退货" on the item itself, so the row shows it and later
        // requests, which read tvState, send it.
        if (TextUtils.isEmpty(goodsInfos.getReason())) {
            goodsInfos.setReason("无理由退货");
        }
        viewHolder.tvState.setText(goodsInfos.getReason());
        final ViewHolder finalViewHolder = viewHolder;
        // Opens a dialog with an EditText prefilled from the remark; on confirm the remark text
        // and the item's remark are set and updateReturnGoods is sent with the current reason in
        // both isBuy modes, its reply going to the local handler below. Cancel closes with no
        // change.
        viewHolder.retureReson.setOnClickListener(new View.OnClickListener() {
            // Listener-local handler: for a 1332 reply it toasts msg.obj as a String; all other
            // codes are ignored.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final EditText inputServer = new EditText(activity);
                inputServer.setText(finalViewHolder.retureReson.getText().toString());
                // Puts the cursor after the existing text so typing appends.
                inputServer.setSelection(finalViewHolder.retureReson.getText().toString().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("输入备注").setView(inputServer).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finalViewHolder.retureReson.setText(inputServer.getText().toString());
                                goodsInfos.setRemark(inputServer.getText().toString());
                                Map<String, String> map = new HashMap<>();
                                map.put("refundcart_id", goodsInfos.getRefundcart_id());
                                map.put("goods_num", goodsInfos.getGoods_num());
                                map.put("reason", finalViewHolder.tvState.getText().toString());
                                map.put("remark", finalViewHolder.retureReson.getText().toString());
                                UQIOnLineDatabaseA.getInstance().updateReturnGoods(activity, handler, map, "");
                            }
                        });
                AlertDialog dialog = builder.create();
                // Replaces the builder's view with the same field, now with 10 px spacing on the
                // left, top and right and none below.
                dialog.setView(inputServer, 10, 10, 10, 0);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        InputMethodManager inputManager =
                                (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                        // The keyboard is requested once the dialog is showing, so the field can
                        // take input.
                        inputManager.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        });
        // Chooses the shown unit price: type "1" always uses the promotion price; type "2" uses it
        // only when goods_num reaches lower_limit; "0", any other type and a null type use
        // goods_price. Example: type "2" with lower_limit "5": goods_num "3" shows goods_price,
        // goods_num "5" shows the promotion price.
        if (!"0".equals(promotionType)) {//判断活动商品
            int pno = CHGUtils.parseInt(goodsInfos.getGoods_num());
            int min = CHGUtils.parseInt(goodsInfos.getLower_limit());
            boolean isPromotion = pno >= min ? true : false;
            if ("2".equals(promotionType) && isPromotion) {
                goods_price = goodsInfos.getGoods_promotion_price();
            } else if ("1".equals(promotionType)) {
                goods_price = goodsInfos.getGoods_promotion_price();
            } else {
                goods_price = goodsInfos.getGoods_price();
            }
        } else {
            goods_price = goodsInfos.getGoods_price();
        }
        // The divider is hidden under the store's last item only, so the next store header follows
        // without a line.
        if (childPosition == lstGoodsInfos.size() - 1) {
            viewHolder.devider.setVisibility(View.GONE);
        } else {
            viewHolder.devider.setVisibility(View.VISIBLE);
        }

        viewHolder.price.setText(goods_price);

        // Tag first, then this row's listener, then state, so a callback fired by setChecked
        // writes to this row's store and cart id. The cart id must be in this store's child map,
        // or unboxing the null throws.
        viewHolder.checkBox.setTag(goodsInfos.getCart_id());
        boolean isChecked = getIsSelectedChild().get(en.getStore_id())
                .get(goodsInfos.getCart_id());
        // On a change, the listener records this cart's flag and recomputes the store flag,
        // redraws so the header checkbox follows, then posts 3003 and the new summary. The cart id
        // comes from the tag rather than a captured value.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                String mCheckBoxTag = (String) buttonView.getTag();
                isAllSelected(en, mCheckBoxTag, isChecked);
                notifyDataSetChanged();
                selectAllChanged();
                mHandler.sendMessage(mHandler.obtainMessage(3002,
                        getSelectedInfos()));
            }
        });
        viewHolder.checkBox.setChecked(isChecked);
        // The count shown comes from the item's goods_num, and the add and subtract buttons read
        // it back from this text.
        viewHolder.number.setText(goodsInfos.getGoods_num());
        viewHolder.retureReson.setText(goodsInfos.getRemark());
        ImageLoaderUtil.load(context, viewHolder.imgShop, goodsInfos.getGoods_image(), R.drawable.icon_small);
        // The overstock mark shows only when is_overstocked is exactly "1".
        viewHolder.overstockedMarkIv.setVisibility("1".equals(goodsInfos.getIs_overstocked()) ? View.VISIBLE : View.GONE);
        final ViewHolder holder=viewHolder;
        // Adds one to the shown count if the result stays within 1 and order_goods_num; otherwise
        // the tap does nothing. Example: with order_goods_num "3", shown "2" becomes 3 and is
        // sent, while shown "3" would become 4 and is dropped. Without a network connection only a
        // toast appears.
        viewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }
                String pnoStr = holder.number.getText().toString().trim();
                int pno = CHGUtils.parseInt(pnoStr);
                pno++;
                if (pno > 0 && pno <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                    holder.number.setText(pno + "");

                    // The item's goods_num is set before the request, so the summary posted below
                    // already uses the new count.
                    goodsInfos.setGoods_num(pno + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("refundcart_id", goodsInfos.getRefundcart_id());
                    map.put("goods_num", pno + "");
                    map.put("reason", holder.tvState.getText().toString());
                    map.put("remark", holder.retureReson.getText().toString());
                    map.put("bl_id", "");
                    if (TextUtils.equals(isBuy, "1")) {
                        UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, map, pno + "");
                    } else {
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, pno + "");
                    }

                    // Posted at once, without waiting for the request's reply.
                    mHandler.sendMessage(mHandler.obtainMessage(3002,
                            getSelectedInfos()));
                }
            }
            // An anonymous class's field initializer runs when the listener is created, so this
            // handler exists before the first click; it toasts 1332 replies and ignores others.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                        default:
                            break;
                    }
                }
            };
        });
        // Takes one from the shown count only when it is above 1, so this path never sets a count
        // below 1.
        viewHolder.llSub.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }
                String pnoStr = holder.number.getText().toString().trim();
                int pno = CHGUtils.parseInt(pnoStr);
                if (pno > 1) {
                pno--;
                // After the decrement pno is at least 1, so only the upper bound can reject it.
                // Example: with order_goods_num "3", shown "5" gives 4, still above 3, so nothing
                // changes; shown "4" gives 3, which is applied and sent.
                if (pno < 1 || pno > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                    return;
                }
                holder.number.setText(pno + "");
                goodsInfos.setGoods_num(pno + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("refundcart_id", goodsInfos.getRefundcart_id());
                    map.put("goods_num", pno + "");
                    map.put("reason", holder.tvState.getText().toString());
                    map.put("remark", holder.retureReson.getText().toString());
                    map.put("bl_id", "");
                    if (TextUtils.equals(isBuy, "1")) {
                        UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, map, pno + "");
                    } else {
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, pno + "");
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(3002,
                        getSelectedInfos()));}
            }
            // Same kind of local reply handler as the add button's: toasts 1332 text and ignores
            // others.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                        default:
                            break;
                    }
                }
            };
        });
        // Opens a dialog with its own count and plus and minus buttons; those buttons only change
        // the dialog's text, and nothing is stored or sent until the positive button is pressed.
        // Cancel discards the edited count.
        viewHolder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                View cartView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final TextView nums = (TextView) cartView.findViewById(R.id.ed_goods_number);
                nums.setText(holder.number.getText().toString().trim());
                // Same limits as the row's subtract button, applied to the dialog text only.
                cartView.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String pnoStr = nums.getText().toString().trim();
                        int pno = CHGUtils.parseInt(pnoStr);
                        if (pno > 1) {
                            pno--;
                            if (pno < 1 || pno > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                return;
                            }
                            nums.setText(pno + "");
                        }
                    }

                });
                // Same limits as the row's add button, applied to the dialog text only; for
                // example with order_goods_num "2" a dialog showing "2" stays at 2.
                cartView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String pnoStr = nums.getText().toString().trim();
                        int pno = CHGUtils.parseInt(pnoStr);
                        pno++;
                        if (pno > 0 && pno <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                            nums.setText(pno + "");
                        }
                    }
                });
                AlertDialog dialog = DialogUtils.getAlertDialog(activity, true).setTitle("修改购买数量")
                        .setView(cartView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The network check runs only on confirm; the dialog's plus and
                                // minus buttons work offline.
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                String pnoStr = nums.getText().toString().trim();
                                int pno = CHGUtils.parseInt(pnoStr);
                                // On confirm, the count must lie between 1 and the ordered
                                // quantity, or only a toast is shown. Like the buttons, this path
                                // uses cartUpdate when isBuy is "1" and updateReturnGoods otherwise.
                                if (pno > 0 && pno <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                    holder.number.setText(pno + "");
                                    goodsInfos.setGoods_num(pno + "");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("refundcart_id", goodsInfos.getRefundcart_id());
                                    map.put("goods_num", pno + "");
                                    map.put("reason", holder.tvState.getText().toString());
                                    map.put("remark", holder.retureReson.getText().toString());
                                    map.put("bl_id", "");

                                    if (TextUtils.equals(isBuy, "1")) {
                                        UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, map, pno + "");
                                    } else {
                                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, pno + "");
                                    }
                                    mHandler.sendMessage(mHandler.obtainMessage(3002,
                                            getSelectedInfos()));
                                } else {
                                    ToastUtil.showShort(activity,"商品数量不能为0或者大于订单数量");
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                            }
                        }).create();
                dialog.show();
                VdsAgent.showDialog(dialog);
            }        private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                        default:
                            break;
                    }
                }
            };
        });
        // Asks for confirmation, then, with a network connection, sends a delete: cart mode sends
        // the cart id with the reply going to mHandler, return mode sends the refund cart id with
        // the reply going to the handler below, which edits the list on success.
        viewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                android.app.AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
                alertDialog.setTitle("提示")
                        .setMessage("确定删除该商品？")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                CommDatas.isLogining = true;
                                if (TextUtils.equals(isBuy, "1")) {
                                    UQIOnLineDatabaseD.getInstance().delGoodsShopCart(context, mHandler, goodsInfos.getCart_id());
                                } else {
                                    UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                                }
                                // The positions are saved in adapter-wide fields. The reply
                                // handler removes the entries of this row's own store and item.
                                indexGroup = groupPosition;
                                indexChild = childPosition;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                            }
                        })
                        .create();
                AlertDialog shownDialog = alertDialog.show();
                VdsAgent.showAlertDialogBuilder(alertDialog, shownDialog);
            }
            // Handles the return-mode delete reply: 1020 removes the item, or its whole store when
            // it was the store's only item, then redraws and posts the new summary; 1021 toasts
            // msg.obj.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 删除成功
                        case 1020:
                            // The size is read when the reply arrives, so it reflects any earlier
                            // removals from the same store.
                            if (lstGoodsInfos.size() == 1) {
                                lst.remove(en);
                                getIsSelected().remove(indexGroup);
                                notifyDataSetChanged();
                                if (lst == null || lst.size() == 0) {
                                    // Once the last store is gone, mHandler gets 1332 with the
                                    // size as text, which here is "0".
                                    mHandler.sendMessage(mHandler.obtainMessage(
                                            1332,
                                            lst.size() + ""));
                                }

                            } else {
                                // Removes the item and its cart id flag; the store stays with its
                                // remaining items.
                                lstGoodsInfos.remove(goodsInfos);
                                HashMap<String, Boolean> chlid = getIsSelectedChild()
                                        .get(en.getStore_id());
                                chlid.remove(goodsInfos.getCart_id());
                            }
                            // The summary is posted after the removal, so it no longer includes
                            // the deleted item.
                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002,
                                    getSelectedInfos()));

                            break;
                        // 删除失败
                        case 1021:
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                        default:
                            break;
                    }
                }
            };

        });
        return convertView;
    }

    /**
     * 打开键盘
     *
     * @param editText 输入框
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
    /**
     * Child rows themselves are not selectable, so the inner views' listeners handle all
     * interaction with an item.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Set from the delete confirmation to the row's group and child positions when the request is
     * sent; the fields are shared by all rows, so a later confirmation overwrites them.
     */
    private int indexGroup;
    private int indexChild;

    /**
     * 处理全选
     */
    private void selectAllChanged() {
        if (isSelectedAllShop()) {
            mHandler.sendMessage(mHandler.obtainMessage(
                    3003, true));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(
                    3003, false));
        }
    }

    /**
     * 点击列表弹出
     *
     * @param isFinish 1 为自适应高度，其他为锚点宽度的两倍
     */
    private void showPopListView(View anchorView, RecyclerView.Adapter adapter, int isFinish) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, adapter);
        // 创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(anchorView.getWidth(), isFinish == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : anchorView.getWidth() * 2)
                .create()
                .showAsDropDown(anchorView, 0, 2);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleListView(View contentView, RecyclerView.Adapter adapter) {

        // Shows the adapter's entries in a vertical list with a divider between rows.
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 返回已选择商品
     *
     * @return
     */
    private String getSelectedInfos() {
        StringBuffer cart_id = new StringBuffer();
        StringBuffer goods_id = new StringBuffer();
        double total = 0.0;
        for (int i = 0; i < lst.size(); i++) {
            RetureGoodsLocalBean group = lst.get(i);
            // A checked store counts every item regardless of its child flags; otherwise each
            // item's child flag decides, and both flags are unboxed, so a missing key throws.
            if (getIsSelected().get(group.getStore_id())) {
                for (int j = 0; j < group.getOrders().size(); j++) {
                    retureGoodsNEW goodsInfosj = group.getOrders().get(j);

                    //判断商品是否为活动商品
                    int pno = CHGUtils.parseInt(goodsInfosj.getGoods_num());
                    String promotionType = goodsInfosj.getGoods_promotion_type();
                    double price = 0.0;
                    // Same price rule as getChildView: type "1" always takes the promotion price,
                    // type "2" only from lower_limit upward, and "0", other types or null take
                    // goods_price; the separate "0" check below only ever assigns goods_price.
                    if (!"0".equals(promotionType)) {
                        if ("2".equals(promotionType) && pno >= CHGUtils.parseInt(goodsInfosj.getLower_limit())) {
                            price = CHGUtils.parseDouble(goodsInfosj.getGoods_promotion_price());
                        } else if ("1".equals(promotionType)) {
                            price = CHGUtils.parseDouble(goodsInfosj.getGoods_promotion_price());
                        } else {
                            price = CHGUtils.parseDouble(goodsInfosj.getGoods_price());
                        }
                    }
                    if ("0".equals(promotionType)) {//非活动商品
                        price = CHGUtils.parseDouble(goodsInfosj.getGoods_price());
                    }
                    // The count is an int, so the product is computed in double; the total is
                    // rounded only when formatted.
                    total += pno * price;

                    // The first pair has no leading comma, and later pairs are prefixed with one.
                    if (cart_id.length() == 0) {
                        cart_id.append(goodsInfosj.getCart_id());
                        cart_id.append("|");
                        cart_id.append(goodsInfosj.getGoods_num());
                    } else {
                        cart_id.append(",");
                        cart_id.append(goodsInfosj.getCart_id());
                        cart_id.append("|");
                        cart_id.append(goodsInfosj.getGoods_num());
                    }
                    if (goods_id.length() == 0) {
                        goods_id.append(goodsInfosj.getGoods_id());
                        goods_id.append("|");
                        goods_id.append(goodsInfosj.getGoods_num());
                    } else {
                        goods_id.append(",");
                        goods_id.append(goodsInfosj.getGoods_id());
                        goods_id.append("|");
                        goods_id.append(goodsInfosj.getGoods_num());
                    }
                }
            } else {
                for (int j = 0; j < group.getOrders().size(); j++) {
                    retureGoodsNEW goodsInfosj = group.getOrders().get(j);
                    boolean isChecked = getIsSelectedChild().get(group.getStore_id())
                            .get(goodsInfosj.getCart_id());
                    if (isChecked) {
                        //判断商品是否为活动商品
                        int pno = CHGUtils.parseInt(goodsInfosj.getGoods_num());
                        String promotionType = goodsInfosj.getGoods_promotion_type();
                        double price = 0.0;
                        // In this per-item branch, type "2" at or above the lower limit and type
                        // "1" use the promotion price, and every other non-"0" type uses
                        // goods_price.
                        if (!"0".equals(promotionType)) {
                            if ("2".equals(promotionType) && pno >= CHGUtils.parseInt(goodsInfosj.getLower_limit())) {
                                price = CHGUtils.parseDouble(goodsInfosj.getGoods_promotion_price());
                            } else if ("1".equals(promotionType)) {
                                price = CHGUtils.parseDouble(goodsInfosj.getGoods_promotion_price());
                            } else {
                                price = CHGUtils.parseDouble(goodsInfosj.getGoods_price());
                            }
                        }
                        if ("0".equals(promotionType)) {//非活动商品
                            price = CHGUtils.parseDouble(goodsInfosj.getGoods_price());
                        }
                        total += pno * price;
                        if (cart_id.length() == 0) {
                            cart_id.append(goodsInfosj.getCart_id());
                            cart_id.append("|");
                            cart_id.append(goodsInfosj.getGoods_num());
                        } else {
                            cart_id.append(",");
                            cart_id.append(goodsInfosj.getCart_id());
                            cart_id.append("|");
                            cart_id.append(goodsInfosj.getGoods_num());
                        }
                        if (goods_id.length() == 0) {
                            goods_id.append(goodsInfosj.getGoods_id());
                            goods_id.append("|");
                            goods_id.append(goodsInfosj.getGoods_num());
                        } else {
                            goods_id.append(",");
                            goods_id.append(goodsInfosj.getGoods_id());
                            goods_id.append("|");
                            goods_id.append(goodsInfosj.getGoods_num());
                        }
                    }
                }
            }
        }

        //防止没有商品退货
        if (cart_id.toString().length() == 0 || goods_id.toString().length() == 0) {
            return "0.00";
        }

        // Formats with at least one integer digit and exactly two decimals, e.g. 7.5 gives "7.50"
        // and 0.333 gives "0.33".
        DecimalFormat format = new DecimalFormat("######0.00");
        String totals = format.format(total);
        StringBuffer result = new StringBuffer();
        result.append(cart_id.toString());
        result.append("&");
        result.append(totals);
        result.append("&");
        result.append(goods_id.toString());
        return result.toString();
    }

    /**
     * 处理listView子选
     *
     * @param group
     */
    private boolean isAllSelected(RetureGoodsLocalBean group, String cartId, boolean isSelected) {
        HashMap<String, Boolean> chlid = getIsSelectedChild().get(group.getStore_id());
        chlid.put(cartId, isSelected);
        int size = group.getOrders().size();
        int selectedNum = 0;
        for (int i = 0; i < size; i++) {
            boolean selected = getIsSelectedChild().get(group.getStore_id()).get(group.getOrders().get(i).getCart_id());
            if (selected) {
                selectedNum++;
            }
        }
        if (size == selectedNum) {
            getIsSelected().put(group.getStore_id(), true);
            return true;
        } else {
            getIsSelected().put(group.getStore_id(), false);
            return false;
        }
    }

    /**
     * 是否所有店家被选中
     */
    private boolean isSelectedAllShop() {
        // 店家选中个数
        int selectedNum = 0;
        // 店家数量
        int size = lst.size();
        for (int i = 0; i < size; i++) {
            // 当该店家选项为选中状态时，选中个数加一
            if (isSelectedGroup.get(lst.get(i).getStore_id())) {
                selectedNum++;
            }
        }
        // 判断店家数量是否不大于选中个数，成立时返回true
        return size <= selectedNum;
    }

    /**
     * Listener for the store checkbox: reads the store id from the tag, stores the flag, and posts
     * 3003 and the summary; it leaves the child flags unchanged, yet the summary counts every item
     * of a checked store.
     */
    private final class CheckBoxChangedListener implements
            CompoundButton.OnCheckedChangeListener {

        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            String shopId = (String) buttonView.getTag();
            getIsSelected().put(shopId, isChecked);
            selectAllChanged();
            mHandler.sendMessage(mHandler.obtainMessage(3002,
                    getSelectedInfos()));
        }

    }

    // 商铺
    class ViewHolderGroup {
        /**
         * checkBox carries the store id as its tag for CheckBoxChangedListener.
         */
        CheckBox checkBox;
        TextView title;
    }

    // 商品
    static class ViewHolder {
        ImageView imgShop;
        LinearLayout llImgDel;
        ImageView imgDel;
        LinearLayout llAdd;
        LinearLayout llSub;
        TextView title;
        TextView price;
        /**
         * Shows goods_num; the add and subtract buttons parse this text rather than the item's
         * field.
         */
        TextView number;
        TextView groupTitle;
        CheckBox checkBox;
        View devider;
        RelativeLayout llState;
        /**
         * Shows the item's reason.
         */
        TextView tvState;
        /**
         * Shows and edits the item's remark, not the reason.
         */
        TextView retureReson;
        ImageView overstockedMarkIv;
        TextView tv_self_name;
        TextView tv_oe_name;
        TextView tv_order_sn;
        TextView tishi;
        TextView tv_band_name;
    }
}
