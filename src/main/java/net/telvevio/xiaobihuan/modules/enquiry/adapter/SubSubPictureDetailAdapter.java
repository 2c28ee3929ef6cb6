/*
 * Lists SourcePriceBean entries as checkbox rows, one row per list element, using the same row
 * layout as the enquiry detail list. Each bind sets the checkbox from the bean and fills the price
 * from the getter chosen by ifinvoice. It also fills the source name, brand, warranty and remark
 * text. Checkbox clicks go to an OnCheckClickListener as a bare position. The adapter does not
 * change the bean itself, so the next bind restores the box from isChecked().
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;

public class SubSubPictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SourcePriceBean> mList;
    private OnCheckClickListener onCheckClickListener;
    //源码带税还是不带税
    String ifinvoice = "";

    public SubSubPictureDetailAdapter(Context mContext, List<SourcePriceBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setIfinvoice(String ifinvoice) {
        this.ifinvoice = ifinvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_sub_enquiry_detail_item, parent, false);
        return new SubSubPictureDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        SubSubPictureDetailAdapter.ViewHolder holder = (SubSubPictureDetailAdapter.ViewHolder) holder1;
        SourcePriceBean bean = mList.get(position);
        holder.cbSelect.setChecked(bean.isChecked());
        // A new listener is made on every bind and captures that bind's position, replacing the
        // listener from the holder's previous row.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (onCheckClickListener != null) {
                    onCheckClickListener.onCheckClick(position);
                }
            }
        });
        holder.cbSelect.setTag(position);
            // If the chosen price is empty, or ifinvoice matches neither case, tvPrice is left
            // empty.
            holder.tvPrice.setText("");
            // Example: with ifinvoice "2" and a no-tax price of "8", the text reads ￥8. An empty
            // price keeps the blank set just above, which also clears text left by a reused
            // holder.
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
        // The caller's list reference is stored rather than copied, so changes to that list show
        // only after the RecyclerView is told to refresh.
        return mList.size();
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        /**
         * The callback gets only the row position; unlike the enquiry detail adapter's callback,
         * the clicked view is not passed.
         */
        void onCheckClick(int position);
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
         * ButterKnife.bind fills the six annotated row views here, before any data is bound to
         * them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
