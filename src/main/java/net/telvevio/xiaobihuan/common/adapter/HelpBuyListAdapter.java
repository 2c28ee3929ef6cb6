/*
 * Fills a flat list of help-buy requests. Each row shows the goods content, the car details
 * decoded from car_class_info, the type from extension1 and the first picture. kindCode is fixed
 * for each adapter, so whether a row shows the call button is decided once, when the row is
 * inflated. A call tap only sends an empty message to the Handler, so the host learns that a call
 * was asked for but not which row it came from.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarClassInfoEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.fragment.HelpBuyListFragment;

/**
 * 帮购列表: first picture, goods content, car and type of each request. Approved but unbought
 * requests (CODE_UNFINISHED) get a call button that sends message 10086 to the host.
 */
public class HelpBuyListAdapter extends BaseAdapter {
    public static final int MSG_CALL_CENTER = 10086;
    private Context mContext;
    private List<HelpBuyListEntity> mList;
    private int kindCode;
    private Handler mHandler;

    public HelpBuyListAdapter(Context context, List<HelpBuyListEntity> list, int kindCode, Handler handler) {
        mContext = context;
        mList = list;
        this.kindCode = kindCode;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.helpbuy_list_item, parent, false);
            View call = convertView.findViewById(R.id.tv_helpbuy_call);
            // Set only at inflation because kindCode cannot change for this adapter, so recycled
            // rows already have the right visibility.
            call.setVisibility(kindCode == HelpBuyListFragment.CODE_UNFINISHED ? View.VISIBLE : View.GONE);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mHandler.sendEmptyMessage(MSG_CALL_CENTER);
                }
            });
        }
        HelpBuyListEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_helpbuy_content)).setText(entity.getGoods_content());
        ((TextView) convertView.findViewById(R.id.tv_helpbuy_car)).setText(carInfo(entity.getCar_class_info()));
        ((TextView) convertView.findViewById(R.id.tv_helpbuy_type)).setText(entity.getExtension1());
        List<HelpBuyListEntity.HelpBuyPicsList> pics = entity.getPics_list();
        ImageLoaderUtil.loadNormal(mContext, (ImageView) convertView.findViewById(R.id.iv_helpbuy_pic),
                pics == null || pics.isEmpty() ? null : pics.get(0).getApic_path());
        return convertView;
    }

    /** car_class_info is a JSON list of {name, value}: shown as "name：value" pairs */
    private static String carInfo(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            // Gson with a TypeToken decodes straight into a typed list. A null json string gives a
            // null list, which the loop condition turns into "".
            List<CarClassInfoEntity> list = new Gson().fromJson(json, new TypeToken<List<CarClassInfoEntity>>() {
            }.getType());
            for (int i = 0; list != null && i < list.size(); i++) {
                // [{"name":"A","value":"1"},{"name":"B","value":"2"}] becomes "A：1  B：2", with two
                // spaces between pairs.
                sb.append(i > 0 ? "  " : "").append(list.get(i).getName()).append("：").append(list.get(i).getValue());
            }
        } catch (RuntimeException e) {
            // Malformed JSON makes Gson throw a JsonSyntaxException, which is a RuntimeException,
            // so a bad value shows as an empty line instead of breaking the list.
            return "";
        }
        return sb.toString();
    }
}
