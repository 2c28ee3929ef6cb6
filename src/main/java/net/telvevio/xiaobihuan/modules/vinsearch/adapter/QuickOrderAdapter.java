/*
 * Lists parts for a quick order; each row shows a selection box, a name, a price, the fitted model
 * and a quantity stepper. Quantity changes are written straight into the bound bean and then
 * announced by position, so the listener can read the new count from the list. A tap on the row
 * reports its position to the checked listener. The more-goods text opens a screen for that row's
 * bean. Both listeners are optional fields.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderMoreCarActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;

public class QuickOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Context context;
    private List<QuickOrderAdapterBean> beans;

    public QuickOrderAdapter(Context context, List<QuickOrderAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.quick_order_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onClick reads this tag back, and a row tap reports this position to the checked
        // listener.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        final QuickOrderAdapterBean bean = beans.get(position);
        // The box only mirrors the bean's checked flag; nothing in this adapter changes that flag.
        viewHolder.cbSelect.setChecked(bean.isChecked());

        // 适配

        String modelName = TextUtils.isEmpty(bean.getModel_name()) ? "" : bean.getModel_name();
        // A null or empty model name becomes an empty string, so the label never shows the word
        // null; a missing name leaves only the fixed label and its colon.
        viewHolder.tv_shipei.setText("适配:" + modelName);

        // The more-goods link is shown only when there is a model name; both null and empty hide
        // it.
        if (bean.getModel_name() != null && bean.getModel_name().length() > 0) {
            viewHolder.tv_more_goods.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_more_goods.setVisibility(View.GONE);
        }


        viewHolder.tvGoodName.setText(bean.getGoodName());
        // The price follows the currency sign as text, so a price of 12.5 reads ￥12.5.
        viewHolder.tvPrice.setText(String.format("￥%1$s", bean.getGoodPrice()));
        // The stepper starts from the bean's stored quantity each time the row is bound.
        viewHolder.ssPlusSub.setValue(bean.getNum());
        viewHolder.ssPlusSub.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                // The bean is updated before the callback, so a listener that reads the bean at
                // this position already sees the new value; position is the one captured when the
                // row was bound.
                bean.setNum(value);
                if (mPartValueChangeListener != null) {
                    mPartValueChangeListener.onItemValue(position);
                }
            }
        });
        viewHolder.tv_more_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(context, QuickOrderMoreCarActivity.class);
                // Passing the bean as an extra requires QuickOrderAdapterBean to be Serializable
                // or Parcelable.
                intent.putExtra("model", bean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != beans ? beans.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        int position = (int) v.getTag();
        if (myOnItemCheckedListener != null) {
            myOnItemCheckedListener.onItemChecked(v, position);
        }
    }

    private MyOnItemCheckedListener myOnItemCheckedListener;

    public void setOnItemCheckListener(MyOnItemCheckedListener myOnItemCheckedListener) {
        this.myOnItemCheckedListener = myOnItemCheckedListener;
    }

    private MyPartValueChangeListener mPartValueChangeListener;

    public MyPartValueChangeListener getmPartValueChangeListener() {
        return mPartValueChangeListener;
    }

    public void setmPartValueChangeListener(MyPartValueChangeListener lis) {
        this.mPartValueChangeListener = lis;
    }

    public interface MyOnItemCheckedListener {
        public void onItemChecked(View view, int postion);
    }


    /**
     * Called with the row position after that row's bean quantity has been updated.
     */
    public interface MyPartValueChangeListener {
         void onItemValue(int postion);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_shipei)
        TextView tv_shipei;
        @BindView(R.id.ss_plus_sub)
        SnappingStepper ssPlusSub;

        @BindView(R.id.tv_more_goods)
        TextView tv_more_goods;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
