/*
 * Shows a list of EpcSubPartBean rows, each with a 1-based number, part name, tv_oe_code and
 * tv_4s_price text, quality source and a quantity stepper, and forwards user actions to optional
 * listeners set by the owner. Taps on a row and on tv_default both go to onClick, which reads the
 * position from the view tag and calls MyItemClickListener, so the listener can tell them apart
 * only by the view argument. The delete icon goes through onTouch. Name taps, stepper button taps
 * and stepper value changes each call their own listener with the bound position. The caller's
 * list is kept by reference, so the caller must notify after changing it.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperClickTypeListener;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

public class PartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnTouchListener {
    private Context mContext;
    /**
     * Held by reference, not copied; a null list makes getItemCount return 0.
     */
    private List<EpcSubPartBean> beans;
    private MyItemClickListener myItemClickListener;
    private MyDelPartClickListener myDelPartClickListener;
    private ValueChangeListener valueChangeListener;
    private ChangeTypeListener changeTypeListener;
    private PartNameClickListener partNameClickListener;

    public PartsAdapter(Context mContext, List<EpcSubPartBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.parts_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // The adapter itself is the click listener for every row; the row is identified later from
        // the tag set in onBindViewHolder.
        root.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read back by onClick; it is rewritten on every bind, so a recycled row reports its new
        // position.
        holder.itemView.setTag(Integer.valueOf(position));
        ViewHolder viewHolder = (ViewHolder) holder;
        EpcSubPartBean epcSubPartBean = beans.get(position);
        // 1-based numbering: position 0 shows "1".
        viewHolder.tv_part_num.setText(String.valueOf(position + 1));
        viewHolder.tv_part_name.setText(epcSubPartBean.getPart_name());
        viewHolder.tv_part_name.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (partNameClickListener != null) {
                    partNameClickListener.onPartNameClick(view, position);
                }
            }
        });
        viewHolder.iv_del_part.setTag(Integer.valueOf(position));
        // Routed through onTouch rather than onClick, so deletion fires on ACTION_DOWN, before the
        // finger lifts.
        viewHolder.iv_del_part.setOnTouchListener(this);
        String parts_original = epcSubPartBean.getParts_original();
        viewHolder.tv_oe_code.setText(TextUtils.isEmpty(parts_original) ? "" : parts_original);
        String foursprice = epcSubPartBean.getFoursprice();
        // Both a blank value and the literal text "null" display as empty.
        viewHolder.tv_4s_price.setText(TextUtils.isEmpty(foursprice) || foursprice.equals("null") ? "" : foursprice);
        viewHolder.tv_part_quality.setText(epcSubPartBean.getQuality_source());
        viewHolder.tv_default.setTag(position);
        viewHolder.tv_default.setOnClickListener(this);
        viewHolder.ss_plus_sub.setIsSupportMove(false);
        // Quantity starts from part_num, falling back to 1 when it is empty or the text "null".
        // For example, "3" gives 3 and null gives 1.
        viewHolder.ss_plus_sub.setMinValue(1);
        viewHolder.ss_plus_sub.setText(epcSubPartBean.getPart_num());
        viewHolder.ss_plus_sub.setValue(Integer.valueOf(TextUtils.isEmpty(epcSubPartBean.getPart_num()) || epcSubPartBean.getPart_num().equals("null") ? "1" : epcSubPartBean.getPart_num()));
        viewHolder.ss_plus_sub.setOnClickTypeListener(new SnappingStepperClickTypeListener() {
            @Override
            public void onClickType(int type) {
                if (changeTypeListener != null) {
                    changeTypeListener.onClickType(type, position);
                }
            }
        });
        viewHolder.ss_plus_sub.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChange(value, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (myItemClickListener != null) {
            // The cast relies on an Integer tag, which both views given this listener carry: row
            // roots from onBindViewHolder and tv_default.
            int position = (Integer) view.getTag();
            myItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a finger-down on iv_del_part with a delete listener set is consumed by returning
        // true; any other event returns false so normal touch handling continues.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.iv_del_part) {
                if (myDelPartClickListener != null) {
                    int position = (Integer) view.getTag();
                    myDelPartClickListener.onDelPartClick(view, position);
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Fields are filled from the parts_item row by ButterKnife.bind in the constructor, so every
     * bound id must exist in that layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_num)
        TextView tv_part_num;
        @BindView(R.id.iv_del_part)
        ImageView iv_del_part;
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_oe_code)
        TextView tv_oe_code;
        @BindView(R.id.tv_4s_price)
        TextView tv_4s_price;
        @BindView(R.id.tv_part_quality)
        TextView tv_part_quality;
        @BindView(R.id.tv_default)
        TextView tv_default;
        @BindView(R.id.ss_plus_sub)
        SnappingStepper ss_plus_sub;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    public interface MyDelPartClickListener {
        void onDelPartClick(View view, int position);
    }

    public void setOnMyDelPartClickListener(MyDelPartClickListener myDelPartClickListener) {
        this.myDelPartClickListener = myDelPartClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * value is the stepper's new count and position is the row bound when the listener was set.
     */
    public interface ValueChangeListener {
        void onValueChange(int value, int position);
    }

    public void setOnValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * type is forwarded unchanged from the stepper's click-type callback, together with the row
     * position.
     */
    public interface ChangeTypeListener {
        void onClickType(int type, int position);
    }

    public void setOnChangeTypeListener(ChangeTypeListener changeTypeListener) {
        this.changeTypeListener = changeTypeListener;
    }

    public interface PartNameClickListener {
        void onPartNameClick(View view, int position);
    }

    public void setOnPartNameClickListener(PartNameClickListener partNameClickListener) {
        this.partNameClickListener = partNameClickListener;
    }
}
