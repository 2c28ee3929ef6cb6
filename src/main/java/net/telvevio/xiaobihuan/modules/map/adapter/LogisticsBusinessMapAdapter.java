/*
 * Shows nearby logistics businesses as a RecyclerView list, with each row showing a business's
 * name and address, and passes a tap on a row to an optional listener along with the row's
 * position. onBindViewHolder writes the position into the row view's tag and onClick reads it
 * back. A listener set with setOnItemClickListener therefore gets the index into the list passed
 * to the constructor.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.map.bean.NearLogisticBusinessBean;

public class LogisticsBusinessMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<NearLogisticBusinessBean.ResultBean.LogisticsListBean>  logisticeListBeans;


    public LogisticsBusinessMapAdapter(Context mContext, List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> logisticeListBeans) {
        this.mContext = mContext;
        this.logisticeListBeans = logisticeListBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView; the adapter itself is the one click
        // listener for every row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.logistics_business_map_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);//设置item的监听事件
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // The cast holds because every holder comes from onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        NearLogisticBusinessBean.ResultBean.LogisticsListBean logisticsListBean = logisticeListBeans.get(position);
        String store_name = logisticsListBean.getLogisticsName();
        String store_address = logisticsListBean.getAddress();
        // TextUtils.isEmpty is true for null as well as for "", so a missing name or address sets
        // empty text and clears any text left from a recycled row.
        viewHolder.tvStoreName.setText(TextUtils.isEmpty(store_name) ? "" : store_name);
        viewHolder.tvStoreAdress.setText(TextUtils.isEmpty(store_address) ? "" : store_address);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return logisticeListBeans==null ? 0 :logisticeListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;
        @BindView(R.id.tv_distense)
        TextView tvStoreDistense;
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
            // The tag holds the position boxed when the row was last bound, so the index matches
            // the data at that bind.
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
