/*
 * Adapter for a list with several row types, where each NaviInfos row renders a nested GridView of
 * its own entities. getItemViewType maps the row's type to 0, 1 or 2, folding every other value
 * into 2. getView uses that same value twice: once to choose the layout and holder when inflating,
 * and once to choose the nested adapter when binding. Type 0 uses NaviCategoryAdapter2 with an
 * empty name and shows no title. Type 1 uses NaviCategoryAdapter, and type 2 uses
 * NaviCategoryAdapter3; both get the row name as the title. Because getViewTypeCount returns 3, a
 * recycled convertView always comes from a row of the same type, so its tag casts to the right
 * holder.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NaviInfos;

public class NavigationAdapter extends BaseAdapter {
    private Context mContext;
    private List<NaviInfos> list;
    private LayoutInflater mInflater = null;

    public NavigationAdapter(Context mContext, List<NaviInfos> list) {
        this.mContext = mContext;
        this.list = list;
        // The inflater is taken from the system service once and reused for every row.
        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Computed before inflating, so that inflation and binding pick the same branch for this
        // row.
        int type = getItemViewType(position);
        final NaviInfos mNaviInfos = list.get(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    //type=0
                    ViewHolder viewHolder = new ViewHolder();
                    // Inflated with a null parent, so any layout params on the layout's root
                    // element are not applied.
                    convertView = mInflater.inflate(R.layout.common_gridview, null);
                    viewHolder.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    //不同的布局文件，获取不同的控件，装到不同的viewholder中去
                    ViewHolderCategory viewHolderF = new ViewHolderCategory();
                    convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item, null);
                    viewHolderF.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item2);
                    viewHolderF.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(viewHolderF);
                    break;
                // Type 2; getItemViewType returns no other value here.
                default:
                    ViewHolderCategory viewHolder2 = new ViewHolderCategory();
                    convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item2, null);
                    viewHolder2.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item2);
                    viewHolder2.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(viewHolder2);
                    break;
            }
        }
        //获取viewHolder，并设置数据
            switch (type) {
                // Type 0 has no title view; the tag holds the plain ViewHolder.
                case 0:
                    //取的可见控件，进行数据设置
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                    // A new nested adapter is built on every bind, even when the row is recycled.
                    NaviCategoryAdapter2 naviCategoryAdapter2 = new NaviCategoryAdapter2(mContext, mNaviInfos.getLstEntity(), "");
                    holder.gidview.setAdapter(naviCategoryAdapter2);
                    break;
                case 1:
                    ViewHolderCategory holder1 = (ViewHolderCategory) convertView.getTag();
                    holder1.tvTitle.setText(mNaviInfos.getName());
                    // The row name becomes both the visible title and the nested adapter's name
                    // argument.
                    NaviCategoryAdapter naviCategoryAdapter = new NaviCategoryAdapter(mContext, mNaviInfos.getLstEntity(), mNaviInfos.getName());
                    holder1.gidview.setAdapter(naviCategoryAdapter);
                    break;
                case 2:
                default:
                    ViewHolderCategory holder3 = (ViewHolderCategory) convertView.getTag();
                    holder3.tvTitle.setText(mNaviInfos.getName());
                    // The name passed here decides, in NaviCategoryAdapter3, whether tapped ids
                    // are sent as a brand or a category.
                    NaviCategoryAdapter3 naviCategoryAdapter3 = new NaviCategoryAdapter3(mContext, mNaviInfos.getLstEntity(), mNaviInfos.getName());
                    holder3.gidview.setAdapter(naviCategoryAdapter3);

                    break;
            }
        return convertView;
    }


    /**
     * view类型
     */
    @Override
    public int getItemViewType(int position) {
        NaviInfos mNaviInfos = list.get(position);
        int type = mNaviInfos.getType();
        // Any other type folds into 2; for example type 5 becomes 2, and type 1 stays 1.
        return (type == 0 || type == 1) ? type : 2;
    }

    /**
     * 有几种View总数
     */
    @Override
    public int getViewTypeCount() {
        // Three layouts exist: types 0, 1 and 2, where 2 also covers any other entry type.
        return 3;
    }

    /**
     * Holder for type 0 rows: just the grid.
     */
    class ViewHolder {

        private GridView gidview;
    }

    /**
     * Holder for type 1 and 2 rows: the grid plus a title.
     */
    class ViewHolderCategory {

        private GridView gidview;
        private TextView tvTitle;
    }
}
