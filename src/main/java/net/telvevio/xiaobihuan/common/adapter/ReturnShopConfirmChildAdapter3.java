/*
 * Shows items chosen for a return, one row per entry of orders, and lets the user change each
 * row's quantity, reason, remark and check state, or delete it. onBindViewHolder fills a row from
 * its retureGoodsNEW and attaches listeners that write edits straight back into that same object,
 * so the caller's list holds the user's choices. Quantities from the plus and minus buttons or
 * from the number dialog are accepted only between 1 and the item's order quantity, and each
 * change or check toggle is reported through ChackInterface. The reason picker fills a drop-down
 * through showPopListView and handleListView; deletion asks for confirmation, then calls
 * UQIOnLineDatabaseD with a Handler.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

/**
 * Adapter over a caller-owned list: items are edited and removed in place, so the list passed in
 * must be the one the caller later reads.
 */
public class ReturnShopConfirmChildAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application context taken from the activity; used for inflating rows, toasts and list
     * layout, while dialogs and popups use activity because they need a window.
     */
    private Context context;
    /**
     * Same list object the caller passed; rows read from it by position and deletion removes from
     * it.
     */
    private List<retureGoodsNEW> orders;
    /**
     * Most recent reason popup, replaced on each showPopListView call and dismissed when a reason
     * is picked.
     */
    private CustomPopWindow mListPopWindow;
    private Activity activity;
    /**
     * Package-private, so code in this package can assign it; it stays null until then and every
     * notify site checks for null.
     */
    ChackInterface chackInterface;
    /**
     * Choices for the reason popup; null or empty leaves the reason row without a popup.
     */
    List<RetureGoodsBean.ReasonList> reasonLists ;
    public ReturnShopConfirmChildAdapter3(Activity activity, List<retureGoodsNEW> orders,
                                          List<RetureGoodsBean.ReasonList> reasonLists) {
        // Keeps the application context rather than the activity for work that needs no window.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.orders = orders;
        this.reasonLists=reasonLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but not attached, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item3, parent, false);
        // The ViewHolder constructor binds all row views, so they are ready before
        // onBindViewHolder runs.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row view carries the position it was bound at; it is refreshed on every bind.
        holder.itemView.setTag(position);
        // Safe cast only because onCreateViewHolder creates ViewHolder for every view type.
        final ViewHolder topViewHolder = (ViewHolder) holder;

        //绑定数据
        final retureGoodsNEW goodsInfos = orders.get(position);
        topViewHolder.title.setText(goodsInfos.getGoods_name());
        String goods_promotion_type = goodsInfos.getGoods_promotion_type();
        // The hint shows the item's order quantity, which is also the upper bound that every
        // quantity change below checks.
        topViewHolder.tishi.setText("最多添加" + goodsInfos.getOrder_goods_num() + "件");

        topViewHolder.tv_order_sn.setText("单号:" + goodsInfos.getOrder_sn());
        // TextUtils.isEmpty treats null as empty, so a missing code shows the label alone: a null
        // erp code gives "编码:" instead of "编码:null". The next two lines use the same rule.
        topViewHolder.tv_self_name.setText("编码:" + (TextUtils.isEmpty(goodsInfos.getErp_good_code()) ? "" : goodsInfos.getErp_good_code()));
        topViewHolder.tv_oe_name.setText("OE:" + (TextUtils.isEmpty(goodsInfos.getGoods_factory_oe()) ? "" : goodsInfos.getGoods_factory_oe()));
        topViewHolder.tv_band_name.setText("车型:" + (TextUtils.isEmpty(goodsInfos.getCarModel()) ? "" : goodsInfos.getCarModel()));
        // The reason row opens a drop-down of reasonLists under tvState; choosing one writes it to
        // both the view and the item.
        topViewHolder.llState.setOnClickListener(new View.OnClickListener() {
                                                     private Handler handler = new Handler() {
                                                         @Override
                                                         public void handleMessage(Message msg) {
                                                             super.handleMessage(msg);
                                                             switch (msg.what) {
                                                                 case 1332:
                                                                     String message = (String) msg.obj;
                                                                     ToastUtil.show(context, message);
                                                                     break;
                                                                 default:
                                                                     break;
                                                             }
                                                         }
                                                     };
                                                     @Override
                                                     @Instrumented
                                                     public void onClick(View v) {
                                                         VdsAgent.onClick(this, v);
                                                         // With no reasons there is nothing to pick, so the
                                                         // tap does nothing.
                                                         if (reasonLists != null && reasonLists.size() != 0) {
                                                               // Built in the same order as reasonLists, and the
                                                               // popup adapter is built from this list, so pos from
                                                               // its click is used directly as an index into it.
                                                               final List<String> dataList = new ArrayList<>();
                                                            for (RetureGoodsBean.ReasonList list : reasonLists) {
                                                                dataList.add(list.getReason_info());
                                                            }
                                                             ComeListAdapter adapter = new ComeListAdapter(context,dataList);
                                                             adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                                                                 @Override
                                                                 public void onClick(View view, int pos) {
                                                                     String reason = dataList.get(pos);
                                                                     topViewHolder.tvState.setText("" + reason);
                                                                     goodsInfos.setReason("" + reason);
                                                                     // Dismisses the field set by showPopListView, which
                                                                     // is the popup this click came from as long as no
                                                                     // other popup was opened since.
                                                                     if (mListPopWindow != null) {
                                                                         mListPopWindow.dissmiss();
                                                                     }

                                                                 }
                                                             });
                                                             // Passing 1 makes showPopListView size the popup
                                                             // height to its content instead of twice the anchor
                                                             // width.
                                                             showPopListView(topViewHolder.tvState, adapter, 1);
                                                         }

                                                     }
                                                 }

        );

        // The default is written into the item, not only the view, so the item's reason is never
        // empty after its first bind and readers of getReason see the same text the row shows.
        if (TextUtils.isEmpty(goodsInfos.getReason()))
            goodsInfos.setReason("无理由退货");
        topViewHolder.tvState.setText(goodsInfos.getReason());
        // Tapping the number opens a dialog with its own plus, minus and text field; nothing
        // changes in the row or item until the positive button passes validation.
        topViewHolder.number.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final EditText nums = (EditText) view.findViewById(R.id.ed_goods_number);
                // The dialog starts from the number the row currently shows, which may differ from
                // goods_num only if something set the view alone.
                nums.setText(topViewHolder.number.getText().toString().trim());
                view.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog's minus acts on the dialog's text only; the row and item wait
                        // for the positive button.
                        int goodsNum = CHGUtils.parseInt(nums.getText()
                                .toString().trim());
                        // Only values above 1 are decremented, so this button never goes below 1:
                        // 3 becomes 2, 1 stays 1.
                        if (goodsNum > 1) {
                            goodsNum--;
                            // A decremented value still above the order quantity leaves the text
                            // unchanged: with order quantity 2 and text 5, pressing minus gives 4,
                            // which is rejected.
                            if (goodsNum < 1 ||
                                    goodsNum > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                return;
                            }
                            nums.setText(goodsNum + "");
                        }
                    }
                });
                view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog's plus is capped at the order quantity: with order quantity
                        // 3, text 3 gives 4, which is rejected and the text stays 3.
                        int goodsNum = CHGUtils.parseInt(nums.getText().toString()
                                .trim());
                        goodsNum++;
                        if (goodsNum <= 0 ||
                                goodsNum > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                            return;
                        }
                        nums.setText(goodsNum + "");
                    }
                });
                AlertDialog dialog = DialogUtils
                        .getAlertDialog(activity, true).setTitle("修改购买数量")
                        .setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // Without a connection the dialog shows a toast and keeps the old
                                // quantity, even though the change itself makes no request here.
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context,
                                            R.string.network_is_not_connected);
                                    return;
                                }
                                int goodsnum = CHGUtils.parseInt(nums.getText()
                                        .toString().trim());
                                // Typed values are validated here, since the text field accepts
                                // any input: with order quantity 3, entering 0 or 4 shows the
                                // toast, entering 2 is applied.
                                if (goodsnum <= 0 || goodsnum > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                    ToastUtil.showShort(activity,
                                            "商品数量不能为0或者大于订单数量");
                                } else {
                                    // The view and the item are updated together, so a rebind
                                    // shows the same value, and the totals are told.
                                    topViewHolder.number.setText(goodsnum + "");
                                    goodsInfos.setGoods_num(goodsnum + "");
                                    if (chackInterface != null) {
                                        // Reports the row's current check state, not a change of
                                        // it, so the receiver can recompute totals for the new
                                        // quantity.
                                        chackInterface.Receive(position, goodsInfos.isChack());
                                    }


                                }

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                            }
                        }).create();
                dialog.show();
                VdsAgent.showDialog(dialog);

            }
        });

        // Tapping the remark view opens a text dialog whose result is written to both the view and
        // the item's remark.
        topViewHolder.retureReson.setOnClickListener(new View.OnClickListener() {
                                                         private Handler handler = new Handler() {
                                                             @Override
                                                             public void handleMessage(Message msg) {
                                                                 super.handleMessage(msg);
                                                                 switch (msg.what) {
                                                                     case 1332:
                                                                         String message = (String) msg.obj;
                                                                         ToastUtil.show(context, message);
                                                                         break;
                                                                     default:
                                                                         break;
                                                                 }
                                                             }
                                                         };
                                                         @Override
                                                         @Instrumented
                                                         public void onClick(View v) {
                                                             VdsAgent.onClick(this, v);

                                                             // Prefilled with the current remark, with the cursor
                                                             // placed at its end so typing appends.
                                                             final EditText inputServer = new EditText(activity);
                                                             inputServer.setText(topViewHolder.retureReson.getText().toString());
                                                             inputServer.setSelection(topViewHolder.retureReson.getText().toString().length());

                                                             android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

                                                             // A null listener on the negative button still
                                                             // dismisses the dialog and discards the edit.
                                                             builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                                                             builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                 @Override
                                                                 @Instrumented
                                                                 public void onClick(DialogInterface dialog, int which) {
                                                                     VdsAgent.onClick(this, dialog, which);
                                                                     // Both writes are needed: the view alone would be
                                                                     // lost on the next bind, which resets the text from
                                                                     // getRemark.
                                                                     topViewHolder.retureReson.setText((inputServer.getText()).toString());
                                                                     goodsInfos.setRemark((inputServer.getText()).toString());

                                                                 }
                                                             });
                                                             android.support.v7.app.AlertDialog alertDialog = builder.create();
                                                             // Sets the same EditText again, this time with
                                                             // spacing 10 left, top and right and 0 at the bottom
                                                             // around it.
                                                             alertDialog.setView(inputServer, 10, 10, 10, 0);
                                                             alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                                                                 @Override
                                                                 public void onShow(DialogInterface dialog) {
                                                                     // The keyboard is requested in onShow because the
                                                                     // EditText has to be in a shown window first.
                                                                     InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                     inputManager.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                                                                 }

                                                             });

                                                             alertDialog.show();
                                                             VdsAgent.showDialog(alertDialog);

                                                         }

                                                                                         }
        );

        // Picks the shown price from the promotion type and quantity, computed once per bind: type
        // "2" uses the promotion price only when goods_num reaches lower_limit (goods_num 5,
        // lower_limit 3 gives the promotion price; goods_num 2 gives goods_price); type "1" always
        // uses the promotion price; "0", null or any other type uses goods_price.
        String priceType = "";
        if (!"0".equals(goods_promotion_type)) {
            int goodsnum = CHGUtils.parseInt(goodsInfos.getGoods_num());
            boolean ismore = goodsnum >= CHGUtils.parseInt(goodsInfos.getLower_limit());
            if ("2".equals(goods_promotion_type) && ismore) {
                priceType = goodsInfos.getGoods_promotion_price();
            } else if ("1".equals(goods_promotion_type)) {
                priceType = goodsInfos.getGoods_promotion_price();
            } else {
                priceType = goodsInfos.getGoods_price();
            }
        } else {
            priceType = goodsInfos.getGoods_price();
        }

        // The plus, minus and dialog handlers change goods_num without touching this text, so a
        // type "2" price reflects a new quantity only after the row is rebound.
        topViewHolder.price.setText(priceType);
        // The checkbox carries the cart id of the item it was last bound to.
        topViewHolder.checkBox.setTag(goodsInfos.getCart_id());
        // Removing the old listener first stops setChecked on a recycled row from firing the
        // previous item's listener, which would write this item's state into that item and notify
        // with its old position.
        topViewHolder.checkBox.setOnCheckedChangeListener(null);
        topViewHolder.checkBox.setChecked(goodsInfos.isChack());
        topViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
                VdsAgent.onCheckedChanged(this, buttonView, ischeck);
                // Writes the new state to the item before notifying, so the receiver reading the
                // list sees the same state as the box.
                goodsInfos.setChack(ischeck);
                if (chackInterface != null) {
                    chackInterface.Receive(position, ischeck);
                }

            }
        });
        // Set from the item on every bind, so a recycled row never keeps another item's quantity.
        topViewHolder.number.setText(goodsInfos.getGoods_num());
        topViewHolder.retureReson.setText(goodsInfos.getRemark());
        ImageLoaderUtil.load(context, topViewHolder.imgShop, goodsInfos.getGoods_image(), R.drawable.icon_small);

        goodsInfos.getIs_overstocked();
        // Plus button on the row: with a connection, adds 1 to the shown number and applies it to
        // view and item only if it stays within 1 and the order quantity; with shown 3 and order
        // quantity 3 it would become 4, so nothing changes.
        topViewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
                                                   private Handler handler = new Handler() {
                                                       @Override
                                                       public void handleMessage(Message msg) {
                                                           super.handleMessage(msg);
                                                           switch (msg.what) {
                                                               case 1332:
                                                                   String message = (String) msg.obj;
                                                                   ToastUtil.show(context, message);
                                                                   break;
                                                               default:
                                                                   break;
                                                           }
                                                       }
                                                   };
                                                   @Override
                                                   @Instrumented
                                                   public void onClick(View v) {
                                                       VdsAgent.onClick(this, v);
                                                       if (!AppInfo.checkInternet(context)) {
                                                           ToastUtil.show(context,
                                                                   R.string.network_is_not_connected);
                                                           return;
                                                       }
                                                       // Starts from the text on screen, so the view and
                                                       // goods_num must agree, which every path here that
                                                       // sets one also sets the other keeps.
                                                       int goodsnum = CHGUtils.parseInt(topViewHolder.number.getText()
                                                               .toString().trim()) + 1;
                                                       if (goodsnum <= 0 ||
                                                               goodsnum > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                                           return;
                                                       } else {
                                                           topViewHolder.number.setText(goodsnum + "");
                                                           goodsInfos.setGoods_num("" + goodsnum);


                                                           if (chackInterface != null) {
                                                               chackInterface.Receive(position, goodsInfos.isChack());
                                                           }
                                                       }


                                                   }
                                               }

        );
        // Minus button on the row: with a connection, lowers the shown number by 1 only when it is
        // above 1 and the result does not exceed the order quantity, then updates view, item and
        // listener; 2 becomes 1, 1 stays 1.
        topViewHolder.llSub.setOnClickListener(new View.OnClickListener() {
                                                   private Handler handler = new Handler() {
                                                       @Override
                                                       public void handleMessage(Message msg) {
                                                           super.handleMessage(msg);
                                                           switch (msg.what) {
                                                               case 1332:
                                                                   String message = (String) msg.obj;
                                                                   ToastUtil.show(context, message);
                                                                   break;
                                                               default:
                                                                   break;
                                                           }
                                                       }
                                                   };
                                                   @Override
                                                   @Instrumented
                                                   public void onClick(View v) {
                                                       VdsAgent.onClick(this, v);
                                                       if (!AppInfo.checkInternet(context)) {
                                                           ToastUtil.show(context,
                                                                   R.string.network_is_not_connected);
                                                           return;
                                                       }
                                                       int goodsnum = CHGUtils.parseInt(topViewHolder.number.getText()
                                                               .toString().trim());
                                                       if (goodsnum > 1) {
                                                           goodsnum--;
                                                           if (goodsnum < 1 ||
                                                                   goodsnum > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                                               return;
                                                           }
                                                           topViewHolder.number.setText(goodsnum + "");
                                                           goodsInfos.setGoods_num(goodsnum + "");
                                                           if (chackInterface != null) {
                                                               chackInterface.Receive(position, goodsInfos.isChack());
                                                           }
                                                       }

                                                   }
                                               }

        );
        // Delete button: after confirmation and a connection check, asks UQIOnLineDatabaseD to
        // delete the item by its refund cart id, passing this handler, whose message cases decide
        // the toast or the removal.
        topViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
                                                    private Handler handler = new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            super.handleMessage(msg);
                                                            switch (msg.what) {
                                                                // For 1021 the toast shows msg.obj, which must be a
                                                                // String. For 1020 the item is removed from orders
                                                                // and every row is rebound.
                                                                case 1021:
                                                                    String message = (String) msg.obj;
                                                                    ToastUtil.show(context,message);
                                                                    break;
                                                                case 1020:
                                                                    // Removes the item object captured at bind time
                                                                    // rather than by position, so the right item goes
                                                                    // even if rows have shifted since.
                                                                    orders.remove(goodsInfos);
                                                                    // A full rebind refreshes the positions captured by
                                                                    // every row's listeners, which would be off by one
                                                                    // after the removal otherwise.
                                                                    notifyDataSetChanged();

                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    @Override
                                                    @Instrumented
                                                    public void onClick(View v) {
                                                        VdsAgent.onClick(this, v);

                                                        AlertDialog.Builder alertDialog = DialogUtils
                                                                .getAlertDialog(activity, true);
                                                        alertDialog.setTitle("提示").setMessage("确定删除该商品？")
                                                                .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定",
                                                                new DialogInterface.OnClickListener() {

                                                                    @Override
                                                                    @Instrumented
                                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                                        VdsAgent.onClick(this, dialog, whichButton);
                                                                        if (!AppInfo.checkInternet(context)) {
                                                                            ToastUtil.show(context,
                                                                                    R.string.network_is_not_connected);
                                                                            return;
                                                                        }
                                                                        // Sets the shared flag CommDatas.isLogining before
                                                                        // the delete request is sent.
                                                                        CommDatas.isLogining=true;
                                                                        // The item's refund cart id identifies what to
                                                                        // delete; the result comes back only as messages to
                                                                        // handler.
                                                                        UQIOnLineDatabaseD.getInstance().delReturnGoods(context,handler,goodsInfos.getRefundcart_id());

                                                                    }
                                                                })
                                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    @Instrumented
                                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                                        VdsAgent.onClick(this, dialog, whichButton);
                                                                    }
                                                                }).create();
                                                        // Builder.show() creates and shows a dialog; the
                                                        // dialog it returns is passed along with the builder
                                                        // to VdsAgent.
                                                        AlertDialog shownDialog = alertDialog.show();
                                                        VdsAgent.showAlertDialogBuilder(alertDialog, shownDialog);


                                                    }
                                                }

        );
    }

    @Override
    public int getItemCount() {
        // orders must not be null, since its size is read directly.
        return orders.size();
    }

    /**
     * Row views for one item, bound by ButterKnife from the ids in the annotations;
     * onBindViewHolder expects every field to be non-null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_title_child)
        CheckBox checkBox;
        @BindView(R.id.quick_buy)
        TextView title;
        @BindView(R.id.quick_buy_type)
        TextView price;
        @BindView(R.id.ed_goods_number)
        TextView number;
        @BindView(R.id.tv_band_name)
        TextView tv_band_name;
        @BindView(R.id.tv_oe_name)
        TextView tv_oe_name;
        @BindView(R.id.tv_self_name)
        TextView tv_self_name;
        @BindView(R.id.tv_order_sn)
        TextView tv_order_sn;
        @BindView(R.id.editText)
        TextView retureReson;
        @BindView(R.id.tishi)
        TextView tishi;
        @BindView(R.id.ll_state)
        RelativeLayout llState;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.img_hot_sales)
        ImageView imgShop;
        @BindView(R.id.iv_add_carts)
        ImageView imgDel;
        @BindView(R.id.ll_add_carts)
        LinearLayout llImgDel;
        @BindView(R.id.ll_addtion)
        LinearLayout llAdd;
        @BindView(R.id.ll_subtraction)
        LinearLayout llSub;
        @BindView(R.id.devider_line)
        View devider;

        public ViewHolder(View view) {
            super(view);
            // Fills every annotated field from view; a missing or mistyped view throws here, when
            // the row is created.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Builds and shows a drop-down under anchorView holding a list with the given adapter, and
     * keeps it in mListPopWindow. The popup is as wide as the anchor; width equal to 1 makes its
     * height wrap its content, any other value makes it twice the anchor's width. It opens with an
     * offset of 2 below the anchor.
     */
    private void showPopListView(View anchorView, RecyclerView.Adapter adapter, int width) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, adapter);
        // 创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(anchorView.getWidth(), width == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : anchorView.getWidth() * 2)
                .create()
                .showAsDropDown(anchorView, 0, 2);

    }

    /**
     * Gives the popup's RecyclerView a vertical linear layout with divider lines between items and
     * attaches the adapter; it runs before the popup is created, so the list is ready when it is
     * shown.
     */
    private void handleListView(View contentView, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Called with the row position and its check state after a checkbox toggle and after each +/-
     * or dialog quantity change. A null chackInterface means no one is notified.
     */
    public interface ChackInterface {
        void Receive(int postions, boolean ischeck);
    }
}
