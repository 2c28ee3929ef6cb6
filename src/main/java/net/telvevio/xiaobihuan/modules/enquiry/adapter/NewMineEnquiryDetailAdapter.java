/*
 * Shows the auto parts of a report, one row per AutopartsBean, with its name, its number, a photo
 * count and a nested list of that part's quality sources. onBindViewHolder gives each row's inner
 * RecyclerView a fresh layout manager and a SubNewMineEnquiryDetailAdapter over getQuality_source,
 * and turns the comma-separated part_img into a count. Tapping the count passes the row position
 * to the OnShowPhotoClickListener set through setOnShowPhotoClickListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

public class NewMineEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount and onBindViewHolder both read it directly.
     */
    private List<IMReportBean.AutopartsBean> mList;

    public NewMineEnquiryDetailAdapter(Context mContext, List<IMReportBean.AutopartsBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_mine_enquiry_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        IMReportBean.AutopartsBean autopartsBean = mList.get(position);
        String part_name = autopartsBean.getPart_name();
        mHolder.tv_part_name.setText(part_name);

        String part_num = autopartsBean.getPart_num();
        mHolder.tv_part_num.setText(part_num);

        final List<IMReportBean.AutopartsBean.QualitySourceBean> quality_source = autopartsBean.getQuality_source();

        //给子RecyclerView设置数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mHolder.my_recyclerView.setLayoutManager(linearLayoutManager);
        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // part's quality sources.
        SubNewMineEnquiryDetailAdapter subMineEnquirydetailAdapter = new SubNewMineEnquiryDetailAdapter(mContext, quality_source);
        mHolder.my_recyclerView.setItemAnimator(new DefaultItemAnimator());
        mHolder.my_recyclerView.setAdapter(subMineEnquirydetailAdapter);

        String part_img = autopartsBean.getPart_img();
        // A null or empty part_img shows *0.
        if (TextUtils.isEmpty(part_img)) {
            mHolder.tv_part_image.setText("*0");
        } else {

            // The count is the number of pieces after splitting on commas, e.g. "a,b,c" shows *3;
            // String.split drops trailing empty pieces, so "a,b," shows *2.
            String[] split = part_img.split(",");
            List<String> imgList = new ArrayList<>();
            for (String img : split) {
                imgList.add(img);
            }

            mHolder.tv_part_image.setText("*" + imgList.size());
        }
        // The listener is called without a null check, so setOnShowPhotoClickListener must be
        // called before a photo count can be tapped.
        mHolder.tv_part_image.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // position is the value captured at this bind, not read again at tap time.
                mOnShowPhotoClickListener.OnShowPhotoClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnShowPhotoClickListener mOnShowPhotoClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_part_image)
        TextView tv_part_image;
        @BindView(R.id.tv_part_num)
        TextView tv_part_num;
        @BindView(R.id.my_recyclerView)
        RecyclerView my_recyclerView;

        public ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the adapter position of the part whose photo count was tapped.
     */
    public interface OnShowPhotoClickListener {
        void OnShowPhotoClick(int position);

    }

    public void setOnShowPhotoClickListener(OnShowPhotoClickListener onShowPhotoClickListener) {
        this.mOnShowPhotoClickListener = onShowPhotoClickListener;
    }
}
