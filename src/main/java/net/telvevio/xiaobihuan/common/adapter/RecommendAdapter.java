/*
 * Binds a fixed pair of homepage tiles from two static arrays and reports taps by position. TITLES
 * and DESCS are read with the same index, so they must stay the same length; the item count
 * follows TITLES.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;

/**
 * 首页推荐: the fixed tiles 团购汇总 (position 0) and 品牌推荐 (position 1); a tapped tile goes to
 * MyItemClickListener.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index 0 and 1 are the positions the click listener receives.
     */
    private static final String[] TITLES = {"团购汇总", "品牌推荐"};
    /**
     * Parallel to TITLES, entry for entry.
     */
    private static final String[] DESCS = {"精选团购 超值优惠", "品牌配件 品质保障"};
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public RecommendAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_recommend_title)).setText(TITLES[position]);
        ((TextView) holder.itemView.findViewById(R.id.tv_recommend_desc)).setText(DESCS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // The position is read at tap time and passed on as is; it can be -1 while the
                    // holder is unbound.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A title added without a matching description would make onBindViewHolder throw
        // ArrayIndexOutOfBoundsException.
        return TITLES.length;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
