/*
 * Draws a row of tabs, one per ResultTabAdapterBean, showing each title and its selected state.
 * The selected flag lives in each bean, so moving the highlight means updating the beans and then
 * rebinding. Taps come back through onClick with the position tag set at bind time. They go to
 * whichever listener is registered, and a null listener is ignored.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResultTabAdapterBean;

public class ResultTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<ResultTabAdapterBean> beans;

    public ResultTabAdapter(Context mContext, List<ResultTabAdapterBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.result_tab_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onClick casts this tag back to the row position.
        holder.itemView.setTag(position);


        ViewHolder viewHolder = (ViewHolder) holder;
        ResultTabAdapterBean resultTabAdapterBean = beans.get(position);
        String title = resultTabAdapterBean.getTitle();

        viewHolder.tv_car_frame_num.setText(title);
        boolean selected = resultTabAdapterBean.isSelected();
        // Both the text and its container receive the flag, so each can switch to its selected
        // look; a bean whose flag is false clears the state an earlier row left on the recycled
        // holder.
        viewHolder.tv_car_frame_num.setSelected(selected);
        viewHolder.ll_result_tab.setSelected(selected);
    }


    @Override
    public int getItemCount() {
        // Expects beans to be non-null.
        return beans.size();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // The branch is chosen by the tapped view's id, and both branches pass the position stored
        // in that view's tag.
        switch (v.getId()) {
            case R.id.tv_car_detail: {
                if (myDetailClickListener != null) {
                    int position = (int) v.getTag();
                    myDetailClickListener.onDetailClick(v, position);
                }
            }
            break;
            default: {
                if (mItemClickListener != null) {
                    int position = (int) v.getTag();
                    mItemClickListener.onItemClick(v, position);
                }
            }
            break;
        }
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private MyDetailClickListener myDetailClickListener;

    public void setOnDetailClickListener(MyDetailClickListener myDetailClickListener) {
        this.myDetailClickListener = myDetailClickListener;
    }


    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public interface MyDetailClickListener {
        public void onDetailClick(View view, int postion);
    }


    /**
     * Holds the tab title and its container; ButterKnife.bind fills them through
     * ResultTabAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_frame_num)
        TextView tv_car_frame_num;
        @BindView(R.id.ll_result_tab)
        LinearLayout ll_result_tab;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
