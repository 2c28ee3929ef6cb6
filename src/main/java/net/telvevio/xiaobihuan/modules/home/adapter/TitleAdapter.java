/*
 * Shows title tiles, each with a name and an icon, in a RecyclerView built from TitleAdapterBean
 * entries. The adapter itself is the click listener for every row view. onBindViewHolder stores
 * the row position in the view's tag, and onClick reads it back to pass it on to the registered
 * MyItemClickListener. A bean with an image URL gets its icon through ImageLoaderUtil. Otherwise
 * its int icon is loaded with Glide, showing default_ask until that load finishes.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;

public class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<TitleAdapterBean> beans;


    public TitleAdapter(Context context, List<TitleAdapterBean> beans) {
        mContext = context;
        this.beans = beans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        // One listener instance serves all rows, which is why the clicked position has to come
        // from the view's tag rather than from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick depends on this tag. A row is clickable from creation, but its tag is set only
        // when it is bound here.
        holder.itemView.setTag(position);

        ViewHolder vholder = (ViewHolder) holder;
        TitleAdapterBean bean = beans.get(position);
        String titleName = bean.getTitle();
        vholder.tv_title_name.setText(titleName);

        String imageUrl = bean.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderUtil.loadNormal(mContext, vholder.iv_title_icon, imageUrl);
        } else {
            // The icon int is handed to Glide as a resource id, so a bean with neither a URL nor a
            // valid resource id shows only the placeholder.
            int icon = bean.getIcon();
            Glide.with(mContext)
                    .load(icon)
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vholder.iv_title_icon);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and no click can arrive.
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title_icon)
        ImageView iv_title_icon;
        @BindView(R.id.tv_title_name)
        TextView tv_title_name;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the app's own handling runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

        }
        // Without a registered listener the click is reported but otherwise ignored.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    private MyItemClickListener mItemClickListener;

    /**
     * Keeps one listener, and a later call replaces the earlier one. Passing null turns click
     * forwarding off.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
