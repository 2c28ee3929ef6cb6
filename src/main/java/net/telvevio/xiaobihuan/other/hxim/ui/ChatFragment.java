/*
 * Chat screen built on the Hyphenate EaseUI chat fragment. onCreateView reads the launch arguments
 * into fields, and onActivityCreated uses curImType to choose and fill a header card; for an
 * enquiry it also sends that enquiry at once. Outgoing card messages are plain text messages that
 * carry "userinfo" and "track" JSON attributes. Incoming cards are drawn by CustomChatRowProvider,
 * and a tap on one is routed by track.messageType. Pull-to-refresh reads older messages from the
 * local database and asks the server when the database has none; easemobChatRecordsByIdCallBack
 * turns server records into messages, imports them and reloads. The extend-menu enquiry items
 * chain activity results through onActivityResult.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.entity.EMMessageReplacerBean;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;
import net.telvevio.xiaobihuan.common.entity.HXHistoryMessageEntity;
import net.telvevio.xiaobihuan.common.entity.ShowReportForMessageEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.NoFastClickUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceActivity;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMGoodBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.domain.EmojiconExampleGroupData;
import net.telvevio.xiaobihuan.other.hxim.domain.RobotUser;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowEnquiry;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowGoods;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowOrder;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowPictureText;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowReport;
import net.telvevio.xiaobihuan.other.hxim.widget.ChatRowVoiceCall;
import net.telvevio.xiaobihuan.other.hxim.widget.NewEnquiryChatRow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import valvaria.library.selectcarstyle2.model.bean.CarBean;

/**
 * chat fragment, 与环信IM深度依赖
 */

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener {
    private static final String TAG = "ChatFragment";

    /**
     * Values of the "im_type" launch argument, each picking one header setup in onActivityCreated.
     * IM_TYPE_ENQUIRY and IM_TYPE_GOODS_INFO are also compared with the "messageType" of a tapped
     * message's track JSON in onMessageBubbleClick.
     */
    public static final String IM_TYPE_SERVER = "server";
    public static final String IM_TYPE_GOODS_INFO = "goods";
    public static final String IM_TYPE_ENQUIRY = "enquiry";
    public static final String IM_TYPE_ORDER_INFO = "orderInfo";
    public static final String IM_TYPE_ENQUIRY_DETIALS = "enquiryDetials";
    public static final String IM_TYPE_STORE = "storeServer";
    public static final String IM_TYPE_DEFAULT = "default";

    /**
     * Ids of extend-menu items, matched in onExtendMenuItemClick. They share the values 13 and 14
     * with two request codes, but item ids and request codes are matched in separate places.
     */
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;

    /**
     * Request codes passed to startActivityForResult or Navigate. onActivityResult matches them
     * only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_CARTYPE = 5;
    private static final int REQUEST_CODE_ENQUIRY_SUCCESS = 15;
    private static final int REQUEST_CODE_VIN = 4;
    private static final int REQUEST_CODE_SEARCH_VIN = 16;
    private static final int REQUEST_CODE_VIN_HISTORY = 22;
    /**
     * Custom row type ids returned by CustomChatRowProvider.getCustomChatRowType. They run from 1
     * to 16, which is why getCustomChatRowTypeCount returns 16, and 0 means the base class draws
     * its default row. Each card kind has a sent/received pair, chosen by the message direction.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_SENT_PICTURE_TXT = 5;
    private static final int MESSAGE_TYPE_RECV_PICTURE_TXT = 6;
    private static final int MESSAGE_TYPE_SEND_ENQUIRY = 7;
    private static final int MESSAGE_TYPE_RECV_ENQUIRY = 8;
    private static final int MESSAGE_TYPE_SEND_QUOTATION = 9;
    private static final int MESSAGE_TYPE_RECV_QUOTATION = 10;
    private static final int MESSAGE_TYPE_SENT_GOODS_TXT = 11;
    private static final int MESSAGE_TYPE_RECV_GOODS_TXT = 12;
    private static final int MESSAGE_TYPE_SENT_ORDER_TXT = 13;
    private static final int MESSAGE_TYPE_RECV_ORDER_TXT = 14;
    private static final int MESSAGE_TYPE_SEND_IM_ENQUIRY = 15;
    private static final int MESSAGE_TYPE_RECV_IM_ENQUIRY = 16;

    /**
     * Set in setUpView when a single-chat partner appears in HXHelper's robot list.
     * onSetMessageAttributes reads it to tag messages.
     */
    private boolean isRobot;
    /**
     * Store taken from the "StoreLittleBean" argument; it may be null. It fills the store header
     * and is copied into every CarModelInfo handed to parts purchasing.
     */
    private StoreLittleBean storeHeadLittleBean;
    /**
     * Header mode. It keeps IM_TYPE_DEFAULT unless the "im_type" argument is non-empty.
     */
    public String curImType = IM_TYPE_DEFAULT;
    /**
     * Only forwarded to the chat-records screen opened by rightLayoutClickListener.
     */
    private String brandId;
    /**
     * Card data from the "extData" argument, or null when it is absent. The goods, order and
     * enquiry-details headers read it without a null check, so those im types need extData to be
     * supplied.
     */
    PictureText entity;
    private int page = 1;
    /**
     * True on the chat-records screen that rightLayoutClickListener opens. There the right title
     * button is removed and no emoji group is added.
     */
    private boolean mIsChattingRecordsUI;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onMessageEvent to receive IMEnquiryBean events. It is paired with unregister
        // in onDestroy; registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        brandId = arguments.getString("brandId","");
        mIsChattingRecordsUI = arguments.getBoolean("isChattingRecordsUI", false);
        PictureText extEntity = (PictureText) arguments.getSerializable("extData");
        StoreLittleBean serializable = (StoreLittleBean) arguments.getSerializable("StoreLittleBean");
        storeHeadLittleBean = serializable;
        // With no extData, entity keeps its previous value instead of being reset to null.
        if (extEntity != null) {
            entity = extEntity;
        }

        // The default applies only when the key is missing. An explicit "" passes through
        // getString, fails the isEmpty test, and leaves curImType at IM_TYPE_DEFAULT.
        String imType = arguments.getString("im_type", IM_TYPE_DEFAULT);
        if (!StringUtils.isEmpty(imType)) {
            Log.w(TAG, "onCreateView() imType = " + imType);
            curImType = imType;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calls super first so the base class has set up the views used below before any header is
        // filled in.
        super.onActivityCreated(savedInstanceState);
        // Picks exactly one header setup. An im_type matching none of these constants leaves every
        // header layout as the base class set it.
        if (IM_TYPE_SERVER.equals(curImType)) {
            setServerDatas();
        } else if (IM_TYPE_GOODS_INFO.equals(curImType)) {
            setGoodsDatas();
        } else if (IM_TYPE_ENQUIRY.equals(curImType)) {
            setEnquiryDatas();
            // The enquiry card is sent each time this runs with extData present, not only on the
            // first open.
            if (entity != null) {
                sendEnquiryExtMessage();
            }
        } else if (IM_TYPE_ORDER_INFO.equals(curImType)) {
            setOrderInfoDatas();
        } else if (IM_TYPE_ENQUIRY_DETIALS.equals(curImType)) {
            setEnquiryDetialsInfoDatas();
        } else if (IM_TYPE_STORE.equals(curImType)) {
            // The store header reads storeHeadLittleBean without a null check, so it is skipped
            // when no store was passed.
            if (storeHeadLittleBean != null) {
                setStoreServerDatas();
            }
        } else if (IM_TYPE_DEFAULT.equals(curImType)) {
            // A plain chat: the input bar stays and both header areas are hidden.
            inputMenu.setVisibility(View.VISIBLE);
            headCellLl.setVisibility(View.GONE);
            serverCellLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is bound to the main thread, where the refresh listener is called,
                // so the list and the views are touched on the UI thread after a 600 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ALog.i(TAG, "onRefresh run()" + 11111111);
                        // Loads only when the list is scrolled to the very top and no load is in
                        // progress; otherwise it shows the no-more-messages toast.
                        if (listView.getFirstVisiblePosition() == 0 && !isloading) {
                            ALog.i(TAG, "onRefresh run()" + 2222222);
                            // The id of the oldest displayed message is the cursor for both the
                            // database page and the server page.
                            EMMessage firstMsg = messageList.getItem(0);
                            if (firstMsg != null) {
                                String msgid = firstMsg.getMsgId();
                                // Loads up to pagesize messages older than msgid into the
                                // conversation. For example, with 20 returned, refreshSeekTo(19)
                                // puts the last new message at the position just above the former
                                // first one.
                                List<EMMessage> messages = conversation.loadMoreMsgFromDB(msgid, pagesize);
                                if (messages.size() > 0) {
                                    ALog.i(TAG, "onRefresh run()" + 5555555);
                                    messageList.refreshSeekTo(messages.size() - 1);
                                } else {
                                    ALog.i(TAG, "onRefresh run()" + 666666666);
                                    // HXUSERNAME is the signed-in user's chat account. The "old"
                                    // direction asks the server for records before msgid, and
                                    // easemobChatRecordsByIdCallBack handles the reply on its own
                                    // later.
                                    String hxusername = SpUtil.getString(getActivity(), CommDatas.HXUSERNAME, "");
                                    ApiGushi.easemobChatRecordsById(getContext(), hxusername, toChatUsername, msgid, String.valueOf(pagesize), "old", easemobChatRecordsByIdCallBack);
                                }
                            } else {
                                String hxusername = SpUtil.getString(getActivity(), CommDatas.HXUSERNAME, "");
                                // An empty list has no cursor, so the request goes out with a null
                                // message id.
                                ApiGushi.easemobChatRecordsById(getContext(), hxusername, toChatUsername, null, String.valueOf(pagesize), "old", easemobChatRecordsByIdCallBack);
                            }
                            isloading = false;
                        } else {
                            Toast.makeText(getActivity(), R.string.no_more_messages, Toast.LENGTH_SHORT).show();
                        }
                        // The spinner stops here even when a server request is still running; its
                        // reply updates the list later.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            Map<String, RobotUser> robotList = HXHelper.getInstance().getRobotList();
            if (robotList != null && robotList.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared CommDatas.unDissoluted flag before finishing the host
                // activity.
                CommDatas.unDissoluted = false;
                getActivity().finish();
            }
        });


        // In a normal chat the right button is hidden but keeps its space and its click listener.
        // The records screen removes the button entirely.
        if (!mIsChattingRecordsUI) {
            titleBar.setRightLayoutVisibility(View.INVISIBLE);
            titleBar.setRightLayoutClickListener(rightLayoutClickListener);
            ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData());
        } else {
            titleBar.setRightLayoutVisibility(View.GONE);
        }
    }

    /**
     * Opens a second ChatActivity for the same partner with isChattingRecordsUI true, so that
     * screen takes the records branch in setUpView. extData and brandId go with it, and an empty
     * fragmentType is passed.
     */
    View.OnClickListener rightLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("userId", toChatUsername);
            intent.putExtra("extData", entity);
            intent.putExtra("brandId", brandId);
            intent.putExtra("isChattingRecordsUI", true);
            intent.putExtra("fragmentType", "");
            startActivity(intent);
        }
    };

    @Override
    protected void registerExtendMenuItem() {
        //隐藏询价
        int hideAskInfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
        for (int i = 0; i < itemStrings.length; i++) {
            if (hideAskInfo == 1) {
                // The non-short-circuit | gives the same result here as ||, because both sides are
                // plain comparisons.
                if (i == 0 | i == 1) {
                    continue;
                }
            }
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VIN:
                    if (data != null) {
                        bootPartsPurchasing(data);
                    }
                    break;
                case REQUEST_CODE_SELECT_CARTYPE:
                    if (data == null) {
                        return;
                    }
                    // The picked CarBean becomes a CarModelInfo: the year style goes into the
                    // series name, and the target account is the current chat partner.
                    CarBean carBean = (CarBean) data.getSerializableExtra("carBean");
                    CarModelInfo carModelInfo = new CarModelInfo();
                    carModelInfo.setBrandName(carBean.getBrandName());
                    carModelInfo.setSeriesName(carBean.getYearStyle());
                    carModelInfo.setTid(carBean.getTid());
                    carModelInfo.setVin(carBean.getVin());
                    carModelInfo.setTo_im(toChatUsername);
                    if (storeHeadLittleBean != null) {
                        String storeName = storeHeadLittleBean.getStore_name();
                        String storeId = storeHeadLittleBean.getStore_id();
                        carModelInfo.setStore_name(storeName);
                        carModelInfo.setStore_id(storeId);
                    }

                    Navigate.startPartsPurchasingActivityForResult(
                            this, carModelInfo, PartsPurchasingActivity.EnquiryType.IM_ENQUIRY,
                            REQUEST_CODE_ENQUIRY_SUCCESS
                    );
                    // startActivity returns before the purchasing screen is created, so the EPC
                    // part list is already empty when that screen starts.
                    EPCPartDbManager.getInstance(getContext()).deleteAllList();
                    break;
                case REQUEST_CODE_SEARCH_VIN:
                    if (data == null) {
                        Navigate.startVinHistoryActivityForResult(this, "im", REQUEST_CODE_VIN_HISTORY);
                    } else {
                        // The result Intent is itself the next screen's launch Intent; it is
                        // started again so that its result arrives as REQUEST_CODE_VIN.
                        this.startActivityForResult(data, REQUEST_CODE_VIN);
                    }
                    break;
                case REQUEST_CODE_VIN_HISTORY:
                    if (data != null) {
                        this.startActivityForResult(data, REQUEST_CODE_VIN);
                    }
                    break;
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail goes to a time-stamped file in the SDK image folder. Kind
                        // 3 is MediaStore's MICRO_KIND, and it is saved as JPEG at quality 100.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // fos is set to null after a successful close so the finally block
                            // does not close it a second time.
                            fos = null;
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                    if (data != null) {
                        // The picked content URI is handed to the base sendFileByUri.
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IMEnquiryBean event) {
        if (NoFastClickUtils.isAllowClick()) {
            newSendEnquiryMessage(event);
        }
    }

    /**
     * Expects a CarModelInfo under "carModelInfo" in the result. It addresses the info to this
     * chat's partner, adds the store name and id when a store is known, and then opens parts
     * purchasing the same way as the car-type path.
     */
    private void bootPartsPurchasing(Intent data) {
        if (data != null) {
            CarModelInfo modelInfo = (CarModelInfo) data.getSerializableExtra("carModelInfo");
            modelInfo.setTo_im(toChatUsername);
            if (storeHeadLittleBean != null) {
                String storeName = storeHeadLittleBean.getStore_name();
                String storeId = storeHeadLittleBean.getStore_id();
                modelInfo.setStore_name(storeName);
                modelInfo.setStore_id(storeId);
            }

            Navigate.startPartsPurchasingActivityForResult(
                    this, modelInfo
                    , PartsPurchasingActivity.EnquiryType.IM_ENQUIRY, REQUEST_CODE_ENQUIRY_SUCCESS
            );
            EPCPartDbManager.getInstance(getContext()).deleteAllList();
        }
    }


    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (isRobot) {
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }

    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        Log.i(TAG, "onMessageBubbleClick()");
        String messageType = "";
        JSONObject track = null;
        try {
            track = message.getJSONObjectAttribute("track");
            messageType = track.optString("messageType", "");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        if (TextUtils.equals(messageType, IM_TYPE_ENQUIRY)) {
            // Builds the report-price screen's data from the track: car model, VIN, picture URLs
            // and one GoodItemlEntity per part.
            PictureText pictureText = PictureText.getEntityFromJSONObject(track);
            ShowReportForMessageEntity entity = new ShowReportForMessageEntity();
            entity.setCarInfo(pictureText.getCarModel());
            entity.setVinCode(pictureText.getVin());
            entity.setPictures(pictureText.getImgUrlList());

            ArrayList<CarType> autoparts = pictureText.getAutoparts();
            List<GoodItemlEntity> entities = new ArrayList<>();
            // A track without autoparts gives an empty item list instead of null.
            if (autoparts != null) {
                for (int i = 0; i < autoparts.size(); i++) {
                    GoodItemlEntity itemlEntity = new GoodItemlEntity();
                    CarType carType = autoparts.get(i);
                    itemlEntity.setAmount(carType.getAmount());
                    itemlEntity.setGoods_from(carType.getGoods_from());
                    itemlEntity.setHope_time(carType.getHope_time());
                    itemlEntity.setNum(carType.getNum());
                    itemlEntity.setPart_name(carType.getPart_name());
                    itemlEntity.setRemark(carType.getRemark());

                    entities.add(itemlEntity);
                }
            }
            entity.setGoodItemTempList(entities);

            Navigate.startReportPriceFromMessageActivity(getActivity(), IM_TYPE_ENQUIRY, entity);
        } else if (TextUtils.equals(messageType, "newEnquiry")) {
            // Opens the enquiry detail screen by the enquiry's id.
            IMEnquiryBean entity = IMEnquiryBean.getEntityFromJSONObject(track);
            String id = entity.getId();
            Navigate.startMineEnquiryDetailActivity(getActivity(), id);
        } else if (TextUtils.equals(messageType, "quotation")) {
            // Opens ReportPriceActivity with both order numbers from the track.
            PictureText pictureText = PictureText.getEntityFromJSONObject(track);
            String bind_order_sn = pictureText.getBindOrderSn();
            String order_sn = pictureText.getOrderSn();

            Intent intent = new Intent(getContext(), ReportPriceActivity.class);
            intent.putExtra("bind_order_sn", bind_order_sn);
            intent.putExtra("order_sn", order_sn);
            startActivity(intent);
        } else if (TextUtils.equals(messageType, "newQuotation")) {
            // Gson maps the raw track JSON onto IMReportBean, so its field names must match the
            // track keys. The enquiry detail is then opened by enquiry_sn with an empty id.
            String track_str = track.toString();
            Gson gson = new Gson();
            IMReportBean iMReportBean = gson.fromJson(track_str, IMReportBean.class);
            String enquiry_sn = iMReportBean.getEnquiry_sn();
            //跳转到询价单详情
            Navigate.startMineEnquiryDetailActivity(getContext(), "", enquiry_sn);
        } else if (TextUtils.equals("order", messageType)) {
            // The order number is the track id with surrounding spaces trimmed. The flags start
            // the detail screen in a new task that stays out of the recent-apps list.
            PictureText pictureText = PictureText.getEntityFromJSONObject(track);
            Intent toOrderDetailIntent = new Intent();
            toOrderDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            toOrderDetailIntent.putExtra("orderSn", pictureText.getId().trim());
            toOrderDetailIntent.setClass(getContext(), OrderDetailActivity.class);
            startActivity(toOrderDetailIntent);

        } else if (TextUtils.equals(messageType, IM_TYPE_GOODS_INFO)) {
            //跳转到商品详情
            String track_str = track.toString();
            // As with quotations, the track JSON is parsed by Gson and the goods page is opened by
            // its id in NORMAL mode.
            Gson gson = new Gson();
            IMGoodBean imGoodBean = gson.fromJson(track_str, IMGoodBean.class);
            String id = imGoodBean.getId();
            Navigate.startGoodsDetialsActivity(getActivity(), id, GoodsDetialsActivity.PageType.NORMAL);
        }

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;
            case 1:
                int hideAskInfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (hideAskInfo == 1) {
                    ToastUtil.show(getContext(), "平台暂不支持im询价");
                } else {
                    Navigate.startSearchByCarFrameActivityForResult(this, "im", REQUEST_CODE_SEARCH_VIN);
                }
                break;
            case 2:
                int hideAskInfo1 = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (hideAskInfo1 == 1) {
                    ToastUtil.show(getContext(), "平台暂不支持im询价");
                } else {
                    Intent intent = new Intent();
                    // The car-style picker is started by an implicit action string. isForResult
                    // asks it to return a "carBean" result instead of browsing.
                    intent.setAction("android.intent.action.SelectCayStyleActivity");
                    intent.putExtra("isForResult", true);
                    this.startActivityForResult(intent, REQUEST_CODE_SELECT_CARTYPE);
                }
                break;

            default:
                break;
        }
        //不覆盖已有的点击事件
        return false;
    }

    /**
     * 选择文件
     */
    protected void selectFileFromLocal() {
        // Before KitKat any openable file type can be picked. From KitKat on, the picker is
        // limited to images in external media. Either result arrives as REQUEST_CODE_SELECT_FILE
        // and is sent by sendFileByUri.
        Intent intent = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // Starts an outgoing call only while the client is connected; isComingCall false tells the
        // call screen this side is dialing. The extend menu is then closed.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(
                    new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                            .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        // Same as startVoiceCall, but it opens the video call screen.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }


    @Override
    public void onDestroy() {
        // The EventBus unregister is paired with the register in onCreateView.
        EventBus.getDefault().unregister(this);
        // HXGROUPIDARRAY holds comma-separated conversation ids. For "a,b", conversations a and b
        // are deleted together with their messages (the true argument). The preference is then
        // cleared so the list is handled once.
        final String hxGroupIDArray = SpUtil.getString(getActivity(), CommDatas.HXGROUPIDARRAY, "");
        final String[] hxGroupIDs = hxGroupIDArray.split(",");
        for (int i = 0; i < hxGroupIDs.length; i++) {
            EMClient.getInstance().chatManager().deleteConversation(hxGroupIDs[i], true);
        }
        SpUtil.putString(getActivity(), CommDatas.HXGROUPIDARRAY, "");
        super.onDestroy();
    }

//------------------------------------------------------------------------HeadView----------------------------------------------------------

    /**
     * 设置服务端用户个人信息
     */
    private void setServerDatas() {
        inputMenu.setVisibility(View.VISIBLE);
        goodsCellLayout.setVisibility(View.VISIBLE);
        serverCellLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 询价单信息: the enquiry sent on open (extData): its car model, VIN and parts above the chat
     */
    private void setEnquiryDatas() {
        inputMenu.setVisibility(View.VISIBLE);
        if (entity == null) {
            headCellLl.setVisibility(View.GONE);
            return;
        }
        enquiryDetialsCellLayout.setVisibility(View.VISIBLE);
        // A null or empty title becomes "" in the title bar.
        titleBar.setTitle(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
        // The enquiry-details labels are reused: the sn line shows the car model, the car-type
        // line shows the VIN and the time line shows a parts summary.
        enquirySnTv.setText("车型信息: " + entity.getCarModel());
        carTypeInforTv.setText("VIN码: " + entity.getVin());
        ArrayList<CarType> autoparts = entity.getAutoparts();
        // For three parts where the first is named A, the summary reads "询价配件: A等3项". An empty
        // parts list leaves the line blank.
        enquiryTimeTv.setText(autoparts.isEmpty() ? "" : "询价配件: " + autoparts.get(0).getPart_name() + "等" + autoparts.size() + "项");
        // The send button is hidden because onActivityCreated sends this enquiry by itself.
        sendEnquiryOrderTv.setVisibility(View.GONE);
    }

    /**
     * 设置商家信息
     */
    private void setStoreServerDatas() {
        // Needs storeHeadLittleBean to be non-null; onActivityCreated checks this before calling.
        inputMenu.setVisibility(View.VISIBLE);
        storeCellLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.load(getContext(), storeiconIv, storeHeadLittleBean.getStore_avatar(), R.drawable.icon_store);
        storeNameTv.setText(storeHeadLittleBean.getStore_name());
        mainSellTv.setText("主营范围：" + storeHeadLittleBean.getStore_zy());

        String store_averagecredit = storeHeadLittleBean.getStore_averagecredit();
        starCountTv.setText(store_averagecredit + "分");
        // Only whole values from 1 to 5 pick a star image; any other result of CHGUtils.parseInt
        // shows the zero-star image. The text beside it shows the raw credit followed by "分".
        int integer = CHGUtils.parseInt(store_averagecredit);
        if (integer == 1) {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_1);
        } else if (integer == 2) {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_2);
        } else if (integer == 3) {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_3);
        } else if (integer == 4) {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_4);
        } else if (integer == 5) {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_5);
        } else {
            ratingStarIv.setImageResource(R.drawable.comment_start_num_0);
        }

        titleBar.setTitle(storeHeadLittleBean.getStore_name());
    }

    /**
     * 商品信息
     */
    private void setGoodsDatas() {
        // Needs entity to be non-null, since the title, price and image are read before the click
        // check.
        inputMenu.setVisibility(View.VISIBLE);
        goodsCellLayout.setVisibility(View.VISIBLE);
        tv_good_name.setText(entity.getTitle());
        tv_good_price.setText("¥" + entity.getPrice());
        sendGoodsLinkTv.setText("发送详情");
        ImageLoaderUtil.load(getContext(), iv_good_pic, entity.getImgUrl(), R.drawable.smaller2x);
        // Each tap sends another goods card. The null check inside the click handler guards
        // against entity becoming null later.
        sendGoodsLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) return;
                sendGoodsExtMessage();
            }
        });
    }

    /**
     * 订单信息
     */
    private void setOrderInfoDatas() {
        // Needs entity to be non-null.
        inputMenu.setVisibility(View.VISIBLE);
        orderInfoCellLayout.setVisibility(View.VISIBLE);

        // Each TextView's current text is used as the format template and is then overwritten. A
        // second call would format the already filled text, so this runs once per view.
        String orderCodeStr = String.format(orderCodeTv.getText().toString(), entity.getOrderSn());
        String payCodeStr = String.format(payCodeTv.getText().toString(), entity.getPaySn());
        // addTime is in epoch seconds and is multiplied by 1000 for milliseconds; "1500000000"
        // becomes 1500000000000. It is formatted in the device's default time zone.
        String addtimeStr = String.format(addTimeTv.getText().toString(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(Long.parseLong(entity.getAddTime()) * 1000));

        orderCodeTv.setText(orderCodeStr);
        payCodeTv.setText(payCodeStr);
        addTimeTv.setText(addtimeStr);
        sendOrderSnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) return;
                sendOrderSnExtMessage();
            }
        });
    }

    /**
     * 询价详情
     */
    private void setEnquiryDetialsInfoDatas() {
        // Needs entity to be non-null. The send button posts the enquiry-order card, and each tap
        // sends another one.
        inputMenu.setVisibility(View.VISIBLE);
        enquiryDetialsCellLayout.setVisibility(View.VISIBLE);
        String title = entity.getTitle();
        String enquirySn = entity.getEnquirySn();
        String carModel = entity.getCarModel();
        String enquiryTime = entity.getEnquiryTime();
        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        enquirySnTv.setText("询价单号: " + enquirySn);
        carTypeInforTv.setText("车型信息: " + carModel);
        enquiryTimeTv.setText("询价时间: " + enquiryTime);
        sendEnquiryOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEnquiryOrderExtMessage();
            }
        });
    }

//------------------------------------------------环信扩展消息-------------------------------------------------------------------------------

    private void sendEnquiryExtMessage() {
        // Every send* method here follows one pattern: a text body with a fixed label, the sender
        // profile under "userinfo", and the card data under "track". When the card JSON is null,
        // nothing is sent.
        EMMessage message = EMMessage.createTxtSendMessage("询价单", toChatUsername);
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = entity.getJSONObject();
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            sendMessage(message);
        }
    }

    private void newSendEnquiryMessage(IMEnquiryBean event) {
        // The event's target account replaces toChatUsername, so this and every later message from
        // this fragment go to that account.
        toChatUsername = event.getToImUserName();
        EMMessage message = EMMessage.createTxtSendMessage("新询价单", toChatUsername);
        Log.e("TAG", "toUserName222" + toChatUsername);
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = event.getJSONObject();
        ALog.a(TAG, message.toString());
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            sendMessage(message);
        }
    }

    private void sendGoodsExtMessage() {
        EMMessage message = EMMessage.createTxtSendMessage("商品", toChatUsername);
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = entity.getGoodsJSONObject();
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            sendMessage(message);
        }
    }

    private void sendEnquiryOrderExtMessage() {
        EMMessage message = EMMessage.createTxtSendMessage("询价单", toChatUsername);
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = entity.getEnquiryOrderJSONObject();
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            sendMessage(message);
        }
    }

    private void sendOrderSnExtMessage() {
        EMMessage message = EMMessage.createTxtSendMessage("订单", toChatUsername);
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = entity.getOrderJSONObject();
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            sendMessage(message);
        }
    }

    @NonNull
    private JSONObject getUserInfoJsonObject() {
        JSONObject jsonObject = new JSONObject();
        String nickname = SpUtil.getString(getContext(), Constant.NICKNAME, "");
        String avatar = SpUtil.getString(getContext(), Constant.AVATAR, "");
        String true_name = SpUtil.getString(getContext(), Constant.TRUE_NAME, "");

        String area_info = SpUtil.getString(getContext(), Constant.AREA_INFO, "");
        String address = SpUtil.getString(getContext(), Constant.ADDRESS, "");
        String mob_phone = SpUtil.getString(getContext(), Constant.MOB_PHONE, "");

        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("avatar", avatar);
            jsonObject.put("truename", true_name);
            jsonObject.put("mobile", mob_phone);
            jsonObject.put("address", area_info + " " + address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

//------------------------------------------------历史环信消息-------------------------------------------------------------------------------

    RequestCallBack<String> easemobChatRecordsByIdCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String json = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    Type listType = new TypeToken<List<HXHistoryMessageEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<HXHistoryMessageEntity> entries = gson.fromJson(result, listType);

                    List<EMMessage> items = getEmMessages(entries);
                    EMClient.getInstance().chatManager().importMessages(items);

                    // If messages are already displayed, the page before the oldest one is read
                    // back from the database, as in the refresh path. An empty list instead
                    // reloads every conversation and re-creates the conversation and message list.
                    EMMessage firstMsg = messageList.getItem(0);
                    if (firstMsg != null) {
                        String msgid = firstMsg.getMsgId();
                        List<EMMessage> messages = conversation.loadMoreMsgFromDB(msgid, pagesize);
                        if (messages != null && messages.size() > 0) {
                            messageList.refreshSeekTo(messages.size() - 1);
                        }
                    } else {
                        EMClient.getInstance().chatManager().loadAllConversations();
                        //初始化会话对象，并且根据需要加载更多消息
                        onConversationInit();
                        //刷新ui
                        onMessageListInit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {

        }
    };

    @NonNull
    private List<EMMessage> getEmMessages(List<HXHistoryMessageEntity> entries) {
        List<EMMessage> messageList = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            HXHistoryMessageEntity entity = entries.get(i);
            EMMessageReplacerBean payload = entity.getPayload();
            String type = payload.getBodies().get(0).getType();
            // Text records get the userinfo and track attributes rebuilt in the same shape that
            // the send methods attach.
            if (TextUtils.equals(type, "txt")) {
                EMMessage txtMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String content = entity.getPayload().getBodies().get(0).getMsg();
                EMTextMessageBody txtBody = new EMTextMessageBody(content);
                txtMessage.addBody(txtBody);
                txtMessage.setChatType(EMMessage.ChatType.Chat);
                txtMessage.setFrom(entity.getFrom());
                txtMessage.setTo(entity.getTo());
                txtMessage.setMsgId(entity.getMsg_id());

                EMMessageReplacerBean.ExtBean ext = payload.getExt();
                EMMessageReplacerBean.ExtBean.TrackBean track = ext.getTrack();
                EMMessageReplacerBean.ExtBean.UserinfoBean userinfo = ext.getUserinfo();
                if (userinfo != null) {
                    JSONObject jsonObject = new JSONObject();
                    String nickname = userinfo.getNickname();
                    String avatar = userinfo.getAvatar();
                    String true_name = userinfo.getTruename();
                    String address = userinfo.getAddress();
                    String mob_phone = userinfo.getMobile();

                    try {
                        jsonObject.put("nickname", nickname);
                        jsonObject.put("avatar", avatar);
                        jsonObject.put("truename", true_name);
                        jsonObject.put("mobile", mob_phone);
                        jsonObject.put("address", address);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    txtMessage.setAttribute("userinfo", jsonObject);
                }

                if (track != null) {
                    String messageType = track.getMessageType();
                    // newEnquiry and newQuotation tracks copy the same header fields. Both loop
                    // over autoparts, so that list must not be null. The quotation part bean has
                    // no num, part_order or parts_original fields.
                    if (TextUtils.equals(messageType, "newEnquiry")) {
                        IMEnquiryBean imEnquiryBean = new IMEnquiryBean();

                        imEnquiryBean.setMessageType(messageType);
                        imEnquiryBean.setRemark(track.getRemark());
                        imEnquiryBean.setTitle(track.getTitle());
                        imEnquiryBean.setBrand_id(track.getBrand_id());
                        imEnquiryBean.setId(track.getId());
                        imEnquiryBean.setEnquiry_sn(track.getEnquiry_sn());
                        imEnquiryBean.setVin_code(track.getVin_code());
                        imEnquiryBean.setLicense_plate(track.getLicense_plate());
                        imEnquiryBean.setModel_info(track.getModel_info());
                        imEnquiryBean.setBrand_name(track.getBrand_name());
                        imEnquiryBean.setTid(track.getTid());

                        List<EMMessageReplacerBean.ExtBean.TrackBean.PartBean> parts = track.getAutoparts();
                        ArrayList<IMEnquiryBean.PartsInfoBean> imParts = new ArrayList<>();
                        for (int j = 0; j < parts.size(); j++) {
                            EMMessageReplacerBean.ExtBean.TrackBean.PartBean partbean = parts.get(j);
                            IMEnquiryBean.PartsInfoBean imPartsbean = new IMEnquiryBean.PartsInfoBean();
                            imPartsbean.setFoursprice(partbean.getFoursprice());
                            imPartsbean.setNum(partbean.getNum());
                            imPartsbean.setPart_id(partbean.getPart_id());
                            imPartsbean.setPart_img(partbean.getPart_img());
                            imPartsbean.setPart_name(partbean.getPart_name());
                            imPartsbean.setPart_num(partbean.getPart_num());
                            imPartsbean.setPart_order(partbean.getPart_order());
                            imPartsbean.setParts_imagepath(partbean.getParts_imagepath());
                            imPartsbean.setParts_original(partbean.getParts_original());
                            imPartsbean.setPic_sequence(partbean.getPic_sequence());
                            imPartsbean.setRemark(partbean.getRemark());
                            imPartsbean.setStandard_name(partbean.getStandard_name());
                            imPartsbean.setUnit(partbean.getUnit());

                            imParts.add(imPartsbean);
                        }
                        imEnquiryBean.setParts_info(imParts);

                        JSONObject jsonObject = imEnquiryBean.getJSONObject();
                        ALog.a(TAG, txtMessage.toString());
                        if (jsonObject != null) {
                            txtMessage.setAttribute("track", jsonObject);
                        }
                    } else if (TextUtils.equals(messageType, "newQuotation")) {
                        IMReportBean imReportBean = new IMReportBean();

                        imReportBean.setMessageType(messageType);
                        imReportBean.setRemark(track.getRemark());
                        imReportBean.setTitle(track.getTitle());
                        imReportBean.setBrand_id(track.getBrand_id());
                        imReportBean.setId(track.getId());
                        imReportBean.setEnquiry_sn(track.getEnquiry_sn());
                        imReportBean.setVin_code(track.getVin_code());
                        imReportBean.setLicense_plate(track.getLicense_plate());
                        imReportBean.setModel_info(track.getModel_info());
                        imReportBean.setBrand_name(track.getBrand_name());
                        imReportBean.setTid(track.getTid());

                        List<EMMessageReplacerBean.ExtBean.TrackBean.PartBean> parts = track.getAutoparts();
                        ArrayList<IMReportBean.AutopartsBean> imParts = new ArrayList<>();
                        for (int j = 0; j < parts.size(); j++) {
                            EMMessageReplacerBean.ExtBean.TrackBean.PartBean partbean = parts.get(j);
                            IMReportBean.AutopartsBean imPartsbean = new IMReportBean.AutopartsBean();
                            imPartsbean.setFoursprice(partbean.getFoursprice());
                            imPartsbean.setPart_id(partbean.getPart_id());
                            imPartsbean.setPart_img(partbean.getPart_img());
                            imPartsbean.setPart_name(partbean.getPart_name());
                            imPartsbean.setPart_num(partbean.getPart_num());
                            imPartsbean.setParts_imagepath(partbean.getParts_imagepath());
                            imPartsbean.setPic_sequence(partbean.getPic_sequence());
                            imPartsbean.setRemark(partbean.getRemark());
                            imPartsbean.setStandard_name(partbean.getStandard_name());
                            imPartsbean.setUnit(partbean.getUnit());

                            imParts.add(imPartsbean);
                        }
                        imReportBean.setAutoparts(imParts);

                        JSONObject jsonObject = imReportBean.getJSONObject();
                        ALog.a(TAG, txtMessage.toString());
                        if (jsonObject != null) {
                            txtMessage.setAttribute("track", jsonObject);
                        }
                    }else {
                        // Any other message type is kept as a PictureText with only description,
                        // id, title, image URL and the two order numbers.
                        PictureText textMessageBean = new PictureText();
                        textMessageBean.setMessageType(messageType);
                        textMessageBean.setDescription(track.getDescription());
                        textMessageBean.setId(track.getId());
                        textMessageBean.setTitle(track.getTitle());
                        textMessageBean.setImgUrl(track.getImgUrl());
                        textMessageBean.setOrderSn(track.getOrderSn());
                        textMessageBean.setBindOrderSn(track.getBindOrderSn());

                        JSONObject jsonObject = textMessageBean.getJSONObject();
                        if (jsonObject != null) {
                            txtMessage.setAttribute("track", jsonObject);
                        }
                    }
                }

                // A record sent by the signed-in account is shown as sent; all others are shown as
                // received.
                if (TextUtils.equals(entity.getFrom(), SpUtil.getString(getContext(), CommDatas.HXUSERNAME, ""))) {
                    txtMessage.setDirection(EMMessage.Direct.SEND);
                } else {
                    txtMessage.setDirection(EMMessage.Direct.RECEIVE);
                }

                // Server timestamps are in seconds; 1700000000 becomes 1700000000000 ms.
                txtMessage.setMsgTime(Long.valueOf(entity.getTimestamp()) * 1000);

                messageList.add(txtMessage);
            } else if (TextUtils.equals(type, "img")) {
                EMMessage imgMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                String content = entity.getPayload().getBodies().get(0).getFilename();
                String secret = entity.getPayload().getBodies().get(0).getSecret();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                int size1 = Integer.valueOf(entity.getPayload().getBodies().get(0).getFile_length());
                String body = "bodies:[{filename:" + content + ", secret:" + secret + ",url:" + url + ",type:" + type + ",size:" + "}]";

                // The attachment is stored in the app's files folder under its reported file name.
                // The download is asynchronous, so the message body points at a file that may not
                // exist until xutils_down finishes.
                String path = resolveFilesDirPath(content);
                if (path == null) {
                    continue;
                }
                xutils_down(url, path);
                File file = new File(path);
                EMImageMessageBody imgBody = new EMImageMessageBody(file);
                imgMessage.addBody(imgBody);
                imgMessage.setChatType(EMMessage.ChatType.Chat);
                imgMessage.setFrom(entity.getFrom());
                imgMessage.setTo(entity.getTo());
                imgMessage.setMsgId(entity.getMsg_id());
                imgMessage.setDirection(TextUtils.equals(entity.getFrom(), SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "")) ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE);
                imgMessage.setMsgTime(Long.valueOf(entity.getTimestamp()) * 1000);

                messageList.add(imgMessage);
            } else if (TextUtils.equals(type, "audio")) {
                EMMessage audioMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                String content = entity.getPayload().getBodies().get(0).getFilename();
                String secret = entity.getPayload().getBodies().get(0).getSecret();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                int size1 = Integer.valueOf(entity.getPayload().getBodies().get(0).getFile_length());
                // "length" is the voice duration and is passed to EMVoiceMessageBody along with
                // the local file.
                int length = Integer.valueOf(entity.getPayload().getBodies().get(0).getLength());

                String path = resolveFilesDirPath(content);
                if (path == null) {
                    continue;
                }
                xutils_down(url, path);
                File file = new File(path);
                EMVoiceMessageBody voiceBody = new EMVoiceMessageBody(file, length);
                audioMessage.addBody(voiceBody);
                audioMessage.setChatType(EMMessage.ChatType.Chat);
                audioMessage.setFrom(entity.getFrom());
                audioMessage.setTo(entity.getTo());
                audioMessage.setMsgId(entity.getMsg_id());
                audioMessage.setDirection(TextUtils.equals(entity.getFrom(), SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "")) ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE);
                audioMessage.setMsgTime(Long.valueOf(entity.getTimestamp()) * 1000);

                messageList.add(audioMessage);
            } else if (TextUtils.equals(type, "loc")) {

            } else if (TextUtils.equals(type, "video")) {

            } else if (TextUtils.equals(type, "file")) {

            }
        }
        return messageList;
    }

    /**
     * Returns a path only when the name resolves strictly inside the app's files folder after
     * canonicalisation. For "a.jpg" it gives "<files>/a.jpg", and "sub/a.jpg" is also accepted. A
     * name such as "../shared_prefs/x.xml" resolves outside, so null is returned and the record is
     * skipped. The returned path is built from the absolute path, not the canonical one.
     */
    private String resolveFilesDirPath(String fileName) {
        File baseDir = getContext().getFilesDir();
        File target = new File(baseDir, String.valueOf(fileName));
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (targetPath.startsWith(basePath + File.separator)) {
                return baseDir.getAbsolutePath() + "/" + fileName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载消息内容
     */
    public void xutils_down(String url, String path) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url, path, true, false,
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                    }
                });

    }

    /**
     * Both lookup methods test the predicates in the same order: voice or video call, new enquiry,
     * new quotation, goods, order, IM enquiry, picture-text. The first match wins, so the type id
     * and the row view always agree; keep the two chains in the same order when adding a kind. A
     * result of 0 or null leaves the message to the base class's default row.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // number of custom row types defined above
            return 16;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                //voice call
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) { //video call
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (HXHelper.getInstance().isNewEnquiryTxtMessage(message)) {
                    // New-enquiry messages use type ids 7 and 8 with NewEnquiryChatRow, while
                    // IM-enquiry messages use 15 and 16 with ChatRowEnquiry.
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ENQUIRY : MESSAGE_TYPE_SEND_ENQUIRY;
                } else if (HXHelper.getInstance().isNewQuotationTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_QUOTATION : MESSAGE_TYPE_SEND_QUOTATION;
                } else if (HXHelper.getInstance().isGoodTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_GOODS_TXT : MESSAGE_TYPE_SENT_GOODS_TXT;
                } else if (HXHelper.getInstance().isOrderTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER_TXT : MESSAGE_TYPE_SENT_ORDER_TXT;
                } else if (HXHelper.getInstance().isIMEnquiryTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IM_ENQUIRY : MESSAGE_TYPE_SEND_IM_ENQUIRY;
                } else if (HXHelper.getInstance().isPictureTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PICTURE_TXT : MESSAGE_TYPE_SENT_PICTURE_TXT;
                }
            }

            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                //voice call or video call
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)) {
                    // Voice and video calls have separate type ids but share the ChatRowVoiceCall
                    // view.
                    return new ChatRowVoiceCall(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isNewEnquiryTxtMessage(message)) {
                    return new NewEnquiryChatRow(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isNewQuotationTxtMessage(message)) {
                    return new ChatRowReport(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isGoodTxtMessage(message)) {
                    return new ChatRowGoods(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isOrderTxtMessage(message)) {
                    return new ChatRowOrder(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isIMEnquiryTxtMessage(message)) {
                    return new ChatRowEnquiry(getActivity(), message, position, adapter);
                } else if (HXHelper.getInstance().isPictureTxtMessage(message)) {
                    return new ChatRowPictureText(getActivity(), message, position, adapter);
                }
            }

            return null;
        }
    }
}
