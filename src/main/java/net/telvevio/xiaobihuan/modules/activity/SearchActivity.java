/*
 * Search screen that shows hot search terms in a grid and the user's search history in a list. It
 * sends a typed, submitted or spoken keyword on to ProductListsActivity and then finishes. Network
 * requests go through UQIOnLineDatabaseREC and come back as String results on mHandler, selected
 * by the request code passed in. The hot-search reply starts the history request, so the two
 * always load in that order. Speech input from the RecognizerDialog is assembled in mIatResults
 * and fed into mSearchView, whose submit path performs the search.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.SearchGvAdapter;
import net.telvevio.xiaobihuan.common.adapter.SearchLvAdapter;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.factory.UQIManager;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick handles the back, search and clear-history buttons
 * wired in initView; the back image and the mic icon are wired through ButterKnife instead.
 */
public class SearchActivity extends BaseActivityByGushi implements View.OnClickListener {


    private static final String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.search_view)
    SearchView mSearchView;
    /**
     * Grid of hot search terms; hidden when the hot-search request fails or returns no terms.
     */
    private MyGridView myGridView;
    private List<String> list;
    /**
     * Bound by ButterKnife to the same lv_search view that initView also stores in mListView; the
     * code here works through mListView.
     */
    @BindView(R.id.lv_search)
    ListView lvSearch;//历史搜索视图

    /**
     * Request codes passed to UQIOnLineDatabaseREC and returned as Message.what, choosing the
     * branch in mHandler.
     */
    private final int GET_USER_SEARCH_HISTORY = 1000;//获取历史搜索
    private final int GET_USER_SEARCH_HOT = 1010;    //获取热门搜索
    private final int DEL_USER_SEARCH_HOT = 1020; // 清空搜索记录
    /**
     * Same button as btn_clear, which initView looks up and gives the click listener.
     */
    @BindView(R.id.btn_clearsearch)
    Button btnClearsearch;//清空历史搜索
    private ListView mListView;//历史搜索视图
    private Button btn_clear;//清空历史搜索
    private EditText mEditText;
    private Button btn_search;
    /**
     * History entries; item clicks read the keyword by position, so this list must be the one
     * given to adapter2.
     */
    private List<SearchHistoryEntity> mList;
    private SearchLvAdapter adapter2;

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Paging parameters built by prepareMap; it must be set before any request passes it.
     */
    private Map<String, String> map = null;
    private int page = 1;
    /**
     * Taken from the launch intent and forwarded with typed and submitted searches; history-item
     * searches use the saved city instead.
     */
    private String city_id;

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread constructing
     * the activity, which is the main thread, and can update views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_USER_SEARCH_HISTORY:
                    String resultUser = (String) msg.obj;
                    // A reply counts as failed when it is empty or starts with the
                    // str_request_error text; the history list is then hidden.
                    if (TextUtils.isEmpty(resultUser) || resultUser.startsWith(getString(R.string.str_request_error))) {
                        mListView.setVisibility(View.GONE);
                        return;
                    }
                    mList = UQIManager.getInstance().parserUserSearchRecord(SearchActivity.this, resultUser);
                    if (mList == null || mList.size() == 0) {
                        mListView.setVisibility(View.GONE);
                        return;
                    }
                    adapter2 = new SearchLvAdapter(SearchActivity.this, mList, SearchActivity.this);
                    mListView.setAdapter(adapter2);
                    DataUtils.setListViewHeightBasedOnChildren(mListView);
                    break;
                case GET_USER_SEARCH_HOT:
                    mHandler.sendEmptyMessage(2);
                    // The history request is issued here, once the hot-search reply has arrived,
                    // and reuses the same page and pagesize map.
                    UQIOnLineDatabaseREC.getInstance().getSearchHistory(getContext(), mHandler, map, GET_USER_SEARCH_HISTORY);
                    String resultHot = (String) msg.obj;
                    if (TextUtils.isEmpty(resultHot) || resultHot.startsWith(getString(R.string.str_request_error))) {
                        myGridView.setVisibility(View.GONE);
                        return;
                    }
                    list = UQIManager.getInstance().parserHotSearchCategory(resultHot);
                    if (list != null && list.size() != 0) {
                        myGridView.setVisibility(View.VISIBLE);
                        SearchGvAdapter adapter = new SearchGvAdapter(SearchActivity.this, list, SearchActivity.this, 0);
                        myGridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        myGridView.setVisibility(View.GONE);
                    }
                    break;
                // Clearing is checked twice with the same empty-or-error test, first on the raw
                // reply and then on what parserDeletSearchRecord returns; only when both pass is
                // the history list hidden.
                case DEL_USER_SEARCH_HOT:
                    String result = (String) msg.obj;
                    if (TextUtils.isEmpty(result) || result.startsWith(getString(R.string.str_request_error))) {
                        ToastUtil.show(getContext(), "清空记录失败");
                        return;
                    }
                    result = UQIManager.getInstance().parserDeletSearchRecord(result);
                    if (TextUtils.isEmpty(result) || result.startsWith(getString(R.string.str_request_error))) {
                        ToastUtil.show(getContext(), "清空记录失败");
                        return;
                    }
                    mListView.setVisibility(View.GONE);
                    ToastUtil.show(getContext(), "成功清空记录");
                    break;
            }
        }
    };

    @Override
    protected void initEventAndData() {
        //讯飞语音
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
        // initView reads city_id and wires the listeners; prepareMap must run before the request
        // below because that request passes map.
        initView();
        prepareMap();
        // Without a connection only a toast is shown and neither list is requested.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);
        // Only the hot-search request starts here; its reply in mHandler starts the history
        // request.
        UQIOnLineDatabaseREC.getInstance().getHotSearch(this, mHandler, map, GET_USER_SEARCH_HOT);
    }

    private void prepareMap() {
        map = new HashMap<String, String>();
        // page is only set at its declaration, so requests always ask for page 1 with 10 items.
        map.put("page", "" + page);
        map.put("pagesize", "10");
    }

    private void initView() {
        // Null when the launching intent carries no city_id extra.
        city_id = getIntent().getStringExtra("city_id");


        findViewById(R.id.ll_page_back).setOnClickListener(this);

        myGridView = (MyGridView) findViewById(R.id.gv_search);
        mListView = (ListView) findViewById(R.id.lv_search);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A history tap searches that entry's keyword; the city comes from SpUtil under
                // Constant.CITYID, falling back to CommDatas.CITYID, not from city_id.
                Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                intent.putExtra("keyword", mList.get(position).getKeyword());
                intent.putExtra("itemName", mList.get(position).getKeyword());
                intent.putExtra("city_id", SpUtil.getString(SearchActivity.this, Constant.CITYID, CommDatas.CITYID));
                startActivity(intent);
                finish();
            }
        });

        btn_clear = (Button) findViewById(R.id.btn_clearsearch);
        mEditText = (EditText) findViewById(R.id.home_search);
        // Makes the keyboard's action key report SEND, which the listener below accepts along with
        // an Enter key event.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Checks run in order: network first, then non-blank text; both return false, so
                // the action is not consumed.
                if (!AppInfo.checkInternet(SearchActivity.this)) {
                    ToastUtil.show(SearchActivity.this, R.string.network_is_not_connected);
                    return false;
                }
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.show(SearchActivity.this, "输入关键字搜索配件");
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The untrimmed text is sent, because only the emptiness check trims; for
                    // example " filter " passes and is searched with its spaces.
                    String keyword = mEditText.getText().toString();
                    UQIOnLineDatabaseREC.getInstance().addSearchHistory(SearchActivity.this, mHandler, keyword);

                    mListView.setVisibility(View.VISIBLE);
                    mListView.setFocusable(false);
                    Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                    intent.putExtra("keyword", keyword);
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("itemName", keyword);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }


        });
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);

        //设置文字
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.white));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Unlike the EditText path, there is no network check and no trim, so a query made
                // only of spaces is submitted.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(SearchActivity.this, "输入关键字搜索配件");
                    return false;
                }
                UQIOnLineDatabaseREC.getInstance().addSearchHistory(SearchActivity.this, mHandler, query);

                mListView.setVisibility(View.VISIBLE);
                mListView.setFocusable(false);
                Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                intent.putExtra("keyword", query);
                intent.putExtra("city_id", city_id);
                intent.putExtra("itemName", query);
                startActivity(intent);
                finish();
                // Returning false lets SearchView also run its default submit handling after the
                // activity finishes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i(TAG, "onQueryTextChange()newText=" + newText);
                newText.length();
                return false;
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_search falls through to the back case: both hide the keyboard for mEditText and
        // close the screen without searching.
        switch (v.getId()) {
            case R.id.btn_search:
            case R.id.ll_page_back:

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.btn_clearsearch:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // The reply comes back as DEL_USER_SEARCH_HOT in mHandler, which hides the history
                // list on success.
                UQIOnLineDatabaseREC.getInstance().deleteSearchHistory(this, mHandler, DEL_USER_SEARCH_HOT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; SearchActivity_ViewBinding resolves views from the window's
        // decor view and throws if a required one is missing, so the layout must already be set.
        ButterKnife.bind(this);
    }

    //butterknife 调用onViewClicked
    @OnClick(R.id.img_page_back)
    public void onViewClicked() {
        finish();
    }

    //点击语音搜索按钮
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        // Cleared so a new dialog session does not add its text to text from the previous one.
        mIatResults.clear();
        // 1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(this, null);
        // 2.设置accent、language等参数
        mDialog.setParameter("domain", "iat");
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin ");
        mDialog.setListener(new MyRecognizerDialogListener());
        // 3.显示dialog，接收语音输入
        mDialog.show();
    }

    //语音搜索回调
    class MyRecognizerDialogListener implements RecognizerDialogListener {

        /**
         * @param results
         * @param isLast  是否说完了
         */
        public void onResult(RecognizerResult results, boolean isLast) {
            // Text of this segment alone; the full phrase is rebuilt from all stored segments
            // below.
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // If parsing fails, sn stays null and the segment is stored under the null key,
                // which LinkedHashMap permits.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);
            // Rebuilds the whole text from all segments on every callback; for example '机油' under
            // sn 1, then '滤芯。' under sn 2, gives '机油滤芯。'.
            StringBuffer sb = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                sb.append(mIatResults.get(key));
            }
            String result = sb.toString();
            // A trailing full stop is dropped only when the text is longer than 2 characters:
            // '机油滤芯。' (5) becomes '机油滤芯', while '好。' (2) keeps it.
            if (result.length() > 2 && result.endsWith("。")) {
                result = result.substring(0, result.length() - 1);
            }
            // submit=true sends the text through onQueryTextSubmit, which starts the search and
            // closes the screen. This happens only on the last result call; earlier ones just show the text.
            mSearchView.setQuery(result, isLast);//获取数据

        }

        public void onError(SpeechError error) {
            // Shows the readable description of the speech error; mSearchView keeps whatever text
            // it had.
            String description = error.getPlainDescription(true); // 获取错误码描述
            Log.e(TAG, "onError: " + description);
            ToastUtil.show(SearchActivity.this, description);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the speech utility created in initEventAndData, and skips the release when none
        // exists.
        if (null != SpeechUtility.getUtility()) {
            // 退出时释放连接
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // Layout for this screen; it must contain every id looked up in initView and in
        // SearchActivity_ViewBinding.
        return R.layout.activity_search;
    }
}
