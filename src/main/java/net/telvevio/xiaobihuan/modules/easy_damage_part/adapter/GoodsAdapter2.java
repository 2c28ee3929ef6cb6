/*
 * Backs a two-level expandable list. Each group is a classnameBean category, and its children are
 * the EasyDamagePartBean goods in that category's goodslist. getGroupView shows the category name.
 * getChildView fills an item_goods2 row with the goods name, product number, first fitting model,
 * stock, shop, a struck-through reference price and the price. Each child row passes row, cart and
 * error-recovery taps to three optional listeners as a group and child position pair, which
 * callers resolve against the same list. Rows are reused through holder objects kept in each
 * view's tag.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean2;

public class GoodsAdapter2 extends BaseExpandableListAdapter {
    /**
     * Replaced by the caller's list in the constructor. Group positions index into it directly.
     */
    private List<GoodsListBean2.Stock2Bean.classnameBean> mGuessGoodsList = new ArrayList();
    private Context mContext;
    private GoodsAdapter2.MyItemClickListener mItemClickListener;
    private GoodsAdapter2.EditNumberListener mEditNumberListener;

    public void setOnItemClickListener( GoodsAdapter2.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void setEditNumberListener(GoodsAdapter2.EditNumberListener listener) {
        this.mEditNumberListener = listener;
    }
    /**
     * Ids are just positions, which fits hasStableIds returning false: the list cannot use ids to
     * follow items across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public GoodsAdapter2( Context mContext,List<GoodsListBean2.Stock2Bean.classnameBean> mGuessGoodsList) {
        this.mGuessGoodsList = mGuessGoodsList;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return mGuessGoodsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index past the end of the list, or a category whose goodslist is null, both
        // count as zero children. For example, a category with a null goodslist shows as a group
        // that expands to nothing.
        if(groupPosition>=mGuessGoodsList.size()){
            return 0;
        }
        GoodsListBean2.Stock2Bean.classnameBean classnameBean = mGuessGoodsList.get(groupPosition);
        if(classnameBean.getGoodslist()==null){
            return 0;
        }
        return classnameBean.getGoodslist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGuessGoodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does no bounds or null checks, so it is only valid for
        // positions that getChildrenCount has reported.
        return mGuessGoodsList.get(groupPosition).getGoodslist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GoodsListBean2.Stock2Bean.classnameBean goodsListBean = mGuessGoodsList.get(groupPosition);

        ViewHolderGroup viewHolderGroup;

        // A header is inflated only when there is no row to reuse. A reused row already carries
        // its ViewHolderGroup in its tag, so only the title text is updated.
        if (convertView == null) {
            // Inflating with a null parent means layout params from the header's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.easy_type_group_title, null);
            viewHolderGroup = new ViewHolderGroup();
            viewHolderGroup.countView = (LinearLayout) convertView
                    .findViewById(R.id.countView);
            viewHolderGroup.title = (TextView) convertView
                    .findViewById(R.id.tv_name);

            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        viewHolderGroup.title.setText(goodsListBean.getClassname());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // The view lookups and the strike-through setup run only for a newly inflated row. Reused
        // rows keep both through the holder in their tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods2, null);
            viewHolder = new ViewHolder();
            viewHolder.goodName=convertView.findViewById(R.id.goodName);

            viewHolder.errorRecovery=convertView.findViewById(R.id.errorRecovery);
            viewHolder.goodnumber=convertView.findViewById(R.id.goodnumber);
            viewHolder.goodshipei=convertView.findViewById(R.id.goodshipei);
            viewHolder.rootLayout=convertView.findViewById(R.id.rootLayout);
            viewHolder.kucun=convertView.findViewById(R.id.kucun);
            viewHolder.goodStone=convertView.findViewById(R.id.goodStone);
            viewHolder.fourprice1=convertView.findViewById(R.id.fourprice1);
            viewHolder.goodprice=convertView.findViewById(R.id.goodprice);
            viewHolder.goodIv=convertView.findViewById(R.id.goodIv);
            viewHolder.addShoppingCartIv=convertView.findViewById(R.id.addShoppingCartIv);


            // ORs the strike-through flag into the existing paint flags instead of replacing them,
            // so fourprice1 keeps its other text settings and shows the reference price crossed
            // out.
            viewHolder.fourprice1.getPaint().setFlags(viewHolder.fourprice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads the same goodslist entry that getChild returns, directly from the list.
        EasyDamagePartBean goodsBean=mGuessGoodsList.get(groupPosition).getGoodslist().get(childPosition);
        viewHolder.goodName.setText(""+goodsBean.getGoods_name());
        viewHolder.goodnumber.setText("商品编码："+goodsBean.getGoods_product_number());
        // The fit line shows only the first comma-separated model name, and shows the generic
        // label when model_name is null or empty. For example, "A3,A4,A5" shows A3.
        if (TextUtils.isEmpty(goodsBean.getModel_name())){
            viewHolder.goodshipei.setText("适配："+"通用");
        }else {
            String [] aa= goodsBean.getModel_name().split(",");
            // A name made only of commas, such as ",,", splits into an empty array because split
            // drops trailing empty strings, so this branch also falls back to the generic label.
            if (aa.length>0){
                viewHolder.goodshipei.setText("适配："+aa[0]);
            }else {
                viewHolder.goodshipei.setText("适配："+"通用");
            }
        }

        viewHolder.kucun.setText("库存"+goodsBean.getGoods_storage());
        viewHolder.goodStone.setText(""+goodsBean.getStore_name());
        viewHolder.fourprice1.setText("¥"+goodsBean.getGoods_4sprice());
        viewHolder.goodprice.setText("¥"+goodsBean.getGoods_price());

        ImageLoaderUtil.load(mContext, viewHolder.goodIv,
                goodsBean.getGoods_image_url(), R.drawable.icon_default_small);

        // All three listeners are replaced on every call so they capture this row's current group
        // and child positions. Each one reads its listener field at tap time, so listeners set
        // after the rows were built still take effect.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(groupPosition,childPosition);
                }
            }
        });
        viewHolder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mAddShoppingCarListener != null) {
                    mAddShoppingCarListener.onAdd(groupPosition,childPosition);
                }
            }
        });
        viewHolder.errorRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mEditNumberListener != null) {
                    mEditNumberListener.editNumber(groupPosition,childPosition);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView goodName,goodnumber,goodshipei,goodStone,kucun,fourprice1,goodprice;
        ImageView addShoppingCartIv,goodIv;
        TextView errorRecovery;
        LinearLayout rootLayout;

    }
    class ViewHolderGroup {
        LinearLayout countView;
        TextView title;
    }

    /**
     * Returning false tells the list not to treat child rows as selectable. Child taps are handled
     * only by the per-view click listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setAddShoppingCarListener(GoodsAdapter2.AddShoppingCarListener addShoppingCarListener) {
        mAddShoppingCarListener = addShoppingCarListener;
    }
    /**
     * Set through setAddShoppingCarListener, and read at tap time by the cart icon listener in
     * each child row.
     */
    private GoodsAdapter2.AddShoppingCarListener mAddShoppingCarListener;
    public interface MyItemClickListener {
        void onItemClick(int groupPosition,int childPosition);
    }
    /**
     * Called with the group and child positions when a row's errorRecovery view is tapped.
     */
    public interface EditNumberListener {
        void editNumber(int groupPosition,int childPosition);
    }
    public interface AddShoppingCarListener {
        void onAdd(int groupPosition,int childPosition);
    }
}
