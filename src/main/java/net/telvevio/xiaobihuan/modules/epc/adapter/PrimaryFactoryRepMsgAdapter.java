/*
 * Lists FactoryReplaceBean items in a RecyclerView, one row per bean, with four text fields: 4S
 * price, part code, abbreviation and brand. Clicks on a row go through the adapter, which keeps
 * each row's position in its itemView tag at bind time and hands both the clicked view and that
 * position to the listener set by setOnItemClickListener; without a listener, clicks do nothing
 * apart from the VdsAgent call.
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
import net.telvevio.xiaobihuan.modules.epc.bean.FactoryReplaceBean;

public class PrimaryFactoryRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Kept by reference, not copied here; getItemCount reads its size, so it must not be null.
     */
    List<FactoryReplaceBean> mList;


    private MyItemClickListener mItemClickListener;

    public PrimaryFactoryRepMsgAdapter(Context mContext, List<FactoryReplaceBean> mList) {
        this.mContext = mContext;
        this.mList = mList;


    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            int position = (int) v.getTag();
            // Passes the clicked row view as well, unlike EpcSecondLevelAdapter's listener, which
            // gets only the position.
            mItemClickListener.onItemClick(v, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_4s_price)
        TextView s4PriceTv;

        @BindView(R.id.tv_oe)
        TextView oeTv;

        @BindView(R.id.tv_factory_name)
        TextView factoryNameTv;

        @BindView(R.id.brand_name_tv)
        TextView brand_name_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.factory_replace_msg_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Every row shares this adapter as listener; onClick tells the rows apart only by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder1.itemView.setTag(position);
        // 设置内容

        ViewHolder holder = (ViewHolder) holder1;

        // position comes from the RecyclerView and stays below getItemCount, which is
        // mList.size().
        FactoryReplaceBean facRepBean = mList.get(position);

        // Each field shows an empty string when the bean's value is null or empty, so a recycled
        // row never keeps the previous bean's text.
        String price_4s = facRepBean.getPrice_4s();
       holder.s4PriceTv.setText(TextUtils.isEmpty(price_4s) ? "" : price_4s);

        String kps_code = facRepBean.getKps_code();
        holder.oeTv.setText(TextUtils.isEmpty(kps_code) ? "" : kps_code);

        String c_oem_abbrebiation = facRepBean.getC_oem_abbrebiation();
        holder.factoryNameTv.setText(TextUtils.isEmpty(c_oem_abbrebiation) ? "" : c_oem_abbrebiation);

        String c_oem_brand = facRepBean.getC_oem_brand();
        holder.brand_name_tv.setText(TextUtils.isEmpty(c_oem_brand) ? "" : c_oem_brand);




    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 对外提供设置item监听的方法
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

}
