/*
 * Renders a ListView of shops from ShopEntity2 items. Each row shows the name, trimmed address,
 * visit and comment counts, main business, a rating as text and as a star image, a store-type
 * badge and a banner image. A mode string given to the constructor decides whether a row also
 * shows a check box. In multiple-choice mode the checked flag lives in each entity: the box is
 * restored from it on every bind. A tap flips both the box and the entity, then calls the
 * ValueChangedListener so the host can react to the new selection.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class ShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopEntity2> mList;
    /**
     * Mode string checked in getView. The constructor always overwrites this default, so a
     * non-null value must be passed or the equals calls there throw.
     */
    private String SelectSupplier = "supplierfor_list";
    private ValueChangedListener mValueChangedListener;

    public ShopAdapter(Context context, List<ShopEntity2> list, String SelectSupplier) {
        mContext = context;
        mList = list;
        this.SelectSupplier = SelectSupplier;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entity; callers that need the shop must
        // index mList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its views in a ViewHolder on the tag. A
        // recycled row reuses those views, so each bind below must set every view's state again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shoplist_item, null);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.shopAddress = (TextView) convertView.findViewById(R.id.shop_address);
            holder.shopType = (ImageView) convertView.findViewById(R.id.shop_type);
            holder.shopImageView = (ImageView) convertView.findViewById(R.id.shop_imageview);
            holder.seekBar = (ImageView) convertView.findViewById(R.id.img_rating_star);
            holder.starNum = (TextView) convertView.findViewById(R.id.tv_star_count);
            holder.shopMsgCount = (TextView) convertView.findViewById(R.id.tv_msg_count);
            holder.shopVisitCount = (TextView) convertView.findViewById(R.id.tv_visitor_count);
            holder.shopManageTypes = (TextView) convertView.findViewById(R.id.shop_main);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopEntity2 entity = mList.get(position);
        // The address below must be non-null because trim is called on it directly. The counts and
        // main business are set as they come from the entity.
        holder.shopName.setText(entity.getStore_name());
        // 地址
        holder.shopAddress.setText(entity.getStore_address().trim());
        // 访问量
        holder.shopVisitCount.setText(entity.getStore_view_num());
        // 评论数
        holder.shopMsgCount.setText(entity.getStore_comment_num());
        // 经营范围
        holder.shopManageTypes.setText(entity.getStore_zy());

        // 设置评分
        String store_averagecredit = entity.getStore_averagecredit();
        // 文字显示
        holder.starNum.setText(store_averagecredit + "分");
        // 图片显示
        int parseInt = CHGUtils.parseInt(store_averagecredit);

        // The text shows the raw value followed by "分", so "3" reads "3分". For the image, only the
        // whole values 1 to 5 from CHGUtils.parseInt get their matching star drawable; for example
        // "3" selects comment_start_num_3. Any other result, such as 0 or 6, falls through to the
        // zero-star image.
        if (parseInt == 1) {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_1);
        } else if (parseInt == 2) {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_2);
        } else if (parseInt == 3) {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_3);
        } else if (parseInt == 4) {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_4);
        } else if (parseInt == 5) {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_5);
        } else {
            holder.seekBar.setImageResource(R.drawable.comment_start_num_0);
        }

        // 设置图标的显示
        String store_type = entity.getStore_type();
        // Visibility is reset first because a recycled row may have been hidden by the last branch
        // for an earlier shop.
        holder.shopType.setVisibility(View.VISIBLE);
        // Only the types "1" to "4" map to a badge. Any other value, null included, hides the
        // badge, since TextUtils.equals accepts null.
        if (TextUtils.equals(store_type, "1")) {
            holder.shopType.setImageResource(R.drawable.shop_qj);
        } else if (TextUtils.equals(store_type, "2")) {
            holder.shopType.setImageResource(R.drawable.shop_zm);
        } else if (TextUtils.equals(store_type, "3")) {
            // 自营
            holder.shopType.setImageResource(R.drawable.shop_zy);
        } else if (TextUtils.equals(store_type, "4")) {
            holder.shopType.setImageResource(R.drawable.shop_hz);
        } else {
            holder.shopType.setVisibility(View.GONE);
        }

        // 显示图片banner
        String store_banner = entity.getStore_banner();

        ImageLoaderUtil.load(mContext, holder.shopImageView, store_banner, R.drawable.icon_shop_defaultl);

        // 是选单个还是多个
        if (SelectSupplier.equals("select_supplier_for_single")) {
            // Only "select_supplierfor_multiple" shows the box. The single-choice mode, the list
            // mode and any other string all hide it.
            holder.checkBox.setVisibility(View.GONE);
        } else if (SelectSupplier.equals("select_supplierfor_multiple")) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The box is set from the entity on each bind, so a recycled row never carries another
            // shop's check mark.
            holder.checkBox.setChecked(entity.isChecked());
            // Copied into a final local so the anonymous listener can reach this row's holder.
            final ViewHolder finalHolder = holder;
            // A click listener is used, so the setChecked call during bind does not trigger it;
            // only user taps do.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The flag is read from the entity when the tap happens, not when the row was
                    // bound, so repeated taps alternate: false becomes true, then true becomes
                    // false.
                    boolean isChecked = entity.isChecked();
                    finalHolder.checkBox.setChecked(!isChecked);
                    entity.setChecked(!isChecked);
                    // The listener is optional. Without one, the toggle still updates the entity.
                    if (mValueChangedListener != null) {
                        mValueChangedListener.checkedStateChange();
                    }
                }
            });

        } else if (SelectSupplier.equals("supplierfor_list")) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView shopName;
        private TextView shopAddress;
        private TextView shopVisitCount;
        private TextView shopMsgCount;
        private TextView shopManageTypes;
        private TextView starNum;
        private ImageView shopImageView;
        private ImageView seekBar;
        private ImageView shopType;
        private CheckBox checkBox;
        private View divider;
    }

    /**
     * 选中状态改变时回调
     */
    public interface ValueChangedListener {
        /**
         * Called after each check-box toggle in multiple-choice mode, once the entity's flag has
         * already been updated.
         */
        void checkedStateChange();

    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        // Only one listener is kept; setting another replaces it.
        this.mValueChangedListener = valueChangedListener;
    }
}
