/*
 * Shows a RecyclerView list of brands, each row with a name and an image loaded from a URL.
 * onBindViewHolder stores the row's position as the row view's tag, and the click listener
 * attached in onCreateViewHolder reads that tag back to tell the listener from
 * setOnItemClickListener which row was tapped. The list passed to the constructor is used
 * directly, so a caller that changes it must also notify the adapter.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;

public class HotBrandGlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<BandListBean> mList;
    private static final String TAG = "HotBrandGlideAdapter";
    private MyItemClickListener mItemClickListener;

    public HotBrandGlideAdapter(Context context, List<BandListBean> dataList) {
        mList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_hot_brand_item, parent, false);
        // One listener is attached per created view; since views are recycled, the index comes
        // from the tag written at bind time rather than being fixed here.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // The tag is a boxed Integer; e.g. a row last bound at position 4 reports
                    // index 4.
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
        // Written on every bind so the tag always matches the position this view now shows.
        holder.itemView.setTag(position);
        BandListBean bean = mList.get(position);
        /**
         * 品牌名称
         */
        String title = bean.getBrand_name();
        // A null or empty name shows as an empty string, which also clears text left over from a
        // recycled row.
        mHolder.nameTV.setText(TextUtils.isEmpty(title) ? "" : title);
        /**
         * 主图
         */
        String imgUrl = bean.getBrand_img();
        // The image is reloaded on every bind so a recycled row shows this brand's picture.
        ImageLoaderUtil.loadNormal(mContext, mHolder.mainIv, imgUrl);
    }


    @Override
    public int getItemCount() {
        // Read on each call, so the count follows any change made to the caller's list.
        return mList.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.iv_main)
        ImageView mainIv;

        public GoodsViewHolder(View view) {
            super(view);
            // Binding looks up the matching _ViewBinding class, which sets nameTV and mainIv.
            ButterKnife.bind(this, view);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int index);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops click
     * reporting.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
