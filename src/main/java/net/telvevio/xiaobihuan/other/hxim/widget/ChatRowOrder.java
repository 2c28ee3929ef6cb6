/*
 * Shows a chat message as an order row. It inflates the order layout and finds its single text
 * view. onSetUpView converts the message's "track" JSON attribute into a PictureText order entity,
 * whose order number, amount and add time make one line of text. The update and bubble-click hooks
 * are empty.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import net.telvevio.xiaobihuan.R;

import org.json.JSONObject;

public class ChatRowOrder extends EaseChatRow {

    private Context mContext;

    public ChatRowOrder(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;

    }

    private TextView order_baseInformTv;

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_sent_order_baseinform, this);
    }

    @Override
    protected void onFindViewById() {
        order_baseInformTv = (TextView) findViewById(R.id.order_baseInformTv);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {

        JSONObject trackJSONObject = null;

        // A failed read is logged and leaves trackJSONObject null.
        try {
            trackJSONObject = message.getJSONObjectAttribute("track");
            message.getJSONObjectAttribute("userinfo");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entity is built and the text set only when the layout supplied order_baseInformTv.
        if (this.order_baseInformTv != null) {
            PictureText entity = PictureText.getOrderEntityFromJSONObject(trackJSONObject);
            // For number O1, amount 99 and time T, the text reads "订单单号 : O1  订单金额 : 99下单时间 : T".
            String str = "订单单号 : " + entity.getOrderSn() + "  订单金额 : " + entity.getOrderPrice() + "下单时间 : " + entity.getAddTime();
            order_baseInformTv.setText(str);
        }
    }
}
