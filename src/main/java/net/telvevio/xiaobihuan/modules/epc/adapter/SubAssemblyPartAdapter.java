/*
 * Lists EpcPartBean parts in a RecyclerView, each row showing name, picture sequence and part
 * code, plus a SnappingStepper for the quantity and an add image. Row clicks reach
 * MyItemClickListener through the position tag, taps on the add image reach AddClickListener, and
 * stepper changes write the new count into the bean in mList before calling
 * ValueChangeClickListener. The listeners are fields set by setters and may be null; each call
 * site checks before use. Because the stepper writes into the same list the caller passed in, the
 * caller sees the updated part_number values.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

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

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperClickTypeListener;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;

public class SubAssemblyPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared with the caller and changed in place by the stepper callback in onBindViewHolder.
     */
    private List<EpcPartBean> mList;


    private MyItemClickListener mItemClickListener;
    private ValueChangeClickListener mValueChangeClickListener;


    public SubAssemblyPartAdapter(Context mContext, List<EpcPartBean> list) {
        this.mList = list;
        this.mContext = mContext;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.subassembly_part_item, parent, false);
        TopViewHolder holder = new TopViewHolder(view);
        // Only taps on the row itself go to onClick; the add image and the stepper get their own
        // listeners on each bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder1.itemView.setTag(position);
        // 设置内容

        TopViewHolder holder = (TopViewHolder) holder1;

        EpcPartBean partBean = mList.get(position);

        String kps_name = partBean.getKps_name();
        holder.NameTv.setText(TextUtils.isEmpty(kps_name)?"":kps_name);

        String pic_sequence = partBean.getPic_sequence();
        holder.locationCodeIV.setText(TextUtils.isEmpty(pic_sequence)?"":pic_sequence);

        String kps_code = partBean.getKps_code();
        holder.oemIV.setText(TextUtils.isEmpty(kps_code)?"":kps_code);

        // Enable "1" shows a white row with the stepper, "0" a light gray row without it; other
        // values leave the recycled view as it was.
        final String enable = partBean.getEnable();
        if ("1".equals(enable)) {
            holder.itemView.setBackgroundResource(R.color.white);
            holder.partNum.setVisibility(View.VISIBLE);
        } else if ("0".equals(enable)) {
            holder.itemView.setBackgroundResource(R.color.lightgray);
            holder.partNum.setVisibility(View.GONE);
        }

        holder.partNum.setIsSupportMove(false);

        // Counts of zero or less show as 0, so -2 gives value 0 and text "0"; value and text are
        // set together so the stepper and its label match.
        int numI = partBean.getPart_number();
        if (numI > 0) {

            holder.partNum.setValue(numI);// 设置默认值
            holder.partNum.setText(String.valueOf(numI));
        } else {
            holder.partNum.setValue(0);// 设置默认值
            holder.partNum.setText("0");
        }


        // A new listener is made on each bind and captures this bind's position, which is the
        // position reported to onIAddClick.
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mAddClickListener!=null){
                    mAddClickListener.onIAddClick(v,position);
                }
            }
        });
        holder.partNum.setOnClickTypeListener(new SnappingStepperClickTypeListener() {
            @Override
            public void onClickType(int clickType) {
                if (clickType > 0) {
                    if (mValueChangeClickListener != null) {

                    }
                } else if (clickType < 0) {
                    if (mValueChangeClickListener != null) {

                    }
                }
            }
        });
        // Compares the stepper's new value with the bean's stored count: with 3 stored, value 2
        // saves 2 and calls NumberSubClick, value 4 saves 4 and calls NumberAddClick, and an equal
        // value does nothing.
        holder.partNum.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                EpcPartBean pRoicedBean= mList.get(position);
                int partNumOld = pRoicedBean.getPart_number();
                if (partNumOld>value) {
                    // The bean is updated before the listener runs, so the listener already reads
                    // the new count.
                    mList.get(position).setPart_number(value);
                    if (mValueChangeClickListener!=null){
                        mValueChangeClickListener.NumberSubClick(position);
                    }
                }
                else if (partNumOld<value){
                    mList.get(position).setPart_number( value);
                    if (mValueChangeClickListener!=null){
                        mValueChangeClickListener.NumberAddClick(position);
                    }
                }


            }
        });

        holder.partNum.setIsSupportMove(false);

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }




    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }



    /**
     * 对外提供设置item监听的方法
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

   /**
    * Receives taps on a row's add image; it is set through setAddOnClickListener.
    */
   private AddClickListener mAddClickListener;

    public void setAddOnClickListener(AddClickListener addClickListener){
        mAddClickListener = addClickListener;
    }

   public void setValueChangeClickListener(ValueChangeClickListener valueChangeClickListener){
        mValueChangeClickListener = valueChangeClickListener;
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface AddClickListener {
        void onIAddClick(View view, int position);
    }
    /**
     * NumberSubClick is called when the stepper value drops below the stored count and
     * NumberAddClick when it rises above it, each with the row position.
     */
    public interface ValueChangeClickListener {
        void NumberSubClick(int pos);
        void NumberAddClick(int pos);
    }



    /**
     * Holds the views of one part row, bound by ButterKnife in the constructor from the
     * subassembly_part_item layout that onCreateViewHolder inflates.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView NameTv;

        @BindView(R.id.location_code)
        TextView locationCodeIV;

        @BindView(R.id.tv_oem)
        TextView oemIV;

        @BindView(R.id.add_img)
        ImageView addImg;

        @BindView(R.id.part_num)
        SnappingStepper partNum;



        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
