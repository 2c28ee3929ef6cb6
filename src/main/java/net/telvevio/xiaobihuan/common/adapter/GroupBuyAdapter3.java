/*
 * Feeds a flat list where each row is one group-buy entry: its title sits above a horizontal
 * RecyclerView of that entry's goods, drawn by a GroupItemAdapter. The layout manager is set once
 * when the row is inflated, while each bind gives the inner RecyclerView a fresh GroupItemAdapter
 * over the entry's goods.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;

/**
 * 团购列表: each entry's title above a horizontal row of its goods. The host list handles the
 * taps on an entry.
 */
public class GroupBuyAdapter3 extends BaseAdapter {
    private Context mContext;
    private List<GroupBuyBean> mList;

    public GroupBuyAdapter3(Context context, List<GroupBuyBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.groupbuy_list_item, parent, false);
            RecyclerView rv = (RecyclerView) convertView.findViewById(R.id.rv_group_goods);
            // Set once at inflation; recycled rows keep this manager and only get a new adapter.
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The goods row must not swallow the entry tap.
            rv.setFocusable(false);
        }
        GroupBuyBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(bean.getTitle());
        List<GroupBuyBean.GoodsListBean> goods = bean.getGoods_list();
        ((RecyclerView) convertView.findViewById(R.id.rv_group_goods)).setAdapter(new GroupItemAdapter(mContext,
                goods == null ? new ArrayList<GroupBuyBean.GoodsListBean>() : goods));
        return convertView;
    }
}
