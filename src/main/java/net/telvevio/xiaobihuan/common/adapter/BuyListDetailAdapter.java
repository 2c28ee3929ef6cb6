package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Goods rows of one advance-buy list, from maps keyed name, price, number and img. Shares the row
 * layout of BuyListAdapter; the absent title and time keys leave those views hidden.
 */
public class BuyListDetailAdapter extends BuyListAdapter {

    public BuyListDetailAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }
}
