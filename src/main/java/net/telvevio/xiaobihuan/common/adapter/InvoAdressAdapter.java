/*
 * Lists MyUserInformationBean address entries in a RecyclerView, each row with a name, a phone
 * number, a combined address and a default checkbox. Three kinds of tap reach one
 * MyItemClickListener. A tap on the whole row goes through the adapter's own onClick, which reads
 * the position stored in the row tag during binding. The edit and delete texts get new listeners
 * on each bind that carry the bound position. All three kinds of tap are dropped while no listener
 * is set.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

public class InvoAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private List<MyUserInformationBean.AddressListBean> mList;

    public InvoAdressAdapter(Context mContext, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.invo_adress_item, parent, false);
        holder = new TopViewHolder(view);
        // A single adapter instance is the click listener for every row; the position comes from
        // the tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rewritten on every bind so that a recycled row reports its current position to onClick.
        holder.itemView.setTag(position);

        TopViewHolder topViewHolder = (TopViewHolder) holder;
        MyUserInformationBean.AddressListBean addressListBean = mList.get(position);
        //收货人姓名
        String true_name = addressListBean.getTrue_name();
        // TextUtils.isEmpty is true for both null and "", so either one becomes an empty string
        // here.
        topViewHolder.tvName.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
        //收货人电话号码
        String mob_phone = addressListBean.getMob_phone();
        topViewHolder.tvPhoneNumber.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
        // 地址
        String area_info = addressListBean.getArea_info();
        String address = addressListBean.getAddress();
        // The area and street parts are joined with no separator, and a missing part counts as
        // empty. An area_info of X with an address of Y gives XY; a null area_info with an address
        // of Y gives Y.
        topViewHolder.tvAdress.setText((TextUtils.isEmpty(area_info) ? "" : area_info) + (TextUtils.isEmpty(address) ? "" : address));

        String is_default = addressListBean.getIs_default();
        addressListBean.isClick();
        // The checkbox only mirrors whether is_default equals "1". Because the constant comes
        // first, a null is_default leaves the box unchecked instead of throwing.
        if ("1".equals(is_default)) {
            ((TopViewHolder) holder).checkBox.setChecked(true);
        } else {
            ((TopViewHolder) holder).checkBox.setChecked(false);

        }
        ((TopViewHolder) holder).tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mItemClickListener != null) {
                    mItemClickListener.onEditClick(view, position);
                }
            }
        });
        ((TopViewHolder) holder).tvDelece.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList is read directly, so the constructor must receive a non-null list.
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

        void onEditClick(View v, int postion);  //用于自己修改的item

        void onDeleteClick(View v, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_delece)
        TextView tvDelece;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.checkbox)
        CheckBox checkBox;


        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
