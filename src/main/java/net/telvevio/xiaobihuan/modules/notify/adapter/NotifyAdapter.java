/*
 * Shows a list of MessageBean items as RecyclerView rows, with one inflated item layout per row,
 * and reports row clicks as plain positions. The adapter itself is every row's click listener.
 * onBindViewHolder stores the row position in the item view's tag, and onClick reads that tag back
 * and hands it to the listener set through setOnItemClickListener. The list passed in is kept as
 * the same reference, so changes to it show only after the caller notifies the adapter.
 */
package net.telvevio.xiaobihuan.modules.notify.adapter;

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
import net.telvevio.xiaobihuan.modules.notify.bean.MessageBean;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    List<MessageBean> mList;

    public NotifyAdapter(Context context, List<MessageBean> list) {
        mContext = context;
        mList = list;
    }


    private MyItemClickListener mItemClickListener;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks before a listener is set are dropped. The cast expects the Integer tag written in
        // onBindViewHolder.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mItemClickListener.onItemClick((int) (v.getTag()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imageIv)
        ImageView imageIv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_date)
        TextView dateTV;
        @BindView(R.id.tv_desc)
        TextView descTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_notify, parent, false);

        ViewHolder holder = new ViewHolder(view);
        // The listener is set once per created view, not on each bind, because the position comes
        // from the tag.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        MessageBean messageBean = mList.get(position);

        String title = messageBean.getTitle();
        // Null becomes an empty string before setText, and the date and content below are handled
        // the same way.
        title = TextUtils.isEmpty(title) ? "" : title;
        viewHolder.nameTv.setText(title);

        String date = messageBean.getUtime();
        date = TextUtils.isEmpty(date) ? "" : date;
        viewHolder.dateTV.setText(date);

        String desc = messageBean.getContent();
        desc = TextUtils.isEmpty(desc) ? "" : desc;
        viewHolder.descTV.setText(desc);

        int state = messageBean.getIs_read();
        // An is_read value of 1 hides the icon and 2 shows it. Any other value leaves whatever
        // visibility a recycled row had before.
        if (state == 1) {
            viewHolder.imageIv.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            viewHolder.imageIv.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //define interface

    public static interface MyItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
