/*
 * Fills each row of a list with one quote for a part: where its quality comes from, its brand,
 * price, warranty and remark. The caller's list is kept by reference and read at bind time, so
 * changes to it show once the adapter is notified. Views are looked up afresh on every bind rather
 * than cached in the holder.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

/**
 * The quotes for one part of an IM report: quality, brand, price, warranty and remark of each.
 */
public class SubNewMineEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IMReportBean.AutopartsBean.QualitySourceBean> mList;

    public SubNewMineEnquiryDetailAdapter(Context context, List<IMReportBean.AutopartsBean.QualitySourceBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_new_mine_enquiry_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A blank amount shows no price at all, while a set one gets the yuan sign, e.g. "120"
        // becomes "￥120"; warranty and remark keep their labels when null, e.g. a null warranty
        // shows just "质保期：".
        IMReportBean.AutopartsBean.QualitySourceBean bean = mList.get(position);
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_quality_from)).setText(bean.getQualityFrom());
        ((TextView) root.findViewById(R.id.tv_brand_name)).setText(bean.getBrandName());
        ((TextView) root.findViewById(R.id.tv_amount)).setText(TextUtils.isEmpty(bean.getAmount()) ? "" : "￥" + bean.getAmount());
        ((TextView) root.findViewById(R.id.tv_warranty)).setText("质保期：" + (bean.getWarranty() == null ? "" : bean.getWarranty()));
        ((TextView) root.findViewById(R.id.tv_remark)).setText("备注：" + (bean.getRemark() == null ? "" : bean.getRemark()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
