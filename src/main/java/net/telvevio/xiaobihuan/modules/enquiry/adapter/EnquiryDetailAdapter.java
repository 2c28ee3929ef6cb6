/*
 * Lists the parts of an enquiry, one row per QuoteListByNameBean. Each row shows a part name, an
 * amount stepper for the requested quantity, an image count and a nested list of store quotes.
 * Binding a row raises the bean's quantity to at least 1. Stepper changes are written back into
 * the same bean, and each one fires the value-change callback. Each bind also builds a new
 * SubEnquiryDetailAdapter for the nested list. Its store, chat, checkbox and remark clicks are
 * re-raised through this adapter's listeners with the outer row position added. Listeners are read
 * when a click happens, while the invoice flag is read at bind time.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QuoteListByNameBean;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

public class EnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Backing list, stored by reference. Beans in it are changed in place when quantities are
     * normalised or edited. A null list counts as empty.
     */
    private List<QuoteListByNameBean> quoteListByNameBeans;
    /**
     * Optional callbacks set through the setters below. They are looked up when an event fires,
     * not when the row is bound.
     */
    private MyOnStoreClickListener myOnStoreClickListener;
    private MyOnStoreIMClickListener myonStoreIMClickListener;
    private MyOnCheckClickListener myOnCheckClickListener;
    private MyOnRemarkClickListener myOnRemarkClickListener;
    private OnShowPhotoClickListener mOnShowPhotoClickListener;
    private ValueChangeListener mvalueChangeListener;
    /**
     * Invoice flag handed to each nested SubEnquiryDetailAdapter created in onBindViewHolder. It
     * starts as the empty string.
     */
    String ifinvoice = "";
    public EnquiryDetailAdapter(
            Context mContext,
            List<QuoteListByNameBean> quoteListByNameBeans
    ) {
        this.mContext = mContext;
        this.quoteListByNameBeans = quoteListByNameBeans;
    }
/**
 * Affects only rows bound after this call. Rows already on screen keep the value their nested
 * adapter received.
 */
public void setIfinvoice(String s){
    ifinvoice = s;
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.enquiry_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Each inflated row gets this adapter as its click listener, and that onClick only passes
        // the view to VdsAgent.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final QuoteListByNameBean bean = quoteListByNameBeans.get(position);

        viewHolder.tvPartName.setText(bean.getParts_name());  //配件名称
        //配件对应的询价数量
        int parts_cnt = bean.getParts_cnt();
        // A quantity of 0 or below becomes 1: 0 becomes 1, -2 becomes 1, and 3 stays 3. The result
        // is written back, so after binding the bean never holds less than the stepper's minimum.
        int parts_number = bean.getParts_number() > 0 ? bean.getParts_number() : 1;

        bean.setParts_number(parts_number);

        // Fired on every bind as well as on stepper edits, so the listener also runs after the
        // write-back above.
        if (mvalueChangeListener != null) {
            mvalueChangeListener.onValueChange();
        }
        // The stepper range is 1 to Integer.MAX_VALUE, matching the floor of 1 applied to the bean
        // above.
        viewHolder.ssPlusSub.setMin(1);// 最小1
        viewHolder.ssPlusSub.setMaX(Integer.MAX_VALUE);// 最大设置
        viewHolder.ssPlusSub.setCurrentNum(parts_number);  //询价数量


        List<String> enquiry_parts_img_list = bean.getEnquiry_parts_img_list();
        // A null image list counts as empty: null shows x0, and a list of three URLs shows x3.
        int size = enquiry_parts_img_list == null ? 0 : enquiry_parts_img_list.size();
        viewHolder.tv_part_image_num.setText("x" + size);


        // Writes each stepper change straight into the bean captured for this bind, then notifies
        // the value-change listener. errorMsg has an empty body, so stepper errors produce no
        // output here.
        viewHolder.ssPlusSub.setOnAmountChangeListener(new NewAmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amounts) {
                bean.setParts_number(amounts);
                if (mvalueChangeListener != null) {
                    mvalueChangeListener.onValueChange();
                }
            }

            @Override
            public void errorMsg(String error) {
            }
        });


        viewHolder.tv_part_image_num.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reports the outer position captured when this row was bound.
                mOnShowPhotoClickListener.OnShowPhotoClick(position);
            }
        });

        // A new layout manager and nested adapter are built on every bind. A recycled row
        // therefore shows only the current bean's quotes and routes clicks through the current
        // closures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        viewHolder.rcEnquiryStore.setLayoutManager(layoutManager);
        List<PartsListBean> parts_list = bean.getParts_list();
        final SubEnquiryDetailAdapter enquiryAdapter = new SubEnquiryDetailAdapter(mContext, parts_list);
        enquiryAdapter.setIfinvoice(ifinvoice);
        viewHolder.rcEnquiryStore.setItemAnimator(new DefaultItemAnimator());
        // Store and chat clicks pass the child index plus the bind-time outer position, in the
        // order the My… interfaces declare.
        enquiryAdapter.setOnStoreClickListener(new SubEnquiryDetailAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(View view, int childPosition) {
                if (myOnStoreClickListener != null) {
                    myOnStoreClickListener.onStoreClick(view, childPosition, position);
                }
            }
        });
        enquiryAdapter.setOnStoreIMClickListener(new SubEnquiryDetailAdapter.OnStoreIMClickListener() {
            @Override
            public void onStoreIMClick(View view, int childPosition) {
                if (myonStoreIMClickListener != null) {
                    myonStoreIMClickListener.onStoreIMClick(view, childPosition, position);
                }
            }
        });
        // Checkbox clicks first clear focus from the stepper's text field. They then report the
        // holder's current layout position, the child index and the sub adapter's third value, in
        // that order.
        enquiryAdapter.setOnCheckClickListener(new SubEnquiryDetailAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(View view, int childPosition, int position1) {
                if (myOnCheckClickListener != null) {
                    viewHolder.ssPlusSub.getEditText().clearFocus();
                    myOnCheckClickListener.onCheckClick(view, viewHolder.getLayoutPosition(), childPosition, position1);
                }
            }
        });
        // Remark clicks also use the holder's current layout position rather than the position
        // captured at bind time.
        enquiryAdapter.setOnRemarkClickListener(new SubEnquiryDetailAdapter.OnRemarkClickListener() {
            @Override
            public void onRemarkClick(View view, int childPosition) {
                if (myOnRemarkClickListener != null) {
                    myOnRemarkClickListener.onRemarkClick(view, viewHolder.getLayoutPosition(), childPosition);
                }
            }
        });
        viewHolder.rcEnquiryStore.setAdapter(enquiryAdapter);


    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return quoteListByNameBeans != null ? quoteListByNameBeans.size() : 0;
    }


    public void setMyOnStoreClickListener(MyOnStoreClickListener onStoreClickListener) {
        this.myOnStoreClickListener = onStoreClickListener;
    }

    public void setMyOnStoreIMClickListener(MyOnStoreIMClickListener onStoreIMClickListener) {
        this.myonStoreIMClickListener = onStoreIMClickListener;
    }

    public void setMyOnCheckClickListener(MyOnCheckClickListener myOnCheckClickListener) {
        this.myOnCheckClickListener = myOnCheckClickListener;
    }

    public void setMyOnRemarkClickListener(MyOnRemarkClickListener myOnRemarkClickListener) {
        this.myOnRemarkClickListener = myOnRemarkClickListener;
    }

    public void setOnShowPhotoClickListener(OnShowPhotoClickListener onShowPhotoClickListener) {
        this.mOnShowPhotoClickListener = onShowPhotoClickListener;

    }
    public void setOnValueChangeListener(ValueChangeListener onShowPhotoClickListener) {
        this.mvalueChangeListener = onShowPhotoClickListener;

    }

    /**
     * Row-level click: the view is only passed to VdsAgent, and no listener of this adapter is
     * called.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    public interface MyOnStoreClickListener {
        /**
         * 子item的店铺点击事件
         *
         * @param view
         * @param childPosition 店铺点击
         * @param position      询价点击
         */
        void onStoreClick(View view, int childPosition, int position);
    }

    public interface MyOnStoreIMClickListener {
        /**
         * 子item的联系事件
         *
         * @param view
         * @param childPosition 店铺点击
         * @param position      询价点击
         */
        void onStoreIMClick(View view, int childPosition, int position);
    }

    /**
     * The second argument is the outer row position, and the last is forwarded unchanged from the
     * sub adapter.
     */
    public interface MyOnCheckClickListener {
        /**
         * 子item的件数复选框点击事件
         *
         * @param view
         * @param childPosition 报价点击
         * @param position      询价点击
         */
        void onCheckClick(View view, int position, int childPosition, int position1);
    }

    public interface MyOnRemarkClickListener {
        /**
         * 子item的备注点击事件
         *
         * @param view
         * @param childPosition 报价点击
         * @param position      询价点击
         */
        void onRemarkClick(View view, int position, int childPosition);
    }

    public interface OnShowPhotoClickListener {
        /**
         * 查看大图点击事件
         *
         * @param position 询价点击
         */
        void OnShowPhotoClick(int position);
    }
    /**
     * Called with no arguments after each bind or stepper change, so the listener must read the
     * quantities from the beans itself.
     */
    public interface ValueChangeListener {
        /**
         * 数量改变点击事件
         */
        void onValueChange();
    }



    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class when the holder
     * is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.ss_plus_sub)
        NewAmountView ssPlusSub;

        @BindView(R.id.rc_enquiry_store)
        RecyclerView rcEnquiryStore;
        @BindView(R.id.tv_4s_price)
        TextView tv4sPrice;
        @BindView(R.id.tv_oe)
        TextView tvOE;
        @BindView(R.id.tv_part_image_num)
        TextView tv_part_image_num;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
