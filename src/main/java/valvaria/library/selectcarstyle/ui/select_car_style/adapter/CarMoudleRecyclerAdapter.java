/*
 * Shows the model names of one chosen year as RecyclerView rows and forwards a tapped row's
 * position and text to an optional listener. The caller passes in the list and sets the listener;
 * the adapter only reads the list.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valvaria.library.selectcarstyle.R;

/**
 * 选中年款下的车型列表
 */
public class CarMoudleRecyclerAdapter extends RecyclerView.Adapter<CarMoudleRecyclerAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Held by reference, so changes the caller makes appear only after a notify call on this
     * adapter.
     */
    List<String> modelList;
    /**
     * Optional; while null, taps are ignored.
     */
    MyItemOnClickListener myItemOnClickListener;

    public CarMoudleRecyclerAdapter(Context context, List<String> modelList) {
        mContext = context;
        this.modelList = modelList;
    }

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_recycler_car_year2, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.carYearTv.setText(modelList.get(position));
        // A new click listener is set on every bind, so a recycled row always reports the position
        // and text it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps.
                if (myItemOnClickListener != null) {
                    myItemOnClickListener.onClick(position, modelList.get(position));
                }
            }
        });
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

    public interface MyItemOnClickListener {
        void onClick(int position, String item);
    }
}
