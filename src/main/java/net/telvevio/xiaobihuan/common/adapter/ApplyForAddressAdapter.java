/*
 * Shows saved addresses in a RecyclerView, one row per entry, with name, phone, and the area
 * joined to the street address. The adapter itself is the click listener of every row. Binding
 * stores the row's position in the view's tag, and a click passes that position to the registered
 * MyItemClickListener.
 */
package net.telvevio.xiaobihuan.common.adapter;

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
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

/*
申请地址的适配器
 */
public class ApplyForAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<MyUserInformationBean.AddressListBean> mList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public ApplyForAddressAdapter(Context context, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.apply_address_item, parent, false);
        ApplyForAddressAdapter.ViewHolder viewHolder = new ApplyForAddressAdapter.ViewHolder(view);
        // One listener, this adapter, serves all rows; which row was clicked is read from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag holds the position at bind time; if the list changes without a rebind, a click
        // reports the old position.
        holder.itemView.setTag(position);
        ViewHolder gvHolder = (ViewHolder) holder;
        MyUserInformationBean.AddressListBean addressListBean = mList.get(position);
        String true_name1 = addressListBean.getTrue_name();
        gvHolder.tv_name.setText(TextUtils.isEmpty(true_name1) ?"":true_name1);
        String mob_phone = addressListBean.getMob_phone();
        gvHolder.tv_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
        String area_info = addressListBean.getArea_info();
        String address = addressListBean.getAddress();
        // Missing parts become empty text, and the two parts are joined with no separator: area
        // "A" and address "B" show as "AB".
        gvHolder.tv_address.setText((TextUtils.isEmpty(area_info)?"":area_info)+ (TextUtils.isEmpty(address)?"":address));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks are ignored until a listener has been set.
        if(mItemClickListener!=null){
            // Unboxes the Integer that onBindViewHolder stored as the tag.
            int tag = (int) v.getTag();
            mItemClickListener.onItemClick(v, tag);
        }
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }
    public interface MyItemClickListener{
        public void onItemClick(View view, int postion);
    }
    public static  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // ApplyForAddressAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
