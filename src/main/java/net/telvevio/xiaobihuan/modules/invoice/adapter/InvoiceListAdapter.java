/*
 * Binds invoice entries to rows showing title, amount, a status label and time. Rows are recycled
 * through a viewHolder kept in the view's tag. Every field, including the status label, is
 * rewritten on each bind, so no text carries over from whichever row used the view before.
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
import net.telvevio.xiaobihuan.common.entity.InvoiceBean;

public class InvoiceListAdapter extends BaseAdapter {
    /**
     * Held by reference; the size and items are read on each call, so the caller's list must be
     * non-null.
     */
    private List<InvoiceBean.InvoiceListBean> mList;
    private Context mContext;

    public InvoiceListAdapter(Context context, List<InvoiceBean.InvoiceListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder = null;
        // Inflation and findViewById run only for new rows; their results are cached in the holder
        // saved with setTag.
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invoice_item, null);
            viewHolder.mInvoiceName = (TextView) convertView.findViewById(R.id.tv_invoice_name);
            viewHolder.mInvoice_money = (TextView) convertView.findViewById(R.id.invoice_money);
            viewHolder.mInvoice_state = (TextView) convertView.findViewById(R.id.invoice_state);
            viewHolder.MInvoice_time = (TextView) convertView.findViewById(R.id.invoice_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }

        // Fetches the bean at this position; the status is a string code, not a number.
        InvoiceBean.InvoiceListBean bean = mList.get(position);
        String invoice_name = bean.getInv_title();
        String invoice_money = bean.getInv_amount();
        String invoice_state = bean.getStatus();
        String invoice_time = bean.getCtime();

        // Only status "1", "2" and "3" have labels. Any other value, including null, clears the
        // label, so a recycled row does not keep the previous row's state text.
        if ("1".equals(invoice_state)) {
            viewHolder.mInvoice_state.setText("待开");
        } else if ("2".equals(invoice_state)) {
            viewHolder.mInvoice_state.setText("待收");
        } else if ("3".equals(invoice_state)) {
            viewHolder.mInvoice_state.setText("已收");
        } else {
            viewHolder.mInvoice_state.setText("");
        }

        // These setters run on every bind, overwriting whatever a recycled row showed before.
        viewHolder.mInvoiceName.setText(invoice_name);
        viewHolder.mInvoice_money.setText(invoice_money);
        viewHolder.MInvoice_time.setText(invoice_time);


        return convertView;
    }


    /**
     * Caches the four child views of one row; being a static nested class, it holds no reference
     * to the adapter.
     */
    final static class viewHolder {
        TextView mInvoiceName;
        TextView mInvoice_money;
        TextView mInvoice_state;
        TextView MInvoice_time;
    }
}
