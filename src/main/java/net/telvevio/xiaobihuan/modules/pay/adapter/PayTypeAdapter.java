/*
 * Shows payment methods as list rows with icon, name and check box, and keeps at most one payment
 * code checked. Check state lives in a map keyed by payment code. The map is filled at
 * construction with the default channel checked and is rewritten on each row click. Each time a
 * code becomes selected, at construction or by a click, the handler receives message 3002 carrying
 * "code&name", so the owning screen learns the current choice.
 */
package net.telvevio.xiaobihuan.modules.pay.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.PayTypeEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class PayTypeAdapter extends BaseAdapter {
    private Context aCtx;
    private List<PayTypeEntity> lst;
    private LayoutInflater mInflater = null;
    private Handler mHandler;

    /**
     * Rows sharing a payment code share one entry, so they check and uncheck together.
     */
    private Map<String, Boolean> mapChecked;

    public PayTypeAdapter(Context context, Handler handler, List<PayTypeEntity> payTypes) {
        mInflater = LayoutInflater.from(context);
        lst = payTypes;
        aCtx = context;
        mHandler = handler;
        // Must run after mHandler is set, since a match with the default channel posts to it.
        initMap();
    }

    private void initMap() {
        // 初始化map操作
        mapChecked = new HashMap<String, Boolean>();
        for (int i = 0; i < lst.size(); i++) {
            if (TextUtils.equals(lst.get(i).getPayment_code(), Constant.DEFAULTPAYCHANNEL)) {
                mapChecked.put(lst.get(i).getPayment_code(), true);
                String payCheck = lst.get(i).getPayment_code() + "&" + lst.get(i).getPayment_name();
                // Example: code "X" named "Y" sends "X&Y"; if the list lacks the default code, no
                // message is sent and nothing starts checked.
                mHandler.sendMessage(mHandler.obtainMessage(3002, payCheck));
            } else {
                mapChecked.put(lst.get(i).getPayment_code(), false);
            }
        }
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.uqionline_paytype_store_supported, parent, false);

            holder = new ViewHolder();

            holder.img = (ImageView) convertView.findViewById(R.id.icon_paytype);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_paytype);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_paytype);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayTypeEntity entity = lst.get(position);
        holder.tvName.setText(entity.getPayment_name());
        // Unboxes the map value; every code in the list got an entry in initMap, so this holds
        // while the list is unchanged since construction.
        boolean checkedState = mapChecked.get(entity.getPayment_code());
        holder.checkBox.setChecked(checkedState);
        // Shows the entity's first image, so its image list must not be empty.
        ImageLoaderUtil.load(aCtx, holder.img, entity.getPayment_image().get(0));

        // A new listener is set on each bind, so a recycled row always reports the entity it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder == null) {
                    return;
                }
                checkedStateChanged(entity);
                String payCheck = entity.getPayment_code() + "&" + entity.getPayment_name();
                mHandler.sendMessage(mHandler.obtainMessage(3002, payCheck));
            }
        });
        return convertView;
    }

    private void checkedStateChanged(PayTypeEntity entity) {
        // 选择支付方式
        for (int i = 0; i < lst.size(); i++) {
            String currentCode = entity.getPayment_code();
            String elemCode = lst.get(i).getPayment_code();
            if (TextUtils.equals(elemCode, currentCode)) {
                mapChecked.put(currentCode, true);
            } else {
                mapChecked.put(elemCode, false);
            }
        }
        // Redraws all rows so each check box follows the map. Example: with codes A, B, C and A
        // checked, clicking B leaves A false, B true and C false.
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private ImageView img;
        private TextView tvName;
        private CheckBox checkBox;
    }
}
