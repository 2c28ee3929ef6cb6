/*
 * Shows a mixed list of section titles and goods rows in a RecyclerView, with the type of each
 * EasyDamagePartBean picking the row kind. getItemViewType maps that type to an ITEM_TYPE ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder from the
 * bean at that position. In goods rows, quantity changes from the AmountView are written back into
 * the bean and forwarded to ValueChangeListener along with the row's image view. Row taps go to
 * MyOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.AmountView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;

public class EasyDamageGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyDamageGoodsAdapter.class.getSimpleName();
    /**
     * The list is the caller's own, stored without copying. Goods rows change each bean's chosen
     * quantity in it directly.
     */
    private List<EasyDamagePartBean> mList;
    private Context mContext;
    /**
     * Optional. While it is null, quantity changes are still saved to the bean but not reported.
     */
    private ValueChangeListener mValueChangeListener;
    private MyOnItemClickListener myOnItemClickListener;

    public EasyDamageGoodsAdapter(Context mContext, List<EasyDamagePartBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }


    /**
     * The ordinals of these constants are the view type ints that getItemViewType hands to
     * onCreateViewHolder. Both methods compare against the same ordinal, so they stay consistent
     * with each other.
     */
    public enum ITEM_TYPE {
        ITEM_TITLE,
        ITEM_GOODS
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the title ordinal falls through to the goods branch.
        if (viewType == ITEM_TYPE.ITEM_TITLE.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_title_item, parent, false);
            TitleViewHolder titleViewHolder = new TitleViewHolder(view);
            return titleViewHolder;
        } else {//ITEM_TYPE.ITEM_GOODS
            View view = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_goods_item, parent, false);
            GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
            return goodsViewHolder;
        }

    }

    @Override
    public int getItemViewType(int position) {
        EasyDamagePartBean easyDamagePartBean = mList.get(position);
        int type = easyDamagePartBean.getType();
        // Only type 1 means a title. For example, a bean with type 0 or 2 gives ITEM_GOODS,
        // ordinal 1.
        ITEM_TYPE item_type = (type == 1)
                ? ITEM_TYPE.ITEM_TITLE
                : ITEM_TYPE.ITEM_GOODS;

        return item_type.ordinal();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The branch is chosen by holder class, which matches the class onCreateViewHolder built
        // for this view type.
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder topViewHolder = (TitleViewHolder) viewHolder;

            String l_title_name = mList.get(position).getTitleName();

            // A null or empty title is shown as empty text.
            topViewHolder.titleNameTv.setText(TextUtils.isEmpty(l_title_name) ? "" : l_title_name);

        } else if (viewHolder instanceof GoodsViewHolder) {
            final GoodsViewHolder topViewHolder = (GoodsViewHolder) viewHolder;

            // A new click listener is set on every bind, replacing the one left from the row this
            // holder showed before.
            topViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (myOnItemClickListener != null) {
                        // Reports the position captured when this row was bound.
                        myOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            final EasyDamagePartBean easyDamagePartBean = mList.get(position);

            /*图片*/
            String goods_image_url = easyDamagePartBean.getGoods_image_url();
            ImageLoaderUtil.load(mContext, topViewHolder.main_Img, goods_image_url, R.mipmap.default_classify);

            /*名称*/
            String goods_name = easyDamagePartBean.getGoods_name();
            topViewHolder.nameTV.setText(TextUtils.isEmpty(goods_name) ? "" : goods_name);

            /*标签*/
            List<String> tags = easyDamagePartBean.getGoods_tag();
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A fresh TagAdapter is built on each bind, so the flow layout shows this bean's tags
            // with one inflated tv view per tag string.
            topViewHolder.mFlowLayout.setAdapter(new TagAdapter<String>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with attachToRoot false leaves adding the view to the flow layout.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, topViewHolder.mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            /*价格*/
            String goods_price = easyDamagePartBean.getGoods_price();
            topViewHolder.goodsPriceTv.setText(TextUtils.isEmpty(goods_price) ? "" : goods_price);

            /*库存*/
            String goods_storage = easyDamagePartBean.getGoods_storage();
            // A null or empty stock string gives a maximum of 100. Otherwise the string is parsed,
            // so for example "25" caps the amount at 25.
            int  item_storage = TextUtils.isEmpty(goods_storage) ? 100 : Integer.valueOf(goods_storage);

            /*选择数量*/
            int goodNumber = easyDamagePartBean.getGoodNumber();
            // The quantity is restored from the bean, so a recycled row shows this item's count
            // rather than the previous item's.
            topViewHolder.amountView.setCurrentNum(goodNumber);

            topViewHolder.amountView.setMaX(item_storage);

            /*商品数量在手动设置时，值改变监听*/
            topViewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    Log.e(TAG, "onAmountChange:amount " + amount);
                    // Storing the amount in the bean keeps it across scrolling, because the next
                    // bind reads it back through getGoodNumber.
                    easyDamagePartBean.setGoodNumber(amount);
                    if (mValueChangeListener != null) {
                        // The listener receives the changed view, the row's image view, the
                        // position captured at bind time and the new amount.
                        mValueChangeListener.onValeChange(view,topViewHolder.main_Img, position, amount);
                    }
                }

                @Override
                public void errorMsg(String index) {
                    // Messages from AmountView's errorMsg callback are shown as short toasts.
                    ToastUtil.showShort(mContext, index);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter
     * instance.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amountView)
        AmountView amountView;
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.main_img)
        ImageView main_Img;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mFlowLayout;
        @BindView(R.id.tv_goods_price)
        TextView goodsPriceTv;
        @BindView(R.id.tv_series_year)
        TextView tv_series_year;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row. Every annotated id must be present in
            // easy_damage_goods_item.
            ButterKnife.bind(this, itemView);

        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_name)
        TextView titleNameTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        mValueChangeListener = valueChangeListener;
    }

    /**
     * Called with the changed amount view, the row's image view, the row position and the new
     * amount.
     */
    public interface ValueChangeListener {
        void onValeChange(View view, ImageView imageView, int position, int amount);
    }


    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListner(MyOnItemClickListener listner) {
        myOnItemClickListener = listner;
    }
}
