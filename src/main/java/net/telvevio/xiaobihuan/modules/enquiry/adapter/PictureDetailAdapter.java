/*
 * Renders a quote detail grouped by store. Each outer row shows a store name, its freight and a
 * customer-service icon, and hosts a nested vertical RecyclerView whose SubPictureDetailAdapter
 * lists that store's parts. The nested adapter's check and value callbacks are relayed outward
 * with the store position prepended. That way one set of listeners on this adapter covers every
 * part in every store. The invoice flag stored by setIfinvoice is handed to each nested adapter
 * created after it is set.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;

public class PictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> mList;
    private OnPictureCheckClickListener mOnPictureCheckClickListener;
    private OnPictureValueChangeListener mOnPictureValueChangeListener;
    private OnPicktureStoreIMClickListener mOnPicktureStoreIMClickListener;
    /**
     * Starts empty. Rows bound earlier keep the value they were given until they are bound again.
     */
    String ifinvoice = "";

    public PictureDetailAdapter(Context mContext, List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setIfinvoice(String ifinvoice) {
        this.ifinvoice = ifinvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean pictureDetailBean = mList.get(position);
        String name = pictureDetailBean.getStore_name();
        viewHolder.tv_store_name.setText(name);

        // The store index is fixed when the row is bound; tapping the icon reports it to the IM
        // listener, if one is set.
        viewHolder.iv_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnPicktureStoreIMClickListener != null) {
                    mOnPicktureStoreIMClickListener.onStoreIMClick(position);
                }
            }
        });

        // Freight is shown after the ￥ sign exactly as the bean returns it, so 12.5 reads ￥12.5.
        viewHolder.freightTv.setText("￥" + pictureDetailBean.getFreight());

        // Each bind installs a fresh layout manager and a fresh child adapter, so a recycled row
        // shows only the parts of the store now at this position.
        viewHolder.my_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<PartsListBean> partsList = pictureDetailBean.getParts_list();
        SubPictureDetailAdapter adapter = new SubPictureDetailAdapter(mContext, partsList);
        // The invoice flag reaches the child adapter only through this call.
        adapter.setIfinvoice(ifinvoice);
        //设置动画  Item增加动画
        viewHolder.my_recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.my_recyclerView.setAdapter(adapter);

        // Part clicks arrive with only the part index; the store position is added here, so store
        // 2, part 1 reports onCheckClick(2, 1, checkState).
        adapter.setOnPictureCheckClickListener(new SubPictureDetailAdapter.OnPictureCheckClickListener() {
            @Override
            public void onCheckClick(int partPosition, int checkState) {
                if (mOnPictureCheckClickListener != null) {
                    mOnPictureCheckClickListener.onCheckClick(position, partPosition, checkState);
                }
            }
        });

        // Value changes likewise gain the store position before reaching
        // mOnPictureValueChangeListener.
        adapter.setOnValueChangeListener(new SubPictureDetailAdapter.OnPictureValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                if (mOnPictureValueChangeListener != null) {
                    mOnPictureValueChangeListener.onValueChange(position, value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.freightTv)
        TextView freightTv;
        @BindView(R.id.my_recyclerView)
        RecyclerView my_recyclerView;
        @BindView(R.id.iv_customer_service)
        ImageView iv_customer_service;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPicktureStoreIMClickListener {
        void onStoreIMClick(int position);
    }

    /**
     * position is the store row, and partPosition is the index inside that store's parts list.
     */
    public interface OnPictureCheckClickListener {
        void onCheckClick(int position, int partPosition, int checkState);
    }

    /**
     * position is the store row; num is the value the child adapter reported.
     */
    public interface OnPictureValueChangeListener {
        void onValueChange(int position, int num);
    }

    public void setOnPictureCheckClickListener(OnPictureCheckClickListener onPictureCheckClickListener) {
        this.mOnPictureCheckClickListener = onPictureCheckClickListener;
    }

    public void setOnValueChangeListener(OnPictureValueChangeListener onPictureValueChangeListener) {
        this.mOnPictureValueChangeListener = onPictureValueChangeListener;
    }

    public void setMyOnStoreIMClickListener(OnPicktureStoreIMClickListener onPicktureStoreIMClickListener) {
        this.mOnPicktureStoreIMClickListener = onPicktureStoreIMClickListener;
    }
}
