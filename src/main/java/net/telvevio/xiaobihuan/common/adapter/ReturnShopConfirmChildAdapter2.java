/*
 * A RecyclerView adapter that shows one row per returned goods item, with image, name, count,
 * refund price, reason, remark, order number, code, OE number and car model. Ticking a row's
 * checkbox is reported through ChackInterface. Tapping the price opens a dialog that edits the
 * refund amount. An accepted amount is stored in the item, reported through EditPriceInterface and
 * redrawn with notifyItemChanged. The adapter reads and writes the caller's list items directly,
 * so edits stay on those objects.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.text.InputType;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class ReturnShopConfirmChildAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private List<retureGoodsNEW> orders;

    public ReturnShopConfirmChildAdapter2(Activity context, List<retureGoodsNEW> orders) {
        // The application context inflates rows and loads images, while the activity itself builds
        // the EditText, the AlertDialog and the input method lookup, which need a window-backed
        // context.
        this.context = context.getApplicationContext();
        this.activity = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.return_goods_comfire_goods_item2, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder = (TopViewHolder) holder;

        final retureGoodsNEW goodsNEW = orders.get(position);

        topViewHolder.goodsName.setText(goodsNEW.getGoods_name());
        //图片
        ImageLoaderUtil.load(context, topViewHolder.goodsImage, goodsNEW.getGoods_image(), R.drawable.icon_small);
        topViewHolder.goodcount.setText("X" + goodsNEW.getGoods_num());
        // Seeds the editable refund price with the full goods price the first time an item is
        // bound. Later rebinds then show whatever amount was last accepted instead of resetting
        // it.
        if (goodsNEW.getEdit_goods_price() == null) {
            goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
        }
        topViewHolder.goodprice.setText(goodsNEW.getEdit_goods_price());
        topViewHolder.reson.setText(goodsNEW.getReason());
        topViewHolder.remark.setText(goodsNEW.getRemark());
        topViewHolder.tv_order_name.setText("单号:" + goodsNEW.getOrder_sn());
        topViewHolder.codeName.setText("编码:" + goodsNEW.getErp_good_code());
        topViewHolder.oeName.setText("OE:" + goodsNEW.getGoods_factory_oe());
        topViewHolder.bandName.setText("车型:" + goodsNEW.getCarModel());
        // A recycled holder still carries the listener from its previous position. Clearing it
        // first stops setChecked from reporting a change for the wrong row.
        topViewHolder.check_box.setOnCheckedChangeListener(null);
        // The adapter never writes isChack itself, so the ChackInterface receiver must update the
        // item. Otherwise the next rebind restores the old state.
        topViewHolder.check_box.setChecked(goodsNEW.isChack());
        topViewHolder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                if (chackInterface != null)
                    chackInterface.Receive(position, isChecked);

            }
        });
        topViewHolder.goodprice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final EditText editText = new EditText(activity);
//设置背景
                editText.setBackground(context.getDrawable(R.drawable.order_botton_gray));
//设置输入类型
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Prefills the dialog with the price currently shown and puts the cursor after the
                // last character.
                editText.setText(topViewHolder.goodprice.getText().toString());
                editText.setSelection(topViewHolder.goodprice.getText().toString().length());

                AlertDialog.Builder inputDialog =
                        new AlertDialog.Builder(activity);
                inputDialog.setTitle("修改退款金额").setView(editText);
                inputDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // Empty input counts as 0. Text that does not parse, such as a
                                // lone ".", closes the dialog with no change and no message.
                                double editDouble = 0;
                                if (editText.getText().toString().length() != 0) {
                                    try {
                                        editDouble = Double.parseDouble(editText.getText().toString());
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }

                                // The limit is the original goods price, not the previous edit.
                                // With a goods price of "50", entering 60 only shows a toast,
                                // while entering 30 is accepted.
                                if (editDouble > Double.parseDouble(goodsNEW.getGoods_price())) {
                                    ToastUtil.showShort(activity, "退款金额不能大于购买价格");

                                } else {
                                    // Storing editDouble+"" turns an entry of 30 into "30.0", and
                                    // that text is what both the row and the listener receive.
                                    goodsNEW.setEdit_goods_price(editDouble+"");
                                    if (editPriceInterface != null)
                                        editPriceInterface.Receive(position, editDouble+"");
                                    // Rebinding the row makes the price view read the new edit
                                    // price from the item.
                                    notifyItemChanged(position);
                                }

                            }
                        });
                AlertDialog dialog = inputDialog.create();
                // Re-sets the same EditText on the created dialog so that it gets 10-pixel left,
                // top and right padding.
                dialog.setView(editText, 10, 10, 10, 0);
                // The keyboard is requested only once the dialog is showing, because the EditText
                // cannot take input before it is attached to a window.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }
                });

                dialog.show();
                // Reports the dialog to the GrowingIO analytics agent, as the other VdsAgent calls
                // do for clicks and check changes.
                VdsAgent.showDialog(dialog);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so a caller that changes that list must notify the
        // adapter itself.
        return orders.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated TopViewHolder
     * binding, and each ID must exist in the row layout inflated by onCreateViewHolder.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot_sales)
        ImageView goodsImage;
        @BindView(R.id.quick_buy)
        TextView goodsName;
        @BindView(R.id.tv_band_name)
        TextView bandName;
        @BindView(R.id.tv_oe_name)
        TextView oeName;
        @BindView(R.id.tv_self_name)
        TextView codeName;
        @BindView(R.id.goodsPrice)
        TextView goodprice;
        @BindView(R.id.tishi)
        TextView goodcount;
        @BindView(R.id.tv_state)
        TextView reson;
        @BindView(R.id.tv_order_name)
        TextView tv_order_name;
        @BindView(R.id.tv_remark)
        TextView remark;
        @BindView(R.id.checkbox_title_child)
        CheckBox check_box;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * When null, an accepted price is still stored in the item and redrawn, but no one is told.
     */
    EditPriceInterface editPriceInterface;

    public interface EditPriceInterface {
        public void Receive(int position, String price);
    }

    /**
     * When null, checkbox taps change only the widget, and rebinding puts back the item's stored
     * isChack value.
     */
    ChackInterface chackInterface;

    public interface ChackInterface {
        public void Receive(int position, boolean status);
    }

}
