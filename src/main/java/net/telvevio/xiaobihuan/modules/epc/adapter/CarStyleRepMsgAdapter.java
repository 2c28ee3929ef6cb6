/*
 * Shows CarModelListBean entries in a RecyclerView, one car_style_replace_msg_item row each, with
 * a brand and a model name per row. Binding stores the row position in the item view's tag. The
 * adapter is the click listener of every row and hands that tag to the listener given to
 * setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;

/*车型*/
public class CarStyleRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{
    List<CarModelListBean> mList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;



    public CarStyleRepMsgAdapter(Context context, List<CarModelListBean> list) {
        mContext = context;
        mList= list;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int post = (int) v.getTag();
            mItemClickListener.onItemClick(v, post);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_style_replace_msg_item, parent, false);
        CarStyleRepMsgAdapter.ViewHolder viewHolder = new CarStyleRepMsgAdapter.ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        //细节款式
        CarModelListBean bean = mList.get(position);

        String c_oem_brand = bean.getC_oem_brand();
        // Null or empty values are written as an empty string, so recycled rows don't keep old
        // text.
        viewHolder.seriesNameTv.setText(TextUtils.isEmpty(c_oem_brand) ? "" : c_oem_brand);

        String c_timer_model_name = bean.getC_timer_model_name();
        viewHolder.partInforTv.setText(TextUtils.isEmpty(c_timer_model_name) ? "" : c_timer_model_name);



    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_name)
        TextView seriesNameTv;
        @BindView(R.id.part_infor)
        TextView partInforTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int post);
    }


    /**
     * The listener is stored without checks, and onClick looks it up on each click.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
