/*
 * Shows nearby stores in a RecyclerView: each item gets the store image through Glide and text
 * fields filled from the store bean, with empty values shown as blank. The adapter itself is the
 * click listener for every item view; onBindViewHolder writes the item's position into the view's
 * tag, and onClick reads it back and forwards view and position to the listener set through
 * setOnItemClickListener, doing nothing if none is set. A null list gives a count of zero.
 */
package net.telvevio.xiaobihuan.common.adapter;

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
import net.telvevio.xiaobihuan.common.entity.NearByStoreBean;

public class SupplierMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{


    private Context mContext;

    private List<NearByStoreBean.ResultBean.StoreListBean> storeListBeans;

    private SupplierMapAdapter.MyItemClickListener mItemClickListener;

    public SupplierMapAdapter(Context context, List<NearByStoreBean.ResultBean.StoreListBean> storeListBeans){
        this.mContext = context;
        this.storeListBeans = storeListBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.supplier_map_item, parent, false);
        SupplierMapAdapter.ViewHolder vh = new SupplierMapAdapter.ViewHolder (view);
        // The listener is attached once per created holder; only the position tag changes on each
        // bind.
        view.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Stored as an Integer tag, which onClick unboxes; it holds the position from the latest
        // bind of this view.
        holder.itemView.setTag(position);

        SupplierMapAdapter.ViewHolder viewHolder=(SupplierMapAdapter.ViewHolder)holder;

        NearByStoreBean.ResultBean.StoreListBean storeListBean = storeListBeans.get(position);
        String storeName = storeListBean.getStoreName();
        String storeImage = storeListBean.getStoreImage();
        String storeDistance = storeListBean.getDistance();

        // The placeholder shows while loading, and DiskCacheStrategy.ALL caches both the source
        // and the transformed image on disk.
        Glide.with(mContext)
                .load(storeImage)
                .centerCrop() //设置显示占满ImageView，并且截取部分
                .placeholder(R.drawable.default_ask)
                .crossFade()//新图加载成功后平滑过渡
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存图片
                .into(viewHolder.mainImg);

        viewHolder.tvStoreName.setText(TextUtils.isEmpty(storeName) ? "" : storeName);

        viewHolder.tvStoreAdress.setText(TextUtils.isEmpty(storeDistance) ? "" : storeDistance);

        viewHolder.tvStoreDistense.setText(TextUtils.isEmpty(storeDistance) ? "" : storeDistance);
    }

    @Override
    public int getItemCount() {
        return storeListBeans != null ? storeListBeans.size() : 0 ;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(mItemClickListener != null){
            int tag = (int) view.getTag();
            mItemClickListener.onItemClick(view, tag);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;
        @BindView(R.id.tv_distense)
        TextView tvStoreDistense;
        @BindView(R.id.main_img)
        ImageView mainImg;

        ViewHolder(View convertView) {
            super(convertView);
            // ButterKnife.bind fills the four @BindView fields by id through the generated binding
            // class.
            ButterKnife.bind(this, convertView);
        }


    }

    public void setOnItemClickListener(SupplierMapAdapter.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }

    /**
     * Receives the clicked item view and the adapter position read from its tag.
     */
    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }

}
