/*
 * Shop search screen that hands one keyword back to its caller: it finishes with RESULT_OK and a
 * "keyword" extra, taken from a submitted query or a tapped history row. Voice dictation only
 * fills the search box, so the user still submits it. When opened online, it asks
 * UQIOnLineDatabaseF for hot words and search history. Replies arrive as messages on mHandler,
 * which builds the grid and list adapters from them. Clearing history also reports back through
 * mHandler, and dictation pieces collect in mIatResults, keyed by sn, until joined into the query.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.SearchGvAdapter;
import net.telvevio.xiaobihuan.common.adapter.SearchLvAdapter;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivityByGushi implements View.OnClickListener {

    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = SearchShopActivity.class.getSimpleName();
    SearchLvAdapter adapter2;
    MyGridView myGridView;
    ListView mListView;
    Button btn_clear;
    /**
     * Query box whose submit returns the keyword; dictation results are written into it too.
     */
    private SearchView mSearchView;
    /**
     * HashMap 存储 解析结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Request parameters, built once in initEventAndData and reused by the history reload in case
     * 1006, so it must be set before any request is sent.
     */
    private Map<String, String> map = null;
    /**
     * Never changed in this class, so "page" is always sent as "1".
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initEventAndData() {
        // Must run before onMicClicked builds a RecognizerDialog; onDestroy releases what it
        // creates.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        // Views are looked up before any request, so handler messages never find null views.
        initView();
        map = new HashMap<>();
        map.put("page", page + "");
        // Offline, only a toast is shown and both the grid and the list stay empty.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            //页面打开后   马上调用热搜词和搜索历史词接口
            mHandler.sendEmptyMessage(1);
            // Replies come back to mHandler: 1333 carries hot words, 1331 carries history.
            UQIOnLineDatabaseF.getInstance().getShopHotSearch(this, mHandler, map);
            UQIOnLineDatabaseF.getInstance().getShopSearchHistory(this, mHandler, map);
        }
    }
    String city_id;
    private void initView() {
        // Read from the launching Intent's "city_id" extra.
        city_id = getIntent().getStringExtra("city_id");
        myGridView = (MyGridView) findViewById(R.id.gv_search);
        mListView = (ListView) findViewById(R.id.lv_search);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent();
                // list2 is the same list adapter2 was built from in case 1331, so the row position
                // indexes it directly.
                intent.putExtra("keyword", list2.get(position).getKeyword());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_clear = (Button) findViewById(R.id.btn_clearsearch);
        btn_clear.setOnClickListener(this);
        mSearchView = (SearchView) findViewById(R.id.search_view);
        //自定义输入框字体颜色
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.white));
        //键盘搜索按钮
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only prompts and keeps the screen open; returning false leaves
                // SearchView's default handling in place.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(SearchShopActivity.this, "输入店铺名称");
                    return false;
                }
                mListView.setVisibility(View.VISIBLE);
                mListView.setFocusable(false);
                // Same result shape as a history row tap: RESULT_OK with the keyword extra.
                Intent intent = new Intent();
                intent.putExtra("keyword", query);
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i(TAG, "onQueryTextChange()" + "newText=" + newText);
                int num = newText.length();
                return false;
            }
        });
    }


    /**
     * Created on the main thread, so every reply updates views there; it dispatches on the codes
     * the UQIOnLineDatabaseF calls send.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    // Deletion succeeded, so the history list is hidden rather than refilled.
                    mListView.setVisibility(View.GONE);
                    ToastUtil.show(getContext(), "成功清空记录");
                    break;
                case 1005:
                    ToastUtil.show(getContext(), "清空记录失败");
                    break;
                case 1006:
                    // Reloads history with the same parameter map.
                    UQIOnLineDatabaseF.getInstance().getShopSearchHistory(getContext(), mHandler, map);
                    break;
                case 1331:
                    mHandler.sendEmptyMessage(2);
                    // msg.obj is expected to hold a List<SearchHistoryEntity>; the cast is
                    // unchecked.
                    list2 = (List<SearchHistoryEntity>) msg.obj;
                    if (list2 != null && list2.size() > 0) {
                        adapter2 = new SearchLvAdapter(SearchShopActivity.this, list2, SearchShopActivity.this);
                        mListView.setAdapter(adapter2);
                        DataUtils.setListViewHeightBasedOnChildren(mListView);
                    } else {
                        // A null or empty history hides the list entirely.
                        mListView.setVisibility(View.GONE);
                    }
                    break;
                case 1333:
                    mHandler.sendEmptyMessage(2);
                    // msg.obj is expected to hold the hot word strings for the grid.
                    list = (List<String>) msg.obj;
                    SearchGvAdapter adapter1 = new SearchGvAdapter(SearchShopActivity.this, list, SearchShopActivity.this, 1);
                    myGridView.setAdapter(adapter1);
                    break;
            }
        }
    };
    /**
     * Shared between the 1331 handler case, which sets it, and the row click listener, which reads
     * it.
     */
    List<SearchHistoryEntity> list2;
    List<String> list;
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_clearsearch:
                // Deleting needs the network; the outcome arrives on mHandler as 1004 (success) or
                // 1005 (failure).
                if (!AppInfo.checkInternet(SearchShopActivity.this)) {
                    ToastUtil.show(SearchShopActivity.this, R.string.network_is_not_connected);
                    return;
                }
                UQIOnLineDatabaseF.getInstance().deleteShopSearchHistory(SearchShopActivity.this, mHandler);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.img_page_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * 语音交互
     */
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        // Drops the previous session's pieces so old text is not joined into the new query.
        mIatResults.clear();
        RecognizerDialog dialog = new RecognizerDialog(SearchShopActivity.this, null);
        dialog.setParameter("domain", "iat");
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin ");
        dialog.setListener(new MyRecognizerDialogListener());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech utility created in initEventAndData, if one exists.
        if (SpeechUtility.getUtility() != null) {
            // 退出时释放连接
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }


    /**
     * 听写UI监听器
     */
    class MyRecognizerDialogListener implements RecognizerDialogListener {
        /**
         * 听写监听回调
         *
         * @param results 听写结果
         * @param isLast  是否说完了
         */
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString gives an empty string when "sn" is absent; if parsing throws, sn stays
                // null, which LinkedHashMap accepts as a key.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A repeated sn replaces its earlier text, and insertion order keeps the pieces in
            // arrival order when they are joined below.
            mIatResults.put(sn, text);
            StringBuffer resultBuffer = new StringBuffer();

            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            String text1 = resultBuffer.toString();
            String searchKey = "";
            // A trailing "。" is cut only when the text is longer than two characters: "咖啡店。" (4)
            // becomes "咖啡店", but "好。" (2) is kept as is.
            if (text1 != null && text1.length() > 2) {
                if (text1.endsWith("。")) {
                    searchKey = text1.substring(0, text1.length() - 1);
                } else {
                    searchKey = text1;
                }
            } else {
                searchKey = text1;
            }
            // Passing false fills the box without submitting, so no result is returned until the
            // user submits.
            mSearchView.setQuery(searchKey, false);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Recognition errors are logged and shown to the user as a toast.
            String description = error.getPlainDescription(true);
            Log.e(TAG, "onError: " + description);
            ToastUtil.show(SearchShopActivity.this, description);
        }
    }

}
