/*
 * Each bind reads one item's level_list and sets a new SubReplaceGoodAdapter on that card's nested
 * RecyclerView. The nested list gets its layout manager only once, when the card is created.
 * Because the inner adapter is replaced on every bind, a recycled card shows the new item's
 * attributes and none of the old ones.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;

/**
 * 替代商品: one card per replacement goods, listing its key/value attributes through
 * SubReplaceGoodAdapter.
 */
public class ReplaceGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReplaceGoodInformBean> mList;

    public ReplaceGoodAdapter(Context context, List<ReplaceGoodInformBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so the item takes its layout params from the RecyclerView.
        // The nested list's layout manager is set here, once per holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.replace_good_item, parent, false);
        ((RecyclerView) view.findViewById(R.id.rc_replace_inform)).setLayoutManager(new LinearLayoutManager(mContext));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_replace_title)).setText("替代商品" + (position + 1));
        // A null level_list is replaced by an empty list, so the inner adapter always receives a
        // non-null list.
        List<ReplaceGoodInformBean.LevelListBean> levels = mList.get(position).getLevel_list();
        ((RecyclerView) holder.itemView.findViewById(R.id.rc_replace_inform)).setAdapter(new SubReplaceGoodAdapter(mContext,
                levels == null ? new ArrayList<ReplaceGoodInformBean.LevelListBean>() : levels));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards instead of failing.
        return mList == null ? 0 : mList.size();
    }
}
