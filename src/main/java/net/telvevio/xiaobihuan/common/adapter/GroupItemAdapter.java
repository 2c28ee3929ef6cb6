/*
 * Shows group-buy goods in a RecyclerView as cards with an image, name and price. The constructor
 * creates one BitmapUtils and display config that every binding shares. onCreateViewHolder
 * inflates groupbuy_item, and the holder caches the card's child views. onBindViewHolder then
 * fills those views from the bean at the position and shows the "add" layout on every card except
 * the first.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.MyViewHolder> {

    private Context mContext;
	private BitmapUtils bitmapUtil;
	private BitmapDisplayConfig displayConfig;
    /**
     * Held by reference; getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<GroupBuyBean.GoodsListBean> mDatas;

    public GroupItemAdapter(Context mContext, List<GroupBuyBean.GoodsListBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
		bitmapUtil = new BitmapUtils(mContext);
    }

    /**
     * Looks up the card's four child views once, when the holder is created, so binding does no
     * view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout mAdd;
		public ImageView mLogo;
		public TextView mName,mPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
			mAdd = (RelativeLayout) itemView.findViewById(R.id.add);
			mLogo = (ImageView) itemView.findViewById(R.id.logo);
			mName = (TextView) itemView.findViewById(R.id.name);
			mPrice = (TextView) itemView.findViewById(R.id.price);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false applies the layout's own
        // LayoutParams while leaving the attaching to the RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.groupbuy_item, parent, false));
        return holder;
    }

	@Override
	public void onBindViewHolder(MyViewHolder holder,  int position) {
		// The add layout is hidden only at position 0 and shown everywhere else. Both branches are
		// needed because holders are reused: a holder last bound at position 0 would otherwise
		// stay hidden at later positions.
		if (position == 0) {
			holder.mAdd.setVisibility(View.GONE);
		} else {
			holder.mAdd.setVisibility(View.VISIBLE);
		}
		GroupBuyBean.GoodsListBean bean = mDatas.get(position);
		bitmapUtil.display(holder.mLogo, bean.getGoods_image_url(), displayConfig);
		holder.mName.setText(bean.getGoods_name()+"");
		// A price of "12.5", for example, is shown as "￥12.5".
		holder.mPrice.setText("￥"+bean.getBl_goods_price());
	}

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


}
