/*
 * Shows goods in a RecyclerView with one text row per GoodsListBean. Each row's text joins the
 * brand, series, model year and sales name. Rows are created from item_more_car_goods and bound by
 * ButterKnife through the generated binding class. The stored listener setters take
 * QuickOrderAdapter's listener types, not the interfaces declared in this class.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;

public class MoreCarAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<GoodSearchListBean2.ResultBean.GoodsListBean> beans;
    public MoreCarAdaper(Context context, List<GoodSearchListBean2.ResultBean.GoodsListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_more_car_goods,parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the position this row was last bound to. When a recycled row is rebound,
        // the new position overwrites it.
        holder.itemView.setTag(position);

        ViewHolder vholder = (ViewHolder) holder;
        GoodSearchListBean2.ResultBean.GoodsListBean bean = beans.get(position);
        // Parts are joined with spaces and the 款 suffix follows the year, so brand "A", series
        // "B", year 2016 and sales "C" give "A B 2016款 C". A null part is printed as "null" by
        // string concatenation.
        vholder.goodsNameTv.setText(bean.getBrand_name()+" "+bean.getSeries_name()+" "+bean.getStyle_year()+"款"+" "+bean.getSales_name());
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so the RecyclerView shows nothing and never calls
        // onBindViewHolder.
        return beans != null ? beans.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsNameTv)
        TextView goodsNameTv;

        ViewHolder(View v) {
            super(v);
            // Fills goodsNameTv through the generated binding, and fails right away if the
            // inflated layout lacks that id.
            ButterKnife.bind(this, v);
        }
    }


    public interface MyPartValueChangeListener {
        void onItemValue(int s);
    }

    private QuickOrderAdapter.MyPartValueChangeListener mPartValueChangeListener;

    public QuickOrderAdapter.MyPartValueChangeListener getmPartValueChangeListener() {
        return mPartValueChangeListener;
    }

    /**
     * Stores the callback, replacing any earlier one. Passing null clears it.
     */
    public void setmPartValueChangeListener(QuickOrderAdapter.MyPartValueChangeListener mPartValueChangeListener) {
        this.mPartValueChangeListener = mPartValueChangeListener;
    }

    public interface MyOnItemCheckedListener {
        void onItemChecked(View view, int position);
    }

    private QuickOrderAdapter.MyOnItemCheckedListener myOnItemCheckedListener;

    /**
     * Keeps one callback, and a later call replaces the earlier one.
     */
    public void setOnItemCheckListener(QuickOrderAdapter.MyOnItemCheckedListener myOnItemCheckedListener) {
        this.myOnItemCheckedListener = myOnItemCheckedListener;
    }

}
