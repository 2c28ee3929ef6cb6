/*
 * Shows the confirm-order screen as one row per store in a cart list. Each row holds a nested
 * SubCreateOrderPreAdapter list of its goods, an invoice switch, a remark box, freight, item
 * count, tax and total. Row state is read from StoreCartListBean on every bind. User edits are not
 * written back here; they go out through three listener interfaces that carry the row's layout
 * position, and the owner updates the beans. setCurrentSubmitType must be called before the first
 * bind, since binding calls equals on that field.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.math.BigDecimal;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;

/**
 * 确认订单界面_大Adapter
 */
public class CreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference, so the owner's later changes to this list show after a notify call.
     */
    private List<StoreCartListBean> storeCartListBeens;
    private CreateOrderPreAdapter.MyOnCheckedChangedListener myOnCheckedChangedListener;
    private MyOnEditTextChangeListener myOnEditTextChangeListener;
    private RemarkOnEditTextChangeListener remarkOnEditTextChangeListener;
    /**
     * Expected to be SUBMIT_QUICK_ORDER or SUBMIT_PARTS_PURCHASING. It stays null until
     * setCurrentSubmitType is called.
     */
    private String currentSubmitType;
    public final static String SUBMIT_QUICK_ORDER = "quick_order";//快速下单
    public final static String SUBMIT_PARTS_PURCHASING = "parts_purchasing";//配件采购下单
    public CreateOrderPreAdapter(Context context, List<StoreCartListBean> listBeens) {
        this.mContext = context;
        this.storeCartListBeens = listBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.create_order_pre_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag records the position at bind time. The callbacks below use getLayoutPosition
        // instead, so they report where the row sits when the event fires.
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        StoreCartListBean storeCartListBean = storeCartListBeens.get(position);
        boolean isChecked = storeCartListBean.isChecked();
        viewHolder.tvStoreName.setText(storeCartListBean.getStore_name());

        // A new layout manager and sub-adapter are built on every bind, so a recycled row never
        // keeps the previous store's goods.
        viewHolder.rcEnquiryParts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<GoodsListBean> goodsListBeens = storeCartListBean.getGoods_list();
        final SubCreateOrderPreAdapter adapter = new SubCreateOrderPreAdapter(mContext, goodsListBeens);
        // Adds the store row to the sub-list's position. For example, a change at sub position 2
        // in store row 1 reaches the outer listener as (1, 2, content).
        adapter.setOnEditTextChangeListener(new SubCreateOrderPreAdapter.MyOnEditTextChangeListener() {
            @Override
            public void onEditTextChange(int position1, String content) {
                if (myOnEditTextChangeListener != null) {
                    myOnEditTextChangeListener.onEditTextChange(viewHolder.getLayoutPosition(), position1, content);
                }
            }
        });
        viewHolder.rcEnquiryParts.setAdapter(adapter);

        //是否开发票
        viewHolder.switchinvoice.setOnCheckedChangeListener(null);
        // The old listener was detached just above, so this setChecked on a recycled row does not
        // fire a change for the previous store.
        viewHolder.switchinvoice.setChecked(isChecked);//设置开关的状态
        viewHolder.switchinvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (myOnCheckedChangedListener != null) {
                    myOnCheckedChangedListener.onCheckedChanged(buttonView, isChecked, viewHolder.getLayoutPosition());
                }
            }
        });

        //根据本地保存的设置决定发票开关是否可点击
        String invoice = SpUtil.getString(mContext, Constant.APP_CLICK_INVOICE, "");
        // "1" makes the switch clickable and "0" locks it. Any other value, including the empty
        // default, leaves whatever clickable state the recycled switch already had.
        if ("1".equals(invoice)) {
            viewHolder.switchinvoice.setClickable(true);
        } else if ("0".equals(invoice)) {
            viewHolder.switchinvoice.setClickable(false);
        }
        // Tax stays zero without an invoice. With one it is the taxed total minus the untaxed
        // total: "113.00" minus "100.00" shows ￥13.00, keeping the scale of the inputs.
        BigDecimal taxesBigDe = new BigDecimal(0);
        if (isChecked) {
            String goods_total_no_taxes_price = storeCartListBean.getGoods_total_no_taxes_price();//不含税价
            String goods_total_taxes_price = storeCartListBean.getGoods_total_taxes_price();//含税价
            // Both totals must parse as decimal strings when the switch is on.
            BigDecimal goods_total_taxes_priceBiDe = new BigDecimal(goods_total_taxes_price);
            BigDecimal goods_total_no_taxes_priceBiDe = new BigDecimal(goods_total_no_taxes_price);
            taxesBigDe = goods_total_taxes_priceBiDe.subtract(goods_total_no_taxes_priceBiDe);//含税价-不含税价
        }
        viewHolder.taxesTotalTv.setText("￥" + taxesBigDe.toString());

        // Quick orders keep the clickable state taken from the saved setting. Parts purchasing
        // always locks the switch, which is why this check must come after the setting is applied.
        if (currentSubmitType.equals(SUBMIT_QUICK_ORDER)) {//快速下单选择发票按照正常逻辑
        } else if (currentSubmitType.equals(SUBMIT_PARTS_PURCHASING)) {//配件采购开不开发票
            viewHolder.switchinvoice.setClickable(false);//配件采购的不能开发票
        }

        //备注监听
        if (viewHolder.remarkWatcher != null) {
            // The previous watcher is removed before setText. Otherwise loading this store's
            // remark would fire that watcher and report the loaded text as a user edit.
            viewHolder.etRemark.removeTextChangedListener(viewHolder.remarkWatcher);
        }
        viewHolder.etRemark.setText(storeCartListBean.getRemark());
        // A fresh watcher is made per bind and kept on the holder, so the next bind can remove
        // exactly this one.
        viewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (remarkOnEditTextChangeListener != null) {
                    // Each change sends the whole current text, not just the edit.
                    remarkOnEditTextChangeListener.onEditTextChange(viewHolder.getLayoutPosition(), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.etRemark.addTextChangedListener(viewHolder.remarkWatcher);
               //运费
        String freight_fee = storeCartListBean.getFreight_fee();
        viewHolder.freightTv.setText(freight_fee);
        //商品数量
        int goodsNumber = getGoodsNum(storeCartListBean);
        viewHolder.tvTotalNum.setText(String.format("共%1$s件商品", String.valueOf(goodsNumber)));

        String goods_total_taxes_price = storeCartListBean.getGoods_total_taxes_price();
        String goods_total_no_taxes_price = storeCartListBean.getGoods_total_no_taxes_price();
        // Follows the same isChecked flag as the tax line, so the total and the tax shown always
        // agree.
        if (storeCartListBean.isChecked()) {    //开发票
            viewHolder.tvTotalPrice.setText(String.format("￥%1$s", goods_total_taxes_price));
        } else {    //无发票
            viewHolder.tvTotalPrice.setText(String.format("￥%1$s", goods_total_no_taxes_price));
        }
    }

    /**
     * Sums goods_num over the store's goods and skips empty strings. Each non-empty value must
     * parse as an integer, and the goods list must be non-null.
     */
    private int getGoodsNum(StoreCartListBean detailBean) {
        int number = 0;

        List<GoodsListBean> goods_list = detailBean.getGoods_list();
        for (GoodsListBean detailBean1 : goods_list) {
            String goods_num = detailBean1.getGoods_num();
            if (!StringUtils.isEmpty(goods_num)) {
                number = number + Integer.valueOf(goods_num);
            }
        }
        return number;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return storeCartListBeens == null ? 0 : storeCartListBeens.size();
    }

    /**
     * Only one listener is kept. Setting another replaces it, and null stops forwarding.
     */
    public void setMyOnCheckedChanged(CreateOrderPreAdapter.MyOnCheckedChangedListener onCheckedChanged) {
        this.myOnCheckedChangedListener = onCheckedChanged;
    }

    public interface MyOnCheckedChangedListener {
        void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, int onCheckedChangePosition);
    }

    public void setOnEditTextChangeListener(MyOnEditTextChangeListener onEditTextChangeListener) {
        this.myOnEditTextChangeListener = onEditTextChangeListener;
    }

    public interface MyOnEditTextChangeListener {
        /**
         * position is the store row; position1 is the position inside that store's goods list.
         */
        void onEditTextChange(int position, int position1, String content);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    public void setRemarkOnEditTextChangeListener(RemarkOnEditTextChangeListener remarkOnEditTextChangeListener) {
        this.remarkOnEditTextChangeListener = remarkOnEditTextChangeListener;
    }

    public interface RemarkOnEditTextChangeListener {
        /**
         * position is the store row's layout position; remark is the full current text of its
         * remark box.
         */
        void onEditTextChange(int position, String remark);
    }

    /**
     * Read during every bind, so a change affects only rows bound afterwards.
     */
    public void setCurrentSubmitType(String currentSubmitType) {
        this.currentSubmitType = currentSubmitType;
    }


    /**
     * ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.rc_enquiry_parts)
        RecyclerView rcEnquiryParts;
        @BindView(R.id.switch_invoice)
        Switch switchinvoice;
        @BindView(R.id.et_remark)
        EditText etRemark;
        @BindView(R.id.tv_delivery_mode)
        TextView tvDeliveryMode;
        @BindView(R.id.tv_invoice_title)
        TextView tvInvoiceTitle;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.freightTv)
        TextView freightTv;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.taxesTotalTv)
        TextView taxesTotalTv;
        /**
         * Holds the watcher added by the last bind, or null on a fresh holder, so it can be
         * removed when the holder is reused.
         */
        TextWatcher remarkWatcher;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above; every listed id must be present in
            // create_order_pre_item.
            ButterKnife.bind(this, view);
        }
    }
}
