/*
 * Shows one return order, identified by the "refund_order_sn" intent extra, and lets the user send
 * back return shipping details with up to three delivery photos. getDataForNet starts the detail
 * request, and requestCallBack fills returnGoodEnity, the goods and progress lists and the text
 * fields, attaches the send and cancel handlers, and then hides or disables controls according to
 * the refund state. Tapping a photo slot records selectIndex and opens the camera or gallery;
 * onActivityResult uploads the image, and uploadImageCallBack puts the returned PicBean into
 * picids before resetImage redraws the slots. The type and name pickers write into logisticsBean,
 * and the send handler posts it together with the contact fields and the joined photo ids. A local
 * RETURN_GOOD_DETIAL_ACTION broadcast received while the activity is started, or a new intent,
 * reloads the order.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.ALog;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.ReturnGoodsDetailAdaper;
import net.telvevio.xiaobihuan.common.entity.AddLogisticBean;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.wuliuBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.returngoods.RecyclerViewDivider;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnOrderProgessAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getLayout and initEventAndData from BaseActivityByGushi and relies on its setToolBar,
 * getContext, startLoading and stopLoading.
 */
public class ReturnGoodsDetialsActivity extends BaseActivityByGushi {

    /**
     * Log tag for the ALog.json response dumps and the Log.e lifecycle traces.
     */
    public static final String TAG = ReturnGoodsDetialsActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_order)
    TextView textOrder;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.recycleView)
    RecyclerView mGoodsRecycleView;
    @BindView(R.id.order_count_tv)
    TextView order_count_tv;
    @BindView(R.id.reason_title_tv)
    TextView reason_title_tv;
    @BindView(R.id.tv_return_state)
    TextView tvReturnState;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;

    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.cotanct_people)
    TextView cotanct_people;
    @BindView(R.id.cotanct_phone)
    TextView cotanct_phone;
    @BindView(R.id.order_count_tv2)
    TextView order_count_tv2;
    @BindView(R.id.goods_info)
    TextView goods_info;
    @BindView(R.id.tv_remark_title_tv)
    TextView tv_remark_title_tv;
    @BindView(R.id.tishi111)
    TextView tishi111;

    /**
     * Read-only views for up to three pictures from the order's pics_list; tapping one opens that
     * picture.
     */
    @BindView(R.id.image_iv1)
    ImageView image_iv1;
    @BindView(R.id.image_iv2)
    ImageView image_iv2;
    @BindView(R.id.image_iv3)
    ImageView image_iv3;

    /**
     * The three editable delivery-photo slots. Slot i shows picids.get(i), and each delete button
     * removes the entry at the same index.
     */
    @BindView(R.id.image_iv4)
    ImageView imageView4;
    @BindView(R.id.image_iv5)
    ImageView imageView5;
    @BindView(R.id.image_iv6)
    ImageView imageView6;
    @BindView(R.id.delete_tv4)
    TextView deleteImageView4;
    @BindView(R.id.delete_tv5)
    TextView deleteImageView5;
    @BindView(R.id.delete_tv6)
    TextView deleteImageView6;
    /**
     * The drop-down most recently built by showPopListView. Item clicks dismiss it, and it is
     * replaced each time a picker opens.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * The refund order number taken from the intent. It is the key for every detail request made
     * by getDataForNet.
     */
    private String mOrderSN;
    private ReturnOrderProgessAdapter mAdapter;
    private ReturnGoodsDetailAdaper mDetailAdapter;
    /**
     * Kept as a field so that the old decoration can be removed before a coloured one is added on
     * each reload; otherwise dividers would stack up on mRecycleView.
     */
    private RecyclerViewDivider recyclerViewDivider;
    /**
     * Null until the first successful load. The send, cancel and logistics-type handlers are
     * attached only inside requestCallBack after this is set, so they can dereference it.
     */
    private ReturnGoodEnity returnGoodEnity;
    /**
     * Blocks a second cancel confirmation while a cancel request is pending. It is set when the
     * user confirms and cleared by both cancel handler messages.
     */
    boolean isCanceling = false;
    /**
     * Working copy of the logistics choice. It starts empty, is replaced by the server's logistics
     * object on load, is changed by the type and name pickers, and is read by the send handler.
     */
    ReturnGoodEnity.LogisticsBean logisticsBean = new ReturnGoodEnity.LogisticsBean();

    /**
     * Bound to sendOrder through ButterKnife. After a successful load, requestCallBack sets a new
     * click listener on sendOrder, and a View keeps only one, so this method handles clicks only
     * before that point.
     */
    @OnClick(R.id.sendOrder)
    public void onViewClicked() {
        // Before the first response arrives there are no logs to show, so it only shows a toast.
        if (returnGoodEnity == null) {
            ToastUtil.show(getContext(), "暂无物流消息");
            return;
        }
        // The cast relies on Gson filling List fields with ArrayList instances. A null log list is
        // passed on as null.
        ArrayList<LogsBean> logs = (ArrayList<LogsBean>) returnGoodEnity.getRefund_order_log();
        Navigate.startStateDetialActivity(getContext(), returnGoodEnity.getRefund_order_sn(), returnGoodEnity.getRefund_ctime(), logs);
    }

    @BindView(R.id.ll_logs)
    LinearLayout llLogs;

    /**
     * Rows and labels for the logistics type and name pickers. wuliuback wraps the whole logistics
     * block, which some refund states hide.
     */
    @BindView(R.id.wuliu_name)
    RelativeLayout wuliu_name;
    @BindView(R.id.wuliuback)
    LinearLayout wuliuback;
    @BindView(R.id.wuliu_type)
    RelativeLayout wuliutype;
    @BindView(R.id.wuliu_name_tv)
    TextView wuliu_name_tv;
    @BindView(R.id.wuliu_type_tv)
    TextView wuliu_type_tv;
    @BindView(R.id.down1)
    ImageView down1;
    @BindView(R.id.down2)
    ImageView down2;
    /**
     * Registered in onStart and unregistered in onStop, so reloads triggered by broadcasts happen
     * only while the activity is started.
     */
    private MyBroadcastReceiver mReceiver = new MyBroadcastReceiver();


    /**
     * Delivery person and phone. They are filled from the server's logistics data and sent as
     * delivery_person and delivery_tel.
     */
    @BindView(R.id.saveNameTv)
    TextView saveNameTv;
    @BindView(R.id.savePhoneTv)
    TextView savePhoneTv;

    /**
     * Holds the tracking number: it is filled from getLogistics_num and sent as logistics_num.
     */
    @BindView(R.id.logisticsPhoneTv)
    TextView logisticsPhoneTv;

    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;

    @BindView(R.id.sendOrder)
    TextView sendOrder;

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "退货单详情");
        // Precondition: the launching intent must carry extras. Without them getExtras() returns
        // null and this line throws.
        mOrderSN = getIntent().getExtras().getString("refund_order_sn");
        textOrder.setText(mOrderSN);
        // The adapters have to exist before any response arrives, because requestCallBack notifies
        // mAdapter and mDetailAdapter and calls mDetailAdapter.setOrder_sn.
        initRecycleView();
        getDataForNet();

        // Each slot records its index, 0 to 2, in selectIndex so that uploadImageCallBack knows
        // which entry in picids to add or replace.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = 0;
                showPicturePicker();
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = 1;
                showPicturePicker();
            }
        });
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = 2;
                showPicturePicker();
            }
        });
        // Removing by index shifts later photos down. For example, with three photos, deleting the
        // first moves the old second and third into slots 4 and 5, and slot 6 becomes the add
        // placeholder. resetImage shows a delete button only for a filled slot, so the index
        // always exists when the button is tapped.
        deleteImageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picids.remove(0);
                resetImage();

            }
        });
        deleteImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picids.remove(1);
                resetImage();

            }
        });
        deleteImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picids.remove(2);
                resetImage();

            }
        });
    }

    /**
     * Ordered delivery photos, where entry i belongs to slot imageView4 + i. It is filled by
     * uploads or by the server's pics_list2, and its goods_pics values are joined into
     * delivery_pic on send.
     */
    List<PicBean> picids = new ArrayList<>();

    /**
     * Redraws the three slots from the size of picids. Filled slots show the photo with its delete
     * button, the next slot shows the add placeholder, and later slots are hidden. For example,
     * size 1 gives slot 4 the photo, slot 5 the placeholder, and hides slot 6. A size above 3
     * matches no case and leaves the views as they were.
     */
    private void resetImage() {
        switch (picids.size()) {
            case 0:
                imageView4.setVisibility(View.VISIBLE);
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView4.setImageBitmap(bm);
                deleteImageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                deleteImageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                deleteImageView6.setVisibility(View.GONE);
                break;
            case 1:
                imageView4.setVisibility(View.VISIBLE);
                PicBean picids4 = picids.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, picids4.getPic_url(), R.drawable.icon_small);

                deleteImageView4.setVisibility(View.VISIBLE);
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView5.setVisibility(View.VISIBLE);
                imageView5.setImageBitmap(bm);
                deleteImageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                deleteImageView6.setVisibility(View.GONE);
                break;
            case 2:
                imageView4.setVisibility(View.VISIBLE);
                PicBean picids4_1 = picids.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, picids4_1.getPic_url(), R.drawable.icon_small);

                deleteImageView4.setVisibility(View.VISIBLE);
                imageView5.setVisibility(View.VISIBLE);
                PicBean picids4_2 = picids.get(1);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView5, picids4_2.getPic_url(), R.drawable.icon_small);
                deleteImageView5.setVisibility(View.VISIBLE);
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView6.setVisibility(View.VISIBLE);
                imageView6.setImageBitmap(bm);
                deleteImageView6.setVisibility(View.GONE);
                break;
            // With all three slots filled, no placeholder remains, so no further photo can be
            // added until one is deleted.
            case 3:
                imageView4.setVisibility(View.VISIBLE);
                PicBean picids4_3 = picids.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, picids4_3.getPic_url(), R.drawable.icon_small);

                deleteImageView4.setVisibility(View.VISIBLE);
                imageView5.setVisibility(View.VISIBLE);
                PicBean picids4_4 = picids.get(1);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView5, picids4_4.getPic_url(), R.drawable.icon_small);
                deleteImageView5.setVisibility(View.VISIBLE);
                imageView6.setVisibility(View.VISIBLE);
                PicBean picids4_5 = picids.get(2);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView6, picids4_5.getPic_url(), R.drawable.icon_small);
                deleteImageView6.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Without a connection it shows a toast and returns before startLoading, so no spinner is left
     * running. Otherwise the loading shown here is stopped in both onSuccess and onFailure of
     * requestCallBack.
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getDetailLists(ReturnGoodsDetialsActivity.this, mOrderSN, requestCallBack);
    }

    RequestCallBack requestCallBack = new RequestCallBack<String>() {

        // Receives replies to the logistics-line query sent after a load. Message 3008 carries a
        // String to toast and clears the name choices through ininirt(null). Message 3009 carries
        // the List of wuliuBean that becomes the name options.
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3008:
                        String toastMessage3008 = (String) msg.obj;
                        ToastUtil.show(ReturnGoodsDetialsActivity.this, toastMessage3008);
                        ininirt(null);
                        break;
                    case 3009:
                        List<wuliuBean> lst1 = (List<wuliuBean>) msg.obj;
                        ininirt(lst1);
                        break;
                    default:
                        break;
                }
            }
        };

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stopped first, so every exit below, including a parse error or an unexpected code,
            // leaves no spinner. Any code other than 1000 changes nothing else.
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            try {
                JSONObject object = new JSONObject(result);
                int resultCode = object.getInt("code");
                if (resultCode == 1000) {
                    String resultData = object.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is treated as no
                    // data, and the screen keeps its current content.
                    if (resultData.length() <= 2) {
                        Message msg = Message.obtain();
                        msg.what = 1334;
                        msg.obj = "没查到数据哦，亲";
                        ToastUtil.show(getContext(), (String) msg.obj);
                        return;
                    } else {
                        Gson gson = new Gson();
                        returnGoodEnity = gson.fromJson(resultData, ReturnGoodEnity.class);
                        // lst and mDatas are the same instances the adapters were built with, so
                        // they are cleared and refilled in place rather than reassigned.
                        // getGoods_list() must not be null here, because addAll(null) throws.
                        lst.clear();
                        lst.addAll(returnGoodEnity.getGoods_list());

                        returnGoodEnity.getOperate();
                        String returnStateTv = returnGoodEnity.getRefund_state_msg();
                        tvReturnState.setText(TextUtils.isEmpty(returnStateTv) ? "" : returnStateTv);
                        tv_remark_title_tv.setText(returnGoodEnity.getReason_info());
                        // Refund type "1" shows return and refund, "2" shows refund only, and "3"
                        // shows exchange. Any other value leaves the previous label.
                        // getRefund_type() must not be null.
                        if (returnGoodEnity.getRefund_type().equals("1")) {
                            reason_title_tv.setText("退货退款");
                        } else if (returnGoodEnity.getRefund_type().equals("2")) {
                            reason_title_tv.setText("仅退款");
                        } else if (returnGoodEnity.getRefund_type().equals("3")) {
                            reason_title_tv.setText("换货");
                        }

                        //退货发货
                        sendOrder.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             // Rejects a second tap that TimeUtil treats as too
                                                             // soon after the previous one, so the same shipment
                                                             // is not posted twice.
                                                             boolean fastClick = TimeUtil.isFastDoubleClick();
                                                             if (fastClick) {
                                                                 Toast.makeText(getContext(), "太快了，您慢点！", Toast.LENGTH_SHORT).show();
                                                                 return;
                                                             }

                                                             // Joins the photo ids with a trailing comma; for
                                                             // example, ids 12 and 34 give "12,34,". With no
                                                             // photos an empty string is sent.
                                                             String picString = "";
                                                             if (picids != null && picids.size() > 0) {
                                                                 for (int i = 0; i < picids.size(); i++) {
                                                                     picString += picids.get(i).getGoods_pics() + ",";
                                                                 }
                                                             }
                                                             RequestParams params = new RequestParams("UTF-8");
                                                             logisticsBean.getLogistics_name();

                                                             // The way and name fields come from logisticsBean,
                                                             // which is either the server's saved values or the
                                                             // latest picker choices. The text fields are read at
                                                             // click time, so any edits the user has typed are
                                                             // included.
                                                             params.addBodyParameter("logistics_way_id", logisticsBean.getLogistics_way_id());
                                                             params.addBodyParameter("logistics_way", logisticsBean.getLogistics_way());
                                                             params.addBodyParameter("logistics_name_id", logisticsBean.getLogistics_name_id());
                                                             params.addBodyParameter("logistics_name", logisticsBean.getLogistics_name());
                                                             params.addBodyParameter("delivery_person", saveNameTv.getText().toString());
                                                             params.addBodyParameter("delivery_tel", savePhoneTv.getText().toString());
                                                             params.addBodyParameter("refund_order_sn", returnGoodEnity.getRefund_order_sn());
                                                             params.addBodyParameter("delivery_pic", picString);
                                                             params.addBodyParameter("logistics_num", logisticsPhoneTv.getText().toString());

                                                             // addLogisticCallBack closes the screen when the
                                                             // server returns code 1000. No loading indicator is
                                                             // started for this request.
                                                             ApiGushi.addLogisticNew(getContext(), params, addLogisticCallBack);
                                                         }
                                                     }
                        );

                        //取消订单
                        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                            // Handles the cancel reply. On 1020 it shows a success toast; on 1021
                            // it shows the message carried in obj. Both stop loading, clear
                            // isCanceling and close the screen.
                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    switch (msg.what) {
                                        case 1020:
                                            stopLoading();
                                            ToastUtil.show(ReturnGoodsDetialsActivity.this, "取消成功");
                                            isCanceling = false;
                                            finish();
                                            break;
                                        case 1021:
                                            String toastMessage1 = (String) msg.obj;
                                            ToastUtil.show(ReturnGoodsDetialsActivity.this, toastMessage1);
                                            stopLoading();
                                            isCanceling = false;
                                            finish();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };

                            @Override
                            public void onClick(View view) {
                                // Ignores taps while a cancel is pending, so only one confirmation
                                // and one request can be active.
                                if (isCanceling) {
                                    return;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(ReturnGoodsDetialsActivity.this);
                                builder.setIcon(null);
                                builder.setTitle("提示");
                                builder.setMessage("确定取消退货申请?");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The flag is set before the request starts so that taps
                                        // during the round trip are dropped at the guard above.
                                        isCanceling = true;
                                        startLoading();
                                        UQIOnLineDatabaseD.getInstance().cancelReturnGoods(ReturnGoodsDetialsActivity.this, handler, returnGoodEnity.getRefund_order_sn());
                                    }
                                });

                                // Dismissing with the negative button starts nothing, so
                                // isCanceling stays false.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })

                                ;
                                AlertDialog dialog = builder.show();

                            }
                        });
                        String returnStateTv1 = returnGoodEnity.getNow_logmsg();
                        // An empty or missing current log message shows as blank instead of
                        // "null".
                        tvCurrentProgress.setText(TextUtils.isEmpty(returnStateTv1) ? "" : returnStateTv1);

                        returnGoodEnity.getReason_info();
                        // The original order number from the response, kept apart from mOrderSN.
                        // The goods adapter was created with "" and gets the real value here.
                        order_sn = returnGoodEnity.getOrder_sn();
                        mDetailAdapter.setOrder_sn(order_sn);

                        ReturnGoodEnity.LogisticsBean logisticsBeanreturnGoodEnity = returnGoodEnity.getLogistics();
                        String logisticsName = logisticsBeanreturnGoodEnity == null ? null : logisticsBeanreturnGoodEnity.getLogistics_name();
                        String deliveryName = logisticsBeanreturnGoodEnity == null ? null : logisticsBeanreturnGoodEnity.getDelivery_person();
                        String deliveryPhone = logisticsBeanreturnGoodEnity == null ? null : logisticsBeanreturnGoodEnity.getTel();
                        shop_name.setText(returnGoodEnity.getStore_name());
                        cotanct_people.setText(returnGoodEnity.getMember_name());
                        cotanct_phone.setText(returnGoodEnity.getMember_mobile());

                        // A missing or empty refund amount shows as "¥0.0", while the applied
                        // amount is printed as it is received.
                        order_count_tv.setText("¥" + returnGoodEnity.getRefund_apply_amount());
                        if (!TextUtils.isEmpty(returnGoodEnity.getRefund_amount())) {
                            order_count_tv2.setText("¥" + returnGoodEnity.getRefund_amount());
                        } else {
                            order_count_tv2.setText("¥0.0");
                        }

                        // Only "1" shows goods not received; any other value shows received.
                        // getGoods_status() must not be null.
                        if (returnGoodEnity.getGoods_status().equals("1")) {//未收到货
                            goods_info.setText("未收到货");
                        } else {
                            goods_info.setText("已收到货");
                        }
                        List<ReturnGoodEnity.ProcessBean> datas = returnGoodEnity.getProcess_bar();
                        mDatas.clear();
                        // Like the goods list, getProcess_bar() must not be null, because
                        // addAll(null) throws.
                        mDatas.addAll(datas);
                        // progressbar
                        ArrayList<String> mColors = new ArrayList<>();  //颜色集合
                        // One colour per step: a step whose light is "yes" is green and any other
                        // is grey. For example, lights yes, yes, no give green, green, grey. With
                        // an empty list the divider from initRecycleView, which has no colours,
                        // stays in place.
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                if ("yes".equals(datas.get(i).getLight())) {
                                    mColors.add("green");
                                } else {
                                    mColors.add("gray");
                                }
                            }
                            // The previous divider is removed first so that repeated loads do not
                            // add dividers on top of each other.
                            mRecycleView.removeItemDecoration(recyclerViewDivider);
                            recyclerViewDivider = new RecyclerViewDivider(
                                    getContext(), LinearLayoutManager.VERTICAL, 4, getResources().getColor(R.color.greenprogess), mColors);
                            mRecycleView.addItemDecoration(recyclerViewDivider);
                        }

                        // The delivery pictures from the server replace the contents of picids, and
                        // the slots are redrawn only when there was at least one.
                        List<ReturnGoodEnity.UploadImageBean> uploadImageBeans = returnGoodEnity.getLogistics() == null ? null : returnGoodEnity.getLogistics().getPics_list2();
                        if (uploadImageBeans != null && uploadImageBeans.size() > 0) {
                            picids.clear();
                            for (ReturnGoodEnity.UploadImageBean imageBean : uploadImageBeans) {
                                PicBean picBean = new PicBean();
                                picBean.setGoods_pics(imageBean.getGoods_pics());
                                picBean.setPic_url(imageBean.getPic_url());
                                picids.add(picBean);
                            }
                            resetImage();
                        }


                        //自己添加的物流信息
                        ReturnGoodEnity.LogisticsBean logiticBean = returnGoodEnity.getLogistics();
                        // The server's logistics object becomes logisticsBean itself, so later
                        // picker edits change that same object. When it is null, logisticsBean
                        // keeps its previous value.
                        if (logiticBean != null) {

                            logisticsBean = logiticBean;
                            wuliu_type_tv.setText(logiticBean.getLogistics_way());
                            wuliu_name_tv.setText(logiticBean.getLogistics_name());
                            saveNameTv.setText(logiticBean.getDelivery_person());
                            savePhoneTv.setText(logiticBean.getTel());


                            Map<String, String> params = new HashMap<>();
                            params.put("store_id", returnGoodEnity.getStore_id());
                            // Queries the lines for this store and the saved way id so that the
                            // name picker has options; handler handles the reply.
                            params.put("type", logiticBean.getLogistics_way_id());
                            logisticsPhoneTv.setText(logisticsBean.getLogistics_num());
                            UQIOnLineDatabaseA.getInstance().querytmslinebystoreid(ReturnGoodsDetialsActivity.this, handler, params, "");


                        }
                        // Attached on every load, before the state checks below. For locked
                        // states, initNoACtion then clears the listener, so the order of these
                        // steps matters.
                        initwuliu();

                        // Notified only after lst and mDatas have been refilled in place.
                        mAdapter.notifyDataSetChanged();
                        mDetailAdapter.notifyDataSetChanged();
                        // Declared final so the click listeners below can index into it. Only the
                        // first three pictures are shown. For two pictures, image_iv1 visibility
                        // is not set here, so it stays as the layout or an earlier load left it.
                        final List<String> tempPictureList = returnGoodEnity.getPics_list();
                        if (tempPictureList == null || tempPictureList.size() < 1) {
                            image_iv1.setVisibility(View.GONE);
                        } else if (tempPictureList.size() == 1) {
                            image_iv1.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(0), image_iv1);
                        } else if (tempPictureList.size() == 2) {
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(0), image_iv1);
                            image_iv2.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(1), image_iv2);
                        } else {
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(0), image_iv1);
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(1), image_iv2);
                            image_iv2.setVisibility(View.VISIBLE);
                            image_iv3.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, tempPictureList.get(2), image_iv3);
                        }
                        // These listeners index 0, 1 and 2. image_iv2 and image_iv3 are made
                        // visible only when the list holds that many pictures.
                        image_iv1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Navigate.startDrawViewActivity(getContext(), "", tempPictureList.get(0));
                            }
                        });
                        image_iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigate.startDrawViewActivity(getContext(), "", tempPictureList.get(1));
                            }
                        });
                        image_iv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigate.startDrawViewActivity(getContext(), "", tempPictureList.get(2));
                            }
                        });

                        //屏蔽没有权限的操作
                        if ("0".equals(returnGoodEnity.getRefund_state()) || "40".equals(returnGoodEnity.getRefund_state())
                                || "30".equals(returnGoodEnity.getRefund_state())
                                ||

                                "50".equals(returnGoodEnity.getRefund_state())
                                || "60".equals(returnGoodEnity.getRefund_state())
                                ) {

                            // For refund states "0", "30", "40", "50" and "60", both action
                            // buttons are hidden and photo and logistics editing is locked. For
                            // "0" and "30" the whole logistics block is hidden as well. These
                            // checks only hide views, so a view hidden by an earlier load stays
                            // hidden after a reload.
                            tv_cancel_order.setVisibility(View.GONE);
                            sendOrder.setVisibility(View.GONE);
                            initNoACtion();
                            if ("0".equals(returnGoodEnity.getRefund_state()) || "30".equals(returnGoodEnity.getRefund_state())) {
                                wuliuback.setVisibility(View.GONE);

                            }

                        }
                        // State "20" hides only cancel, so the shipment can still be sent.
                        if ("20".equals(returnGoodEnity.getRefund_state())) {
                            tv_cancel_order.setVisibility(View.GONE);
                        }

                        // State "10" keeps cancel but hides sending and the logistics block, and
                        // locks editing.
                        if ("10".equals(returnGoodEnity.getRefund_state())) {
                            sendOrder.setVisibility(View.GONE);
                            initNoACtion();
                            wuliuback.setVisibility(View.GONE);

                        }


                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Loading was already stopped at the top of onSuccess, so only the parser's
                // message is shown.
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // Any transport failure shows a network toast and leaves the previous content
            // unchanged.
            ToastUtil.show(getContext(), "请求失败，请检查网络！");
        }
    };

    RequestCallBack<String> addLogisticCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // An empty response returns without any toast, and the screen stays open.
            if (StringUtils.isEmpty(responseInfo.result)) {
                return;
            }

            try {
                // A body that Gson cannot parse is reported the same way as a non-1000 code.
                AddLogisticBean bean = new Gson().fromJson(responseInfo.result, AddLogisticBean.class);
                if (1000 == bean.getCode()) {
                    ToastUtil.showShort(getContext(), "提交成功");
                    finish();
                } else {
                    ToastUtil.showShort(getContext(), "提交失败, 请重试...");

                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showShort(getContext(), "提交失败, 请重试...");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.showShort(getContext(), "提交失败, 请重试...");
        }
    };


    RequestCallBack<String> uploadImageCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stops the loading started in onActivityResult, whatever the outcome.
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // "message" is read before the code check, so a response without it goes to the
                // JSONException branch even when the code is 1000.
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    String data = jsonObject.getString("result");
                    if (data.length() <= 2) {
                        ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                    } else {
                        Gson gson = new Gson();
                        // The Type describes a single PicBean, so "result" must be a JSON object,
                        // not an array.
                        Type listType = new TypeToken<PicBean>() {
                        }.getType();
                        PicBean picBean = gson.fromJson(data, listType);
                        // Placement depends on the tapped slot. If the list is empty or
                        // selectIndex equals its size, the photo is appended; otherwise it
                        // replaces the entry at selectIndex. For example, with two photos, tapping
                        // slot 6 (index 2) appends, and tapping slot 4 (index 0) replaces the
                        // first photo. resetImage shows only filled slots plus one placeholder, so
                        // selectIndex never goes past the size.
                        if (picids.size() == 0) {
                            picids.add(picBean);
                        } else if (picids.size() == selectIndex) {
                            picids.add(picBean);
                        } else {
                            picids.set(selectIndex, picBean);
                        }
                        resetImage();

                    }
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };

    /**
     * Locks the photo and logistics area for read-only states. It removes the slot, delete and
     * type-picker listeners, hides the delete buttons and arrows, and disables the three text
     * fields. Photos already drawn stay visible.
     */
    private void initNoACtion() {
        imageView4.setOnClickListener(null);
        imageView5.setOnClickListener(null);
        imageView6.setOnClickListener(null);
        deleteImageView4.setOnClickListener(null);
        deleteImageView5.setOnClickListener(null);
        deleteImageView6.setOnClickListener(null);
        deleteImageView6.setVisibility(View.GONE);
        deleteImageView4.setVisibility(View.GONE);
        deleteImageView5.setVisibility(View.GONE);
        wuliu_type_tv.setOnClickListener(null);
        wuliu_name_tv.setOnClickListener(null);
        down1.setVisibility(View.GONE);
        down2.setVisibility(View.GONE);
        logisticsPhoneTv.setEnabled(false);
        saveNameTv.setEnabled(false);
        savePhoneTv.setEnabled(false);

    }

    /**
     * Attaches the logistics-type picker. Its own handler treats messages 3008 and 3009 the same
     * way as the one in requestCallBack.
     */
    private void initwuliu() {
        //物流类型
        wuliu_type_tv.setOnClickListener(new View.OnClickListener() {
            private android.os.Handler handler = new android.os.Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 3008:
                            String toastMessage3008 = (String) msg.obj;
                            ToastUtil.show(ReturnGoodsDetialsActivity.this, toastMessage3008);
                            ininirt(null);
                            break;
                        case 3009:
                            List<wuliuBean> lst1 = (List<wuliuBean>) msg.obj;
                            ininirt(lst1);
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // The three fixed options are own logistics, third-party logistics and station.
                // Their position plus one becomes the way id.
                List<String> dataList = new ArrayList<String>();
                dataList.add("自有物流");
                dataList.add("第三方物流");
                dataList.add("站点");
                ComeListAdapter adapter = new ComeListAdapter(ReturnGoodsDetialsActivity.this, dataList);
                adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        String orderBy = dataList.get(position);
                        wuliu_type_tv.setText(dataList.get(position));
                        logisticsBean.setLogistics_way(dataList.get(position));
                        // Position 0 gives id "1" and position 2 gives "3". The same number is
                        // sent as the query's type below.
                        logisticsBean.setLogistics_way_id(position + 1 + "");

                        // A new type clears the name and name id, because the old name came from
                        // the previous type's line list.
                        wuliu_name_tv.setText("");
                        logisticsBean.setLogistics_name_id("");
                        logisticsBean.setLogistics_name("");

                        Map<String, String> params = new HashMap<>();
                        params.put("store_id", returnGoodEnity.getStore_id());
                        int typeSelse = position + 1;
                        params.put("type", typeSelse + "");
                        // The reply reaches this listener's handler, which rebuilds the name
                        // picker through ininirt.
                        UQIOnLineDatabaseA.getInstance().querytmslinebystoreid(ReturnGoodsDetialsActivity.this, handler, params, "");

                        if (mListPopWindow != null) {
                            mListPopWindow.dissmiss();
                        }

                    }
                });
                showPopListView(wuliu_type_tv, adapter, 1);
            }

        });


    }

    /**
     * Replaces the name row's click listener so that it captures this list; the latest query
     * result always wins. A null or empty list shows a toast on tap instead of opening a picker.
     */
    private void ininirt(final List<wuliuBean> lst) {
        wuliu_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lst == null || lst.size() == 0) {
                    ToastUtil.showShort(ReturnGoodsDetialsActivity.this, "暂无物流信息");
                    return;
                }
                List<String> dataList = new ArrayList<String>();
                for (wuliuBean bean : lst) {
                    dataList.add(bean.getName());
                }
                ComeListAdapter adapter = new ComeListAdapter(ReturnGoodsDetialsActivity.this, dataList);
                adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        String orderBy = dataList.get(position);
                        wuliu_name_tv.setText(dataList.get(position));
                        logisticsBean.setLogistics_name(dataList.get(position));
                        // The name id comes from the wuliuBean at the same position, because
                        // dataList was built from lst in the same order.
                        wuliuBean bean = lst.get(position);
                        logisticsBean.setLogistics_name_id(bean.getId() + "");
                        if (mListPopWindow != null) {
                            mListPopWindow.dissmiss();
                        }
                    }
                });

                showPopListView(wuliu_name_tv, adapter, 1);
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_return_goods_detials;
    }

    /**
     * The popup is as wide as the anchor. showStyle 1 wraps the height; any other value makes it
     * twice the anchor width. Both callers pass 1. It drops down 2 pixels below the anchor.
     */
    private void showPopListView(View v, RecyclerView.Adapter adapter, int showStyle) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView, adapter);//处理popWindow 显示内容
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(v.getWidth(), showStyle == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : v.getWidth() * 2)
                .create()
                .showAsDropDown(v, 0, 2);
    }


    /**
     * Sets up the inflated pop_list's RecyclerView as a vertical list with dividers around the
     * given adapter.
     */
    private void handleListView(View contentView, RecyclerView.Adapter adapter) {
        RecyclerView mListView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(adapter);
    }

    /**
     * Item 0 opens the camera and item 1 opens the gallery, with request codes 1 and 2 for
     * onActivityResult.
     */
    public void showPicturePicker() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(ReturnGoodsDetialsActivity.this, true);
        builder.setTitle("选择图片")
                .setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Without camera permission it only shows a hint dialog pointing
                                // to settings; no permission request is made here.
                                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    //没有相机权限时提示
                                    AlertDialog.Builder builder = DialogUtils.getAlertDialog(ReturnGoodsDetialsActivity.this, true);
                                    builder.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).create();
                                    builder.show();
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The photo is written to image.jpg at the external storage
                                    // root, and onActivityResult case 1 reads the same path back.
                                    File imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                                    //版本判断 7.0采用文件provider
                                    Uri imgUri;
                                    // From Android 7.0 file URIs cannot be shared with other apps,
                                    // so a FileProvider URI is used. Its authority must match a
                                    // provider declared with that name, and the read flag lets the
                                    // camera app access the URI.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        imgUri = FileProvider.getUriForFile(getContext(), "net.telvevio.xiaobihuan.fileProvider", imgFile);
                                    } else {
                                        imgUri = Uri.fromFile(imgFile);
                                    }
                                    //指定照片的输出路径
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                                    startActivityForResult(intent, 1);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                //设置显示文件的类型为image类型
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Slot index from 0 to 2 for the tap that opened the picker. It keeps its last value until
     * another slot is tapped.
     */
    int selectIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap mOriginBitmap = null;
        // A cancelled camera or picker returns another result code, and picids is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imgUrl = Environment.getExternalStorageDirectory() + "/image.jpg";
                    // The image is decoded with sampling against a 900 by 900 target to limit
                    // memory use. The upload then sends the file at CommDatas.xmPicPath, not
                    // imgUrl.
                    mOriginBitmap = BitmapUtil.decodeSampledBitmapFromFile(imgUrl, 900, 900);
                    startLoading();
                    BitmapUtil.savePic(this, mOriginBitmap, imgUrl);
                    ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);

                    break;
                case 2:
                    Uri uri = data.getData();
                    ContentResolver contentResolver = getContentResolver();
                    try {
                        // If the stream cannot be opened, the exception skips startLoading, so no
                        // spinner is left running and only a stack trace is printed.
                        mOriginBitmap = BitmapUtil.decodeSampledBitmapFromStream(contentResolver.openInputStream(uri), 900, 900);
                        startLoading();
                        BitmapUtil.savePic(this, mOriginBitmap, uri.getPath());
                        ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Both lists are shared with their adapters and must be changed in place so that
     * notifyDataSetChanged sees new content.
     */
    List<ReturnGoodEnity.GoodsListBean> lst = new ArrayList<>();
    private ArrayList<ReturnGoodEnity.ProcessBean> mDatas = new ArrayList<>();

    /**
     * The progress list scrolls horizontally and starts with an uncoloured divider, which
     * requestCallBack later replaces with a coloured one. The goods list is vertical. order_sn is
     * still "" here because field initialisers run when the activity is constructed.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        recyclerViewDivider = new RecyclerViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 4, getResources().getColor(R.color.greenprogess));

        mRecycleView.addItemDecoration(recyclerViewDivider);
        mAdapter = new ReturnOrderProgessAdapter(this, mDatas);
        mRecycleView.setAdapter(mAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsRecycleView.setLayoutManager(manager1);
        RecyclerViewDivider divider = new RecyclerViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 4, getResources().getColor(R.color.greenprogess));
        mGoodsRecycleView.addItemDecoration(divider);
        mDetailAdapter = new ReturnGoodsDetailAdaper(this, lst, order_sn);
        mGoodsRecycleView.setAdapter(mDetailAdapter);

    }

    /**
     * Action of the local broadcast that makes this screen reload its order.
     */
    public static final String RETURN_GOOD_DETIAL_ACTION = "net.telvevio.xiaobihuan.RETURN_GOOD_DETIAL_ACTION";

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        // Registration lasts from onStart to onStop, so broadcasts sent while the activity is
        // stopped are not delivered to it.
        IntentFilter filter = new IntentFilter(RETURN_GOOD_DETIAL_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this new intent, here and in the receiver.
        setIntent(intent);
        // Reloads for the refund order number in the new intent; the same extras precondition as
        // in initEventAndData applies.
        mOrderSN = getIntent().getExtras().getString("refund_order_sn");
        textOrder.setText(mOrderSN);
        getDataForNet();
    }


    /**
     * Uses none of the broadcast's extras; it reloads the order named in the activity's current
     * intent.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            mOrderSN = getIntent().getExtras().getString("refund_order_sn");
            textOrder.setText(mOrderSN);
            getDataForNet();
        }
    }

    /**
     * The original order number from the last response, passed to the goods adapter. It is ""
     * until the first load.
     */
    private String order_sn = "";
}
