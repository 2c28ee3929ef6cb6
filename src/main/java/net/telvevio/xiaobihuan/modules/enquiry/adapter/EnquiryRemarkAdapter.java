/*
 * Shows remark images, one per URL string in the list, loading each through Glide. Taps are
 * reported to an optional listener together with the tapped position. Items with no URL show the
 * default_ask drawable instead of starting a load.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * URLs in display order. The list must be non-null, because getItemCount reads its size
     * directly. Empty or null entries are allowed.
     */
    private List<String> imgs;
    private MyItemClickListener myItemClickListener;

    public EnquiryRemarkAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.enquiry_remark_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // A new click listener is attached on every bind and captures this bind's position. The
        // callback is skipped when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
        final ViewHolder viewHolder = (ViewHolder) holder;

        String url = imgs.get(position);
        // A null or empty URL loads nothing: any pending load into the view is cleared and
        // default_ask is shown.
        if (!TextUtils.isEmpty(url)) {
            // The image is centre-cropped, shows default_ask while loading and cross-fades in.
            // Both the source and the resized image are cached on disk.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivRemarkImg);
        } else {
            Glide.clear(viewHolder.ivRemarkImg);
            viewHolder.ivRemarkImg.setImageResource(R.drawable.default_ask);
        }


    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }



    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.myItemClickListener = onItemClickListener;
    }

    public interface MyItemClickListener {
        /**
         * item的点击事件
         *
         * @param view
         * @param position 点击位置
         */
        void onItemClick(View view, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_remark_img)
        ImageView ivRemarkImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
