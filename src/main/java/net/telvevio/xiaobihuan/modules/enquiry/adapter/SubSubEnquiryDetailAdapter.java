/*
 * Shows the price options of one PartsListBean as a list of checkbox rows, one row per entry of
 * the bean's getSource_price() list. setIfinvoice chooses which price getter fills the price text,
 * and it affects rows bound after the call. The adapter itself is the click listener for every
 * row's checkbox. On a click it reads the row position stored in the checkbox tag and passes the
 * view and position to the OnCheckClickListener set through setOnCheckClickListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;

public class SubSubEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnCheckClickListener onCheckClickListener;
    //源码带税还是不带税
    String ifinvoice = "";
    private PartsListBean partsListBeans;

    public SubSubEnquiryDetailAdapter(Context mContext, PartsListBean partsListBeans) {
        this.mContext = mContext;
        this.partsListBeans = partsListBeans;
    }

    public void setIfinvoice(String ifinvoice) {
        this.ifinvoice = ifinvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.sub_sub_enquiry_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        holder1.itemView.setTag(position);


            SubSubEnquiryDetailAdapter.ViewHolder holder = (SubSubEnquiryDetailAdapter.ViewHolder) holder1;
            SourcePriceBean bean = partsListBeans.getSource_price().get(position);
            // The checkbox is reset from the bean on every bind, so a reused holder does not keep
            // another row's tick.
            holder.cbSelect.setChecked(bean.isChecked());
            holder.cbSelect.setOnClickListener(this);
            holder.cbSelect.setTag(position);
            // If the chosen price is empty, or ifinvoice matches neither case, tvPrice is left
            // empty.
            holder.tvPrice.setText("");
            // Example: with ifinvoice "1" and getSource_price() returning "12.5", the text becomes
            // ￥12.5, while "2" uses getSource_notaxe_price() in the same format. Blanking the text
            // first matters because holders are reused.
            if ("1".equals(ifinvoice)) {
                String source_price = bean.getSource_price();
                if (!StringUtils.isEmpty(source_price)) {
                    holder.tvPrice.setText(String.format("￥%1$s", source_price));
                }
            } else if ("2".equals(ifinvoice)) {
                String source_notaxe_price = bean.getSource_notaxe_price();
                if (!StringUtils.isEmpty(source_notaxe_price)) {
                    holder.tvPrice.setText(String.format("￥%1$s", source_notaxe_price));
                }
            }
            holder.tvQualitySource.setText(bean.getSource_name());
            //原厂品牌
            String source_brand_name = bean.getSource_brand_name();
            holder.tv_source_brand_name.setText(source_brand_name);
            //质保期
            String source_warranty_period = bean.getSource_warranty_period();
            holder.tv_warranty_time.setText("质保期：" + source_warranty_period);
            //备注
            String source_remark = bean.getSource_remark();
            holder.tv_remark.setText("备注：" + source_remark);
    }

    @Override
    public int getItemCount() {
        // A null PartsListBean gives zero rows, so onBindViewHolder never reads it.
        return partsListBeans == null ? 0 : partsListBeans.getSource_price().size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the checkboxes use this adapter as their listener, and each bind tags them with
        // their Integer position, so this cast yields the row from the last bind.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.cb_select:
                // Without a listener the click is dropped, though the box still toggles on screen
                // until the row is rebound from bean.isChecked().
                if (null!=onCheckClickListener)
                    onCheckClickListener.onCheckClick(view,position);
                break;
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        void onCheckClick(View v,int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_quality_source)
        TextView tvQualitySource;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_source_brand_name)
        TextView tv_source_brand_name;
        @BindView(R.id.tv_warranty_time)
        TextView tv_warranty_time;

        /**
         * ButterKnife.bind fills the six annotated row views here, before the adapter binds any
         * data to them.
         */
        ViewHolder(View view, SubSubEnquiryDetailAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
