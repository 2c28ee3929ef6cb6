/*
 * Shows brands grouped under first-key headings in an expandable list. Each entry from
 * getFirst_key gets a heading row. The group's single child row holds a MyGridView whose
 * StoreBrandGridViewAdapter shows all brands in the list at the same index of getBand_list, so the
 * two lists are paired by index. A tap on a grid cell builds a StoreEntity with that brand's name
 * and id and passes it, with the cell's position in the grid, to the ChildleOnItemClick listener
 * if one is set. updateListView replaces both lists and refreshes the view.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class BrandListsAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private Handler mHandler;
    private List<String> firstKey;
    private List<List<BrandListsEntity.Brand>> list;

    private ChildleOnItemClick childleOnItemClick;


    public BrandListsAdapter(Context mContext,
                             Handler mHandler, BrandListsEntity carLists) {
        super();
        this.mContext = mContext;
        this.mHandler = mHandler;
        // Both lists must be non-null, and the brand list needs at least as many inner lists as
        // there are first keys, because group i reads list.get(i) when its grid is built.
        firstKey = carLists.getFirst_key();
        list = carLists.getBand_list();
    }

    @Override
    public int getGroupCount() {

        return firstKey.size();
    }

    @Override
    public Object getGroup(int i) {
        return firstKey.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view,
                             ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent leaves the heading view without layout parameters from
            // its root; the list view then supplies its own.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.category_brand_list_item, null);

            holder.tvTitle = (TextView) view
                    .findViewById(R.id.catalog);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String strBrand = firstKey.get(groupPosition);

        holder.tvTitle.setText(strBrand);

        return view;
    }

    public void updateListView(BrandListsEntity carLists) {

        // Both lists are replaced before the notify, so the redraw reads a matching pair.
        list = carLists.getBand_list();
        firstKey = carLists.getFirst_key();
        notifyDataSetChanged();
    }


    @Override
    public int getChildrenCount(int i) {

        // Each group has one child, the grid holding all of that group's brands. The child
        // position is therefore always 0, and getChild returns the group's first brand.
        return 1;
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }



    @Override
    public View getChildView(final int groupPosition, int i, boolean b, View view,
                             ViewGroup viewGroup) {
        ViewHolderChild holder = null;

        if (view == null) {
            holder = new ViewHolderChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item,
                    null);
            holder.mygridView = (MyGridView) view
                    .findViewById(R.id.carBrand_gridview);

            view.setTag(holder);
        } else {
            holder = (ViewHolderChild) view.getTag();
        }
        List<BrandListsEntity.Brand> list_brand = list.get(groupPosition);

        // A new grid adapter and a new item listener are made on every bind, so a recycled child
        // view always shows the brands of the group it is bound to now.
        StoreBrandGridViewAdapter adapter = new StoreBrandGridViewAdapter(mContext, list_brand);

        holder.mygridView.setAdapter(adapter);
        holder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The brand is looked up at tap time through the captured groupPosition, so after
                // updateListView it comes from the new lists.
                BrandListsEntity.Brand entity = list.get(groupPosition).get(position);

                if (childleOnItemClick != null) {
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.setBrandName(entity.getBrand_name());
                    storeEntity.setBrandId(entity.getBrand_id());

                    // position is the index within the group's grid, not across the whole list.
                    // For example, the third brand under any key is reported as 2.
                    childleOnItemClick.onItemClick(storeEntity,position);
                }

            }
        });
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are not selectable as list items; taps on brands are handled by the grid's
        // own item listener set in getChildView.
        return false;
    }

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }

    public interface ChildleOnItemClick {
        void onItemClick(StoreEntity entity,int position);
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }
}
