/*
 * Lets the user search parts by typed or spoken keyword, tick results, set quantities, see a
 * running total and submit the ticked parts for order confirmation. Each search goes through
 * getNetData, which fills the shared requestBean and queues a request. The callback keeps only
 * already-ticked rows in beans, appends the new results and records store_id. Adapter callbacks
 * for ticking and for quantity changes recompute the total from beans, and submit turns the ticked
 * rows into JSON passed on with store_id. Voice results are gathered in mIatResults and written
 * into the search view, whose submit starts the next search.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchQuickOrderActivity extends BaseActivityByGushi {

    @BindView(R.id.img_page_back)
    ImageView imgPageBack;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees the changes
     * after notifyDataSetChanged.
     */
    private List<QuickOrderAdapterBean> beans = new ArrayList<>();
    private QuickOrderAdapter quickOrderAdapter;
    /**
     * Reused for every search; getNetData overwrites each field it sets, so those values never
     * carry over from an earlier search.
     */
    private GoodsListRequestBean requestBean = new GoodsListRequestBean();
    /**
     * Set from the latest successful response and passed on at submit; it is null until such a
     * response arrives.
     */
    private String store_id;
    @Override
    protected int getLayout() {
        return R.layout.activity_search_quick_order;
    }

    @Override
    protected void initEventAndData() {
        // Must run before onMicClicked builds a recognizer dialog; onDestroy releases it.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        // The adapter must exist before the first request, because the response callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        // The first search runs with whatever text the search view holds at start.
        getNetData();

        initSearchView();

    }
    private void initSearchView() {
        searchView.setSubmitButtonEnabled(true);
        // 为该SearchView组件设置事件监听器
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 用户输入字符时激发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Only shows a toast with the typed text; searches start on submit. Returning
                // false lets the SearchView keep its default handling.
                if (!TextUtils.isEmpty(newText)) {
                    ToastUtil.show(SearchQuickOrderActivity.this, newText);
                    return false;
                }
                return false;
            }

            // 单击搜索按钮时激发该方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query shows a hint and sends no request.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(SearchQuickOrderActivity.this, "输入关键字搜索配件");
                    return false;
                }
                // getNetData reads the query back from the view rather than using this argument.
                getNetData();

                return false;
            }
        });


    }


    /**
     * Fills requestBean from stored preferences and the search text, shows the loading state and
     * queues the request; results arrive on callback. The city id falls back to CommDatas.CITYID
     * when none is stored, and it must be numeric text for Integer.valueOf.
     */
    private void getNetData() {
        requestBean.setOrderstype("2");
        String value = searchView.getQuery().toString().trim();
        requestBean.setKeyword(value);
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        requestBean.setAccess_token(token);
        String cityid = SpUtil.getString(mContext, Constant.CITYID , CommDatas.CITYID);
        requestBean.setCity_id(Integer.valueOf(cityid));





        startLoading();
        RetrofitHelper.getBaseApis().goodsearchlists(requestBean).enqueue(callback);
    }

    /**
     * Both paths stop the loading state first. Only a body with code 1000 changes the list; a null
     * body or any other code leaves beans as they were.
     */
    Callback<GoodSearchListBean> callback = new Callback<GoodSearchListBean>() {
        @Override
        public void onResponse(Call<GoodSearchListBean> call, Response<GoodSearchListBean> response) {
            stopLoading();
            if (response.body() != null) {
                if (response.body().getCode() == 1000) {
                    // handleData runs before the new rows are appended, so rows ticked in earlier
                    // searches stay at the top and unticked rows are dropped. Example: 5 rows with
                    // 2 ticked, plus 3 new results, leave 5 rows: the 2 ticked ones, then the 3
                    // new ones.
                    handleData();
                    GoodSearchListBean body = response.body();

                    List<GoodSearchListBean.ResultBean.GoodsListBean> goodlist =
                            body.getResult().getGoodsList();
                    for (GoodSearchListBean.ResultBean.GoodsListBean bean : goodlist) {
                        QuickOrderAdapterBean adapterBean =
                                new QuickOrderAdapterBean(bean);
                        beans.add(adapterBean);
                    }
                    quickOrderAdapter.notifyDataSetChanged();

                    //订单提交需要
                    GoodSearchListBean.ResultBean.StoreListBean storeList = body.getResult().getStoreList();
                    // Overwritten by each successful search, so submit uses the store from the
                    // last response.
                    store_id = storeList.getStore_id();
                }
            }

        }

        @Override
        public void onFailure(Call<GoodSearchListBean> call, Throwable t) {
            // A failed request leaves the list and the total unchanged.
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(SearchQuickOrderActivity.this, "网络请求失败，请稍后重试");
        }
    };


    private void initAdapter() {
        rcGoods.setLayoutManager(new LinearLayoutManager(this));
        quickOrderAdapter = new QuickOrderAdapter(this, beans);
        quickOrderAdapter.setOnItemCheckListener(new QuickOrderAdapter.MyOnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int position) {
                // Flips the flag in beans itself, then redraws and recomputes the total so the
                // total follows the ticked flags.
                beans.get(position).setChecked(!beans.get(position).isChecked());
                quickOrderAdapter.notifyDataSetChanged();
                showTotalPrice();
            }
        });


        rcGoods.setAdapter(quickOrderAdapter);

        quickOrderAdapter.setmPartValueChangeListener(new QuickOrderAdapter.MyPartValueChangeListener() {
            /**
             * 配件货品数量发生改变时
             * @param value
             */
            @Override
            public void onItemValue(int value) {
                // The new value is not used here; showTotalPrice reads each row's quantity back
                // from beans.
                showTotalPrice();
            }
        });
    }


    /**
     * Sums quantity times price over ticked rows only, and an empty price counts as 0; a
     * non-numeric price makes Double.valueOf throw. Example: ticked rows (2, "12.5") and (1, "")
     * plus an unticked (4, "10") give 25.0, shown as 合计：￥25.00.
     */
    private void showTotalPrice() {
        double count = 0d;
        for (int i = 0; i < beans.size(); i++) {
            QuickOrderAdapterBean bean = beans.get(i);

            boolean checked = bean.isChecked();
            int num = bean.getNum();
            String goodPrice = bean.getGoodPrice();
            goodPrice = TextUtils.isEmpty(goodPrice) ? "0" : goodPrice;
            double price = Double.valueOf(goodPrice);
            if (checked) {
                count += (num * price);
            }
        }
        tvCountPrice.setText(String.format("合计：￥%1$s", formatNum(count)));
    }

    /**
     * 格式化数字
     *
     * @param num
     * @return
     */
    private String formatNum(double num) {
        // The pattern keeps exactly two decimals, e.g. 25 becomes "25.00" and 3.456 becomes
        // "3.46".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }


    /**
     * 保存选中的配件
     */
    private void handleData() {
        List<QuickOrderAdapterBean> selected = new ArrayList<>();
        for (QuickOrderAdapterBean bean : beans) {
            if (bean.isChecked()) {
                selected.add(bean);
            }
        }
        // Cleared and refilled in place, since the adapter holds this same list object.
        beans.clear();
        beans.addAll(selected);
    }

    @OnClick({R.id.search_view, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The binding routes clicks on the search view here, but they need no action.
            case R.id.search_view:
                break;
            case R.id.tv_submit:
                // The ticked rows are turned into JSON at click time, so quantity changes made
                // after the search are included.
                String goodsInfo = getGoodsInfo();
                Navigate.startAffirmOrderPreActivity(this, store_id, goodsInfo);
                break;
        }
    }


    /**
     * 获取订单中的配件信息
     *
     * @return JSON串
     */
    private String getGoodsInfo() {

        List<PartInfoBean> list = new ArrayList<>();
        for (QuickOrderAdapterBean bean : beans) {
            if (bean.isChecked()) {
                int num = bean.getNum();
                String goodsId = bean.getGoods_id();
                PartInfoBean partInfo = new PartInfoBean();
                partInfo.setGoods_num(num);
                // goods_id must be numeric text or Integer.valueOf throws NumberFormatException.
                // The JSON array lists ticked parts in the order of beans.
                partInfo.setGoods_id(Integer.valueOf(goodsId));
                list.add(partInfo);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }


    @OnClick(R.id.img_page_back)
    public void onBackClick() {
        finish();
    }


    /**
     * 科大讯飞语音识别
     */
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        // 语音转文字对话框
        RecognizerDialog iatDialog = new RecognizerDialog(this, null);
        // 设置听写参数
        iatDialog.setParameter("domain", "iat");
        //设置语言
        iatDialog.setParameter("language", "zh_cn");
        //设置方言
        iatDialog.setParameter("accent", "mandarin ");
        // Cleared for each dialog so text from an earlier dictation is not joined onto the new
        // one.
        mIatResults.clear();
        iatDialog.setListener(new MyRecognizerDialogListener());

        iatDialog.show();
    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Called once for each piece of dictation. Each piece's text is stored under its sn field, and
     * the whole text is rebuilt from all stored pieces every time.
     */
    class MyRecognizerDialogListener implements RecognizerDialogListener{
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The LinkedHashMap keeps pieces in arrival order when they are joined; a repeated sn
            // replaces the earlier text for that key.
            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            String resultString = resultBuffer.toString();
            // Drops one trailing 。 only when the text has more than two characters, e.g. "abc。"
            // becomes "abc" while "a。" is kept.
            if(resultString.length()> 2 && resultString.endsWith("。")){
                resultString = resultString.substring(0, resultString.length() - 1);
            }
            // Only the last piece (b) submits the query, so onQueryTextSubmit runs once and a new
            // search starts; earlier pieces just show the text.
            searchView.setQuery(resultString, b);
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error only shows a toast; the search view keeps its text.
            ToastUtil.show(SearchQuickOrderActivity.this, speechError.getPlainDescription(true));
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the utility created in initEventAndData; the null check covers the case where
        // none exists.
        if (null != SpeechUtility.getUtility()) {
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }
}
