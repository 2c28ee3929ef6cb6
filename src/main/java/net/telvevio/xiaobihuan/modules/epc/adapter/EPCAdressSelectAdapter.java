/*
 * Backs an ExpandableListView of areas: each AreaListBean is a group, and its children are the
 * rows under it. Group rows show the name, a count in brackets, a check box and an arrow; child
 * rows show a name and a check box. Check state comes from each bean's checked string and the
 * arrow direction from its expand flag. To update the screen, the caller changes the beans and
 * refreshes the adapter. Taps on a group's check box are passed on by group index through the
 * ParentOnItemClick set with setmParentOnItemClick.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaListBean;

public class EPCAdressSelectAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    List<AreaListBean> mAreaListBeans;
    /**
     * The field is public and can also be set through setmParentOnItemClick. getGroupView reads it
     * inside the click handler, so a later change takes effect without rebinding.
     */
    public ParentOnItemClick mParentOnItemClick;


    public EPCAdressSelectAdapter(Context context, List<AreaListBean> areaListBeans) {
        mContext = context;
        mAreaListBeans = areaListBeans;
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty list both give 0 groups.
        return mAreaListBeans == null || mAreaListBeans.size() == 0 ? 0:mAreaListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        // With no area list there are no children; otherwise the count is the size of that group's
        // children list.
        if (mAreaListBeans != null){
            childCount = mAreaListBeans.get(groupPosition).getChildren().size();
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return  mAreaListBeans.get(groupPosition);
    }

    @Override
    public AreaListBean.ChildrenBean getChild(int groupPosition, int childPosition) {
        AreaListBean.ChildrenBean childrenBean =  mAreaListBeans.get(groupPosition).getChildren().get(childPosition);
        return childrenBean;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: an id names a slot,
        // not an area.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated, with its parts cached in a ViewHolder tag, only when the list
        // has no view to reuse.
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.epc_adress_select_first_item, null);
            holder.tvTitle = view.findViewById(R.id.tv_name);
            holder.tvNumber = view.findViewById(R.id.tv_number);
            holder.parentCheckBox = view.findViewById(R.id.check_box);
            holder.arrowIM = view.findViewById(R.id.iv_arrow);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        AreaListBean areaListBean = mAreaListBeans.get(groupPosition);
        String area_name = areaListBean.getArea_name();
        String checked = areaListBean.getChecked();
        Boolean expand = areaListBean.isExpand();
        Integer groupNumber = areaListBean.getGroupNumber();

        holder.tvTitle.setText(TextUtils.isEmpty(area_name)? "":area_name);
        // A count of 3 shows as "(3)"; a count of 0 or less clears the text.
        if (groupNumber >= 1){
            holder.tvNumber.setText("("+groupNumber+")");
        }else {
            holder.tvNumber.setText("");
        }

        // "0" clears the box and "1" sets it; any other value leaves the box as it was.
        if (TextUtils.equals(checked,"0")){
            holder.parentCheckBox.setChecked(false);
        }else if (TextUtils.equals(checked,"1")){
            holder.parentCheckBox.setChecked(true);
        }

        // The listener is set again on each call so that the captured groupPosition matches the
        // group this reused view now shows.
        holder.parentCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mParentOnItemClick != null){
                    mParentOnItemClick.onItemClick(groupPosition);
                }
            }
        });

        // The arrow follows the bean's expand flag, not the isExpanded argument, so that flag has
        // to be kept in step with the list.
        if (expand){
            holder.arrowIM
                    .setBackground(mContext.getResources().getDrawable(R.drawable.arrow_drop_up));
        }else {
            holder.arrowIM
                    .setBackground(mContext.getResources().getDrawable(R.drawable.arrow_drop_down));
        }

        return view;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ViewHolderChild holderChild = null;
        if(view == null){
            holderChild = new ViewHolderChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.epc_adress_select_second_item, null);
            holderChild.carBrandChildNameTv = view.findViewById(R.id.tv_second_name);
            holderChild.childCheckBox = view.findViewById(R.id.child_check_box);
            view.setTag(holderChild);
        }else{
            holderChild = (ViewHolderChild) view.getTag();
        }

        AreaListBean.ChildrenBean childrenBean = mAreaListBeans.get(groupPosition).getChildren().get(childPosition);
        String area_name = childrenBean.getArea_name();
        String checked = childrenBean.getChecked();
        holderChild.carBrandChildNameTv.setText(TextUtils.isEmpty(area_name) ? "":area_name);
        // Children follow the same "0"/"1" rule as groups. The child check box gets no listener
        // here, so child taps reach the list itself, which isChildSelectable allows.
        if (TextUtils.equals(checked,"0")){
            holderChild.childCheckBox.setChecked(false);
        }else if (TextUtils.equals(checked,"1")){
            holderChild.childCheckBox.setChecked(true);
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setmParentOnItemClick(ParentOnItemClick parentOnItemClick){
        mParentOnItemClick = parentOnItemClick;
    }

    public interface ParentOnItemClick{
        void onItemClick(int groupPosition);
    }

    final  static class ViewHolder{
        TextView tvTitle;
        TextView tvNumber;
        CheckBox parentCheckBox;
        ImageView arrowIM;
    }

    final  static class ViewHolderChild{
        TextView carBrandChildNameTv;
        CheckBox childCheckBox;
    }

}
