/*
 * Shows a list of year and style strings in a RecyclerView and keeps one of them highlighted as
 * selected. selectedPosition starts at 0, so the first row is highlighted before any tap. A tap
 * moves the selection, rebinds the rows so only the new one looks selected, then reports the
 * position and its string to the listener if one is set. Row views come from MyViewHolder, whose
 * fields are filled by ButterKnife.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import valvaria.library.selectcarstyle2.R;

/**
 * 车型年份样式选择
 */

public class CarYearRecyclerAdapter extends RecyclerView.Adapter {

    Context mContext;

    List<String> yearStyleList = new ArrayList<>();

    /**
     * This is an index into yearStyleList; with an empty list no row matches it.
     */
    private int selectedPosition = 0;

    MyItemOnClickListener myItemOnClickListener;

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    public CarYearRecyclerAdapter(Context context, List<String> yearStyleList) {
        mContext = context;
        this.yearStyleList = yearStyleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder;
        View view = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_recycler_car_year2, parent, false);
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myHolder = (MyViewHolder) holder;
        // The click listener is set again on every bind and captures this row's position for the
        // tap.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // For example, tapping row 2 sets this to 2; notifyDataSetChanged then rebinds row
                // 0 as black on transparent with its icon gone, and row 2 as red on white with its
                // icon shown.
                selectedPosition = position;
                notifyDataSetChanged();
                if (myItemOnClickListener != null)
                    myItemOnClickListener.onClick(position, yearStyleList.get(position));
            }
        });
        String yearStyle = yearStyleList.get(position);
        myHolder.carYearTv.setText(yearStyle);
        Resources resources = mContext.getResources();
        boolean isSelected = (selectedPosition == position);
        myHolder.carYearTv.setTextColor(resources.getColor(isSelected ? R.color.red : R.color.black));
        myHolder.rootLl.setBackgroundColor(resources.getColor(isSelected ? R.color.white : R.color.transparent));
        myHolder.carYearIv.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return yearStyleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.carYearTv)
        TextView carYearTv;
        @BindView(R.id.carYearIv)
        ImageView carYearIv;
        @BindView(R.id.rootLl)
        LinearLayout rootLl;

        public MyViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until this call fills them from itemView.
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }


    /**
     * Receives the tapped position together with the string at that index.
     */
    public interface MyItemOnClickListener {
        void onClick(int position, String yearStyle);
    }
}
