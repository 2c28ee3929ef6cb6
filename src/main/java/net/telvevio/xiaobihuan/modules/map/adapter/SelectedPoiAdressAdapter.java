/*
 * Lists address points for selection in a RecyclerView. Each row shows a title, a joined address
 * and a remote image, which Glide center-crops, with a default drawable until it arrives and
 * copies kept in the disk cache. The entry flagged as the current position gets a prefix and a
 * location icon. As in the logistics adapter, the bound position is stored in the row view's tag
 * and passed to the optional item listener on a tap.
 */
package net.telvevio.xiaobihuan.modules.map.adapter;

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
import net.telvevio.xiaobihuan.modules.map.bean.MyPoiTemBean;

public class SelectedPoiAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MyPoiTemBean> logisticeListBeans;


    public SelectedPoiAdressAdapter(Context mContext, List<MyPoiTemBean> logisticeListBeans) {
        this.mContext = mContext;
        this.logisticeListBeans = logisticeListBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selecte_poi_adress_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);//设置item的监听事件
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position tag is what onClick reads to tell the listener which entry was tapped.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        MyPoiTemBean myPoiTemBean = logisticeListBeans.get(position);
        String provinceName = myPoiTemBean.getProvince();
        String cityStr = myPoiTemBean.getCity();
        String areaStr = myPoiTemBean.getArea();
        String detailedAdress= myPoiTemBean.getAdressName();
        String title= myPoiTemBean.getTitle();
        String url = myPoiTemBean.getUrl();
        boolean currentAdress = myPoiTemBean.isCurrentAdress(); // true: 当前位置

        //加载图片
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.default_ask)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.mainImg);

        // Both branches set the icon's visibility because rows are recycled; without that, a row
        // last bound as the current position would keep its icon. Example: title "A" reads
        // "[当前位置]A" when flagged and "A" otherwise, while a null or empty title leaves just the
        // prefix or nothing.
        if(currentAdress){
            viewHolder.tvStoreName.setText( "[当前位置]"+(TextUtils.isEmpty(title )? "" : title));
            viewHolder.locationIconIV.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvStoreName.setText(TextUtils.isEmpty(title )? "" : title);
            viewHolder.locationIconIV.setVisibility(View.GONE);
        }
        // The four parts are joined with no separator, so "广东省", "深圳市", "南山区" and "科技路1号" show as
        // one unbroken string.
        viewHolder.tvStoreAdress.setText(provinceName +cityStr+ areaStr +detailedAdress);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return logisticeListBeans==null ? 0 :logisticeListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;
        @BindView(R.id.iv_location_icon)
        ImageView locationIconIV;
        @BindView(R.id.main_img)
        ImageView mainImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    //item点击监听
    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mItemClickListener != null) {
            // Unboxes the Integer stored at bind time into the row index.
            int position=(int) view.getTag();
            mItemClickListener.onItemClick(view, position);
        }
    }

    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
