/*
 * Lists year-style strings in a RecyclerView and highlights one selected row. selectedPosition
 * starts at 0, so the first row is highlighted before any tap. A tap moves the selection, redraws
 * all rows through notifyDataSetChanged, and then reports the position and its string to the
 * optional MyItemOnClickListener. Rows are bound through MyViewHolder, whose fields ButterKnife
 * fills.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.adapter;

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

import java.util.ArrayList;
import java.util.List;

import valvaria.library.selectcarstyle1.R;

public class CarYearRecyclerAdapter extends RecyclerView.Adapter {

    Context mContext;
    private int selectedPosition = 0;//选中的Position
    List<String> yearStyleList = new ArrayList<>();

    public CarYearRecyclerAdapter(Context mContext,List<String> yearStyleList) {
        this.mContext = mContext;
        this.yearStyleList = yearStyleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =  LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_recycler_car_year, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder viewHolder = (MyViewHolder)holder;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at the last bind; notifyDataSetChanged rebinds every
                // row, so the old highlight is cleared and the new one drawn.
                selectedPosition = position;
                notifyDataSetChanged();
                if (null != myItemOnClickListener){
                    // The listener is optional; with none set, a tap only moves the highlight.
                    myItemOnClickListener.onClick(position, yearStyleList.get(position));
                }
            }
        });

        String yearStyle = yearStyleList.get(position);

        viewHolder.carYearTv.setText(yearStyle);
        // The selected row gets red text on white with the year image visible, and other rows get
        // black text on transparent with the image gone. All three are set on every bind, so a
        // recycled row never keeps another row's state.
        boolean isSelected = selectedPosition== position;
        Resources res = mContext.getResources();
        int textColorRes = isSelected ? R.color.red : R.color.black;
        viewHolder.carYearTv.setTextColor(res.getColor(textColorRes));

        int bgColorRes = isSelected ? R.color.white : R.color.transparent;
        viewHolder.rootLl.setBackgroundColor(res.getColor(bgColorRes));

        viewHolder.carYearIv.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because size() is called on it
        // here.
        return yearStyleList.size();
    }


    MyItemOnClickListener myItemOnClickListener;

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }


    public interface MyItemOnClickListener{
        public void onClick(int position,String year);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(2131492903)
        TextView carYearTv;

        @BindView(2131492990)
        LinearLayout rootLl;
        @BindView(2131492902)
        ImageView carYearIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This fills carYearTv, rootLl and carYearIv from itemView; onBindViewHolder
            // dereferences them without null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
