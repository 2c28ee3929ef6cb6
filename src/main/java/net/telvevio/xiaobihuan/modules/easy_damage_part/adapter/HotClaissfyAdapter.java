/*
 * Shows a RecyclerView list of categories, each row with a type name and an image loaded from a
 * URL. The row position is stored in the row view's tag at bind time, and the click listener
 * attached at creation reads it back to report the tapped index to the listener set through
 * setOnItemClickListener. The caller's list is used as given, so changes to it need an adapter
 * notification.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;

public class HotClaissfyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ClassfiyBean> mList;
    private static final String TAG = "HotClaissfyAdapter";
    private MyItemClickListener mItemClickListener;

    public HotClaissfyAdapter(Context context, List<ClassfiyBean> dataList) {
        mList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_hot_claissfy_item, parent, false);
        // The listener is attached once per created view; the index it reports comes from the tag,
        // which is updated each time the view is rebound.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // Unboxes the Integer tag; e.g. a row bound at position 0 reports index 0.
                    int index = (int) v.getTag();
                    mItemClickListener.onItemClick(v, index);
                }

            }
        });
        GoodsViewHolder viewHolder = new GoodsViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder mHolder = (GoodsViewHolder) holder;
        // Written before the data is read so the tag always matches this row's current position.
        holder.itemView.setTag(position);
        ClassfiyBean bean = mList.get(position);
        /**
         * 分类名称
         */
        String title = bean.getType_name();
        // An empty or null type name shows as an empty string, clearing leftover text in a
        // recycled row.
        mHolder.nameTV.setText(TextUtils.isEmpty(title) ? "" : title);
        /**
         * 主图
         */
        String imgUrl = bean.getType_img();
        // Unlike the brand list, this call also passes default_icon to the image loader.
        ImageLoaderUtil.load(mContext, mHolder.mainIv, imgUrl, R.drawable.default_icon);
    }


    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call.
        return mList.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.iv_main)
        ImageView mainIv;

        public GoodsViewHolder(View view) {
            super(view);
            // Binding finds the matching _ViewBinding class, which sets nameTV and mainIv.
            ButterKnife.bind(this, view);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int index);
    }

    /**
     * Holds a single listener; a new call replaces the old one and null turns click reporting off.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
