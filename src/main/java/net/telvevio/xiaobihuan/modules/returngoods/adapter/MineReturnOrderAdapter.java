/*
 * Feeds a ListView with one row per ReturnOrderBean, filling in store, refund order number, goods
 * count, requested and refunded amounts, time, state, latest log message and a nested goods list.
 * getView reuses a passed-in row by reading its ViewHolder from the tag, or inflates
 * item_mine_return_order and stores a new holder there. Taps on a row's orderStateLl are forwarded
 * with the row position to the OrderStateInfoInterfaces set through setOrderStateInfoIml. That
 * listener is read at tap time, so it can be set after rows are shown.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.returngoods.interfaces.OrderStateInfoInterfaces;

public class MineReturnOrderAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so data must be non-null or getCount
     * throws.
     */
    List<ReturnOrderBean> list = new ArrayList<>();
    LayoutInflater layoutInflater = null;
    Activity mContext;
    OrderStateInfoInterfaces  mOrderStateInfoIml;
    public MineReturnOrderAdapter(Activity context, List<ReturnOrderBean> data) {
        this.list = data;
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only new rows pay for inflation
        // and the ButterKnife lookups.
        if(convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = layoutInflater.inflate(R.layout.item_mine_return_order, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The listener is set again on every call because a recycled row now shows a different
        // position; position_ is the final copy the anonymous listener captures.
        final int position_ = position;
        holder.orderStateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(mOrderStateInfoIml!=null){
                    mOrderStateInfoIml.OnClick(position_);
                }

            }
        });
        ReturnOrderBean bean = list.get(position);
        holder.storeNameTv.setText(bean.getStore_name());
        // The item_mine_return_order_sn string resource is used as a format pattern and is given
        // the refund order sn as its argument.
        String orderCode = String.format(mContext.getResources().getString(R.string.item_mine_return_order_sn),bean.getRefund_order_sn());
        holder.orderIdTv.setText(orderCode);
        String totalStr = String.format(mContext.getResources().getString(R.string.item_mine_return_order_total),bean.getGoods_total_num(),bean.getRefund_amount());
        // The count is wrapped in fixed text on both sides, so goods_total_num 3 yields 共3件商品; the
        // requested amount gets a ¥ prefix.
        holder.totalTv.setText("共"+bean.getGoods_total_num()+"件商品");
        holder.total1.setText("¥"+bean.getRefund_apply_amount());
        holder.tishi1.setText("申请额:");
        holder.tishi2.setText("实退额:");
        // A null or empty refund amount shows as ¥0.0; otherwise its text, such as 12.5, shows as
        // ¥12.5 unchanged.
        if(!TextUtils.isEmpty(bean.getRefund_amount())){
            holder.total2.setText("¥"+bean.getRefund_amount());
        }else{
            holder.total2.setText("¥0.0");
        }

        // orderSn_Tv is blanked on every bind, so a recycled row never keeps text from an earlier
        // order.
        holder.orderSn_Tv.setText("");
        holder.addTimeTv.setText(bean.getRefund_ctime());
        String stateinfo = bean.getRefund_state_msg();
        holder.orderStateTv.setText(stateinfo);
        String stateDesc = bean.getRecent_log_msg();
        holder.writeSendMessageTv.setText(stateDesc);
        List<ReturnOrderBean.RefundOrderGoodsBean> goodList = bean.getRefund_order_goods();
        // A new child adapter is built on every call, so the nested goods list always shows this
        // bean's refund_order_goods.
        RerurnOrderGoodListChildAapter adapter = new RerurnOrderGoodListChildAapter(mContext,goodList);
        holder.goodListLv.setAdapter(adapter);
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.orderIdTv)
        TextView orderIdTv;
        @BindView(R.id.storeNameTv)
        TextView storeNameTv;
        @BindView(R.id.goodListLv)
        MyListView goodListLv;
        @BindView(R.id.totalTv)
        TextView totalTv;

        @BindView(R.id.tishi1)
        TextView tishi1;
        @BindView(R.id.total1)
        TextView total1;
        @BindView(R.id.tishi2)
        TextView tishi2;
        @BindView(R.id.total2)
        TextView total2;
        @BindView(R.id.orderStateTv)
        TextView orderStateTv;
        @BindView(R.id.orderSn_Tv)
        TextView orderSn_Tv;
        @BindView(R.id.addTimeTv)
        TextView addTimeTv;
        @BindView(R.id.orderStateInfoTv)
        TextView orderStateInfoTv;
        @BindView(R.id.writeSendMessageTv)
        TextView writeSendMessageTv;
        @BindView(R.id.orderStateLl)
        LinearLayout orderStateLl;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    public OrderStateInfoInterfaces getOrderStateInfoIml() {
        return mOrderStateInfoIml;
    }
    public void setOrderStateInfoIml(OrderStateInfoInterfaces orderStateInfoIml) {
        mOrderStateInfoIml = orderStateInfoIml;
    }
}
