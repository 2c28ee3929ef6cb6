/*
 * Turns the JSON array text of an interaction list into rows showing title, time and reply count,
 * and wires each row to open the comment screen for that item's id. show is the entry point. It
 * builds the adapter from the ListView's own context, sets it on the ListView and installs a click
 * listener. That listener reads mList directly, so the clicked position indexes the same list the
 * adapter renders.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.modules.activity.SmsCommentActivity;

/**
 * 互动列表（我的发布、回复、收藏）：标题、时间和回复数；点一条看它的全部回复并评论（SmsCommentActivity）
 */
public class HuDongListAdapter extends BaseAdapter {
    /**
     * Context taken from the ListView; it is used both to inflate rows and to start the comment
     * activity.
     */
    private final Context mContext;
    /**
     * Parsed items in array order; filled only in the constructor.
     */
    private final List<JSONObject> mList = new ArrayList<>();

    /** result: 接口返回的 result 文本，互动数组 [{id, title, ctime, reply_num}] */
    public HuDongListAdapter(Context context, String result) {
        mContext = context;
        try {
            // If the text is not a JSON array, or an element is not an object, the exception ends
            // the loop and the list keeps what was parsed before it. For "[{...},5]" one row
            // remains.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                mList.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 把 result 显示在列表里，点一条打开它的回复 */
    public static void show(final ListView listView, String result) {
        final HuDongListAdapter adapter = new HuDongListAdapter(listView.getContext(), result);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(adapter.mContext, SmsCommentActivity.class);
                // optString gives "" when the item has no id, so the comment screen then receives
                // an empty id extra.
                intent.putExtra("id", adapter.mList.get(position).optString("id"));
                adapter.mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // optString with a fallback turns a missing reply_num into "0". An item with ctime "t" and
        // no reply_num shows "t  回复 0".
        JSONObject item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("title"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                item.optString("ctime") + "  回复 " + item.optString("reply_num", "0"));
        return convertView;
    }
}
