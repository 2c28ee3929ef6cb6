/*
 * Binds SalesEntity goods to rows showing name, store, sales count, image, an overstock mark, and
 * a price whose visibility depends on the membership state stored in SpUtil under Constant.STATE.
 * The shown price is picked per row from the promotion type, and only state "2" sees it, together
 * with the struck-through market price. The add button first requires a login. For state "2" it
 * then adds the goods either to the cart or to returned goods through UQIOnLineDatabaseA,
 * depending on the isBuy flag fixed at construction, and passes the given Handler along. Other
 * states get dialogs. Tapping the row itself opens the goods detail screen, which casts the
 * context to an Activity.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class CategoryListAdapter extends BaseAdapter {
    private List<SalesEntity> salesItems;
    private Context mContext;
    /**
     * Handed unchanged to the UQIOnLineDatabaseA cart and return calls; the adapter itself never
     * posts to it.
     */
    private Handler mHandler = null;
    /**
     * When true the button adds to the cart. When false it adds to returned goods, and every row
     * shows icon_return_goods instead of the buy icon.
     */
    private boolean isBuy = false;

    public CategoryListAdapter(Context mContext, Handler mHandler, List<SalesEntity> salesEntity, boolean isBuy) {
        this.salesItems = salesEntity;
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.isBuy = isBuy;
    }

    @Override
    public int getCount() {
        return salesItems.size();
    }

    @Override
    public Object getItem(int position) {
        return salesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Setup done here, once per inflated view, survives recycling: the strike-through on the
        // market price and the layout's original buy drawable.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.uqionline_common_listview_item2, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.tvTitles = (TextView) convertView.findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) convertView.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.quick_buy_price);
            holder.quick_buy_price2 = (TextView) convertView.findViewById(R.id.quick_buy_price2);
            // The strike-through flag is OR-ed into the existing paint flags so the others are
            // kept. It is never cleared, so recycled rows keep it.
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.imgBuy = (ImageView) convertView.findViewById(R.id.img_buy);
            // Captured before any bind changes the icon, so later binds can put the layout's own
            // drawable back.
            holder.defaultBuy = holder.imgBuy.getDrawable();
            holder.imgBuy1 = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SalesEntity pe = salesItems.get(position);
        holder.tvName.setText(pe.getGoods_name());
        holder.tvTitles.setText(pe.getStore_name());
        holder.shoplist_browseCnt.setText(pe.getGoods_salenum());
        final String goodPricePromotionType = pe.getGoods_promotion_type();

        String goodsPromotionPrice;

        // Type "2" uses the promotion price only when lower_limit is "1", and type "1" uses it
        // only while the group buy is still running. Everything else, including a missing type,
        // falls back to goods_price.
        if (TextUtils.equals(goodPricePromotionType, "2") && TextUtils.equals(pe.getLower_limit(), "1")) {
            goodsPromotionPrice = pe.getGoods_promotion_price();
        } else if (TextUtils.equals(goodPricePromotionType, "1")) {
            // Both sides are in seconds, because the current time in milliseconds is divided by
            // 1000. Example: with an end time of 500, a current time of 400 gives the promotion
            // price, while 500 or 600 gives goods_price, since the test is strictly greater.
            long groupbuy_end_time = CHGUtils.parseLong(pe.getGroupbuy_end_time());
            long unixTime = System.currentTimeMillis() / 1000;
            if (groupbuy_end_time > unixTime) {
                goodsPromotionPrice = pe.getGoods_promotion_price();
            } else {
                goodsPromotionPrice = pe.getGoods_price();
            }
        } else {
            goodsPromotionPrice = pe.getGoods_price();
        }

        // Only state "2" sees a price. States "1" and "3" and any other or missing value show the
        // members-only label. Every branch sets the market price visibility because a recycled row
        // may still have it visible from another item.
        if (TextUtils.equals("1", SpUtil.getString(mContext, Constant.STATE, ""))) {// 普通用户
            holder.tvPrice.setText("会员可见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {// 会员
            holder.tvPrice.setText("￥" + goodsPromotionPrice);
            // The market price is shown as stored, without the currency sign added to the main
            // price.
            holder.quick_buy_price2.setText(pe.getGoods_marketprice());
            holder.quick_buy_price2.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {// 申请会员
            holder.tvPrice.setText("会员可见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setText("会员可见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        }

        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
        mBitmapDisplayConfig.setShowOriginal(false);
        mBitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        // Set on every bind so a recycled row never keeps another item's overstock mark.
        holder.overstockedMarkIv.setVisibility("1".equals(pe.getIs_overstocked()) ? View.VISIBLE : View.GONE);
        bitmapUtils.display(holder.imgIcon, pe.getGoods_image_url(), mBitmapDisplayConfig);


        // Group-buy rows (type "1") with a non-empty activity list get bg_buy, and all others get
        // the saved default back. The activity list must not be null here. When isBuy is false,
        // the return-goods icon below overrides both.
        if (pe.getActivity_list().size() > 0 && TextUtils.equals(goodPricePromotionType, "1")) {
            holder.imgBuy.setImageResource(R.drawable.bg_buy);
        } else {
            holder.imgBuy.setImageDrawable(holder.defaultBuy);
        }
        if (!isBuy) {
            holder.imgBuy.setImageResource(R.drawable.icon_return_goods);
        }
        // Attached on every bind so the closure captures this row's pe, replacing the listener
        // left by the item this view showed before.
        holder.imgBuy1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When not logged in, the login screen has already been opened and the tap ends
                // here, before any state check.
                if (!noLoginToLoginActivity()) return;
                // State "1" and any unknown state get the same dialog. Its continue button opens
                // UpgradeMembershipActivity; cancel only reports the click to VdsAgent.
                if (TextUtils.equals("1", SpUtil.getString(mContext, Constant.STATE, ""))) {//普通用户
                    AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
                    alertDialog.setTitle("提示")
                            .setMessage("您还不是会员，请点击继续升级为会员")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent(mContext,
                                            UpgradeMembershipActivity.class);

                                    mContext.startActivity(intent);

                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                }
                            })
                            .create();// 创建AlertDialog对象
                    AlertDialog dialog = alertDialog.show();// 显示对话框
                    VdsAgent.showAlertDialogBuilder(alertDialog, dialog);
                } else if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {//会员
                    // 判断商品是否有效，无效则不可操作
                    if (TextUtils.equals("2", pe.getGoods_isshow())) {
                        Toast toast = Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }

                    // Checked after the validity test, so an incomplete item shows its own toast
                    // even when offline, and no request is made without a connection.
                    if (!AppInfo.checkInternet(mContext)) {
                        ToastUtil.show(mContext, R.string.network_is_not_connected);
                        return;
                    }
                    // Sends a quantity of "1" with the goods id; isBuy alone decides between the
                    // cart and returned goods.
                    if (isBuy) {
                        UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
                    } else if (!isBuy) {
                        UQIOnLineDatabaseA.getInstance().addReturnGoods(mContext, mHandler, "1", pe.getGoods_id());
                    } else if (pe.getActivity_list().size() > 0 && TextUtils.equals(goodPricePromotionType, "1")) {
                        String goodsId = pe.getGoods_id();
                        Navigate.startGoodsDetialsActivity((Activity) mContext, goodsId, GoodsDetialsActivity.PageType.NORMAL);
                    }


                } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {//申请会员
                    // State "3" only gets an acknowledgement dialog with a single button, and
                    // nothing is launched.
                    AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
                    alertDialog.setTitle("提示")
                            .setMessage("已申请会员，审核中...")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                }

                            })

                            .create();// 创建AlertDialog对象
                    AlertDialog dialog = alertDialog.show();// 显示对话框
                    VdsAgent.showAlertDialogBuilder(alertDialog, dialog);
                } else {
                    AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
                    alertDialog.setTitle("提示")
                            .setMessage("您还不是会员，请点击继续升级为会员")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent(mContext,
                                            UpgradeMembershipActivity.class);

                                    mContext.startActivity(intent);

                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                }
                            })
                            .create();// 创建AlertDialog对象
                    AlertDialog dialog = alertDialog.show();// 显示对话框
                    VdsAgent.showAlertDialogBuilder(alertDialog, dialog);
                }
            }
        });
        // Unlike the add button, opening details needs no login or membership check, only
        // goods_isshow not being "2". The cast throws unless mContext is an Activity.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (TextUtils.equals("2", pe.getGoods_isshow())) {
                    Toast toast = Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                String goodsId = pe.getGoods_id();
                Navigate.startGoodsDetialsActivity((Activity) mContext, goodsId, GoodsDetialsActivity.PageType.NORMAL);
            }

        });
        return convertView;
    }

    private final class ViewHolder {
        TextView tvName;
        TextView tvTitles;
        TextView tvPrice;
        TextView quick_buy_price2;
        LinearLayout imgBuy1;
        TextView shoplist_browseCnt;
        ImageView imgIcon;
        ImageView imgBuy;
        Drawable defaultBuy;
        ImageView overstockedMarkIv;
    }

    /**
     * Returns the stored isLogined flag, which defaults to false. When it is false, the method
     * first starts LoginActivity2, without FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be
     * an Activity.
     */
    private boolean noLoginToLoginActivity() {
        if (SpUtil.getBoolean(mContext, Constant.isLogined, false)) {
            return true;
        } else {
            Intent intent = new Intent(mContext, LoginActivity2.class);
            mContext.startActivity(intent);
            return false;
        }
    }


}
