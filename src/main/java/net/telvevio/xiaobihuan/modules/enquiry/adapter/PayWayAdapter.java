/*
 * Lists payment methods as single-choice rows. Each row shows a bean's name, its first image
 * loaded with Glide, and a checkbox mirroring the bean's checked flag. The selection lives in the
 * PayWayBean objects themselves, not in the views. Tapping a row clears every bean's flag, checks
 * the tapped one, and redraws all rows so the boxes follow. It then passes that row's payment code
 * to the listener set through setOnCheckedChangeListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;

public class PayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private List<PayWayBean> payWayBeens;

    public PayWayAdapter(Context context, List<PayWayBean> payWayBeens) {
        this.mContext = context;
        this.payWayBeens = payWayBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.uqionline_paytype_store_supported, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PayWayBean bean = payWayBeens.get(position);
        viewHolder.tvPaytype.setText(bean.getPayment_name());
        // Only the first entry of payment_image is shown; an empty or null string skips the Glide
        // request.
        String image = bean.getPayment_image().get(0);
        if (!TextUtils.isEmpty(image)) {
            // default_ask is shown until the load finishes, and DiskCacheStrategy.ALL keeps both
            // the source and the resized image in the disk cache.
            Glide.with(mContext)
                    .load(image)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.iconPaytype);
        }
        boolean checked = bean.isChecked();
        // The checkbox only reflects the bean's flag; the row click below is what changes it.
        viewHolder.ckPaytype.setChecked(checked);
        // 点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clearing every flag before setting the tapped one leaves exactly one bean
                // checked after a tap: with three beans, tapping the row at position 1 leaves only
                // that bean true.
                for (PayWayBean payWayBean : payWayBeens) {
                    payWayBean.setChecked(false);
                }
                bean.setChecked(true);
                // notifyDataSetChanged rebinds every visible row, which is what unticks the
                // previously chosen checkbox.
                notifyDataSetChanged();

                // The listener is optional; without one the selection still changes.
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChange(payWayBeens.get(position).getPayment_code());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payWayBeens == null ? 0 : payWayBeens.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_paytype)
        ImageView iconPaytype;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.ck_paytype)
        CheckBox ckPaytype;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Receives the payment_code of the bean that has just been selected.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChange(String payWayId);
    }
}
