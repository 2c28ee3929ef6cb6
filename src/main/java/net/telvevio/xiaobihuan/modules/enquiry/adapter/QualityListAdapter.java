/*
 * Shows a fixed menu of five quality choices. Row 0 is the all-qualities entry, and rows 1 to 4
 * alternate between two icons under the same label. Each row stores its position as a tag when
 * bound. The adapter is the click listener on every row view and reads that tag back to tell the
 * MyItemClickListener which row was tapped.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityListBean;

public class QualityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<QualityListBean> mEnquiryMiniBeanList = new ArrayList<>();
    private MyItemClickListener mItemClickListener;

    public QualityListAdapter(Context context, List<QualityListBean> mEnquiryMiniBeanList) {
        this.context = context;
        this.mEnquiryMiniBeanList = mEnquiryMiniBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_merchant_select_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Registering the adapter itself here is what routes every row tap through onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This tag is what onClick later casts back to an int position.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Row 0 uses the auality_all image and hides the telephone, report-status and havecheak
        // icons.
        if (position == 0) {
           Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.auality_all);
            viewHolder.merchanImage.setImageBitmap(bitmap);
           viewHolder.telephoneLl.setVisibility(View.GONE);
            viewHolder.reportStatus.setVisibility(View.GONE);
            viewHolder.merchanNameTV.setText("全部品质");
            viewHolder.havecheak.setVisibility(View.GONE);
        }else {
            // Even positions use submitted_image and odd ones inquiry_image: position 2 gets
            // submitted_image and position 3 inquiry_image, both with the same label.
            if(position%2==0){
               Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.submitted_image);
                viewHolder.merchanImage.setImageBitmap(bitmap);
                viewHolder.merchanNameTV.setText("原厂件");

            }else{
               Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.inquiry_image);
                viewHolder.merchanImage.setImageBitmap(bitmap);
                viewHolder.merchanNameTV.setText("原厂件");
            }

            // Every row after the first shows reportStatus and hides telephoneLl.
            viewHolder.telephoneLl.setVisibility(View.GONE);
            viewHolder.reportStatus.setVisibility(View.VISIBLE);
        }


    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, unboxed here, so it holds the
            // position from the row's last bind.
            int position = (int) view.getTag();
            mItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five whatever list the constructor received, so positions always
        // run 0 to 4.
        return 5;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.merchanImage)
        ImageView merchanImage;
        @BindView(R.id.merchanNameTV)
        TextView merchanNameTV;
        @BindView(R.id.telephoneLl)
        ImageView telephoneLl;
        @BindView(R.id.reportStatus)
        ImageView reportStatus;
        @BindView(R.id.havecheak)
        ImageView havecheak;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface MyItemClickListener {
        /**
         * position is the row index taken from the tapped view's tag, with 0 meaning the
         * all-qualities row.
         */
        void onItemClick(View view, int position);
    }
}
