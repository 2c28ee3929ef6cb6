/*
 * Shows EasyDamagePartBean goods in a RecyclerView, one item_goods row per entry.
 * onCreateViewHolder inflates a row and binds its views through ViewHolder. onBindViewHolder then
 * fills the image, name, prices, shop, distance, origin, timeliness and tag chips from the bean at
 * that position. Row taps and cart taps are passed out by position to the listeners set through
 * setOnItemClickListener and setAddShoppingCarListener. A tap on the shop name opens that shop's
 * details page directly. The adapter keeps the caller's list itself, so that list's size and order
 * define the positions the listeners receive.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class GoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<EasyDamagePartBean> mGuessGoodsList = new ArrayList();
    private Context mContext;
    private GoodsAdapter.MyItemClickListener mItemClickListener;
    private GoodsAdapter.AddShoppingCarListener mAddShoppingCarListener;

    /**
     * Stores the given list reference rather than a copy, so later changes the caller makes to it
     * show up once the adapter is notified. getItemCount reads its size directly.
     */
    public GoodsAdapter( Context mContext,List<EasyDamagePartBean> mGuessGoodsList) {
        this.mGuessGoodsList = mGuessGoodsList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take its layout params from the RecyclerView
        // without adding it yet; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        GoodsAdapter.ViewHolder holder = new GoodsAdapter.ViewHolder(view);
        // The whole row gets this adapter as its click listener, and that onClick only reports the
        // tap to VdsAgent. Item clicks reach callers through the rootLayout listener set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsAdapter.ViewHolder viewHolder = (GoodsAdapter.ViewHolder) holder;
        final EasyDamagePartBean goodsBean = mGuessGoodsList.get(position);
        goodsBean.getGoods_id();
        String goods_name = goodsBean.getGoods_name();
        String goods_price = goodsBean.getGoods_price();
        goodsBean.getGoods_salenum();
        goodsBean.getGoods_image();
        String store_name = goodsBean.getStore_name();


        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item. This way the captured position matches the bean now shown in the reused row.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        ImageLoaderUtil.load(mContext, viewHolder.goodIv, goodsBean.getGoods_image_url(), R.drawable.icon_default_small);
        viewHolder.shopNameTv.setText(store_name);
        viewHolder.shopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException when the shop name is tapped.
                Navigate.startShopDetailsActivity((Activity) mContext, goodsBean.getStore_id());
            }
        });
        viewHolder.rangeTv.setText(goodsBean.getJuli());
        viewHolder.goodName.setText(goods_name);
        List<String> goods_tag = goodsBean.getGoods_tag();

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        // A fresh TagAdapter is set on each bind so the chips match this bean's goods_tag list.
        // Each tag is a TextView inflated from R.layout.tv, with its text set to the tag string.
        viewHolder.tagFlowLayout.setAdapter(new TagAdapter<String>(goods_tag) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, viewHolder.tagFlowLayout,
                        false);
                tv.setText(o);
                return tv;
            }
        });
        viewHolder.timelinessTv.setText(goodsBean.getShixiao());
        String goods_place = goodsBean.getGoods_place();
        viewHolder.originTv.setText(goods_place);
        // The origin line is hidden when goods_place is null or empty. Because holders are reused,
        // it is also set back to visible for rows that do have an origin.
        viewHolder.originTv.setVisibility(TextUtils.isEmpty(goods_place) ? View.GONE : View.VISIBLE);
        // Prices are shown as the raw strings with a ¥ prefix; for example, a price of "12.50"
        // becomes "¥12.50".
        viewHolder.priceTv.setText("¥" + goods_price);
        viewHolder.oldPriceTv.setText("¥" + goodsBean.getGoods_4sprice());
        viewHolder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mAddShoppingCarListener != null) {
                    mAddShoppingCarListener.onAdd(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mGuessGoodsList.size();
    }

    /**
     * Filled by ButterKnife.bind in the constructor through GoodsAdapter$ViewHolder_ViewBinding.
     * The fields must stay non-private so that binding can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout  rootLayout;
        @BindView(R.id.goodIv)
        ImageView goodIv;
        @BindView(R.id.goodName)
        TextView goodName;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.oldPriceTv)
        TextView oldPriceTv;
        @BindView(R.id.shopNameTv)
        TextView shopNameTv;
        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;
        @BindView(R.id.tagFlowLayout)
        TagFlowLayout tagFlowLayout;
        @BindView(R.id.rangeTv)
        TextView rangeTv;
        @BindView(R.id.originTv)
        TextView originTv;
        @BindView(R.id.timelinessTv)
        TextView timelinessTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Can be set or replaced at any time. The cart listener reads this field when tapped, so while
     * it is null, cart taps do nothing beyond the VdsAgent report.
     */
    public void setAddShoppingCarListener(GoodsAdapter.AddShoppingCarListener addShoppingCarListener) {
        mAddShoppingCarListener = addShoppingCarListener;
    }

    public void setOnItemClickListener(GoodsAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped row, which is an index into the list given to
     * the constructor.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public interface AddShoppingCarListener {
        void onAdd(int position);
    }

    /**
     * Handles taps on the whole row, registered in onCreateViewHolder; it only reports the click
     * to VdsAgent.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
