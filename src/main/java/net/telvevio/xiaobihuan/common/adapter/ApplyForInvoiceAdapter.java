/*
 * Lists orders that can be invoiced; each row shows the goods name, time and amount, and has a
 * radio button. The checked state comes only from each bean's isCheck flag. Tapping the button
 * reports the row's position through SelecterInvoiceListener. The adapter changes no state itself,
 * so for a selection to last, the listener has to update the beans and refresh the list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ApplyForInvoiceBean;
import net.telvevio.xiaobihuan.common.utils.NumberUtils;

/**
 * 开发票的适配器
 */

public class ApplyForInvoiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> mList;
    private SelecterInvoiceListener selecterInvoiceListener;

    public ApplyForInvoiceAdapter(Context context, List<ApplyForInvoiceBean.InvoiceOrderListBean> list) {
        mContext = context;
        mList = list;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // Rows are reused through the ViewHolder kept in the tag; only a new row is inflated.
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the item's root have no
            // parent to apply to.
            view = LayoutInflater.from(mContext).inflate(R.layout.applifor_invoice_item, null);
            viewHolder.ib_button = (RadioButton) view.findViewById(R.id.ib_button);
            viewHolder.tb_goods_name = (TextView) view.findViewById(R.id.tb_goods_name);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_invoice_amount = (TextView) view.findViewById(R.id.tv_invoice_amount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = mList.get(position);
        String order_goods_name = invoiceOrderListBean.getOrder_goods_name();
        String ctime = invoiceOrderListBean.getCtime();
        String invoice_amount = invoiceOrderListBean.getInvoice_amount();
        viewHolder.tb_goods_name.setText(TextUtils.isEmpty(order_goods_name) ? "" : order_goods_name);
        viewHolder.tv_time.setText(TextUtils.isEmpty(ctime) ? "" : ctime);
        // An empty amount shows nothing; otherwise the text is the yuan sign followed by
        // NumberUtils.keepPrecision applied to the amount with precision 2.
        viewHolder.tv_invoice_amount.setText(TextUtils.isEmpty(invoice_amount) ? "" : "￥" + NumberUtils.keepPrecision("" + invoice_amount, 2));
        // Set on every bind, so a reused row never keeps the check of the row it showed before.
        viewHolder.ib_button.setChecked(invoiceOrderListBean.isCheck());
        // A new listener is set on each bind and captures this row's final position, so a tap
        // reports the row that is currently shown.
        viewHolder.ib_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (selecterInvoiceListener != null) {
                    selecterInvoiceListener.SelectInvoice(position);

                }
            }
        });


        return view;
    }

    public void setSelecterInvoiceListener(SelecterInvoiceListener selecterInvoiceListener) {
        this.selecterInvoiceListener = selecterInvoiceListener;
    }

    public static interface SelecterInvoiceListener {
        public void SelectInvoice(int position);
    }

    static class ViewHolder {
        RadioButton ib_button;
        TextView tb_goods_name;
        TextView tv_time;
        TextView tv_invoice_amount;
    }
}
