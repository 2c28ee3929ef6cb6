/*
 * Fills a grid of search terms from a list of strings and turns each tapped cell into a search.
 * getView puts the term in the cell's text view and attaches a click listener that captures that
 * term. The type given at construction decides what the tap does: it either hands the term back to
 * the calling screen as an activity result, or opens the product list with it. On both paths the
 * host activity is then finished.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class SearchGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private Activity mActivity;
    /**
     * Greater than zero means the host was started for a result; zero or less means a tap opens
     * the product list itself.
     */
    private int type;

    public SearchGvAdapter(Context context, List<String> list, Activity aty, int type) {
        mContext = context;
        mList = list;
        mActivity = aty;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.search_gvitem, null
            );
            holder.button = (TextView) view.findViewById(R.id.btn_hot_search);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.button.setText(mList.get(position));
        // The term is read back from the text view into a final local so the anonymous listener
        // can capture the value bound for this position.
        final String abc = holder.button.getText().toString();
        // The listener is replaced on every bind, so a recycled cell always searches for its
        // current term rather than one it showed earlier.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putExtra("keyword", abc);
                if (type > 0) {
                    mActivity.setResult(Activity.RESULT_OK, intent);
                } else {
                    intent.setClass(mActivity, ProductListsActivity.class);
                    intent.putExtra("keyword", abc);
                    intent.putExtra("itemName", abc);
                    // The city id falls back to CommDatas.CITYID when none has been saved in
                    // preferences.
                    intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                    mContext.startActivity(intent);
                }
                // Runs on both paths, so when type > 0 the result set above is delivered to the
                // caller as this screen closes.
                mActivity.finish();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView button;
    }
}
