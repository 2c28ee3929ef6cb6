/*
 * Lists cart entries from EasyDamageShopCarBean in a RecyclerView, using one row layout to show
 * name, price and quantity. Unlike the goods list, quantity changes are not written into the bean
 * here. Instead, the holder's current adapter position and the new amount are passed to
 * ValueChangeListener, which is left to update the data. The amount's text field is disabled on
 * every bind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.AmountView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageShopCarBean;

public class EasyDamageShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyDamageShopCarAdapter.class.getSimpleName();
    /**
     * The caller's list, stored without copying. It is read on each bind and for the item count.
     */
    private List<EasyDamageShopCarBean> mList;
    private Context mContext;
    private ValueChangeListener mValueChangeListener;

    public EasyDamageShopCarAdapter(Context mContext, List<EasyDamageShopCarBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one row type, so every view type gets this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_shop_car_item, parent, false);
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
        return goodsViewHolder;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Used only to look up the bean during this bind. The change listener below asks the
        // holder for its position at change time instead.
        final int layoutPosition = position;
        GoodsViewHolder topViewHolder = (GoodsViewHolder) viewHolder;


        final EasyDamageShopCarBean easyDamageShopCarBean = mList.get(layoutPosition);


        /*名称*/
        String name = easyDamageShopCarBean.getName();
        // A null or empty name is shown as empty text. The price below follows the same rule.
        topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);

        /*价格*/
        String price = easyDamageShopCarBean.getPrice();
        topViewHolder.goodsPriceTv.setText(TextUtils.isEmpty(price) ? "" : price);


        /*选择数量*/
        int number = easyDamageShopCarBean.getNumber();

        topViewHolder.amountView.setCurrentNum(number);
        // Every cart item gets a fixed maximum of 100, unrelated to any stock value.
        topViewHolder.amountView.setMaX(100);
        topViewHolder.amountView.setCanTextChangedListener(false);
        /*商品数量在手动设置时，值改变监听*/
        topViewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Log.e(TAG, "onAmountChange:amount " + amount);

                // The position is read when the change happens, so it stays correct after items
                // above this row are inserted or removed. NO_POSITION, returned when the holder no
                // longer maps to an item, skips the callback.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (mValueChangeListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mValueChangeListener.onValeChange(view, adapterPosition, amount);
                }
            }

            @Override
            public void errorMsg(String index) {
                ToastUtil.showShort(mContext, index);
            }
        });
        // Focus and input on the amount's text field are switched off again on every bind, so
        // typing is never possible in this row.
        EditText editText = topViewHolder.amountView.getEditView();
        editText.setFocusable(false);
        editText.setEnabled(false);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amountView)
        AmountView amountView;
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.tv_goods_price)
        TextView goodsPriceTv;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        mValueChangeListener = valueChangeListener;
    }

    public interface ValueChangeListener {
        /**
         * The position is the holder's adapter position at the moment the amount changed.
         */
        void onValeChange(View view, int position, int amount);
    }

}
