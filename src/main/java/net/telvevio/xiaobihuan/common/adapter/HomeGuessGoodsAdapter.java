/*
 * Shows recommended goods in a RecyclerView, each row with an image, name, price, sold count and
 * an add-to-cart icon. Holder fields are filled by ButterKnife through the generated ViewBinding
 * class. Taps are reported outward with the bound position: the row's root layout goes to
 * MyItemClickListener and the cart icon to AddShoppingCarListener. Both listeners are optional and
 * are checked for null on every tap. Images load through ImageLoaderUtil.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class HomeGuessGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The constructor replaces this empty initial list with the caller's list, which is held by
     * reference.
     */
    private List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> mGuessGoodsList = new ArrayList<>();
    private Context mContext;

    public HomeGuessGoodsAdapter(Context mContext, List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> mGuessGoodsList) {
        this.mGuessGoodsList = mGuessGoodsList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_guess_goods, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        // The inflated row gets the adapter itself as its click listener, whose onClick only
        // forwards to VdsAgent. Item clicks reach the owner through the rootLayout listener set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsListBean = mGuessGoodsList.get(position);
        goodsListBean.getGoods_id();
        String goodsName = goodsListBean.getGoods_name();
        String goodsPrice = goodsListBean.getGoods_price();
        String goodsCount = goodsListBean.getGoods_salenum();
        String goodUrl = goodsListBean.getGoods_image();

        // The listener is recreated on each bind, so the position it captures is the one this
        // holder currently shows.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }


            }
        });
        ImageLoaderUtil.load(mContext, viewHolder.goodIv, goodUrl);
        viewHolder.goodName.setText(goodsName);
        // A price of "19.90" and a salenum of "120", for example, are shown as "¥19.90" and "已售
        // 120 件".
        viewHolder.priceTv.setText("¥" + goodsPrice);
        viewHolder.countTv.setText("已售 " + goodsCount + " 件");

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


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.goodIv)
        ImageView goodIv;
        @BindView(R.id.goodName)
        TextView goodName;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.countTv)
        TextView countTv;
        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;

        ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder uses any annotated field, since the fields are
            // filled only by this call.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ********************************* 监听模式 *********************************
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Both listeners stay null until their setters are called, and until then the matching taps
     * are ignored.
     */
    private AddShoppingCarListener mAddShoppingCarListener;

    public void setAddShoppingCarListener(AddShoppingCarListener mAddShoppingCarListener) {
        this.mAddShoppingCarListener = mAddShoppingCarListener;
    }

    /**
     * 添加购物车监听
     */
    public static interface AddShoppingCarListener {
        public void onAdd(int position);
    }

    /**
     * recyclerView触碰监听
     */
    public static interface MyItemClickListener {
        public void onItemClick(int position);
    }


    /**
     * 将点击事件监听传递过来,并赋值给全局的监听
     *
     */
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
