/*
 * Feeds an expandable list of cart or return-goods rows: each group is one store entry from lst
 * and each child is one of that store's goods. Check state lives in two static maps: store id to a
 * flag, and store id to cart id to a flag. The header and item check boxes, the click handlers and
 * getSelectedInfos all read and write these maps. Every selection or quantity change recomputes a
 * summary string and posts it to the owner's Handler as message 3002, and selection changes also
 * post 3003 with whether every store is ticked. Quantity edits and deletes go out through the
 * database singletons, and deletes and dialog edits update rows only when a row-local Handler gets
 * the reply.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * Data and selection state sit in static fields, so building a second adapter replaces what any
 * earlier instance reads. The suppression covers the Handler subclasses declared inside the row
 * listeners.
 */
@SuppressLint("HandlerLeak")
public class ShopCartsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private Activity activity;
    /**
     * Holds the caller's list object itself, so the deletes below remove entries from the caller's
     * list too.
     */
    private static List<ShopCartEntity> lst;
    /**
     * Only the value "1" is tested. It routes requests to the cart update and cart delete calls
     * and turns on the stock and start_num checks. Any other value goes to the return-goods calls.
     */
    private String isBuy;
    /**
     * Store id to whether the store's header box is ticked. When a store is ticked,
     * getSelectedInfos counts all of its items whatever their own flags say.
     */
    private static HashMap<String, Boolean> isSelectedGroup;
    /**
     * Store id to a map of cart id to whether that item is ticked. initDate fills it for every
     * item present at construction.
     */
    private static HashMap<String, HashMap<String, Boolean>> isSelectedChild;
    /**
     * Group and child position of the last row whose delete was confirmed. Every row writes these,
     * just after its delete request is sent.
     */
    private int indexGroup;
    private int indexChild;
    /**
     * The owner's Handler. It gets 3002 summaries, 3003 all-stores flags and 1332 when the list
     * empties, and it is passed to every request except the dialog's cart update.
     */
    private Handler mHandler;

    /**
     * With this constructor activity stays null. The quantity and delete dialogs both pass
     * activity to DialogUtils.
     */
    public ShopCartsAdapter(Context context,Handler handler,List<ShopCartEntity> lstShopCart,String isBuy) {
        this.context = context;
        this.lst = lstShopCart;
        this.isBuy = isBuy;
        this.mHandler = handler;
        initDate();
    }

    public ShopCartsAdapter(Activity activity,Handler handler,List<ShopCartEntity> lstShopCart,String isBuy) {
        // Inflation, image loading and toasts use the application context; the activity is kept
        // only for building dialogs.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.lst = lstShopCart;
        this.isBuy = isBuy;
        this.mHandler = handler;
        isSelectedGroup = new HashMap<String, Boolean>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        initDate();
    }

    /**
     * Starts every store and every item unselected. Store ids or cart ids that repeat collapse to
     * one key with one shared flag, and an empty lst leaves both maps empty.
     */
    private void initDate() {
        isSelectedGroup = new HashMap<String, Boolean>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();

        for (int i = 0; i < lst.size(); i++) {
            isSelectedGroup.put(lst.get(i).getStore_id(), false);

            HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getGoods_list().size(); j++) {
                hashMap.put(lst.get(i).getGoods_list().get(j).getCart_id(), false);
            }
            isSelectedChild.put(lst.get(i).getStore_id(), hashMap);
        }
    }

    /**
     * Returns the field itself, so a caller's writes change what the rows show and what the
     * summary counts.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelectedGroup;
    }

    public static HashMap<String, HashMap<String, Boolean>> getIsSelectedChild() {
        return isSelectedChild;
    }

    /**
     * Sets every item of every store to isChecked but leaves the store flags as they are,
     * returning the group map for the caller to set. Each store gets a fresh child map, so
     * references to the old maps stop tracking state.
     */
    public static HashMap<String, Boolean> getIsSelected(boolean isChecked) {
        selectedAllChild(isChecked);
        return isSelectedGroup;
    }

    private static void selectedAllChild(boolean isChecked) {
        for (int i = 0; i < lst.size(); i++) {
            HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getGoods_list().size(); j++) {
                hashMap.put(lst.get(i).getGoods_list().get(j).getCart_id(), isChecked);
            }
            // This put replaces the store's whole child map, so only cart ids in the current goods
            // list keep an entry.
            getIsSelectedChild().put(lst.get(i).getStore_id(), hashMap);
        }

    }

    @Override
    public int getGroupCount() {
        return lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lst.get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return lst.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lst.get(groupPosition).getGoods_list().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so an id means nothing after a store
     * or item is removed.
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

    /**
     * Cached views of one store header, kept in the header view's tag.
     */
    class ViewHolderGroup {
        public CheckBox checkBox;
        private TextView title;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupConvertView, ViewGroup parent) {
        final ViewHolderGroup holderGroup;

        if (groupConvertView == null) {
            groupConvertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_title_textview, null);
            holderGroup = new ViewHolderGroup();
            holderGroup.checkBox = groupConvertView.findViewById(R.id.checkbox_title);
            holderGroup.title = groupConvertView.findViewById(R.id.tv_name);
            groupConvertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) groupConvertView.getTag();
        }

        final ShopCartEntity entity = lst.get(groupPosition);
        holderGroup.title.setText(entity.getStore_name());
        // The tag is set before setChecked. If the listener left from an earlier bind fires on
        // this change, it writes the flag under this store's id.
        holderGroup.checkBox.setTag(entity.getStore_id());
        holderGroup.checkBox.setChecked(getIsSelected().get(entity.getStore_id()));
        // A fresh listener on each bind. It sets only the group flag; the child flags of the store
        // are set by the header click below.
        holderGroup.checkBox.setOnCheckedChangeListener(new CheckBoxChangedListener());
        // A tap toggles the box, which first fires CheckBoxChangedListener (group flag, 3003,
        // 3002). It then sets every item of the store to the new state in the same child map
        // object, so the summary is posted once by the listener and once here.
        groupConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, Boolean> hashMap = isSelectedChild.get(entity.getStore_id());
                boolean isChecked = holderGroup.checkBox.isChecked();
                if (!isChecked) {
                    holderGroup.checkBox.setChecked(true);
                    for (int i = 0; i < entity.getGoods_list().size(); i++) {
                        hashMap.put(entity.getGoods_list().get(i).getCart_id(), true);
                    }
                } else {
                    holderGroup.checkBox.setChecked(false);
                    for (int i = 0; i < entity.getGoods_list().size(); i++) {
                        hashMap.put(entity.getGoods_list().get(i).getCart_id(), false);
                    }
                }
                // hashMap is the object already stored under this id, so this put leaves the map
                // as it was.
                getIsSelectedChild().put(entity.getStore_id(), hashMap);
                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
                notifyDataSetChanged();
            }
        });

        return groupConvertView;
    }

    /**
     * Cached views of one goods row, kept in the row view's tag.
     */
    static class ViewHolder {
        public CheckBox checkBox;
        public ImageView imgShop;
        public LinearLayout llImgDel;
        public ImageView imgDel;
        public LinearLayout llAdd;
        public LinearLayout llSub;
        public TextView title;
        private TextView price;
        public TextView number;
        private View devider;
        private TextView groupTitle;
        private ImageView overstockedMarkIv;

        public ViewHolder() {
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View childConvertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (childConvertView == null) {
            childConvertView = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item, null);
            viewHolder = new ViewHolder();
            //商品数据
            viewHolder.checkBox = childConvertView.findViewById(R.id.checkbox_title_child);
            viewHolder.imgShop = childConvertView.findViewById(R.id.img_hot_sales);
            viewHolder.llImgDel = childConvertView.findViewById(R.id.ll_add_carts);
            viewHolder.imgDel = childConvertView.findViewById(R.id.iv_add_carts);
            viewHolder.llAdd = childConvertView.findViewById(R.id.ll_addtion);
            viewHolder.llSub = childConvertView.findViewById(R.id.ll_subtraction);
            viewHolder.title = childConvertView.findViewById(R.id.quick_buy);
            viewHolder.price = childConvertView.findViewById(R.id.quick_buy_type);
            viewHolder.number = childConvertView.findViewById(R.id.ed_goods_number);
            // With touch focus off, a tap on the count does not raise the keyboard. It reaches the
            // click listener below, which opens the edit dialog.
            viewHolder.number.setFocusableInTouchMode(false);
            viewHolder.devider = childConvertView.findViewById(R.id.devider_line);
            viewHolder.overstockedMarkIv = childConvertView.findViewById(R.id.overstockedMarkIv);
            childConvertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) childConvertView.getTag();
        }
        ShopCartEntity entity = lst.get(groupPosition);
        final List<ShopCartEntity.GoodsInfos> lstGoodsInfos = entity.getGoods_list();
        final ShopCartEntity.GoodsInfos goodsInfos = lstGoodsInfos.get(childPosition);
        viewHolder.title.setText(goodsInfos.getGoods_name());

        //判断特价类型
        final String type = goodsInfos.getGoods_promotion_type();
        // Picks the shown unit price by promotion type. Type "0" shows goods_price and type "1"
        // always shows the promotion price. Type "2" shows the promotion price only once goods_num
        // reaches lower_limit, and any other type shows goods_price. Example: type "2" with
        // lower_limit 10 shows goods_price at 9 and the promotion price at 10.
        String price = "";
        if ("0".equals(type)) {
            price = goodsInfos.getGoods_price();
        } else {
            // Only the type "2" branch uses this comparison.
            boolean isStartMoreThan = CHGUtils.parseInt(goodsInfos.getGoods_num()) >= CHGUtils.parseInt(goodsInfos.getLower_limit());

            if ("2".equals(type) && isStartMoreThan) {
                price = goodsInfos.getGoods_promotion_price();
            } else if ("1".equals(type)) {
                price = goodsInfos.getGoods_promotion_price();
            } else {
                price = goodsInfos.getGoods_price();
            }

        }

        // Hides the divider under the store's last item.
        if (childPosition == lstGoodsInfos.size() - 1) {
            viewHolder.devider.setVisibility(View.GONE);
        } else {
            viewHolder.devider.setVisibility(View.VISIBLE);
        }

        viewHolder.price.setText(price);

        // The listener reads the cart id back from this tag.
        viewHolder.checkBox.setTag(goodsInfos.getCart_id());

        // Reads this item's flag from its store's child map, where initDate put every cart id
        // present at construction.
        boolean selected = (getIsSelectedChild().get(entity.getStore_id())).get(goodsInfos.getCart_id());
        // This row's listener is attached before setChecked, so a change fired by the rebind writes
        // this row's store and cart id and resends the summary (3002).
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isAllSelected stores the item's flag and recomputes the store flag.
                // notifyDataSetChanged then rebinds the header with that flag, and
                // selectAllChanged posts 3003.
                String cartId = (String) buttonView.getTag();
                isAllSelected(entity, cartId, isChecked);
                ShopCartsAdapter.this.notifyDataSetChanged();
                selectAllChanged();

                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
            }
        });
        viewHolder.checkBox.setChecked(selected);
        viewHolder.number.setText(goodsInfos.getGoods_num());
        ImageLoaderUtil.load(context, viewHolder.imgShop, goodsInfos.getGoods_image(),R.drawable.icon_small);

        //库存状态
        final String is_overstocked = goodsInfos.getIs_overstocked();
        // The overstock mark shows only when is_overstocked is exactly "1".
        viewHolder.overstockedMarkIv.setVisibility("1".equals(is_overstocked) ? View.VISIBLE : View.GONE);

        viewHolder.llAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a network connection the plus does nothing but toast.
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                // Starts from the count shown in the row, not from goodsInfos, then adds one.
                int sum = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());

                sum += 1;

                // The stock cap applies only when isBuy is "1". Example: goods_storage 5 with 5
                // shown gives sum 6, so the click toasts and the count stays 5.
                if(sum > CHGUtils.parseInt(goodsInfos.getGoods_storage()) && TextUtils.equals(isBuy, "1")){
                    ToastUtil.show(context,"超出库存数量了,亲");
                    return;
                }
                // upper_limit caps only type "1", and a limit of 0 or less means no cap. Example:
                // upper_limit 3 with 3 shown gives 4 > 3, so the click stops here.
                int maxNum = CHGUtils.parseInt(goodsInfos.getUpper_limit());
                if("1".equals(type) && sum > maxNum && maxNum > 0){
                    ToastUtil.show(context,"超出可闪购最大数量了,亲");
                    return;
                }
                // For type "2", the displayed price switches to the promotion price once the new
                // quantity reaches lower_limit. This happens after the stock and cap checks
                // above.
                if ("2".equals(type) && sum >= CHGUtils.parseInt(goodsInfos.getLower_limit())) {
                    viewHolder.price.setText(goodsInfos.getGoods_promotion_price());
                }
                // The request carries cart_id, the new goods_num and an empty bl_id, and its reply
                // goes to the owner's mHandler rather than to a row handler.
                Map<String, String> mapAtt = new HashMap<String, String>();
                mapAtt.put("cart_id", goodsInfos.getCart_id());
                mapAtt.put("goods_num", sum + "");
                mapAtt.put("bl_id","");
                if (TextUtils.equals(isBuy, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, mapAtt, sum + "");
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mapAtt, sum + "");
                }

                // The row and entity take the new count at once, without waiting for the reply, so
                // the summary posted next already uses it.
                viewHolder.number.setText(sum + "");
                goodsInfos.setGoods_num(sum + "");

                // String.valueOf of a String gives its content, so this posts the same summary
                // text as the other 3002 sends.
                mHandler.sendMessage(mHandler.obtainMessage(3002,
                        String.valueOf(getSelectedInfos())));

            }
        });

        viewHolder.llSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                // A shown count of 1 or less returns without change, so the minus never goes to 0.
                int num = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());
                if (num <= 1) {
                    return;
                }
                //起订量
                int start_num = goodsInfos.getStart_num();
                // When start_num is at least 1 and isBuy is "1", the step is refused at or below
                // start_num, since one less would fall under it. Example: with start_num 3, a
                // shown 3 is refused and a shown 4 becomes 3.
                if(start_num >= 1 && TextUtils.equals(isBuy, "1") &&  num <= start_num){
                    ToastUtil.show(context,"购买量不能小于起订量！");
                    return;
                }

                num -= 1;
                // For type "2", the price falls back to goods_price once the count drops below
                // lower_limit. Example: with lower_limit 10, going from 10 to 9 shows goods_price.
                if ("2".equals(type) && num < CHGUtils.parseInt(goodsInfos.getLower_limit())) {
                    viewHolder.price.setText(goodsInfos.getGoods_price());
                }
                Map<String, String> mapAtt = new HashMap<String, String>();
                mapAtt.put("cart_id", goodsInfos.getCart_id());
                mapAtt.put("goods_num", num + "");
                mapAtt.put("bl_id","");
                if (TextUtils.equals(isBuy, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, mapAtt, num + "");
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mapAtt, num + "");
                }

                viewHolder.number.setText(num + "");
                goodsInfos.setGoods_num(num + "");

                mHandler.sendMessage(mHandler.obtainMessage(3002,
                        String.valueOf(getSelectedInfos())));

            }
        });

        // Opens a dialog to edit the count. Its plus and minus change only the dialog's field, and
        // nothing is sent until the positive button is pressed.
        viewHolder.number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater LayoutInflater = android.view.LayoutInflater.from(context);
                View root = LayoutInflater.inflate(R.layout.dialog_shop_car, null);

                final EditText nums = root.findViewById(R.id.ed_goods_number);
                // The dialog field starts from the count shown in the row.
                nums.setText(viewHolder.number.getText().toString().trim());

                root.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // This minus refuses only below start_num, so the field can step from
                        // start_num to one under it. Example: start_num 3 lets 3 become 2, then
                        // refuses at 2. The positive button re-checks the final value.
                        int num = CHGUtils.parseInt(nums.getText().toString().trim());
                        if (num <= 1) {
                            return;
                        }
                        //起订量
                        int start_num = goodsInfos.getStart_num();
                        if(start_num >= 1 && TextUtils.equals(isBuy, "1") &&  num < start_num){
                            ToastUtil.show(context,"购买量不能小于起订量！");
                            return;
                        }
                        num -= 1;
                        nums.setText(num + "");
                    }
                });

                root.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same stock check (isBuy "1" only) and type "1" cap as the row's plus,
                        // applied to the dialog field.
                        int num = CHGUtils.parseInt(nums.getText().toString().trim());
                        num += 1;
                        if(num > CHGUtils.parseInt(goodsInfos.getGoods_storage()) && TextUtils.equals(isBuy, "1")){
                            ToastUtil.show(context,"超出库存数量了,亲");
                            return;
                        }
                        int maxNum = CHGUtils.parseInt(goodsInfos.getUpper_limit());
                        if("1".equals(type) && num > maxNum && maxNum > 0){
                            ToastUtil.show(context,"超出可闪购最大数量了,亲");
                            return;
                        }
                        nums.setText(num + "");

                    }
                });

                // DialogUtils is given activity, which only the Activity constructor sets.
                final AlertDialog dlg = DialogUtils.getAlertDialog(activity, true).setTitle("修改购买数量").setView(root).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!AppInfo.checkInternet(context)) {
                            ToastUtil.show(context, R.string.network_is_not_connected);
                            return;
                        }

                        // Re-checks the final value before sending: stock and start_num when isBuy
                        // is "1", and the upper_limit cap for type "1". Example: storage 8 with a
                        // field of 10 and isBuy "1" toasts and sends nothing.
                        int sum = CHGUtils.parseInt(nums.getText().toString().trim());
                        if (sum > CHGUtils.parseInt(goodsInfos.getGoods_storage()) && TextUtils.equals(isBuy, "1")) {
                            ToastUtil.show(context, "超出库存数量了,亲");
                            return;
                        }

                        int start_num = goodsInfos.getStart_num();
                        if(start_num >= 1 && TextUtils.equals(isBuy, "1") &&  sum < start_num){
                            ToastUtil.show(context,"购买量不能小于起订量！");
                            return;
                        }
                        int maxSumNum = CHGUtils.parseInt(goodsInfos.getUpper_limit());
                        if(TextUtils.equals(type,"1") && sum > maxSumNum && maxSumNum > 0 ){
                            ToastUtil.show(context,"超出可闪购最大数量了,亲");
                            return;
                        }

                        Map<String, String> mapAtt = new HashMap<String, String>();
                        mapAtt.put("cart_id", goodsInfos.getCart_id());
                        mapAtt.put("goods_num", sum + "");
                        mapAtt.put("bl_id","");
                        // For isBuy "1", the reply goes to this listener's own handler, which
                        // writes the new count into the row on 1331. The return-goods call replies
                        // to mHandler, so this code leaves the row's count unchanged.
                        if (TextUtils.equals(isBuy, "1")) {
                            UQIOnLineDatabaseA.getInstance().cartUpdate(context, handler, mapAtt, nums.getText().toString().trim());
                        } else {
                            UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mapAtt, nums.getText().toString().trim());
                        }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();

                dlg.show();
            }

            // A field of this click listener, so each bind makes its own. It is created on the
            // thread running getChildView, so replies are handled there. 1331 takes msg.obj as the
            // new count string, and 1332 toasts msg.obj.
            private Handler handler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1331:
                            String nums = (String) msg.obj;

                            viewHolder.number.setText(nums);
                            goodsInfos.setGoods_num(nums);

                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002,
                                    String.valueOf(getSelectedInfos())));

                            break;
                        case 1332:
                            String msgErrorInfo = (String) msg.obj;
                            ToastUtil.show(context,msgErrorInfo);
                            break;

                    }
                }


            };
        });

        // Asks for confirmation, then deletes by cart_id when isBuy is "1" or by refundcart_id
        // otherwise. The rows change only when the reply handler receives 1020.
        viewHolder.imgDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
                alertDialog.setTitle("提示").setMessage("确定删除该商品？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AppInfo.checkInternet(context)) {
                            ToastUtil.show(context, R.string.network_is_not_connected);
                            return;
                        }
                        CommDatas.isLogining = true;
                        if (TextUtils.equals(isBuy, "1")) {
                            UQIOnLineDatabaseD.getInstance().delGoodsShopCart(context, handler, goodsInfos.getCart_id());
                        } else {
                            UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                        }

                        // The positions are kept in instance fields shared by every row. The reply
                        // handler removes the entries of this row's own store and item.
                        indexGroup = groupPosition;
                        indexChild = childPosition;
                    }

                    // A field of the positive-button listener, so every confirmation from one
                    // dialog replies to the same handler.
                    private Handler handler = new Handler() {

                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {

                                // 1021 only toasts msg.obj and leaves the rows as they are.
                                case 1021:
                                    String msgErrorInfo = (String) msg.obj;
                                    ToastUtil.show(context, msgErrorInfo);
                                    break;
                                case 1020:

                                    // If this item is its store's only one, the whole store entry
                                    // leaves lst, and once lst is empty the owner also gets 1332
                                    // with "0". Otherwise only the item and its child flag are
                                    // removed.
                                    if (lstGoodsInfos.size() == 1) {
                                        lst.remove(entity);
                                        getIsSelected().remove(indexGroup);

                                        notifyDataSetChanged();
                                        if (lst == null || lst.size() == 0) {
                                            mHandler.sendMessage(mHandler.obtainMessage(1332, lst.size() + ""));
                                        }

                                    } else {
                                        lstGoodsInfos.remove(goodsInfos);
                                        getIsSelectedChild().get(entity.getStore_id()).remove(goodsInfos.getCart_id());
                                    }

                                    // Rebinds the rows and reposts the summary, now computed from
                                    // the smaller list.
                                    notifyDataSetChanged();
                                    mHandler.sendMessage(mHandler.obtainMessage(3002, ShopCartsAdapter.this.getSelectedInfos()));
                                    break;

                            }
                        }

                    };

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();

                alertDialog.show();
            }
        });

        return childConvertView;
    }

    /**
     * Posts 3003 with true when every store flag is set, otherwise false. With no stores,
     * isSelectedAllShop yields true.
     */
    private void selectAllChanged() {
        boolean isSelectedAllShop = isSelectedAllShop();
        if (isSelectedAllShop) {
            mHandler.sendMessage(mHandler.obtainMessage(3003, true));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(3003, false));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Item rows are not selectable as list entries; taps go to their check box and buttons
        // instead.
        return false;
    }

    /**
     * Shared by all store headers. It reads the store id from the box's tag, sets only the group
     * flag, then posts 3003 and 3002. Because getSelectedInfos counts every item of a ticked
     * store, the total includes them even while their child flags stay false.
     */
    private final class CheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged( CompoundButton buttonView,  boolean isChecked) {
            String id = (String) buttonView.getTag();
            getIsSelected().put(id, isChecked);
            selectAllChanged();
            mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
        }
    }

    /**
     * 获得选中的商品信息
     */
    private String getSelectedInfos() {
        // Builds three parts in one item order: "cartId|num" pairs joined by commas, the total,
        // and "goodsId|num" pairs joined by commas. The parts are joined with "&". With nothing
        // selected it returns "0.00" instead.
        StringBuffer buyInfo = new StringBuffer();
        StringBuffer payInfo = new StringBuffer();
        double sumPrice = 0;
        // A ticked store adds all of its items. Otherwise only items whose child flag is true are
        // added.
        for (int i = 0; i < lst.size(); i++) {

            ShopCartEntity entity = lst.get(i);
            boolean selectedAll = getIsSelected().get(entity.getStore_id());

            if (!selectedAll) {

                for (int k = 0; k < entity.getGoods_list().size(); k++) {
                    final ShopCartEntity.GoodsInfos temp = entity.getGoods_list().get(k);
                    boolean selected = getIsSelectedChild().get(entity.getStore_id()).get(temp.getCart_id());
                    if (selected) {
                        int num = CHGUtils.parseInt(temp.getGoods_num());
                        //判断特价类型
                        String type = temp.getGoods_promotion_type();
                        double price = 0;
                        // Unit price by type. Type "0" uses goods_price and type "1" the promotion
                        // price. Type "2" uses the promotion price once num reaches lower_limit
                        // and goods_price below it. Any other type uses goods_price.
                        if ("0".equals(type)) {

                        } else {
                            if ("2".equals(type) && num >= CHGUtils.parseInt(temp.getLower_limit())) {
                                price = CHGUtils.parseDouble(temp.getGoods_promotion_price());
                            } else {
                                price = CHGUtils.parseDouble(temp.getGoods_price());
                            }

                            if ("1".equals(type)) {
                                price = CHGUtils.parseDouble(temp.getGoods_promotion_price());
                            }
                        }
                        if ("0".equals(type)) {
                            price = CHGUtils.parseDouble(temp.getGoods_price());
                        }
                        // Example: item c1 with num 2, type "0" and price 3.5, plus item c2 with
                        // num 1, type "1" and promotion price 9.9, give 7.0 + 9.9 = 16.9.
                        sumPrice += num * price;
                        // A comma goes before every entry except the first.
                        if (buyInfo.length() == 0) {
                            buyInfo.append(temp.getCart_id());
                            buyInfo.append("|");
                            buyInfo.append(temp.getGoods_num());
                        } else {
                            buyInfo.append(",");
                            buyInfo.append(temp.getCart_id());
                            buyInfo.append("|");
                            buyInfo.append(temp.getGoods_num());
                        }

                        if (payInfo.length() == 0) {
                            payInfo.append(temp.getGoods_id());
                            payInfo.append("|");
                            payInfo.append(temp.getGoods_num());
                        } else {
                            payInfo.append(",");
                            payInfo.append(temp.getGoods_id());
                            payInfo.append("|");
                            payInfo.append(temp.getGoods_num());
                        }
                    }
                }
            } else {

                for (int k = 0; k < entity.getGoods_list().size(); k++) {
                    final ShopCartEntity.GoodsInfos temp = entity.getGoods_list().get(k);
                    int num = CHGUtils.parseInt(temp.getGoods_num());

                    ///判断特价类型
                    String type = temp.getGoods_promotion_type();
                    double price = 0;
                    if ("0".equals(type)) {

                    } else {
                        if ("2".equals(type) && num >= CHGUtils.parseInt(temp.getLower_limit())) {
                            price = CHGUtils.parseDouble(temp.getGoods_promotion_price());
                        } else {
                            price = CHGUtils.parseDouble(temp.getGoods_price());
                        }

                        if ("1".equals(type)) {
                            price = CHGUtils.parseDouble(temp.getGoods_promotion_price());
                        }
                    }
                    if ("0".equals(type)) {
                        price = CHGUtils.parseDouble(temp.getGoods_price());
                    }
                    sumPrice += num * price;
                    if (buyInfo.length() == 0) {
                        buyInfo.append(temp.getCart_id());
                        buyInfo.append("|");
                        buyInfo.append(temp.getGoods_num());
                    } else {
                        buyInfo.append(",");
                        buyInfo.append(temp.getCart_id());
                        buyInfo.append("|");
                        buyInfo.append(temp.getGoods_num());
                    }

                    if (payInfo.length() == 0) {
                        payInfo.append(temp.getGoods_id());
                        payInfo.append("|");
                        payInfo.append(temp.getGoods_num());
                    } else {
                        payInfo.append(",");
                        payInfo.append(temp.getGoods_id());
                        payInfo.append("|");
                        payInfo.append(temp.getGoods_num());
                    }
                }
            }
        }

        // Both builders grow together, so either one being empty means no item was added.
        if (buyInfo.toString().length() == 0 || payInfo.toString().length() == 0) {
            return "0.00";
        }


        // The pattern always gives two decimals, rounds half-even as DecimalFormat does by
        // default, and uses the default locale's separator. So 16.9 becomes "16.90", and the
        // example yields "c1|2,c2|1&16.90&g1|2,g2|1", with g1 and g2 as the goods ids.
        DecimalFormat df = new DecimalFormat("######0.00");

        String sum = df.format(sumPrice);

        String infos = buyInfo.toString() + "&" + sum + "&" + payInfo.toString();


        return infos;
    }

    /**
     * Stores the item's flag, then recounts the whole store. The store flag becomes true only when
     * every item is ticked, and false otherwise. Example: three items with two ticked set it
     * false, and ticking the third sets it true. A store with no items counts as fully ticked.
     */
    private boolean isAllSelected(ShopCartEntity entity, String id, boolean isChecked) {
        (getIsSelectedChild().get(entity.getStore_id())).put(id, isChecked);
        int size = entity.getGoods_list().size();
        int count = 0;
        for (int i = 0; i < size; i++) {

            boolean isBool = getIsSelectedChild().get(entity.getStore_id()).
                    get(entity.getGoods_list().get(i).getCart_id());
            if (isBool) {
                count++;
            }
        }
        if (size == count) {

            getIsSelected().put(entity.getStore_id(), true);
            return true;
        } else {
            getIsSelected().put(entity.getStore_id(), false);
            return false;
        }
    }

    /**
     * 判断是否选择所有店铺
     */
    private boolean isSelectedAllShop() {
        // Counts stores whose flag is set. The count can't exceed the total, so the <= test acts
        // as equality, and an empty list returns true.
        int totalNumber = lst.size();
        int countNum = 0;
        for (int i = 0; i < totalNumber; i++) {
            boolean isBool = getIsSelected().get(lst.get(i).getStore_id());
            if (isBool) {
                countNum++;
            }
        }
        boolean isSame = totalNumber <= countNum;
        return isSame;
    }

}
