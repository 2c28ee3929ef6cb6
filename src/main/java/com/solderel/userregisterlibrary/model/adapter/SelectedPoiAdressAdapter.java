/*
 * RecyclerView adapter that shows a list of MyPoiTemBean places. Each row has an image loaded with
 * Glide, a name line and an address line built from province, city, area and street name. The
 * adapter itself is the click listener for every row: onBindViewHolder stores the row position as
 * the view tag, and onClick reads it back to call the registered MyItemClickListener.
 */
package com.solderel.userregisterlibrary.model.adapter;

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

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.model.bean.MyPoiTemBean;

import java.util.List;

public class SelectedPoiAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private MyItemClickListener mItemClickListener;
    /**
     * A null list is allowed, and getItemCount then reports zero rows.
     */
    private List<MyPoiTemBean> logisticeListBeans = null;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public SelectedPoiAdressAdapter(Context context, List<MyPoiTemBean> list) {
        this.context = context;
        this.logisticeListBeans = list;
    }

    /**
     * Its fields are bound by ButterKnife in the constructor from the inflated row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131492948)
        ImageView locationIconIV;

        @BindView(2131492957)
        ImageView mainImg;

        @BindView(2131493035)
        TextView tvStoreAdress;

        @BindView(2131493036)
        TextView tvStoreName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout parameters from
        // the RecyclerView without being added to it now. RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.selecte_poi_adress_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Every row view shares this one listener, set once when the holder is created rather than
        // on each bind.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The tag is refreshed on each bind so a recycled view reports its new position. onClick
        // relies on the tag being an Integer.
        viewHolder.itemView.setTag(Integer.valueOf(position));
        ViewHolder holder = (ViewHolder) viewHolder;
        MyPoiTemBean myPoiTemBean = this.logisticeListBeans.get(position);
        String province = myPoiTemBean.getProvince();
        String city = myPoiTemBean.getCity();
        String area = myPoiTemBean.getArea();
        String adressName = myPoiTemBean.getAdressName();
        String title = myPoiTemBean.getTitle();
        String url = myPoiTemBean.getUrl();
        boolean isCurrentAdress = myPoiTemBean.isCurrentAdress();
        Glide.with(this.context).load(url).into(holder.mainImg);
        // The current-location row gets a text prefix and a visible icon. Other rows hide the
        // icon, so a reused holder never keeps an icon from an earlier row.
        if (isCurrentAdress) {
            StringBuilder sb = new StringBuilder();
            sb.append("[当前位置]");
            sb.append(TextUtils.isEmpty(title) ? "" : title);
            holder.tvStoreName.setText(sb.toString());
            holder.locationIconIV.setVisibility(View.VISIBLE);
        } else {
            holder.tvStoreName.setText(TextUtils.isEmpty(title) ? "" : title);
            holder.locationIconIV.setVisibility(View.GONE);
        }
        // The parts are joined with no separator. For example, province "A", city "B", area "C"
        // and name "D" give "ABCD".
        holder.tvStoreAdress.setText(province + city + area + adressName);
    }

    @Override
    public int getItemCount() {
        if (this.logisticeListBeans == null) {
            return 0;
        }
        return this.logisticeListBeans.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no listener registered, clicks are ignored.
        if (this.mItemClickListener != null) {
            this.mItemClickListener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
