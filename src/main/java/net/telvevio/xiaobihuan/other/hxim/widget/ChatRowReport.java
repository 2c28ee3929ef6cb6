/*
 * Renders a new-quotation card for every message it is given, showing brand, model and the total
 * number of quoted prices from the message's track attribute. onFindViewById looks up the views in
 * the fixed layout. onSetUpView serialises the track JSON and maps it with Gson into IMReportBean
 * before filling them. The whole of onSetUpView runs in one try, so a missing attribute or an
 * unparseable part_num stops filling at that point and is only logged.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

import org.json.JSONObject;

public class ChatRowReport extends EaseChatRow {

    String type = "";
    Context aCtx;

    public ChatRowReport(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        aCtx = context;
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_new_receive_quotation, this);
    }

    private TextView carModelTv;
    private TextView descriptionTv;
    private TextView nickTv;
    private TextView titleTv;
    private TextView reportAcountTv;
    private ListView carPartsLv;

    @Override
    protected void onFindViewById() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        carModelTv = (TextView) findViewById(R.id.carModelTv);
        carPartsLv = (ListView) findViewById(R.id.carPartsLv);
        reportAcountTv = (TextView) findViewById(R.id.reportAcountTv);
    }

    @Override
    protected void onSetUpView() {
        try {
            JSONObject object = message.getJSONObjectAttribute("track");
            String ss = object.toString();
            IMReportBean bean = new Gson().fromJson(ss, IMReportBean.class);
            String brandName = bean.getBrand_name();
            String modelInfo = bean.getModel_info();
            List<IMReportBean.AutopartsBean> list = bean.getAutoparts();
            titleTv.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
            carModelTv.setText(TextUtils.isEmpty(modelInfo) ? "" : modelInfo);
            // Only the first part's name decides visibility: an empty name hides the count. A null
            // or empty list leaves the view as inflated.
            if (list != null && list.size() >= 1) {
                String name = list.get(0).getPart_name();
                if (TextUtils.isEmpty(name)) {
                    reportAcountTv.setVisibility(View.GONE);
                } else {
                    reportAcountTv.setVisibility(View.VISIBLE);
                    // A null or empty part_num counts as zero, so parts "3", null and "1" give 4
                    // and the text "共报4个价格".
                    int num = 0;
                    for (int i = 0; i < list.size(); i++) {
                        String number = list.get(i).getPart_num();
                        if (TextUtils.isEmpty(number))
                            number = "0";
                        num += Integer.valueOf(number);
                    }
                    reportAcountTv.setText("共报" + num + "个价格");
                }
            }

            // Assigned last, so any earlier exception leaves type at the empty string.
            type = object.optString("messageType","");
        } catch (Exception e) {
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
