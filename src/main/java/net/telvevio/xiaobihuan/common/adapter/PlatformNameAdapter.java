/*
 * Binds platform names into a RecyclerView, one text row each, and reports taps through
 * MyItemClickListener. The ViewHolder has no fields, so each bind looks the TextView up again with
 * findViewById. Clicks pass the holder's current adapter position, and the host maps that back to
 * its list.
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;

/**
 * 平台名称: one row per platform; a tapped row goes to MyItemClickListener.
 */
public class PlatformNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PlatformNameBean.ResultBean.PlatformListBean> mList;
    private MyItemClickListener mItemClickListener;

    public PlatformNameAdapter(Context context, List<PlatformNameBean.ResultBean.PlatformListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_search_item)).setText(mList.get(position).getPlatform_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than the bind-time position,
                    // so it stays right after items move. It returns -1 (NO_POSITION) while the
                    // holder is unbound, and the listener receives that value as is.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position);
    }
}
