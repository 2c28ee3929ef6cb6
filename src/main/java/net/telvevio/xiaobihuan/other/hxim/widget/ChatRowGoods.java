/*
 * Shows a chat message as a goods card. It inflates the goods layout and binds one image view and
 * two text views. onSetUpView converts the message's "track" JSON attribute into a PictureText
 * goods entity, whose title, price and image URL fill the card. The update and bubble-click hooks
 * are empty, so the card only displays.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

import org.json.JSONObject;

/**
 * 商品卡片样式
 */
public class ChatRowGoods extends EaseChatRow {
    private Context mContext;

    public ChatRowGoods(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;
    }

    private ImageView goodsImageIV;
    private TextView goodNameTV;
    private TextView goodPriceTV;

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_sent_goods_new, this);
    }

    @Override
    protected void onFindViewById() {
        goodsImageIV = (ImageView) findViewById(R.id.iv_goods_image);
        goodNameTV = (TextView) findViewById(R.id.tv_good_name);
        goodPriceTV = (TextView) findViewById(R.id.tv_good_price);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void onSetUpView() {
        // Stays null if the read throws.
        JSONObject trackJSONObject = null;
        // Any exception from reading the message attributes is caught and printed, so setup goes
        // on with whatever was read.
        try {
            trackJSONObject = message.getJSONObjectAttribute("track");
            message.getJSONObjectAttribute("userinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entity is built before any view check, even when trackJSONObject is null.
        PictureText entity = PictureText.getGoodsEntityFromJSONObject(trackJSONObject);

        // All three views are filled only when the name view was found.
        if (goodNameTV != null) {
            String goodName = entity.getTitle();
            String goodImageUrl = entity.getImgUrl();
            String price = entity.getPrice();

            // A null or empty title shows as blank text.
            goodNameTV.setText(TextUtils.isEmpty(goodName) ? "" : goodName);
            // The yuan sign is added only to a non-empty price: "25" shows as "￥25", and a null or
            // empty price shows nothing.
            goodPriceTV.setText(TextUtils.isEmpty(price) ? "" : "￥" + price);

            // The image at goodImageUrl goes through ImageLoaderUtil into goodsImageIV, with
            // R.drawable.smaller2x passed as the drawable argument.
            ImageLoaderUtil.load(mContext, goodsImageIV, goodImageUrl, R.drawable.smaller2x);
        }
    }
}
