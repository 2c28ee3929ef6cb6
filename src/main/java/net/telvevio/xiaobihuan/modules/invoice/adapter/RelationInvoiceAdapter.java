/*
 * Binds the orders linked to an invoice to rows showing order number, amount and time. A new row
 * inflates its layout and stores its three looked-up TextViews in a viewHolder tag. A recycled row
 * takes them back from that tag. Each bind then rewrites all three texts from the bean at that
 * position.
 */
package net.telvevio.xiaobihuan.modules.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceorderListBean;

public class RelationInvoiceAdapter extends BaseAdapter {
    private List<InvoiceorderListBean.InvoiceOrderListBean> mList;
    private Context mContext;

    public RelationInvoiceAdapter(Context context, List<InvoiceorderListBean.InvoiceOrderListBean> list) {
        mContext = context;
        // Kept by reference, so the row count follows the caller's list after a refresh.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder = null;
        // convertView is null only when the list has no recycled row view to hand back.
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.relation_invoice_item, null);
            viewHolder.mOrder_number = (TextView) convertView.findViewById(R.id.order_number);//订单号
            viewHolder.morder_menoy = (TextView) convertView.findViewById(R.id.order_menoy); //订单金额
            viewHolder.mSuss_time = (TextView) convertView.findViewById(R.id.suss_time); //订单时间
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }

        // All three fields are set on every bind, replacing any text left from a previous row.
        InvoiceorderListBean.InvoiceOrderListBean bean = mList.get(position);
        String order_number = bean.getOrder_sn();
        String order_money = bean.getOrder_amount();
        String order_time = bean.getCtime();
        viewHolder.mOrder_number.setText(order_number);
        viewHolder.morder_menoy.setText(order_money);
        viewHolder.mSuss_time.setText(order_time);
        return convertView;
    }


    /**
     * As an inner, non-static class, each holder keeps an implicit reference to its adapter.
     */
    class viewHolder {
        TextView mOrder_number;
        TextView morder_menoy;
        TextView mSuss_time;
    }


}
