/*
 * Shows a flat list of strings, one row each, in the carYearTv text view, and reports taps through
 * MyItemOnClickListener with the row position and its string. The list reference passed to the
 * constructor is kept, so the owner edits it in place and then calls notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;

/**
 * 说明：车型最后支持的车型
 */

public class CarMoudleRecyclerAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    List<String> yearStyleList = new ArrayList<>();
    MyItemOnClickListener myItemOnClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_car_year, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        MyViewHolder holder = ((MyViewHolder) holder1);
        // A new click listener is set on every bind; it captures the position bound at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps are ignored until a listener is set; for row 3, the listener gets 3 and the
                // list's fourth string.
                if (myItemOnClickListener != null) {
                    myItemOnClickListener.onClick(position, yearStyleList.get(position));
                }
            }
        });
        String year = yearStyleList.get(position);
        holder.carYearTv.setText(year);
    }

    @Override
    public int getItemCount() {
        return yearStyleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carYearTv)
        TextView carYearTv;

        public MyViewHolder(View inflate) {
            super(inflate);
            // ButterKnife fills carYearTv through the generated binding for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public CarMoudleRecyclerAdapter(Context context, List<String> yearStyleList) {
        this.mContext = context;
        this.yearStyleList = yearStyleList;
    }

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    public interface MyItemOnClickListener {
        void onClick(int position, String item);
    }
}
