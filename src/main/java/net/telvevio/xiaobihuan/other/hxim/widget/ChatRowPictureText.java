/*
 * Renders a chat row for messages whose "track" JSON attribute carries a messageType. It picks one
 * of several card layouts for goods, store, order, enquiry, quotation and order-verification
 * messages, and falls back to a plain picture layout for anything else. The messageType string is
 * read into the shared type field during inflation. onFindViewById uses that value to decide which
 * optional views to look up, so it must run after onInflatView. onSetUpView reads the attribute
 * again, refreshes type and fills only the views belonging to that type, checking several of them
 * for null before use.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.domain.ShopText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.HxMessageCarPartsAdapter;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONObject;

public class ChatRowPictureText extends EaseChatRow {

    TextView mTV, mTextViewDes, mTextViewprice, mChatTextView;
    /**
     * Holds the messageType read from the track attribute. The empty default sends a message
     * without one to the picture layout in onInflatView and to the default branch in
     * onFindViewById.
     */
    String type = "";

    ImageView mImageView;
    String cityId;
    Context aCtx;

    public ChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        aCtx = context;
    }

    @Override
    protected void onInflatView() {
        // Only messages that HXHelper accepts as picture-text get a layout here; for any other
        // message this method inflates nothing.
        if (HXHelper.getInstance().isPictureTxtMessage(message)) {
            JSONObject object = null;
            try {
                // If the attribute cannot be read, the exception is only logged and type keeps its
                // current value. On a fresh row that value is the empty string, which leads to the
                // picture layout; optString also yields the empty string when messageType is
                // absent.
                object = message.getJSONObjectAttribute("track");
                type = object.optString("messageType","");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Goods cards are the only typed cards whose layout depends on direction. Every other
            // typed card below uses one layout for both sent and received messages.
            if (TextUtils.equals(type, "goods")) {
                if (EMMessage.Direct.RECEIVE == message.direct()) {
                    inflater.inflate(R.layout.em_row_recieved_product, this);
                } else if (EMMessage.Direct.SEND == message.direct()) {
                    inflater.inflate(R.layout.em_row_sent_product_new, this);
                }
            } else
            if (TextUtils.equals(type, "store")) {
                inflater.inflate(R.layout.em_row_sent_shop_new, this);
            } else
            if (TextUtils.equals(type, "orderInfo")) {
                inflater.inflate(R.layout.em_row_sent_order_new, this);
            } else
            if (TextUtils.equals(type, "enquiry")) {
                inflater.inflate(R.layout.em_row_sent_enquiry, this);
            } else
            if (TextUtils.equals(type, "newEnquiry")) {
                inflater.inflate(R.layout.em_row_sent_new_enquiry, this);
            } else
            if (TextUtils.equals(type, "quotation")) {
                inflater.inflate(R.layout.em_row_receive_quotation, this);
            } else
            if (TextUtils.equals(type, "newQuotation")) {
                inflater.inflate(R.layout.em_row_new_receive_quotation, this);
            } else
            if (TextUtils.equals(type, "verifyorder")) {
                inflater.inflate(R.layout.em_row_sent_verify_order, this);
            } else {
                // Fallback for empty or unrecognised types: a received or sent picture layout,
                // chosen by message direction.
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_recieved_picture_new : R.layout.em_row_sent_picture_new, this);
            }
        }
    }
	
	View view;

    @Override
    protected void onFindViewById() {
        // These lookups run for every type, and ids absent from the inflated layout leave their
        // fields null.
        mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
        mTextViewprice = (TextView) findViewById(R.id.tv_send_price_new);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        
        mTV = (TextView) findViewById(R.id.tv_order);
        mImageView = (ImageView) findViewById(R.id.iv_sendPicture_add);
        mChatTextView = (TextView) findViewById(R.id.tv_chatcontent);
        view = findViewById(R.id.rl_picture_add);

        // Which extra views are looked up depends on type. Enquiry and quotation share titleTv,
        // carModelTv and carPartsLv, newEnquiry uses partInforTv instead of the list, and
        // newQuotation adds nickTv and reportAcountTv.
        if(!TextUtils.equals(type, "goods")) {
            if (TextUtils.equals(type, "enquiry")) {
                titleTv = (TextView) findViewById(R.id.titleTv);
                carModelTv = (TextView) findViewById(R.id.carModelTv);
                carPartsLv = (ListView) findViewById(R.id.carPartsLv);
            } else if (TextUtils.equals(type, "newEnquiry")) {
                titleTv = (TextView) findViewById(R.id.titleTv);
                carModelTv = (TextView) findViewById(R.id.carModelTv);
                partInforTv = (TextView) findViewById(R.id.partInforTv);
            } else if (TextUtils.equals(type, "newQuotation")) {
                nickTv = (TextView) findViewById(R.id.tv_nick);
                titleTv = (TextView) findViewById(R.id.titleTv);
                carModelTv = (TextView) findViewById(R.id.carModelTv);
                reportAcountTv = (TextView) findViewById(R.id.reportAcountTv);
            } else if (TextUtils.equals(type, "quotation")) {
                titleTv = (TextView) findViewById(R.id.titleTv);
                carModelTv = (TextView) findViewById(R.id.carModelTv);
                carPartsLv = (ListView) findViewById(R.id.carPartsLv);
            } else if (TextUtils.equals(type, "verifyorder")) {
                descriptionTv = (TextView) findViewById(R.id.descriptionTv);
            } else if (TextUtils.equals(type, "orderInfo")) {
                orderSnTv = (TextView) findViewById(R.id.orderSnTv);
            } else {
                // Reached for store messages and for empty or unknown types, where the price view
                // is hidden.
                mTextViewprice.setVisibility(View.GONE);
            }
        }
    }

	@Override
	protected void onUpdateView() {
	}

    @Override
    protected void onBubbleClick() {

    }
    
    private TextView tv_shop_title;
    private TextView tv_shop_name;
    private TextView orderSnTv;
    private TextView reportAcountTv;

    private TextView carModelTv;
    private TextView descriptionTv;
    private TextView nickTv;
    private TextView titleTv;
    private ListView carPartsLv;
    private TextView partInforTv;

    @Override
    protected void onSetUpView() {
        JSONObject object = null;
        JSONObject userinfo = null;
        try {
            // Both attributes are read in one try. A failure on track leaves both objects null. A
            // failure on userinfo keeps object but skips refreshing type, so the value set in
            // onInflatView is used.
            object = message.getJSONObjectAttribute("track");
            userinfo = message.getJSONObjectAttribute("userinfo");
            type = object.optString("messageType","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a track object no branch runs and no view is filled.
        if (object == null) {

        } else {
            if (TextUtils.equals(type, "goods")) {
                PictureText pictureText = PictureText.getEntityFromJSONObject(object);
                // mTV is the tv_order view, so the goods card is filled only when the inflated
                // layout contains that view.
                if (mTV != null) {
                    mTV.setText(pictureText.getTitle());
                    mTextViewDes.setText(pictureText.getDescription());
                    String imgUrl = pictureText.getImgUrl();
                    ImageLoaderUtil.load(aCtx, mImageView, imgUrl, R.drawable.smaller2x);
                }
            } else
            if (TextUtils.equals(type, "store")) {
                ShopText shopText = ShopText.getEntityFromJSONObject(object);
                tv_shop_title.setText(shopText.getTitle());
                // Store cards show only the title; the shop-name view is always hidden in this
                // branch.
                tv_shop_name.setVisibility(View.GONE);
            } else
            if (TextUtils.equals(type, "orderInfo")) {
                if (orderSnTv != null) {
                    PictureText pictureText = PictureText.getEntityFromJSONObject(object);
                    String orderSn = pictureText.getOrderSn();
                    orderSnTv.setText(orderSn);
                }
            } else
            if (TextUtils.equals(type, "enquiry")) {
                PictureText pictureText = PictureText.getEntityFromJSONObject(object);
                String cars = pictureText.getCarModel();
                ArrayList<CarType> cartypes = pictureText.getAutoparts();
                carModelTv.setText(cars);
                // Enquiry cards list parts without prices. The quotation branch builds the same
                // adapter with prices shown.
                HxMessageCarPartsAdapter adapter = new HxMessageCarPartsAdapter(context, cartypes);
                adapter.setShowPrice(false);
                carPartsLv.setAdapter(adapter);
                carPartsLv.setItemsCanFocus(false);
            } else
            if (TextUtils.equals(type, "newEnquiry")) {
                IMEnquiryBean bean = IMEnquiryBean.getEntityFromJSONObject(object);
                String brandname = bean.getBrand_name();
                String modelinfo = bean.getModel_info();
                List<IMEnquiryBean.PartsInfoBean> list = bean.getParts_info();
                if (titleTv != null) {
                    // Null or empty brand and model values are written as an empty string.
                    titleTv.setText(TextUtils.isEmpty(brandname) ? "" : brandname);
                }
                if (carModelTv != null) {
                    carModelTv.setText(TextUtils.isEmpty(modelinfo) ? "" : modelinfo);
                }
                // The summary shows only the first part's name together with the summed
                // quantities. A null or empty list leaves partInforTv's visibility as it was, and
                // an empty first name hides it.
                if (list != null && list.size() >= 1) {
                    String name = list.get(0).getPart_name();
                    if (TextUtils.isEmpty(name)) {
                        partInforTv.setVisibility(View.GONE);
                    } else {
                        if (partInforTv != null) {
                            partInforTv.setVisibility(View.VISIBLE);
                            // A null num counts as one item; any other value is parsed as an
                            // integer. For nums "2", null and "3" the total is 6, shown as "<first
                            // name>等6件商品".
                            int num = 0;
                            for (int i = 0; i < list.size(); i++) {
                                String number = list.get(i).getNum();
                                if (number == null) {
                                    num++;
                                } else {
                                    num += Integer.valueOf(number);
                                }
                            }
                            partInforTv.setText(name + "等" + num + "件商品");
                        }
                    }
                }

            } else
            if (TextUtils.equals(type, "quotation")) {
                PictureText pictureText = PictureText.getEntityFromJSONObject(object);
                String cars = pictureText.getCarModel();
                ArrayList<CarType> cartypes = pictureText.getAutoparts();
                carModelTv.setText(cars);
                HxMessageCarPartsAdapter adapter = new HxMessageCarPartsAdapter(context, cartypes);
                adapter.setShowPrice(true);
                carPartsLv.setAdapter(adapter);
                carPartsLv.setItemsCanFocus(false);
            } else
            if (TextUtils.equals(type, "newQuotation")) {
                // The nickname comes from the separate userinfo attribute. If that attribute could
                // not be read, nickTv is left unchanged.
                if (userinfo != null) {
                    String nick = userinfo.optString("nickname", "");
                    nickTv.setText(TextUtils.isEmpty(nick) ? "" : nick);
                }

                String ss = object.toString();
                // Unlike the other branches, newQuotation maps the track JSON with Gson by first
                // serialising it back to a string.
                IMReportBean bean = new Gson().fromJson(ss, IMReportBean.class);
                String brandName = bean.getBrand_name();
                String modelInfo = bean.getModel_info();
                List<IMReportBean.AutopartsBean> list = bean.getAutoparts();

                titleTv.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
                carModelTv.setText(TextUtils.isEmpty(modelInfo) ? "" : modelInfo);
                if (list != null && list.size() >= 1) {
                    String name = list.get(0).getPart_name();
                    if (TextUtils.isEmpty(name)) {
                        reportAcountTv.setVisibility(View.GONE);
                    } else {
                        reportAcountTv.setVisibility(View.VISIBLE);
                        // Here a null or empty part_num counts as zero, not one as in the
                        // newEnquiry branch. For "2", "" and "1" the total is 3, shown as
                        // "共报3个价格".
                        int num = 0;
                        for (int i = 0; i < list.size(); i++) {
                            String number = list.get(i).getPart_num();
                            if (TextUtils.isEmpty(number)) {
                                number = "0";
                            }
                            num += Integer.valueOf(number);
                        }
                        reportAcountTv.setText("共报" + num + "个价格");
                    }
                }
            } else
            if (TextUtils.equals(type, "verifyorder")) {
                // Verify-order cards show only the description taken from the track object.
                PictureText pictureText = PictureText.getEntityFromJSONObject(object);
                String des = pictureText.getDescription();
                descriptionTv.setText(des);
            }
        }
    }
}
