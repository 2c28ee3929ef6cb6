/*
 * Fills a RecyclerView list of vehicle models, showing an image, a brand and a type name in each
 * row, and turns taps into callbacks that carry the row position. onBindViewHolder stores the
 * position as the tag of both the row view and its detail text. The single onClick reads that tag
 * back and picks the detail or the item callback by view id. The two listeners are plain fields
 * set through their setters; either may be left null, and then its taps are ignored.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;

public class CarTypeByVinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<CarTypeBean> resultBeans;


    public CarTypeByVinAdapter(Context mContext, List<CarTypeBean> resultBeans) {
        this.mContext = mContext;
        this.resultBeans = resultBeans;
    }

    /**
     * Only swaps the list reference; nothing here tells the RecyclerView, so rows change only once
     * a notify call runs.
     */
    public void setBeans(List<CarTypeBean> resultBeans) {
        this.resultBeans = resultBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Row taps come to this adapter's onClick, which depends on the position tag set during
        // binding.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setTag(position);


        ViewHolder viewHolder = (ViewHolder) holder;
        CarTypeBean resultBean = resultBeans.get(position);
        CarInfoBean car_info = resultBean.getCar_info();

        // When car_info is null, the image is reset to the placeholder and the brand and type are
        // cleared, so a recycled holder does not keep what it last showed.
        if (car_info != null) {
            String modepath = car_info.getModepath();
            // When modepath is null, any pending load is cleared and the placeholder is shown.
            if (modepath != null) {
                // Loads the remote image centre-cropped into the holder and shows default_ask
                // until it arrives; DiskCacheStrategy.ALL keeps both the original and the resized
                // data on disk.
                Glide.with(mContext).load(modepath).centerCrop().placeholder(R.drawable.default_ask)
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivCar);
            } else {
                // Clearing first cancels any load still running for this recycled holder, so an
                // earlier row's image cannot arrive after the placeholder is set.
                Glide.clear(viewHolder.ivCar);
                viewHolder.ivCar.setImageResource(R.drawable.default_ask);
            }

            viewHolder.tvTitleBrand.setText(car_info.getC_oem_brand());
            viewHolder.tvTitleType.setText(car_info.getC_timer_type_name());

        } else {
            Glide.clear(viewHolder.ivCar);
            viewHolder.ivCar.setImageResource(R.drawable.default_ask);
            viewHolder.tvTitleBrand.setText("");
            viewHolder.tvTitleType.setText("");
        }

        // The detail text gets its own listener and tag, so a tap on it reaches onClick with the
        // tv_car_detail id; for row 3, that gives onDetailClick(v, 3), while a tap elsewhere in
        // the row gives onItemClick(v, 3).
        viewHolder.tvCarDetail.setOnClickListener(this);
        viewHolder.tvCarDetail.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Needs resultBeans to be non-null; the count follows whichever list the constructor or
        // setBeans last stored.
        return resultBeans.size();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.tv_car_detail: {
                if (myDetailClickListener != null) {
                    // The cast unboxes the Integer tag that onBindViewHolder stored.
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
     * Holds the row's image and three text views; ButterKnife.bind fills them through
     * CarTypeByVinAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_title_brand)
        TextView tvTitleBrand;
        @BindView(R.id.tv_title_type)
        TextView tvTitleType;
        @BindView(R.id.tv_car_detail)
        TextView tvCarDetail;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
