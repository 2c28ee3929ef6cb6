/*
 * Shows a list of enquiry summaries, one row per EnquiryMiniBean, and reports row taps by
 * position. onCreateViewHolder inflates a row and makes the adapter its click listener.
 * onBindViewHolder fills the row's car image, state badge and text fields and stores the row
 * position as the view's tag. onClick reads that tag back and passes it to the MyItemClickListener
 * set through setOnItemClickListener, if one is set.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

public class MineEnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<EnquiryMiniBean> mEnquiryMiniBeanList = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context context;

    public MineEnquiryAdapter(Context context, List<EnquiryMiniBean> mEnquiryMiniBeanList) {
        this.context = context;
        // The caller's list is kept by reference and replaces the empty ArrayList from the field
        // initializer, so changes the caller makes to it show up once the adapter is notified.
        this.mEnquiryMiniBeanList = mEnquiryMiniBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_item, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag must be the adapter position as an Integer, since onClick casts it back with
        // (int).
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        EnquiryMiniBean bean = mEnquiryMiniBeanList.get(position);

        String pathImage = bean.getModepath();
        String s_token = SpUtil.getString(UQiApplication.getContext(), Constant.access_token, "");
        // The saved access token is appended as an extra query parameter, e.g. a modepath of P
        // gives P&access_token= followed by the token.
        String pathImage2 = pathImage+ "&access_token="+s_token;
        // The emptiness check uses the raw modepath, not the string with the token appended.
        if (!TextUtils.isEmpty(pathImage)) {
            Glide.with(context).load(pathImage2).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgMainview);
        } else {
            // Clearing cancels any load still pending for a recycled row, so an older image cannot
            // land on it after the placeholder is set.
            Glide.clear(viewHolder.imgMainview);
            viewHolder.imgMainview.setImageResource(R.drawable.default_ask);
        }


        // State code 5 uses a bundled drawable, code 2 a fixed remote image, and any other code
        // uses the bean's own status image if it has one; getState must not return null here.
        if(bean.getState().equals("5")){
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.closeinquiry);
            viewHolder.stateIv.setImageBitmap(bm);
        }else if(bean.getState().equals("2")){
            String pathImage3 = "http://images.example/enqury/complete.png";
            Glide.with(context).load(pathImage3).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.stateIv);
        }else{
            String status_path = bean.getStatus_path();
            if(!TextUtils.isEmpty(status_path)){
                Glide.with(context).load(status_path).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.stateIv);
            }else{
                // Without a status image the badge is cleared and emptied, so a recycled row does
                // not keep another enquiry's badge.
                Glide.clear(viewHolder.stateIv);
                viewHolder.stateIv.setImageDrawable(null);
            }
        }

        viewHolder.tvCarInfor.setText(bean.getModel_info());
        viewHolder.brandNameTv.setText(bean.getBrand_name());

        viewHolder.tvCtime.setText(bean.getCtime());

        viewHolder.partsInfoTv.setText(bean.getAppcon());
    }

    @Override
    public int getItemCount() {
        return mEnquiryMiniBeanList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            // The tag set in onBindViewHolder gives the position this row had when it was last
            // bound.
            final int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_icon)
        ImageView imgMainview;
        @BindView(R.id.tv_brand_name)
        TextView brandNameTv;
        @BindView(R.id.tv_model_info)
        TextView tvCarInfor;//车系
        @BindView(R.id.tv_parts_info)
        TextView partsInfoTv;//配件
        @BindView(R.id.tv_ctime)
        TextView tvCtime;
        @BindView(R.id.stateIv)
        ImageView stateIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
