/*
 * Shows a list of address entries in a RecyclerView, one swipe-menu row per entry. Each row can
 * report four kinds of tap to one optional listener, each carrying the row's adapter position.
 * onBindViewHolder fills a row from the entry at its position and switches button and marker
 * visibility by whether the entry's default flag is "1". The list is stored as passed in, so the
 * caller's later changes to it change what the adapter reports.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

public class MineAddressAdapter extends RecyclerView.Adapter<MineAddressAdapter.MineAddressViewHolder> {
    private List<MyUserInformationBean.AddressListBean> mList;
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Stays null until setOnDelListener is called; every click handler checks for null and ignores
     * taps while none is set.
     */
    private onSwipeListener mOnSwipeListener;

    public MineAddressAdapter(Context mContext, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Each method receives the holder's adapter position read at click time.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onMoren(int pos);

        void onItemClick(int pos);

        void onEditAddress(int pos);
    }

    @Override
    public MineAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but it is not attached, because
        // RecyclerView adds the view itself.
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_mine_address, parent, false);
        return new MineAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineAddressViewHolder holder, int position) {
        // Records the bound position as a tag; the cast on the next line requires the item
        // layout's root to be a SwipeMenuLayout.
        holder.itemView.setTag(position);

        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);

        MyUserInformationBean.AddressListBean bean = mList.get(position);
        // Example: an is_default of "1" hides both menu buttons and shows the select icon and
        // label; any other value, including null, does the reverse.
        if ("1".equals(bean.getIs_default())) {//默认的,不能删除
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnmoren.setVisibility(View.GONE);
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.tv_moren.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so both branches set all four visibilities; otherwise a row could
            // keep the state of the entry it showed before.
            holder.btnmoren.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.GONE);
            holder.tv_moren.setVisibility(View.GONE);
        }

        String true_name = bean.getTrue_name();
        // A null or empty name shows as an empty string.
        holder.tv_username.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
        String mob_phone = bean.getMob_phone();
        holder.tv_phone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
        String area_info = bean.getArea_info();
        String address = bean.getAddress();
        // Example: area_info "A" and address "B" give "AB", with no separator; a missing part adds
        // nothing.
        holder.tv_address.setText((TextUtils.isEmpty(area_info) ? "" : area_info) + (TextUtils.isEmpty(address) ? "" : address));
        // Listeners are set again on every bind. getAdapterPosition() gives the current position,
        // which may be NO_POSITION (-1) if the item is removed before layout.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to VdsAgent first, even when no listener is set.
                VdsAgent.onClick(this, v);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // This button shows only on non-default rows, so onMoren comes only from those.
        holder.btnmoren.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onMoren(holder.getAdapterPosition());
                }
            }
        });

        // The edit icon's visibility is never changed here, so it can be tapped on every row.
        holder.iv_editaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEditAddress(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Despite the name, returns the single listener that serves all four events.
     */
    public MineAddressAdapter.onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Passing null stops all click forwarding.
     */
    public void setOnDelListener(MineAddressAdapter.onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call.
        Log.i("getItemCount()", "mList.size()" + mList.size());
        return mList.size();
    }

    /**
     * Fields are package-visible because the binding class assigns them directly.
     */
    class MineAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnmoren)
        TextView btnmoren;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_moren)
        TextView tv_moren;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.iv_editaddress)
        ImageView iv_editaddress;
        @BindView(R.id.btnDelete)
        TextView btnDelete;
        @BindView(R.id.rl_item)
        LinearLayout rl_item;

        public MineAddressViewHolder(View itemView) {
            super(itemView);
            // Fills the nine fields; a missing id in the item layout throws here, when the row is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }
}
