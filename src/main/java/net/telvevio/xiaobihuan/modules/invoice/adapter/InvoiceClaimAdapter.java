/*
 * Binds a list of invoice-claim orders to rows that show order number, order amount, invoice
 * amount, time and a radio button. Each row's checked state is read from its order bean on every
 * bind. A click on the button only reports the row position to the registered
 * SelecterInvoiceListener; the adapter never changes the bean itself. A selection therefore lasts
 * across rebinding only if the listener's owner updates the beans and refreshes the list.
 */
package net.telvevio.xiaobihuan.modules.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;

public class InvoiceClaimAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so changes the caller makes show after notifyDataSetChanged;
     * getCount calls size() on it, so it cannot be null.
     */
    private List<InvoiceOrderBean.InvoiceOrderListBean> mList;
    private Context mContext;
    private boolean isselect = false;
    private SelecterInvoiceListener selecterInvoiceListener;

    public InvoiceClaimAdapter(Context context, List<InvoiceOrderBean.InvoiceOrderListBean> list) {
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
        // The row position doubles as the id, so a row's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row inflates the layout and looks up its five child views; a recycled row
        // takes them back from the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invoice_order_item, null);
            viewHolder.ib_button = (RadioButton) convertView.findViewById(R.id.ib_button);
            viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            viewHolder.actial_money = (TextView) convertView.findViewById(R.id.actial_money);
            viewHolder.open_money = (TextView) convertView.findViewById(R.id.open_money);
            viewHolder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InvoiceOrderBean.InvoiceOrderListBean bean = mList.get(position);
        String orderNumber = bean.getOrder_sn();
        String actialMoney = bean.getOrder_amount();
        String openMoney = bean.getInvoice_amount();
        String orderTime = bean.getCtime();
        viewHolder.order_number.setText(orderNumber);
        viewHolder.actial_money.setText(actialMoney);
        viewHolder.open_money.setText(openMoney);
        viewHolder.order_time.setText(orderTime);
        viewHolder.ib_button.setChecked(bean.isCheck());
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        viewHolder.ib_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before any listener is registered are ignored.
                if (selecterInvoiceListener != null) {
                    selecterInvoiceListener.SelectInvoice(position);
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {
        RadioButton ib_button;
        TextView order_number;
        TextView actial_money;
        TextView open_money;
        TextView order_time;
    }


    /**
     * Passing null turns row clicks back into no-ops.
     */
    public void setSelecterInvoiceListener(SelecterInvoiceListener selecterInvoiceListener) {
        this.selecterInvoiceListener = selecterInvoiceListener;
    }

    public interface SelecterInvoiceListener {
        void SelectInvoice(int position);

    }


}
