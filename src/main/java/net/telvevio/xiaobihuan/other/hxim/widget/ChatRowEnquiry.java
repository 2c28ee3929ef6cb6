/*
 * Shows a chat message as an enquiry row. The row inflates the enquiry layout and finds its one
 * text view. onSetUpView then reads the message's "track" JSON attribute, turns it into a
 * PictureText entity, and writes one summary line of enquiry number, car model and enquiry time.
 * The update and bubble-click hooks are empty, so the row only displays.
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

public class ChatRowEnquiry extends EaseChatRow {

    private Context mContext;

    private TextView enquiryAdvisoryTv;

    public ChatRowEnquiry(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_sent_enquiry_detail_new, this);
    }

    @Override
    protected void onFindViewById() {
        enquiryAdvisoryTv = (TextView) findViewById(R.id.enquiryAdvisoryTv);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        // If reading the attribute throws, the exception is caught and logged and this stays null.
        JSONObject trackJSONObject = null;

        try {
            trackJSONObject = message.getJSONObjectAttribute("track");
            message.getJSONObjectAttribute("userinfo");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text is set only when onFindViewById found enquiryAdvisoryTv in the inflated layout;
        // otherwise no entity is built.
        if (this.enquiryAdvisoryTv != null) {
            PictureText entity = PictureText.getEnquiryAdvisoryEntityFromJSONObject(trackJSONObject);
            // For an entity with number E1, model M and time T, the text reads "询价单号 : E1   车型 : M
            // 询价时间 : T". The spacing between fields is fixed in the literal.
            String str = "询价单号 : " + entity.getEnquirySn() + "   车型 : " + entity.getCarModel() + "  询价时间 : " + entity.getEnquiryTime();
            enquiryAdvisoryTv.setText(str);
        }
    }
}
