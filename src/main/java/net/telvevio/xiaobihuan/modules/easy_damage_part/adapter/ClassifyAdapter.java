/*
 * Supplies rows of classification entries to an AdapterView through the BaseAdapter contract.
 * getView reuses a recycled row when one is given, keeping its ViewHolder in the row's tag, then
 * paints the row from the bean: background by check state, a recommend icon, the name and a count
 * badge.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartClassifyBean;

public class ClassifyAdapter extends BaseAdapter {
    List<EasyDamagePartClassifyBean> mList;
    Activity mContext;

    public ClassifyAdapter(Activity context, List<EasyDamagePartClassifyBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; there is no null guard, unlike the RecyclerView adapters
        // in this package.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so an entry's id changes when entries before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.easydamagepart_classify_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // Keeping the holder in the tag lets later calls with this recycled view skip the view
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        EasyDamagePartClassifyBean classifyBean = mList.get(i);
        boolean isCheck = classifyBean.isCheck();
        if (isCheck) {
            viewHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.smallgray));
        } else {
            viewHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        //if_recommend 1:推荐
        String ifRecommend = classifyBean.getIf_recommend();
        // TextUtils.equals is null-safe: a null if_recommend, or any value other than "1", hides
        // the icon.
        if (TextUtils.equals("1", ifRecommend)) {
            viewHolder.tuijianIv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tuijianIv.setVisibility(View.GONE);
        }
        int number = classifyBean.getNumber();
        String name = classifyBean.getName();

        viewHolder.classifyNameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        // A count of 0 hides the badge; any other value, for example 3, shows a red badge reading
        // "3". Color, text and visibility are set in both branches so a recycled row never keeps
        // the previous entry's badge.
        if (number == 0) {
            viewHolder.shopCircleView.setBackgroundColor(Color.WHITE);
            viewHolder.shopCircleView.setText(number + "");
            viewHolder.shopCircleView.setVisibility(View.GONE);
        } else {
            viewHolder.shopCircleView.setBackgroundColor(Color.RED);
            viewHolder.shopCircleView.setText(number + "");
            viewHolder.shopCircleView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_tuijian)
        ImageView tuijianIv;
        @BindView(R.id.shopNum_view)
        ShopCircleView shopCircleView;
        @BindView(R.id.tv_classify_name)
        TextView classifyNameTv;
        @BindView(R.id.rootLayout)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
