/*
 * Shows a list of year strings in a RecyclerView where one row at a time is marked selected,
 * starting with the first. Tapping a row stores its position and redraws every row, so both the
 * old and the new selection update. It then reports the position and year string to the optional
 * listener. Each row is bound through MyViewHolder, whose views Butter Knife fills in.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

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

import net.telvevio.xiaobihuan.R;

public class CarYearRecyclerAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<String> yearStyleList = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, so the first year shows as selected before any
     * tap.
     */
    private int selectedPosition=0;

    public CarYearRecyclerAdapter(Context mContext, List<String> yearStyleLists ) {
        this.mContext = mContext;
        // The list is kept by reference, not copied, so later changes to it show up only after a
        // notify call.
        this.yearStyleList=yearStyleLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_car_year, parent, false);
        return new MyViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Order matters: the selection is stored before notifyDataSetChanged so the rebind
                // colours the tapped row, and the listener runs after that.
                selectedPosition=position;
                // 刷新改变了选中状态的Item
                notifyDataSetChanged();
                if (myItemOnClickListener!=null){
                    myItemOnClickListener.onClick(position,yearStyleList.get(position));
                }
            }
        });

        String year = yearStyleList.get(position);
        viewHolder.carYearTv.setText(year);


        // Selected rows get red text, a white background and a visible check icon; the others get
        // black text, a transparent background and the icon set to GONE.
        boolean select = selectedPosition == position;
        Resources resources = mContext.getResources();
        //当前选中的下标是position的话，条目是选中的颜色
        viewHolder.carYearTv.setTextColor(resources.getColor(selectedPosition == position ? R.color.red:R.color.black));
        viewHolder.rootLl.setBackgroundColor(resources.getColor(select?R.color.white:R.color.transparent));
        //对号显示
        viewHolder.carYearIv.setVisibility( select ? View.VISIBLE:View.GONE);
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

        public MyViewHolder(View itemView) {
            super(itemView);
            //注解的使用
            ButterKnife.bind(this,itemView);
        }

    }

    MyItemOnClickListener myItemOnClickListener;
    //提供set方法
    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }
    //自定义接口
    public interface MyItemOnClickListener {
        void onClick(int position,String yearStyleList);
    }


}
