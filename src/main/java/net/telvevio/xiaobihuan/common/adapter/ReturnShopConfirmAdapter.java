/*
 * Shows one row per shop on a return-confirmation screen: the shop's orders in a nested list, a
 * choice of three return kinds, a remark, a reason, up to three pictures and a received toggle.
 * onBindViewHolder reads and writes the RetureGoodsLocalBean at its position, so the caller's list
 * lst is the state that rows, dialogs and price totals share. Each change to an order's check flag
 * or edited price goes through upTalalPrice and upOrderTalalPrice. upTalalPrice pushes totals over
 * all shops to the TotalPice listener. upOrderTalalPrice's result is stored in the bean and shown
 * in that row. Picture choice is handed to the activity through startActivityForResult with
 * request codes 1 and 2.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

public class ReturnShopConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * context is the application context, used for inflating rows and reading colors. activity is
     * kept for dialogs, popups and startActivityForResult, which need an activity rather than the
     * application context.
     */
    private Context context;
    private Activity activity;
    /**
     * Held by reference, not copied, so edits made through the rows appear in the caller's list.
     */
    public List<RetureGoodsLocalBean> lst;
    /**
     * Options for the reason popup; a null or empty list makes the reason selector do nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;
    /**
     * Optional listener for the overall totals; upTalalPrice skips the call while it is null.
     */
    TotalPice totalPice;
    public int SelectPosion;
    /**
     * Set to the position of the shop whose picture slot was tapped, just before the picture
     * picker opens.
     */
    public int SelectIndex;

    public TotalPice getTotalPice() {
        return totalPice;
    }

    /**
     * A single address shared by every row. setAddressListBean does not notify, so rows already on
     * screen keep the old text until they are rebound.
     */
    MyUserInformationBean.AddressListBean addressListBean;

    public MyUserInformationBean.AddressListBean getAddressListBean() {
        return addressListBean;
    }

    public void setAddressListBean(MyUserInformationBean.AddressListBean addressListBean) {
        this.addressListBean = addressListBean;
    }

    public void setTotalPice(TotalPice totalPice) {
        this.totalPice = totalPice;
    }


    /**
     * The activity must be non-null, because its application context is read at once.
     */
    public ReturnShopConfirmAdapter(Activity activity, List<RetureGoodsLocalBean> lst, List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.lst = lst;
        this.reasonLists = reasonLists;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. There is
        // only one view type, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.reture_shop_comfirm_item, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's current position is kept as the item view's tag.
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder = (TopViewHolder) holder;
        final RetureGoodsLocalBean localBean = lst.get(position);
        topViewHolder.shopName.setText(localBean.getStore_name());
        // A shop with no orders gets only its name set; the rest of the row keeps whatever the
        // recycled holder last showed.
        if (localBean.getOrders().size() > 0) {
            final ReturnShopConfirmChildAdapter confirmAdapter;
            final ReturnShopConfirmChildAdapter2 confirmAdapter2;
            // selectType picks the child adapter: 0 gives ReturnShopConfirmChildAdapter, which
            // reports only check changes, and 1 gives ReturnShopConfirmChildAdapter2, which also
            // reports edited prices. Any other value attaches no new child adapter.
            if (localBean.getSelectType() == 0) {
                // A new child adapter is built on every bind over the same orders list, so child
                // edits land directly in localBean.
                confirmAdapter = new ReturnShopConfirmChildAdapter(activity, localBean.getOrders());
                LinearLayoutManager manager = new LinearLayoutManager(context);
                confirmAdapter.chackInterface = new ReturnShopConfirmChildAdapter.ChackInterface() {
                    @Override
                    public void Receive(int childPosion, boolean ischack) {
                        // After a child check changes, the whole shop row is rebound so the header
                        // checkbox follows isShopAllCheck, then the overall and shop totals are
                        // recomputed. Example: orders at 10 × 2 and 5 × 1 with only the first
                        // checked show ¥20.00.
                        localBean.getOrders().get(childPosion).setChack(ischack);
                        confirmAdapter.notifyDataSetChanged();
                        notifyItemChanged(position);
                        upTalalPrice();
                        double CUR = upOrderTalalPrice(position);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(decimalFormat.format(CUR));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                };
                topViewHolder.recycleView.setLayoutManager(manager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                // The nested list is made non-focusable so it does not take focus inside the outer
                // row, and fixed size lets it skip resizing when its items change.
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(confirmAdapter);
            } else if (localBean.getSelectType() == 1) {
                confirmAdapter2 = new ReturnShopConfirmChildAdapter2(activity, localBean.getOrders());
                confirmAdapter2.chackInterface = new ReturnShopConfirmChildAdapter2.ChackInterface() {
                    @Override
                    public void Receive(int childPosion, boolean ischack) {
                        localBean.getOrders().get(childPosion).setChack(ischack);

                        confirmAdapter2.notifyDataSetChanged();
                        notifyItemChanged(position);
                        upTalalPrice();
                        double CUR = upOrderTalalPrice(position);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(decimalFormat.format(CUR));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                };
                confirmAdapter2.editPriceInterface = new ReturnShopConfirmChildAdapter2.EditPriceInterface() {
                    @Override
                    public void Receive(int childPosition, String price) {
                        // The edited price is stored as the raw string from the child; it must
                        // parse as a double or the totals below throw NumberFormatException.
                        // Unlike the check callback, this one does not rebind the row, so only the
                        // price text is refreshed.
                        localBean.getOrders().get(childPosition).setEdit_goods_price(price);
                        upTalalPrice();
                        double CUR = upOrderTalalPrice(position);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(decimalFormat.format(CUR));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                };

                LinearLayoutManager manager = new LinearLayoutManager(context);
                topViewHolder.recycleView.setLayoutManager(manager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(confirmAdapter2);
            }
            // retureType picks which button is highlighted and which panel shows. 0 marks
            // tv_return_mony and shows goods_wuliuback. 1 marks tv_return_goods and shows
            // good_pic_back. 2 marks tv_change and shows address_back. return_reson_back is hidden
            // in all three.
            if (localBean.getRetureType() == 0) {
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.goods_wuliuback.setVisibility(View.VISIBLE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);
                topViewHolder.good_pic_back.setVisibility(View.GONE);
                topViewHolder.address_back.setVisibility(View.GONE);

            } else if (localBean.getRetureType() == 1) {
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
                topViewHolder.address_back.setVisibility(View.GONE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);

            } else if (localBean.getRetureType() == 2) {
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                topViewHolder.address_back.setVisibility(View.VISIBLE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);
                topViewHolder.good_pic_back.setVisibility(View.GONE);
            }
            // A null remark becomes an empty string so the dialog below can call length() on it.
            if (localBean.getOrderRmark() == null) {
                localBean.setOrderRmark("");
            }
            topViewHolder.order_remark.setText(localBean.getOrderRmark());

            topViewHolder.order_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The EditText is prefilled with the current remark and the cursor is placed
                    // at its end. Cancel discards the text; only OK writes it to both the view and
                    // the bean.
                    final EditText inputServer = new EditText(activity);
                    inputServer.setText(localBean.getOrderRmark());
                    inputServer.setSelection(localBean.getOrderRmark().length());
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("输入备注").setView(inputServer).setNegativeButton(
                            "取消", null);
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    topViewHolder.order_remark.setText(inputServer.getText().toString());
                                    localBean.setOrderRmark(inputServer.getText().toString());


                                }
                            });
                    AlertDialog dialog = builder.create();
                    // setView is applied again on the built dialog to give the EditText spacing of
                    // 10 on the left, top and right and 0 at the bottom.
                    dialog.setView(inputServer, 10, 10, 10, 0);
                    // The keyboard is requested in onShow because the EditText must first be
                    // attached to a shown window.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            });
            // The old listener is removed before setChecked. Otherwise a recycled holder's
            // listener, still bound to the previous shop, would fire and set every order's check
            // flag on that shop.
            topViewHolder.checkbox_title.setOnCheckedChangeListener(null);
            // The header box is checked only when every order of the shop is checked, and cheack11
            // mirrors that value.
            topViewHolder.checkbox_title.setChecked(isShopAllCheck(position));
            localBean.setCheack11(isShopAllCheck(position));

            // The shop total is recomputed and stored as a two-decimal string on every bind; for
            // example 31.5 is stored as "31.50" and shown as ¥31.50.
            double CUR = upOrderTalalPrice(position);
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            localBean.setOrderPirce(decimalFormat.format(CUR));
            topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
            topViewHolder.checkbox_title.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    VdsAgent.onCheckedChanged(this, compoundButton, b);
                    localBean.setCheack11(b);
                    // Both branches do the same thing. They apply b to every order of this shop,
                    // post a rebind through specialUpdate, then refresh the overall and shop
                    // totals.
                    if (localBean.isCheack11()) {
                        setAllShopCheck(position, b);

                        upTalalPrice();
                        double CUR = upOrderTalalPrice(position);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(decimalFormat.format(CUR));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    } else {
                        setAllShopCheck(position, b);

                        upTalalPrice();
                        double CUR = upOrderTalalPrice(position);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(decimalFormat.format(CUR));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                }
            });


            topViewHolder.tv_return_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Return goods sets selectType 1 and retureType 1. selectType 1 switches to
                    // the editable child list, and retureType 1 highlights this button. The rebind
                    // from notifyItemChanged applies both, and the totals are recomputed because
                    // edited prices count only for retureType 0 and 1.
                    localBean.setSelectType(1);
                    localBean.setRetureType(1);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double CUR = upOrderTalalPrice(position);
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    localBean.setOrderPirce(decimalFormat.format(CUR));
                    topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                }
            });
            topViewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Exchange sets selectType 0 and retureType 2, so edited prices are ignored in
                    // the totals from here on.
                    localBean.setSelectType(0);
                    localBean.setRetureType(2);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double CUR = upOrderTalalPrice(position);
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    localBean.setOrderPirce(decimalFormat.format(CUR));
                    topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                }
            });
            topViewHolder.tv_return_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Refund sets selectType 1 and retureType 0, the case that shows
                    // goods_wuliuback and still counts edited prices.
                    localBean.setSelectType(1);
                    localBean.setRetureType(0);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double CUR = upOrderTalalPrice(position);
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    localBean.setOrderPirce(decimalFormat.format(CUR));
                    topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());

                }
            });
            topViewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The slot index (0, 1 or 2) is saved on the bean and the shop position in
                    // SelectIndex before the picker opens. The picked image comes back through the
                    // activity's result, not to this listener.
                    localBean.selectIndex = 0;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            topViewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    localBean.selectIndex = 1;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            topViewHolder.imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    localBean.selectIndex = 2;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            topViewHolder.deleteImageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Removing index 0 shifts the others left. With three pictures, deleting the
                    // first leaves the old second and third in the first two slots and the
                    // placeholder in the third after the rebind.
                    localBean.picids.remove(0);
                    notifyItemChanged(position);
                }
            });
            topViewHolder.deleteImageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    localBean.picids.remove(1);
                    notifyItemChanged(position);
                }
            });
            topViewHolder.deleteImageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    localBean.picids.remove(2);
                    notifyItemChanged(position);
                }
            });
            // With n pictures, the first n slots show the loaded pictures with their delete
            // buttons, the next slot shows the placeholder for adding one, and later slots are
            // hidden. At n = 3 there is no placeholder, and a size above 3 matches no case and
            // leaves the views as they were.
            switch (localBean.picids.size()) {
                case 0:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                    topViewHolder.imageView1.setImageBitmap(bitmap);
                    topViewHolder.deleteImageView1.setVisibility(View.GONE);
                    topViewHolder.imageView2.setVisibility(View.GONE);
                    topViewHolder.deleteImageView2.setVisibility(View.GONE);
                    topViewHolder.imageView3.setVisibility(View.GONE);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 1:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean imageUrl = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, imageUrl.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setImageBitmap(bitmap1);
                    topViewHolder.deleteImageView2.setVisibility(View.GONE);
                    topViewHolder.imageView3.setVisibility(View.GONE);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 2:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean imageUrl1 = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, imageUrl1.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    PicBean imageUrl3 = localBean.picids.get(1);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView2, imageUrl3.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                    Bitmap bitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                    topViewHolder.imageView3.setVisibility(View.VISIBLE);
                    topViewHolder.imageView3.setImageBitmap(bitmap3);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 3:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean imageUrl4 = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, imageUrl4.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    PicBean imageUrl5 = localBean.picids.get(1);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView2, imageUrl5.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                    topViewHolder.imageView3.setVisibility(View.VISIBLE);
                    PicBean imageUrl6 = localBean.picids.get(2);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView3, imageUrl6.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView3.setVisibility(View.VISIBLE);

                    break;
            }
            topViewHolder.reseon_select.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Without reason options the tap does nothing.
                    if (reasonLists == null || reasonLists.size() == 0) {
                        return;
                    }
                    // The popup lists each reason's reason_info in the same order as reasonLists,
                    // so a click position indexes dataList directly.
                    final List dataList = new ArrayList();
                    for (RetureGoodsBean.ReasonList reasonList : reasonLists) {
                        dataList.add(reasonList.getReason_info());
                    }
                    // A null reason becomes an empty string before it is shown.
                    if (localBean.getOrderReson() == null) {
                        localBean.setOrderReson("");
                    }
                    topViewHolder.reson_detail.setText(localBean.getOrderReson());
                    ComeListAdapter adapter = new ComeListAdapter(context, dataList);
                    adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // The chosen text is written to both the row and the bean, then the
                            // popup stored in mListPopWindow is dismissed.
                            String reason = (String) dataList.get(position);
                            ((TopViewHolder) holder).reson_detail.setText("" + reason);
                            localBean.setOrderReson("" + reason);

                            if (mListPopWindow != null) {
                                mListPopWindow.dissmiss();
                            }
                        }
                    });
                    // Mode 1 makes the popup as wide as reson_detail and as tall as its content.
                    showPopListView(((TopViewHolder) holder).reson_detail, adapter, 1);

                }
            });
            // haveRecieve defaults to "1". "1" checks radioButton_male, and any other value checks
            // radioButton_female.
            if (localBean.getHaveRecieve() == null) {
                localBean.setHaveRecieve("1");
            }
            // The listener is removed before check() so that a recycled holder's old listener does
            // not write this state into another shop's bean.
            topViewHolder.radioGroup_gender.setOnCheckedChangeListener(null);
            if (localBean.getHaveRecieve().equals("1")) {
                topViewHolder.radioGroup_gender.check(R.id.radioButton_male);
            } else {
                topViewHolder.radioGroup_gender.check(R.id.radioButton_female);
            }
            topViewHolder.radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    VdsAgent.onCheckedChanged(this, radioGroup, i);
                    // Only two values are written back: "1" for radioButton_male and "2" for the
                    // other button.
                    if (i == R.id.radioButton_male) {
                        localBean.setHaveRecieve("1");
                    } else {
                        localBean.setHaveRecieve("2");
                    }
                }
            });
            // Every row shows the same shared address, with name and phone separated by two spaces
            // on one line and the full address on the next.
            if (addressListBean == null) {
                topViewHolder.address.setText("");
                topViewHolder.addressdetil.setText("");
            } else {
                topViewHolder.address.setText(addressListBean.getTrue_name() + "  " + addressListBean.getMob_phone());
                topViewHolder.addressdetil.setText(addressListBean.getAddress());
            }
        }

    }

    /**
     * Offers camera (item 0) or gallery (item 1). The picked image returns to the activity's
     * onActivityResult with request code 1 for the camera and 2 for the gallery; this adapter does
     * not receive it.
     */
    public void showPicturePicker() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
        String[] items = {"拍照", "相册"};
        alertDialog.setTitle("选择图片").setNegativeButton("取消", null).setItems(items,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        switch (which) {
                            // Without the CAMERA permission, only a hint dialog is shown and no
                            // camera is started.
                            case 0:
                                //拍照
                                if (activity.getBaseContext().checkCallingOrSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                    AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
                                    alertDialog.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                            .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                }
                                            }).create();
                                    AlertDialog hintDialog = alertDialog.show();
                                    VdsAgent.showAlertDialogBuilder(alertDialog, hintDialog);
                                } else {
                                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera is told to write to image.jpg at the root of
                                    // external storage, and the same path is used on every call.
                                    File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        uri = FileProvider.getUriForFile(activity, "net.telvevio.xiaobihuan.fileProvider", file);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    activity.startActivityForResult(it, 1);
                                }
                                break;
                            // Gallery uses ACTION_PICK on the external images collection, limited
                            // to image MIME types.
                            case 1:
                                //相册
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                activity.startActivityForResult(intent, 2);
                                break;
                        }
                    }
                }).create();
        AlertDialog pickerDialog = alertDialog.show();
        VdsAgent.showAlertDialogBuilder(alertDialog, pickerDialog);
    }

    /**
     * Holds the most recent reason popup so that an item click can dismiss it; each
     * showPopListView call replaces it.
     */
    private CustomPopWindow mListPopWindow;

    /**
     * Shows the list popup 2 pixels below anchorView with the anchor's width. Mode 1 uses content
     * height, and any other mode uses twice the anchor width as height, for example 300 wide gives
     * 300 × 600.
     */
    private void showPopListView(View anchorView, RecyclerView.Adapter adapter, int mode) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, adapter);
        // 创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(anchorView.getWidth(), mode == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : anchorView.getWidth() * 2)// 显示大小
                .create()
                .showAsDropDown(anchorView, 0, 2);
    }


    /**
     * Fills the popup's RecyclerView with a vertical list with dividers, so the pop_list layout
     * must contain the id recyclerView.
     */
    private void handleListView(View contentView, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sums price × quantity over the checked orders of one shop. Only retureType 0 or 1 uses an
     * edited price, and only when one is set. Example: checked, goods_price "10.5", goods_num "3" gives
     * 31.5. goods_num must parse as an int, so "3.0" throws NumberFormatException. A null or
     * non-numeric price also throws.
     */
    public double upOrderTalalPrice(int bossPositon) {
        double totalPrice = 0.00;
        RetureGoodsLocalBean localBean = lst.get(bossPositon);
        for (retureGoodsNEW retureGoodsNEW : localBean.getOrders()) {

            if (retureGoodsNEW.isChack()) {
                // With retureType 2 an edit is ignored: goods_price "10", edited "8" and goods_num
                // "2" add 20, not 16.
                if (localBean.retureType == 1 || localBean.retureType == 0) {
                    totalPrice += Double.parseDouble(retureGoodsNEW.getEdit_goods_price() == null ? retureGoodsNEW.getGoods_price() : retureGoodsNEW.getEdit_goods_price()) * Integer.parseInt(retureGoodsNEW.getGoods_num());
                } else {
                    totalPrice += Double.parseDouble(retureGoodsNEW.getGoods_price()) * Integer.parseInt(retureGoodsNEW.getGoods_num());

                }
            }

        }
        return totalPrice;
    }

    /**
     * Sums the checked orders of every shop twice. tolTolPrice always uses goods_price.
     * talTolPrice applies edited prices where retureType is 0 or 1, as upOrderTalalPrice does per
     * shop. Example: one checked order with goods_price "10", edited "8", goods_num "2" and
     * retureType 0 gives Receive("20.00", "16.00").
     */
    public void upTalalPrice() {

        double tolTolPrice = 0.00;
        double talTolPrice = 0.00;
        for (RetureGoodsLocalBean localBean : lst) {
            for (retureGoodsNEW
                    retureGoodsNEW : localBean.getOrders()) {
                if (retureGoodsNEW.isChack()) {
                    tolTolPrice += Double.parseDouble(retureGoodsNEW.getGoods_price()) * Integer.parseInt(retureGoodsNEW.getGoods_num());
                    if (localBean.retureType == 1 || localBean.retureType == 0) {
                        talTolPrice += Double.parseDouble(retureGoodsNEW.getEdit_goods_price() == null ? retureGoodsNEW.getGoods_price() : retureGoodsNEW.getEdit_goods_price()) * Integer.parseInt(retureGoodsNEW.getGoods_num());
                    } else {
                        talTolPrice += Double.parseDouble(retureGoodsNEW.getGoods_price()) * Integer.parseInt(retureGoodsNEW.getGoods_num());
                    }
                }
            }
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        // Both totals are computed even without a listener; they are delivered only when totalPice
        // is set.
        if (totalPice != null) {

            totalPice.Receive(df.format(tolTolPrice) + "", df.format(talTolPrice) + "");
        }
    }

    @Override
    public int getItemCount() {

        // One row per shop.
        return lst.size();
    }


    /**
     * Gives every order of the shop the same check flag, then posts a rebind of that row.
     */
    private void setAllShopCheck(final int posi, boolean ischack) {
        List<retureGoodsNEW> data = lst.get(posi).getOrders();
        for (retureGoodsNEW datum : data) {
            datum.setChack(ischack);
        }
        specialUpdate(posi);
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView shopName;
        @BindView(R.id.checkbox_title)
        CheckBox checkbox_title;
        @BindView(R.id.recycleView)
        RecyclerView recycleView;
        @BindView(R.id.tv_return_mony)
        TextView tv_return_mony;
        @BindView(R.id.tv_return_goods)
        TextView tv_return_goods;
        @BindView(R.id.tv_change)
        TextView tv_change;
        @BindView(R.id.goods_wuliuback)
        LinearLayout goods_wuliuback;
        @BindView(R.id.radioGroup_gender)
        RadioGroup radioGroup_gender;
        @BindView(R.id.radioButton_female)
        RadioButton radioHav;
        @BindView(R.id.radioButton_male)
        RadioButton radioNot;
        @BindView(R.id.good_pic_back)
        LinearLayout good_pic_back;
        @BindView(R.id.price_edit)
        TextView price_edit;
        @BindView(R.id.address_back)
        RelativeLayout address_back;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.addressdetil)
        TextView addressdetil;
        @BindView(R.id.return_reson_back)
        LinearLayout return_reson_back;
        @BindView(R.id.reseon_select)
        RelativeLayout reseon_select;
        @BindView(R.id.reson_detail)
        TextView reson_detail;
        @BindView(R.id.order_remark)
        TextView order_remark;
        @BindView(R.id.image_iv1)
            //图片
        ImageView imageView1;
        @BindView(R.id.delete_tv1)
        TextView deleteImageView1;
        @BindView(R.id.image_iv2)
            //图片
        ImageView imageView2;
        @BindView(R.id.delete_tv2)
        TextView deleteImageView2;
        @BindView(R.id.image_iv3)
            //图片
        ImageView imageView3;
        @BindView(R.id.delete_tv3)
        TextView deleteImageView3;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the overall totals as two-decimal strings: price from goods_price only, and
     * realPrice with edited prices applied for retureType 0 and 1.
     */
    public interface TotalPice {
        public void Receive(String price, String realPrice);
    }

    /**
     * 通过 Handler 延后刷新该项
     */
    private void specialUpdate(final int posi) {
        // new Handler() uses the calling thread's Looper, here the main thread of the
        // checked-change callback, so notifyItemChanged runs after that callback returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(posi);
            }
        });
    }

    /**
     * Returns true for a shop with no orders, since the loop finds nothing unchecked, and false at
     * the first unchecked order.
     */
    private Boolean isShopAllCheck(int posi) {
        List<retureGoodsNEW> data = lst.get(posi).getOrders();
        for (retureGoodsNEW datum : data) {
            if (!datum.isChack()) {
                return false;
            }
        }
        return true;
    }
}
