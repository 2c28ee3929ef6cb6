/*
 * Shows the enquiry parts that have no quote as a numbered list. Each row is inflated from
 * no_quote_detail_item, bound through the ButterKnife ViewHolder, and filled from the
 * EnquiryPartsListBean at the same index in the list given to the constructor. The adapter holds
 * that list by reference, so the caller must notify the adapter after changing the list. Row
 * clicks reach onClick, which only reports them to VdsAgent.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;

public class NoQuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> quoteListByNameBeans;

    public NoQuoteAdapter(Context mContext, List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> quoteListByNameBeans) {
        this.mContext = mContext;
        this.quoteListByNameBeans = quoteListByNameBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_quote_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, the adapter itself, is shared by every row view created here.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean quoteListByNameBean = quoteListByNameBeans.get(position);
        viewHolder.tvPartName.setText(quoteListByNameBean.getPart_name());
        // Numbering starts at 1, so position 0 shows "1".
        viewHolder.tvIndex.setText(String.valueOf(position+1));
        viewHolder.tvQualitySource.setText(quoteListByNameBean.getQuality_source());
        // The count is prefixed with x, so a part_num of 3 reads "x3".
        viewHolder.tvNum.setText(String.format("x%1$s", quoteListByNameBean.getPart_num()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return quoteListByNameBeans != null ? quoteListByNameBeans.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_quality_source)
        TextView tvQualitySource;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
