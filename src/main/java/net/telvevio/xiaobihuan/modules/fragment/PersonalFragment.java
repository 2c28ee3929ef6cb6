/*
 * Runs the personal account tab: it builds the header and a set of entry rows, requests profile,
 * unread-count, credit and customer-service data, and updates the views when the replies arrive on
 * mHandler and reach onHandlerThread, keyed by msg.what. Many rows first read the stored
 * membership state Constant.STATE: "2" opens the target screen, "3" shows the under-review dialog,
 * and "1" or any other value shows the upgrade dialog. A red dot (mCircleView) marks unread
 * messages and is driven by the shared flag Constant.isCirShow, a local broadcast and a server
 * count. Logout asks for confirmation, then an xUtils callback clears stored session values and
 * returns to the login screen. initEventAndData assigns the views that onResume and the handler
 * use, and registers the receiver that onDestroy unregisters.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.pm.PackageManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.CustomerServiceAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.view.CircleView;
import net.telvevio.xiaobihuan.factory.IMManager;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.BrowsingHistoryActivity;
import net.telvevio.xiaobihuan.modules.activity.CouponActivity;
import net.telvevio.xiaobihuan.modules.activity.ExcellentLoanActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.MineLoanOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.MyAddressAdministrationActivity;
import net.telvevio.xiaobihuan.modules.activity.MyAdvanceBuyListActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.NewInvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderRefundActivity;
import net.telvevio.xiaobihuan.modules.activity.PersonalInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.SettingActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "HandlerLeak"})
public class PersonalFragment extends BaseFragmentByGushi implements View.OnClickListener {
    private static final String TAG = "PersonalFragment";
    // Bound only by ButterKnife.bind at the end of initEventAndData, so it stays null until that
    // call has run.
    @BindView(R.id.iv_my_avatar)
    ImageView Avatar;

    // Set from the member title in the reply handled under case 1333; also bound only by
    // ButterKnife.bind.
    @BindView(R.id.memberTitle)
    TextView memberTitle;
    private String loginName;
    private String loginPassWord;
    // Kept as a field so onDestroy can unregister broadcastReceiver from the same manager it was
    // registered with.
    LocalBroadcastManager broadcastManager;
    // Shows the membership text built in case 1333; in states "1" and unknown it also carries a
    // click listener that opens UpgradeMembershipActivity.
    private TextView Uname;
    private TextView UnamePhone;
    private TextView tv_phone;

    // Shows "积分：" plus the member points from case 11901, or 0 from case 11902.
    private TextView tvCredit;

    // Shows "优惠券：" plus the size of the list delivered under case 2103.
    private TextView tvCoupon;
    @BindView(R.id.ll_my_enquiry)
    RelativeLayout llMyEnquiry;

    private View view;

    // Latest profile from case 1333; it supplies member_id, the avatar URL and the service phone
    // number.
    private AddressEntity entity;
    // Red unread-message dot; shown by the broadcast, by the isCirShow flag or by a positive
    // count, and hidden by a zero count or case 2052.
    private CircleView mCircleView;
    private LinearLayout llserverbtn;
    private String phone;
    private final int GET_IM_MEMBER = 1000;
    private final int GET_IM_HISTORY = 1002;
    private final int GET_IM_LIST = 1004;
    // Reused for every credit-history request; case 1333 overwrites the same four keys each time,
    // so the map never grows.
    private Map<String, String> map = new HashMap<>();
    private int page = 1;
    // Built once in initKefuPopuptWindow, shown under the service row by showKefuPop and dismissed
    // by closePopupWindow after a choice.
    private PopupWindow kufuPopupWindow;
    private CustomerServiceAdapter kufuAdapte;
    private ListView kufuLv;
    // Empty until case 1333 stores the service number; the ll_phone click checks it before
    // dialing.
    private String servermobile;
    // Set when a customer-service item is clicked and read by case 3002 as the chat peer.
    private String SelectServer = "";

    @Override
    protected void initEventAndData() {
        // Runs first because it assigns mCircleView and the other views that the lines below and
        // the handler cases write to.
        initView();
        CommDatas.isUploadAvater = false;
        // What 1 is not matched in this class's switch, so only super.onHandlerThread can act on
        // it.
        mHandler.sendEmptyMessage(1);

        UQIOnLineDatabaseC.getInstance().getBasicInfos(getActivity(), mHandler);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match both the sender's broadcast and the literal that onReceive
        // compares against.
        intentFilter.addAction("action_message_notifi");
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        // Restores the dot from the shared flag, which a broadcast may have set while this
        // fragment did not exist.
        if (Constant.isCirShow) {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(Color.RED);
            mCircleView.setText("");
        }

        // @BindView fields and @OnClick methods are wired only from here on; any path that reaches
        // Avatar, memberTitle or llMyEnquiry before this call finds them null.
        ButterKnife.bind(this, view);
    }

    /**
     * 获取未读消息数（不含聊天室）
     */
    public int getUnreadMsgCountTotal() {
        // Subtracts chat-room unread counts from the client's overall unread total. Example: total
        // 9, with two chat rooms holding 3 and 2 unread, returns 9 - 5 = 4.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only ChatRoom conversations are summed; single and group chats stay in the total.
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A zero count clears the shared flag, so a dot raised by an earlier broadcast is not kept
        // once every message has been read.
        if (getUnreadMsgCountTotal() == 0) {
            Constant.isCirShow = false;
        }
        if (Constant.isCirShow) {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(Color.RED);
            mCircleView.setText("");
        } else {
            // The server count is requested only when the flag is off; when it is on, the dot is
            // already shown without asking.
            UQIOnLineDatabaseE.getInstance().getSmsCount(getActivity(), mHandler);
        }
        // Requested on every resume as well as at setup, so the header, avatar and credit are
        // rebuilt each time the tab comes back.
        UQIOnLineDatabaseC.getInstance().getBasicInfos(getActivity(), mHandler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initEventAndData.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    protected void initView() {
        // Uses getView(), so this needs the fragment's view to exist already; every lookup below
        // depends on it.
        view = getView();
        // Hides the back button and both title icons, leaving only the white title text.
        view.findViewById(R.id.common_title_back).setVisibility(View.GONE);
        view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView mTextView = (TextView) view.findViewById(R.id.common_title_name);
        mTextView.setText("我的");
        mTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        Uname = (TextView) view.findViewById(R.id.tv_my_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        UnamePhone = (TextView) view.findViewById(R.id.tv_my_name_phone);
        tvCredit = (TextView) view.findViewById(R.id.tv_my_credit);
        tvCoupon = (TextView) view.findViewById(R.id.tv_my_coupon);
        mCircleView = (CircleView) view.findViewById(R.id.circletextview);
        // These rows route through onClick(View) below; rows handled with @OnClick methods are
        // wired by ButterKnife instead.
        view.findViewById(R.id.ll_my_integral).setOnClickListener(this);
        view.findViewById(R.id.ll_my_history).setOnClickListener(this);
        view.findViewById(R.id.ll_my_message).setOnClickListener(this);
        llserverbtn = (LinearLayout) view.findViewById(R.id.ll_online_kf);
        llserverbtn.setOnClickListener(this);
        view.findViewById(R.id.ll_phone).setOnClickListener(this);
        view.findViewById(R.id.rel_vin).setOnClickListener(this);
        view.findViewById(R.id.rl_my_loan).setOnClickListener(this);
        view.findViewById(R.id.ll_order_next).setOnClickListener(this);
        view.findViewById(R.id.ll_my_payment).setOnClickListener(this);
        view.findViewById(R.id.ll_my_delivery).setOnClickListener(this);
        view.findViewById(R.id.ll_my_receive).setOnClickListener(this);
        view.findViewById(R.id.ll_my_refund).setOnClickListener(this);
        view.findViewById(R.id.ll_return_good).setOnClickListener(this);
        view.findViewById(R.id.ll_my_supplier).setOnClickListener(this);
        view.findViewById(R.id.ll_my_banggou).setOnClickListener(this);
        view.findViewById(R.id.ll_my_buyList).setOnClickListener(this);
        view.findViewById(R.id.ll_my_address).setOnClickListener(this);
        view.findViewById(R.id.excellent_loan).setOnClickListener(this);
        view.findViewById(R.id.ll_my_invoice).setOnClickListener(this);
        view.findViewById(R.id.ll_my_coupon).setOnClickListener(this);
        view.findViewById(R.id.ll_return_applications).setOnClickListener(this);
        view.findViewById(R.id.rl_return_goodslist).setOnClickListener(this);
        view.findViewById(R.id.ll_my_setting).setOnClickListener(this);
        view.findViewById(R.id.logout).setOnClickListener(this);
        // The popup and its adapter are created here, before any service-list reply can call
        // showKefuPop.
        initKefuPopuptWindow();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onHandlerThread(Message msg) {
        // The base class sees each message first; codes not listed below fall through to default
        // and do nothing more here.
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1703:
                // Posts what 2, which this switch does not match, so it is acted on only by the
                // base class.
                mHandler.sendEmptyMessage(2);
                break;
            case 2103:
                // Only the list size is used. Example: a list of 3 coupons shows "优惠券：3".
                List<?> couponList = (List<?>) msg.obj;
                tvCoupon.setText("优惠券：" + couponList.size());
                break;
            case 2051:
                String COUNT = (String) msg.obj;
                // The pattern must match the whole string: "5" matches and is greater than 0, so
                // the dot shows; "0" skips this branch and is hidden by the check below; "-3"
                // matches but is neither above nor equal to 0, so the dot keeps its current state.
                // For a non-numeric string the first branch is skipped and the second depends on
                // CHGUtils.parseInt.
                Pattern r = Pattern.compile("^[-+]?[0-9]+");
                Matcher mm = r.matcher(COUNT);
                if (mm.matches() && CHGUtils.parseInt(COUNT) > 0) {
                    mCircleView.setVisibility(View.VISIBLE);
                    mCircleView.setBackgroundColor(Color.RED);
                }
                if (CHGUtils.parseInt(COUNT) == 0) {
                    mCircleView.setVisibility(View.GONE);
                }
                break;
            case 2052:
                // Hides the dot without looking at msg.obj.
                mCircleView.setVisibility(View.GONE);
                break;
            case 4000:
                // A null or empty list leaves the previous entries and the popup untouched.
                List<CustomerServiceEntity> listKefu = (List<CustomerServiceEntity>) msg.obj;
                if (listKefu != null && listKefu.size() > 0) {
                    // The list is changed in place because the adapter was given this same list
                    // object; assigning a new list would leave the adapter showing the old one.
                    kefuEntityList.clear();
                    kefuEntityList.addAll(listKefu);
                    kufuAdapte.notifyDataSetChanged();
                    showKefuPop(llserverbtn);
                }
                break;
            case 4001:
                String msg1 = (String) msg.obj;
                // A null or empty error text is replaced by a fixed retry message, so the toast is
                // never blank.
                if (TextUtils.isEmpty(msg1)) {
                    msg1 = "获取客服列表失败，请稍后重试";
                }
                ToastUtil.show(getActivity(), msg1);
                break;
            case 1601:
                // Starts a login through UIUtils, which is given mHandler.
                UIUtils.login(UQiApplication.getContext(), mHandler);
                break;
            case 1333:
                entity = (AddressEntity) msg.obj;
                // member_id is saved so the ll_my_integral click can pass it to MyCreditActivity.
                SpUtil.putString(getActivity(), "member_id", entity.getMember_id());
                String member_title = entity.getMember_title();
                AddressEntity.StaffInfo staffInfo = entity.getStaffInfo();
                String staff_name = staffInfo.getStaff_name();
                String staff_mobile = staffInfo.getStaff_mobile();

                // Null or empty values are replaced by "", so these views never show the text
                // "null".
                if (TextUtils.isEmpty(member_title))
                    member_title = "";
                memberTitle.setText(member_title);

                if (TextUtils.isEmpty(staff_name))
                    staff_name = "";
                Uname.setText(staff_name);

                if (TextUtils.isEmpty(staff_mobile))
                    staff_mobile = "";
                tv_phone.setText(staff_mobile);

                // Saved for the ll_phone click; until this case has run, servermobile is still
                // null.
                servermobile = entity.getService_mobile();
                // Only "1" and unknown states attach the upgrade listener. State "2" clears it, but a
                // listener set by an earlier reply stays attached when the state later changes to "3".
                if (TextUtils.equals("1", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("您为普通会员，请点击升级");
                    UnamePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (TextUtils.equals("2", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("正式会员");
                    UnamePhone.setOnClickListener(null);
                } else if (TextUtils.equals("3", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("信息审核中...");
                } else {
                    UnamePhone.setText("您为普通会员，请点击升级");
                    UnamePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                // The flag is reset here and read below, so the second half of the avatar test is
                // true and the avatar is stored and reloaded on every reply.
                CommDatas.isUploadAvater = false;
                String oldUrl = SpUtil.getString(getActivity(), Constant.AVATAR, "");
                // Credit-history request for page 1 of type "3" with pagesize 1000, sent with this
                // fragment's handler.
                map.put("page", "1");
                map.put("member_id", entity.getMember_id());
                map.put("type", "3");
                map.put("pagesize", "1000");
                UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(UQiApplication.getContext(), mHandler, map);
                // Stores the new avatar URL before loading it as a circle into Avatar, with
                // icon_default_small as the fallback image.
                if (!TextUtils.equals(oldUrl, entity.getMember_avatar()) || !CommDatas.isUploadAvater) {
                    SpUtil.putString(UQiApplication.getContext(), Constant.AVATAR, entity.getMember_avatar());
                    ImageLoaderUtil.loadCircle(UQiApplication.getContext(), Avatar, entity.getMember_avatar(), R.drawable.icon_default_small);
                }
                break;
            case 1334:
                mHandler.sendEmptyMessage(2);
                String msg10 = (String) msg.obj;
                ToastUtil.showShort(UQiApplication.getContext(), msg10);
                break;
            case 11901:
                // Shows the member points from the reply and then posts what 2, which only the
                // base class handles.
                MyCreditGetHisEntity hisEntity = (MyCreditGetHisEntity) msg.obj;
                tvCredit.setText("积分：" + hisEntity.getMember_points());
                mHandler.sendEmptyMessage(2);
                break;
            case 11902:
                // A failed credit reply shows 0 points instead of leaving the previous value.
                tvCredit.setText("积分：" + 0);
                break;
            case 3002:
                // Opens a single chat (chatType 1) with the service account stored in
                // SelectServer; before any item click that is still the initial value.
                Intent intent = new Intent(UQiApplication.getContext(), ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", "" + SelectServer);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
                break;
            case GET_IM_LIST:
                String imList = (String) msg.obj;
                // A null or empty string, or one starting with the app's request-error text,
                // counts as a failure and produces the same toast as an empty parse.
                if (!TextUtils.isEmpty(imList) && !imList.startsWith(getString(R.string.str_request_error))) {
                    // IMManager turns the raw string into entries; a null or empty result is
                    // reported as a failure.
                    List<CustomerServiceEntity> list = IMManager.getInstance().parserIMList(imList);
                    if (list != null && list.size() != 0) {
                        kefuEntityList.clear();
                        kefuEntityList.addAll(list);
                        kufuAdapte.notifyDataSetChanged();
                        showKefuPop(llserverbtn);
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.get_im_list_failed));
                    }
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.get_im_list_failed));
                }
                break;
            default:
                break;
        }
    }

    // Raises the dot and sets the shared flag, so onResume and initEventAndData keep showing it
    // until the unread count drops to 0.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_message_notifi")) {
                Constant.isCirShow = true;
                mCircleView.setVisibility(View.VISIBLE);
                mCircleView.setBackgroundColor(Color.RED);
                mCircleView.setText("");
            }
        }
    };

    // The avatar and the ll_to_personal_info row both open PersonalInfoActivity.
    @OnClick(R.id.iv_my_avatar)
    public void ll_my_avatar() {
        Intent intent = new Intent(UQiApplication.getContext(), PersonalInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_to_personal_info)
    public void ll_to_personal_info() {
        Intent intent = new Intent(UQiApplication.getContext(), PersonalInfoActivity.class);
        startActivity(intent);
    }

    // Opens MineEnquiryActivity; this ButterKnife handler has no parameters, unlike onClick(View)
    // below.
    @OnClick(R.id.ll_my_enquiry)
    public void onClick() {
        Intent intent = new Intent(getActivity(), MineEnquiryActivity.class);
        startActivity(intent);
    }

    // Delegates to Navigate rather than building an Intent here.
    @OnClick(R.id.rl_my_bill)
    public void rl_my_bill() {
        Navigate.startPurchaseReconcileActivity(getContext());
    }

    @OnClick(R.id.rl_my_returngoods)
    public void rl_my_returngoods() {
        Intent intent2 = new Intent(UQiApplication.getContext(), ApplyReturnGoodsActivity.class);
        startActivity(intent2);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case here are ignored.
        switch (v.getId()) {
            // For state "2" CouponActivity gets the title "优惠券", type "3" and empty strings for
            // every other extra.
            case R.id.ll_my_coupon:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), CouponActivity.class);
                    intent.putExtra("titleName", "优惠券");
                    intent.putExtra("store", "");
                    intent.putExtra("goods", "");
                    intent.putExtra("class", "");
                    intent.putExtra("payment", "");
                    intent.putExtra("orderamount", "");
                    intent.putExtra("type", "3");
                    intent.putExtra("couponids", "");
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_my_refund:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent3 = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    // Each order row passes a different OrderActivity tab constant as "ordertype".
                    intent3.putExtra("ordertype", OrderActivity.TAB_FINISH);
                    startActivity(intent3);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.logout:
                // The confirm button checks connectivity before sending logout, and without a
                // connection it only shows a toast; the cancel button does nothing.
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getActivity(), true);
                alertDialog.setTitle("提示")
                        .setMessage("确定退出该账号?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (!AppInfo.checkInternet(getActivity())) {
                                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                                } else {
                                    // The result is handled by loginOutCallBack below.
                                    UQIOnLineDatabaseF.getInstance().getLogOut(getActivity(), loginOutCallBack);
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
                alertDialog.show();
                break;
            case R.id.ll_my_setting:
                // Passes the phone field as the "phone" extra.
                Intent mine_setting = new Intent(UQiApplication.getContext(), SettingActivity.class);
                mine_setting.putExtra("phone", phone);
                startActivity(mine_setting);
                break;
            case R.id.ll_my_invoice:
                startActivity(new Intent(getContext(), NewInvoiceAdministrationActivity.class));
                break;
            case R.id.ll_my_payment:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent();
                    intent.setClass(UQiApplication.getContext(), OrderActivity.class);
                    intent.putExtra("ordertype", OrderActivity.TAB_WAIT_PAY);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_my_delivery:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent.putExtra("ordertype", OrderActivity.TAB_WAIT_SEND);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_my_receive:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent.putExtra("ordertype", OrderActivity.TAB_WAIT_RECEIVE);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            // This row is registered in initView but does nothing when clicked.
            case R.id.ll_my_supplier:
                break;
            case R.id.ll_my_banggou:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent mine_help_buy = new Intent(getActivity(), MyHelpBuyActivity.class);
                    startActivity(mine_help_buy);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_my_buyList:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent mine_buylist = new Intent(UQiApplication.getContext(), MyAdvanceBuyListActivity.class);
                    startActivity(mine_buylist);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_my_address:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), MyAddressAdministrationActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.excellent_loan:
                startActivity(new Intent(getActivity(), ExcellentLoanActivity.class));
                break;
            case R.id.ll_my_integral:
                Intent mine_integral = new Intent(UQiApplication.getContext(), MyCreditActivity.class);
                // Reads the member_id that case 1333 saved; if that reply has not arrived yet, the
                // default "" is passed.
                mine_integral.putExtra("member_id", SpUtil.getString(getActivity(), "member_id", ""));
                startActivity(mine_integral);
                break;
            case R.id.ll_my_history:
                startActivity(new Intent(UQiApplication.getContext(), BrowsingHistoryActivity.class));
                break;
            case R.id.ll_my_message:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Chat credentials come from preferences; a logout reply with operate "1"
                    // clears them.
                    String hxUsername = SpUtil.getString(UQiApplication.getContext(), CommDatas.HXUSERNAME, "");
                    String hxPwd = SpUtil.getString(UQiApplication.getContext(), CommDatas.HXPWD, "");
                    // On success the current user's profile is fetched and MessageActivity is
                    // started; on error only a toast is shown.
                    EMClient.getInstance().login(hxUsername, hxPwd, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(UQiApplication.getContext());
                            Intent intent = new Intent(UQiApplication.getContext(), MessageActivity.class);
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtil.show(UQiApplication.getContext(), "服务异常，请稍后重试");
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_phone:
                // Without CALL_PHONE, ACTION_CALL would fail, so a hint dialog is shown instead.
                if (UQiApplication.getContext().checkCallingOrSelfPermission("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    // The dialog is built from the application context and its only button just
                    // closes it.
                    AlertDialog.Builder alertDialog1 = DialogUtils.getAlertDialog(UQiApplication.getContext(), true);
                    alertDialog1.setTitle("提示")
                            .setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    alertDialog1.show();
                } else if (TextUtils.isEmpty(servermobile)) {
                    // servermobile comes with the 1333 reply; before it there is no number to dial.
                    ToastUtil.show(getActivity(), "正在获取客服电话，请稍后再试");
                } else {
                    // ACTION_CALL places the call directly, with no dialer confirmation; the
                    // permission check above guards it.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servermobile.toString())));
                }
                break;
            case R.id.rel_vin:

                // WebviewActivity receives the address under "url" and the title under the key
                // "tittle", spelled that way.
                Intent intent10 = new Intent();
                intent10.setClass(UQiApplication.getContext(), WebviewActivity.class);
                intent10.putExtra("url", "http://www-root.autoparts.example/site/mvin");
                intent10.putExtra("tittle", "查询");
                startActivity(intent10);
                break;
            case R.id.rl_my_loan:
                startActivity(new Intent(getActivity(), MineLoanOrderActivity.class));
                break;
            case R.id.ll_order_next:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent.putExtra("ordertype", OrderActivity.TAB_ALL);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_online_kf:
                // Passes GET_IM_LIST, the same constant the handler switches on, so the service
                // list can reach that case and open the popup.
                UQIOnLineDatabaseREC.getInstance().getIMList(getActivity(), mHandler, "2","", GET_IM_LIST);
                break;
            case R.id.ll_return_applications:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), OrderRefundActivity.class);
                    // Return applications open OrderRefundActivity with ordertype 4; the return
                    // list below uses ReturnOrderActivity with 0.
                    intent.putExtra("ordertype", 4);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;

            case R.id.ll_return_good:
                startActivity(new Intent(UQiApplication.getContext(), ApplyReturnGoodsActivity.class));
                break;
            case R.id.rl_return_goodslist:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(UQiApplication.getContext(), ReturnOrderActivity.class);
                    intent.putExtra("ordertype", 0);
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
        }
    }

    // Shown for state "1" and for any unknown state; its continue button opens
    // UpgradeMembershipActivity and cancel does nothing.
    private void dialogone() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(UQiApplication.getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(UQiApplication.getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    // Shown for state "3"; it only informs and has a single button that closes it.
    private void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(UQiApplication.getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    // Any outcome other than a non-1000 code ends on the login screen: success, a JSON parse error
    // and a network failure all call loginOutFinishActivity.
    RequestCallBack loginOutCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                String message = jo.getString("message");
                // On any other code the server message is shown and the user stays on this screen,
                // still logged in.
                if (code == 1000) {
                    String resultJson = jo.getString("result");
                    if (resultJson == null) {
                        ToastUtil.show(UQiApplication.getContext(), "退出失败，请检查网络");
                    } else {
                        // These keys are cleared before the nested result is parsed, so they stay
                        // cleared even when that parse throws and the catch block leaves the
                        // screen.
                        SpUtil.putString(getContext(), Constant.UERID, "");
                        SpUtil.putString(getContext(), Constant.ACCESSTOKEN, "");
                        SpUtil.putString(getContext(), Constant.NICKNAME, "");
                        SpUtil.putString(getContext(), Constant.AVATAR, "");
                        SpUtil.putString(getContext(), Constant.EXPIRESIN, "");
                        SpUtil.putString(getContext(), Constant.STOREID, "");
                        // The city name is reset to a fixed value rather than to an empty string.
                        SpUtil.putString(getContext(), Constant.CITYNAME, "郑州");

                        JSONObject jsonObject = new JSONObject(resultJson);
                        String operate = jsonObject.getString("operate");
                        String platformNum = jsonObject.getString("platform_num");
                        // Only operate "1" also logs out of chat and clears the login flag, state,
                        // chat credentials and store id; any other value just leaves the screen.
                        if ("1".equals(operate)) {
                            HXHelper.getInstance().logout(true, null);
                            CommDatas.tipsLater = true;
                            Constant.isExpire = true;
                            SpUtil.putBoolean(getContext(), Constant.isPalySplash, true);
                            SpUtil.putBoolean(UQiApplication.getContext(), Constant.isLogined, false);
                            SpUtil.putString(UQiApplication.getContext(), Constant.STATE, "");
                            SpUtil.putString(UQiApplication.getContext(), CommDatas.HXUSERNAME, "");
                            SpUtil.putString(UQiApplication.getContext(), CommDatas.HXPWD, "");
                            SpUtil.putString(UQiApplication.getContext(), CommDatas.HXNICKNAME, "");
                            SpUtil.putString(UQiApplication.getContext(), Constant.STOREID, "");

                            loginOutFinishActivity();
                        } else {
                            loginOutFinishActivity();
                        }

                    }
                } else {
                    ToastUtil.show(UQiApplication.getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply still ends the session on this device by going to the login
                // screen.
                loginOutFinishActivity();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure also leaves for the login screen, after a toast.
            ToastUtil.show(UQiApplication.getContext(), "网络异常，请检查网络");
            loginOutFinishActivity();
        }
    };

    // Inflates the service list layout into a focusable, wrap-content popup that closes on outside
    // touches and has a transparent background.
    protected void initKefuPopuptWindow() {
        View kufuView = getActivity().getLayoutInflater().inflate(R.layout.activity_popwindow, null, false);
        kufuPopupWindow = new PopupWindow(kufuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        kufuPopupWindow.setOutsideTouchable(true);
        PaintDrawable drawable = new PaintDrawable(Color.TRANSPARENT);
        kufuPopupWindow.setBackgroundDrawable(drawable);
        kufuLv = (ListView) kufuView.findViewById(R.id.Kufu_listview);
        // The adapter is given kefuEntityList itself; the handler refills that list in place and
        // calls notifyDataSetChanged.
        kufuAdapte = new CustomerServiceAdapter(UQiApplication.getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);
    }

    private void showKefuPop(View view) {
        // Skips the call when the popup is already showing, so a second list reply does not show
        // it twice; the y offset of -60 draws it 60 pixels higher than a plain drop-down under the
        // anchor.
        if (null != kufuPopupWindow && !kufuPopupWindow.isShowing())
            kufuPopupWindow.showAsDropDown(view, 0, -60);
    }

    private void closePopupWindow() {
        Log.i(TAG, "closePopupWindow()");
        // Dismisses only a popup that exists and is showing, so calling this twice is harmless.
        if (null != kufuPopupWindow && kufuPopupWindow.isShowing()) {
            Log.i(TAG, "kufuPopupWindow != null && kufuPopupWindow.isShowing()");
            kufuPopupWindow.dismiss();
        }
    }

    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // This flag is set on every item click, before the membership state is checked.
            CommDatas.unDissoluted = true;
            if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                dialogone();
            } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                SpUtil.putString(UQiApplication.getContext(), Constant.IM_TYPE, "");
                // The request id joins the user's chat name and the chosen service account with a
                // comma, for example "u100,kf7"; the chosen account is also saved under
                // "SelectServer" in preferences.
                String userId = SpUtil.getString(UQiApplication.getContext(), CommDatas.HXUSERNAME, "") + "," + kefuEntityList.get(i).getIm_username();
                SelectServer = kefuEntityList.get(i).getIm_username();
                SpUtil.putString(UQiApplication.getContext(), "SelectServer", SelectServer);
                UQIOnLineDatabaseG.getInstance().getIMMember(UQiApplication.getContext(), mHandler, userId);
                // The popup is closed right after the request is sent, without waiting for its
                // reply.
                closePopupWindow();
            } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                dialogthree();
            } else {
                dialogone();
            }
        }
    };

    // Declared after the listener that reads it, but field initializers run when the fragment is
    // constructed, so it exists before initView builds the adapter.
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<CustomerServiceEntity>();

    // Opens the login screen, clears the Retrofit base APIs and finishes the host activity, so
    // this tab does not stay on the back stack.
    private void loginOutFinishActivity() {
        Intent intent = new Intent(UQiApplication.getContext(), LoginActivity2.class);
        startActivity(intent);
        RetrofitHelper.cleanBaseApis();
        getActivity().finish();
    }

    // Handles a token reply: a code of 1000 with a usable result saves the token values and moves
    // on; other codes and failures do nothing.
    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.result;
            try {
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                if (code == 1000) {
                    String resultJson = jo.getString("result");
                    // A result of 2 characters or fewer, such as "{}" or "[]", carries no fields,
                    // so the method returns without saving anything.
                    if (resultJson.length() <= 2) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String access_token = jsonObject.getString("access_token");
                    String expires_in = jsonObject.getString("expires_in");
                    String flag = jsonObject.getString("flag");
                    // The access token, its expiry and the visitor flag are stored before
                    // SelectServiceActivity is opened with type "1" and the host is finished.
                    SpUtil.putString(getContext(), Constant.ACCESSTOKEN, access_token);
                    SpUtil.putString(getContext(), Constant.EXPIRESIN, expires_in);
                    SpUtil.putString(getContext(), Constant.IS_VISITOR_MODLE, flag);

                    Intent intent = new Intent(UQiApplication.getContext(), SelectServiceActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    getContext().finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

        }
    };


    private void getVisitorModeData() {
        // Builds a UTF-8 body with the client type, this app's version name and the stored client
        // info, then requests a token that requestCallBack handles.
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("client_type", "android");
        requestParams.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        requestParams.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        UQIOnLineDatabaseA.getInstance().getToken(getContext(), requestParams, requestCallBack);
    }


    // Opens ShareActivity from the ll_my_share row.
    @OnClick(R.id.ll_my_share)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself;
    }
}
