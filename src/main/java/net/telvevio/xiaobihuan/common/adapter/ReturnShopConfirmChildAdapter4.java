/*
 * Adapter for a list of return-request items (retureGoodsNEW), where each row shows an item and
 * lets the user edit its return reason, remark, refund amount, quantity and selection in place.
 * onBindViewHolder writes each edit straight into the item object taken from orders, so the list
 * the caller passed in always holds the current choices. Quantity and checkbox changes are
 * reported through ChackInterface and refund amount changes through EditPriceInterface, both held
 * in package-visible fields that may stay null. Reasons are picked from a popup list built by
 * showPopListView and handleListView, whose window is kept in mListPopWindow so the picker can
 * close it. Deleting sends a request with a Handler and removes the item only when the reply
 * arrives.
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
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * 退货申请页 商品item
 */
public class ReturnShopConfirmChildAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context, used for inflating rows, toasts and network checks; dialogs and popups
     * use activity instead.
     */
    private Context context;
    private Activity activity;
    /**
     * The caller's own list, not a copy, so edits and deletions made here are visible to the
     * caller.
     */
    private List<retureGoodsNEW> orders;
    /**
     * Source of the reason picker's entries; when null or empty the picker does not open.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;

    public ReturnShopConfirmChildAdapter4(Activity activity, List<retureGoodsNEW> orders, List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.orders = orders;
        this.reasonLists = reasonLists;
    }

    /**
     * Checked for null before every call, so leaving it unset only disables the notifications.
     */
    ChackInterface chackInterface;           //选中状态及数量变化
    EditPriceInterface editPriceInterface;         //价格修改

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item4, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row's tag is the adapter position at bind time.
        holder.itemView.setTag(position);
        final ViewHolder topViewHolder = (ViewHolder) holder;
        // Every listener below captures this item object and this position, so its edits go to the
        // item that was bound here.
        final retureGoodsNEW goodsInfos = orders.get(position);

        topViewHolder.title.setText(goodsInfos.getGoods_name());
        goodsInfos.getGoods_promotion_type();
        // The hint shows the upper limit the quantity controls enforce, which is order_goods_num.
        topViewHolder.tishi.setText("最多添加"+goodsInfos.getOrder_goods_num()+"件");
        topViewHolder.tv_order_sn.setText("单号:"+goodsInfos.getOrder_sn());
        // Missing values print as an empty string after the label, e.g. a null ERP code gives just
        // "编码:".
        topViewHolder.tv_self_name.setText("编码:"+(TextUtils.isEmpty(goodsInfos.getErp_good_code())?"":goodsInfos.getErp_good_code()));
        topViewHolder.tv_oe_name.setText("OE:"+( TextUtils.isEmpty(goodsInfos.getGoods_factory_oe())?"":goodsInfos.getGoods_factory_oe()));
        topViewHolder.tv_band_name.setText("车型:"+(TextUtils.isEmpty(goodsInfos.getCarModel())?"":goodsInfos.getCarModel())) ;
        // Tapping the reason area opens a dropdown of reason texts below tvState.
        topViewHolder.llState.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String notcitxt = (String) msg.obj;
                            ToastUtil.show(context, notcitxt);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // Without reasons the click is ignored.
                if (reasonLists == null || reasonLists.size() == 0) return;
               // Texts are added in reasonLists order, so the picker's row position indexes
               // dataList directly.
               final List<String> dataList = new ArrayList<String>();
                for (RetureGoodsBean.ReasonList reasonList:reasonLists) {
                    dataList.add(reasonList.getReason_info());
                }

                ComeListAdapter comeListAdapter = new ComeListAdapter(context, dataList);
                comeListAdapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Here position is the picker row, which shadows the adapter position of
                        // the outer method.
                        String s = dataList.get(position);
                        topViewHolder.tvState.setText(""+s);
                        goodsInfos.setReason(""+s);
                        // The popup is closed after the choice is written to both the row and the
                        // item.
                        if (mListPopWindow !=null) mListPopWindow.dissmiss();
                    }
                });

                // Size 1 makes the popup's height wrap its content.
                showPopListView(topViewHolder.tvState, comeListAdapter, 1);
            }
        });
        // An empty reason is replaced by the default "无理由退货" and stored on the item, so the caller
        // sees it even if the user never opens the picker.
        if (TextUtils.isEmpty(goodsInfos.getReason())){
            goodsInfos.setReason("无理由退货");
        }
        topViewHolder.tvState.setText(goodsInfos.getReason());


        //修改数量
        topViewHolder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final android.app.AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final EditText nums = (EditText) dialogView.findViewById(R.id.ed_goods_number);
                // The dialog starts from the count shown in the row.
                nums.setText(topViewHolder.number.getText().toString().trim());
                //减
                dialogView.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus lowers the value only when it is above 1, so it stops at 1: 3
                        // becomes 2, while 1 stays 1.
                        int i = CHGUtils.parseInt(nums.getText().toString().trim());
                        if (i > 1) {
                            i--;
                            if (i < 1) {
                                return;
                            }
                            if (i > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                return;
                            } else {
                                nums.setText("" + i);
                            }
                        } else {
                            return;
                        }
                    }
                });
                //加
                dialogView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus raises the value only while it stays within order_goods_num: with a
                        // limit of 5, 4 becomes 5 but 5 stays 5.
                        int i = CHGUtils.parseInt(nums.getText().toString().trim());
                        i++;
                        if (i > 0) {
                            if (i > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                return;
                            } else {
                                nums.setText("" + i);
                            }
                        } else {
                            return;
                        }
                    }

                });

                builder.setTitle("修改购买数量")
                        .setView(dialogView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming while offline only shows a toast and keeps the old
                                // count.
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                // A typed count is accepted only in 1..order_goods_num; 0, or 7
                                // with a limit of 5, shows the same toast and leaves the row
                                // unchanged.
                                int i = CHGUtils.parseInt(nums.getText().toString().trim());
                                if (i > 0) {
                                    if (i > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                        ToastUtil.showShort(activity, "商品数量不能为0或者大于订单数量");
                                    } else {
                                        topViewHolder.number.setText(i + "");
                                        // The quantity is kept as a String. As with the row +/-
                                        // buttons, chackInterface is told so totals follow.
                                        goodsInfos.setGoods_num(i + "");
                                        if (chackInterface != null) {
                                            chackInterface.Receive(position, goodsInfos.isChack());
                                        }
                                    }
                                } else {
                                    ToastUtil.showShort(activity, "商品数量不能为0或者大于订单数量");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();

            }
        });

        // Tapping the remark field opens a text dialog prefilled with the current remark.
        topViewHolder.retureReson.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1332:
                            String notcitxt = (String) msg.obj;
                            ToastUtil.show(context, notcitxt);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {

                final EditText inputServer = new EditText(activity);
                inputServer.setText(topViewHolder.retureReson.getText().toString());
                // The cursor is put at the end of the existing text.
                inputServer.setSelection(topViewHolder.retureReson.getText().toString().length());
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the remark goes both to the row and to the item; cancel
                        // changes neither.
                        topViewHolder.retureReson.setText(inputServer.getText().toString());
                        goodsInfos.setRemark(inputServer.getText().toString());
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();
                // Sets the editor with spacing of 10 on the left, top and right and none at the
                // bottom.
                dialog.setView(inputServer,10,10,10,0);
                // The keyboard is requested in onShow, once the field is attached to the shown
                // window.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager inputManager =
                                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);

                    }
                });
                dialog.show();

            }
        });

        //设置价格
        if (goodsInfos.getEdit_goods_price() == null) {
            goodsInfos.setEdit_goods_price(goodsInfos.getGoods_price());
        }
        topViewHolder.goodsPrice.setText(goodsInfos.getEdit_goods_price());
        // Tapping the amount opens an editor for the refund amount.
        topViewHolder.goodsPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final EditText editText = new EditText(activity);
                editText.setBackground(context.getDrawable(R.drawable.order_botton_gray));
                // Accepts digits with a decimal point.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setText(topViewHolder.goodsPrice.getText().toString());
                editText.setSelection(topViewHolder.goodsPrice.getText().toString().length());

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                builder.setTitle("修改退款金额").setView(editText);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        double eprice;
                        try {
                            // Empty input counts as 0; text that does not parse closes the dialog
                            // with nothing changed.
                            eprice = editText.getText().toString().length() == 0 ? 0 : Double.parseDouble(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The refund may not exceed the purchase price: with a price of "20.5",
                        // entering 25 shows a toast, while 10 is stored as "10.0", since a double
                        // is turned to text with a decimal part.
                        if (eprice > Double.parseDouble(goodsInfos.getGoods_price())) {
                            ToastUtil.showShort(activity, "退款金额不能大于购买价格");
                        } else {
                            goodsInfos.setEdit_goods_price(eprice + "");

                            if (editPriceInterface != null) {
                                // The listener receives the same text that was stored on the item,
                                // e.g. "10.0".
                                editPriceInterface.Receive(position, eprice + "");
                            }
                            // Rebinding the row makes goodsPrice show the stored amount.
                            notifyItemChanged(position);

                        }
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();

                dialog.setView(editText,10,10,10,0);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager inputManager =
                                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }
                });
                dialog.show();

            }
        });


        // The checkbox is tagged with the item's cart_id.
        topViewHolder.checkBox.setTag(goodsInfos.getCart_id());
        // The old listener is removed before setChecked, so restoring the state on a recycled row
        // does not fire a listener bound to another item.
        topViewHolder.checkBox.setOnCheckedChangeListener(null);
        topViewHolder.checkBox.setChecked(goodsInfos.isChack());

        //选择item
        topViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is stored on the item first, so the callback sees it there too.
                goodsInfos.setChack(isChecked);
                if (chackInterface != null) {
                    chackInterface.Receive(position, isChecked);
                }
            }
        });

        //商品数量
        topViewHolder.number.setText(goodsInfos.getGoods_num());

        // retureReson shows the item's remark, not its return reason.
        topViewHolder.retureReson.setText(goodsInfos.getRemark());


        ImageLoaderUtil.load(context, topViewHolder.imgShop, goodsInfos.getGoods_image(), R.drawable.icon_small);
        goodsInfos.getIs_overstocked();

        //添加数量
        topViewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
                                                    private Handler handler = new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            super.handleMessage(msg);
                                                            switch (msg.what) {
                                                                case 1332:
                                                                    String notcitxt = (String) msg.obj;
                                                                    ToastUtil.show(context, notcitxt);
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    };

                                                    @Override
                                                    public void onClick(View v) {
                                                        // While offline the click only shows a toast.
                                                        if (!AppInfo.checkInternet(context)) {
                                                            ToastUtil.show(context, R.string.network_is_not_connected);
                                                            return;
                                                        }
                                                        // The count is read from the row text, and the step
                                                        // is refused once it would pass order_goods_num: at
                                                        // 5 of 5 nothing happens.
                                                        int i = CHGUtils.parseInt(topViewHolder.number.getText().toString().trim());
                                                        i++;
                                                        if (i > 0) {
                                                            if (i > CHGUtils.parseInt(
                                                                    goodsInfos.getOrder_goods_num())) {
                                                                return;
                                                            } else {
                                                                topViewHolder.number.setText(i + "");
                                                                // Stored as text, the same form that setText above
                                                                // reads back on rebind.
                                                                goodsInfos.setGoods_num(i + "");

                                                                if (chackInterface != null) {
                                                                    chackInterface.Receive(position, goodsInfos.isChack());
                                                                }

                                                            }
                                                        } else {
                                                            return;
                                                        }

                                                    }

                                                }
        );
        //减少数量
        topViewHolder.llSub.setOnClickListener(new View.OnClickListener() {
                                                   private Handler handler = new Handler() {
                                                       @Override
                                                       public void handleMessage(Message msg) {
                                                           super.handleMessage(msg);
                                                           switch (msg.what) {
                                                               case 1332:
                                                                   String notcitxt = (String) msg.obj;
                                                                   ToastUtil.show(context, notcitxt);
                                                                   break;
                                                               default:
                                                                   break;
                                                           }
                                                       }
                                                   };

                                                   @Override
                                                   public void onClick(View v) {
                                                       if (!AppInfo.checkInternet(context)) {
                                                           ToastUtil.show(context, R.string.network_is_not_connected);
                                                           return;
                                                       }
                                                       // At 1 the click does nothing, so a quantity never
                                                       // drops to 0 this way.
                                                       int i = CHGUtils.parseInt(topViewHolder.number.getText().toString().trim());
                                                       if (i > 1) {
                                                           i--;
                                                           if (i < 1) {
                                                               return;
                                                           }
                                                           if (i > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                                               return;
                                                           } else {
                                                               topViewHolder.number.setText(i + "");
                                                               goodsInfos.setGoods_num(i + "");

                                                               if (chackInterface != null) {
                                                                   chackInterface.Receive(position, goodsInfos.isChack());
                                                               }
                                                           }
                                                       } else {
                                                           return;
                                                       }
                                                   }
                                               }
        );
        //删除商品
        topViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            // Reply channel for the delete request. 1020 removes the item and rebinds the list;
            // 1021 shows msg.obj, which must be a String, as a toast.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1020:
                            // The deleted item is removed from orders, then every row is rebound.
                            orders.remove(goodsInfos);
                            // All rows are rebound, since the positions captured by their
                            // listeners shift after a removal.
                            notifyDataSetChanged();
                            break;
                        case 1021:
                            String notcitxt = (String) msg.obj;
                            ToastUtil.show(context, notcitxt);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // The request is sent only on a positive answer while online.
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);

                AlertDialog deleteDialog = builder.setTitle("提示").setMessage("确定删除该商品？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AppInfo.checkInternet(context)) {
                            ToastUtil.show(context, R.string.network_is_not_connected);
                            return;
                        }
                        CommDatas.isLogining = true;
                        // The request is keyed by refundcart_id, not by cart_id, and its reply
                        // comes back through the handler above.
                        UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();

                deleteDialog.show();

            }

        });
    }

    /**
     * The count follows orders, so a confirmed delete shortens the list.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Called on a checkbox toggle, and after a row +/- or dialog quantity change with the current
     * checked flag.
     */
    public interface ChackInterface {
        /**
         * Receives the adapter position and the item's checked flag.
         */
        void Receive(int gropposition, boolean chacked);
    }

    /**
     * Called after a refund amount is accepted, with the row position and the new amount as text.
     */
    public interface EditPriceInterface {
        void Receive(int mposition, String price);
    }

    /**
     * Builds a popup as wide as the anchor and shows it 2 px below it. Its height wraps the
     * content when size is 1, and is otherwise twice the anchor width, e.g. a 300 px anchor with
     * size 2 gives 300 x 600. The window is stored in mListPopWindow so the item click can dismiss
     * it.
     */
    private void showPopListView(View anchorView, RecyclerView.Adapter adapter, int size) {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, adapter);
        // 创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(anchorView.getWidth() ,
                        size == 1?WindowManager.LayoutParams.WRAP_CONTENT:anchorView.getWidth() * 2
                        )
                .create()
                .showAsDropDown(anchorView, 0, 2);
    }



    /**
     * The popup most recently shown by showPopListView; each new popup replaces it.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Puts the given adapter into the popup's RecyclerView as a vertical list with divider lines.
     */
    private void handleListView(View contentView, RecyclerView.Adapter mAdapter) {
        RecyclerView mRecyclerView;
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Row holder whose fields are filled by ButterKnife from the ids in its annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_title_child)
        CheckBox checkBox;
        @BindView(R.id.devider_line)
        View devider;
        //商品名字
        @BindView(R.id.quick_buy)
        TextView title;
        //价格
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        //编辑数量
        @BindView(R.id.ed_goods_number)
        TextView number;
        @BindView(R.id.tv_band_name)
        TextView tv_band_name ;
        @BindView(R.id.tv_oe_name)
        TextView tv_oe_name ;
        @BindView(R.id.tv_self_name)
        TextView tv_self_name ;
        @BindView(R.id.tv_order_sn)
        TextView tv_order_sn ;
        /**
         * Bound to the editText id, but it holds the remark text.
         */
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
        ImageView imgDel;  //删除

        @BindView(R.id.ll_add_carts)
        LinearLayout llImgDel;
        @BindView(R.id.ll_addtion)
        LinearLayout llAdd;
        @BindView(R.id.ll_subtraction)
        LinearLayout llSub;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills every annotated field, and fails if any required view is missing from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
