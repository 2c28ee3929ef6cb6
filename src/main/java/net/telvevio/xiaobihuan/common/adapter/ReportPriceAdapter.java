/*
 * Renders each part of an enquiry or quotation sheet as one row of labelled text fields. getView
 * reads a GoodItemlEntity and writes every field through set. nonNull turns missing values into
 * empty text, so the labels still show.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;

/**
 * 询价/报价单的配件: name, OE, quantity, price, source, hoped time and remark of each part.
 */
public class ReportPriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodItemlEntity> mList;

    public ReportPriceAdapter(Context context, List<GoodItemlEntity> list) {
        mContext = context;
        mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_price_item, parent, false);
        }
        // OE and amount are blanked entirely when empty, label included. The other fields keep
        // their label, so a null remark shows "备注：".
        GoodItemlEntity item = mList.get(position);
        set(convertView, R.id.tv_part_name, item.getPart_name());
        set(convertView, R.id.tv_part_oe, TextUtils.isEmpty(item.getPart_oe()) ? "" : "OE：" + item.getPart_oe());
        set(convertView, R.id.tv_part_num, "数量：" + nonNull(item.getNum()));
        set(convertView, R.id.tv_part_amount, TextUtils.isEmpty(item.getAmount()) ? "" : "￥" + item.getAmount());
        set(convertView, R.id.tv_goods_from, "来源：" + nonNull(item.getGoods_from()));
        set(convertView, R.id.tv_hope_time, "期望时间：" + nonNull(item.getHope_time()));
        set(convertView, R.id.tv_part_remark, "备注：" + nonNull(item.getRemark()));
        return convertView;
    }

    /**
     * Maps null to "" so concatenation never prints "null"; a null num gives "数量：".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Every row field is set on every bind, so no text from a recycled row is left over.
     */
    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
