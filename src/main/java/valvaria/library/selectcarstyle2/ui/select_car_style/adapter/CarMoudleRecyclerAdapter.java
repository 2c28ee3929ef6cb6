/*
 * Shows the model names of one chosen year as RecyclerView rows and forwards a tapped row's
 * position and text to an optional listener. Every tap is first reported to the GrowingIO
 * VdsAgent, then handled.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import valvaria.library.selectcarstyle2.R;

/**
 * 选中年款下的车型列表
 */
public class CarMoudleRecyclerAdapter extends RecyclerView.Adapter<CarMoudleRecyclerAdapter.MyViewHolder> {
    Context mContext;
    List<String> modelList;
    /**
     * Optional; while null, taps are only reported to VdsAgent.
     */
    MItemOnClickListener mItemOnClickListener;

    public CarMoudleRecyclerAdapter(Context context, List<String> modelList) {
        mContext = context;
        this.modelList = modelList;
    }

    public void setMyItemOnClickListener(MItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent supplies the
        // layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_recycler_car_year2, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A fresh listener on each bind ties a recycled row to the position it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reporting runs before the null check, so a tap is counted even when no listener
                // is set.
                VdsAgent.onClick(this, v);
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onClick(position, modelList.get(position));
                }
            }
        });
        // Setting the text after the listener has no effect on behaviour; both are refreshed on
        // each bind.
        holder.carYearTv.setText(modelList.get(position));
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView carYearTv;

        MyViewHolder(View view) {
            super(view);
            carYearTv = (TextView) view.findViewById(R.id.carYearTv);
        }
    }

    public interface MItemOnClickListener {
        void onClick(int position, String item);
    }
}
