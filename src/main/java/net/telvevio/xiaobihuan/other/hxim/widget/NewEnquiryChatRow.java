/*
 * Renders a sent new-enquiry card from the message's track attribute, showing brand, model and a
 * one-line summary of the requested parts. onFindViewById looks up three text views in the fixed
 * layout. onSetUpView maps track through IMEnquiryBean's own JSON factory and then fills those
 * views, skipping any that were not found. The summary names the first part and adds up the
 * quantities of every part in the list.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;

import org.json.JSONObject;

public class NewEnquiryChatRow extends EaseChatRow {

    Context aCtx;

    public NewEnquiryChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        aCtx = context;
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_sent_new_enquiry, this);
    }
	
	
    private TextView carModelTv;
    private TextView titleTv;
    private TextView partInforTv;

    @Override
    protected void onFindViewById() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        carModelTv = (TextView) findViewById(R.id.carModelTv);
        partInforTv = (TextView) findViewById(R.id.partInforTv);
    }

    @Override
    protected void onSetUpView() {
        // Only a HyphenateException from reading "track" is caught here. A non-numeric num is
        // handled where the part count is summed.
        try {
            JSONObject object = message.getJSONObjectAttribute("track");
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
            // With a null or empty parts list the summary view keeps its inflated visibility. If
            // the first part's name is empty, the view is hidden instead.
            if (list != null && list.size() >= 1) {
                String name = list.get(0).getPart_name();
                if (TextUtils.isEmpty(name)) {
                    partInforTv.setVisibility(View.GONE);
                } else {
                    if (partInforTv != null) {
                        partInforTv.setVisibility(View.VISIBLE);
                        // A null or non-numeric num counts as one item. For "1", null, "2" the
                        // total is 4, giving "<first name>等4件商品".
                        int num = 0;
                        for (int i = 0; i < list.size(); i++) {
                            String number = list.get(i).getNum();
                            if (number == null) {
                                num++;
                            } else {
                                try {
                                    num += Integer.valueOf(number);
                                } catch (NumberFormatException e) {
                                    num++;
                                }
                            }
                        }
                        partInforTv.setText(name + "等" + num + "件商品");
                    }
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {

    }
}
