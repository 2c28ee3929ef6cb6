/*
 * Shows car brands grouped by first letter in an expandable list, loaded and filtered by a
 * brand-search request. initData sends a search with an empty brand name when the screen opens,
 * and every edit of the search box sends another with the box text. All requests report to one
 * callback, which drops any response whose call is no longer lastSearchCall. An accepted response
 * refills firstKeyList and brandListList in place and expands every group. The side bar jumps to a
 * group whose key contains the touched letter, and tapping a brand opens the series screen for
 * that brand name.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarBrandFristAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.util.ToastUtil;
import valvaria.library.selectcarstyle2.view.SideBar;

/**
 * 品牌车系
 */

public class CarTypeActivity extends BaseActivityByGushi {

    public static final int CODE_CAR_SERIES_ACTIVITY = 1000;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    EditText autoSearch;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;

    /**
     * Group keys, one per group; index i here matches index i in brandListList, and the adapter
     * reads both lists by that shared index.
     */
    private List<String> firstKeyList = new ArrayList<>();
    private List<List<BrandListBean>> brandListList = new ArrayList<>();
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();
    /**
     * The most recently enqueued search; the callback compares each response's call against it by
     * reference, so only the newest request is applied.
     */
    private Call<SearchBrandResposeBean> lastSearchCall;
    private CarBrandFristAdapter carBrandFristAdapter;
    private BrandOnItemClick brandOnItemClick = new BrandOnItemClick() {
        @Override
        public void onItemClick(BrandListBean brandListBean, int flag) {
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌车系");
        initView();
        initData();

    }

    private void initView() {
        //隐藏愤戏列表的指示器
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);//使事件不拦截传递到Listview

        // The adapter is given these exact list instances once, which is why the callback clears
        // and refills them instead of assigning new lists, and then only needs
        // notifyDataSetChanged.
        carBrandFristAdapter = new CarBrandFristAdapter(getContext(), firstKeyList, brandListList);
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);

        //设置右侧触摸监听
        sidrbar.setTextView(dialog);
        //右侧边栏
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Every group is scanned and each whose key contains the touched letter is
                // selected, so with several matches the last one stays selected; e.g. keys [A, B,
                // C] and letter B select group 1. With no match the selection is left as it was.
                for (int i = 0; i < firstKeyList.size(); i++) {
                    String key = firstKeyList.get(i);
                    if (key.contains(s)) {
                        expandListview.setSelectedGroup(i);
                        final int finalI = i;
                        new Runnable() {
                            @Override
                            public void run() {
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                    }
                }
            }
        });

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        // The hint is parsed as HTML so the small tag renders it in a smaller size.
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));


        //搜索框
        autoSearch.addTextChangedListener(textWatcher);
    }


    private void initData() {
        //获取上一级（品牌）数据
        startLoading();
        // startLoading here is ended by stopLoading in either callback method. The empty brand
        // name is the same request the search box sends when it is emptied, and the token falls
        // back to an empty string if none is stored.
        String access_token = getString(getContext(), Constant.access_token, "");
        lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand("", access_token);
        lastSearchCall.enqueue(searchBrandResposeBeanCallback);//请求数据

    }


    /**
     * item点击消息
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // groupPosition and childPosition index brandListList in the same order the adapter
            // shows it, so the tapped row's brand name is read straight from the shared list.
            String brandName = brandListList.get(groupPosition).get(childPosition).getBrandName();
            Navigate.startCarSeriesActivity(getContext(), brandName);
            // Returning false reports the click as not consumed.
            return false;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit sends its own request, including one that empties the box. Only the
            // response to the latest request fills the list.
            String brand_name = s.toString();
            // The token is read again on every edit, so the next request uses whatever value is
            // stored at that moment.
            String access_token = getString(getContext(), Constant.access_token, "");
            // Assigning lastSearchCall before enqueue marks every earlier in-flight call as stale
            // for the callback.
            lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand(brand_name, access_token);
            lastSearchCall.enqueue(searchBrandResposeBeanCallback);//请求数据
        }
    };


    /**
     * 搜索监听
     */
    Callback<SearchBrandResposeBean> searchBrandResposeBeanCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            // Loading is stopped before the staleness check, so even a dropped response ends it.
            stopLoading();
            // E.g. typing 'a' then 'ab' sends two calls; if the 'a' response arrives after the
            // 'ab' one it fails this check and cannot overwrite the newer results.
            if (call != lastSearchCall) {
                return;
            }
            // A 401 status skips the body and calls getAccess_token instead; every other status
            // reads the body, and a null body shows the network-error toast.
            if (!(response.code() == 401)) {
                SearchBrandResposeBean searchBeand = response.body();
                if (searchBeand == null) {
                    ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
                    return;
                }
                String code = searchBeand.getCode();
                // Only a code of "000000" rebuilds the list; any other code shows the body's
                // message and leaves the current list unchanged.
                if ("000000".equals(code)) {
                    List<AllBrandBean> all_brand = searchBeand.getData().getAll_brand();
                    List<String> all_letter = searchBeand.getData().getAll_letter();

                    String[] fristKeys = all_letter.toArray(new String[all_letter.size()]);//首字母集合
                    List<String> groupList = new ArrayList<>();//组集
                    List<List<BrandListBean>> childrenList = new ArrayList<>();//具体品牌
                    // Each AllBrandBean becomes one group: its t_letter is the key and each name
                    // in its brand_list becomes a BrandListBean with only the brand name set, so
                    // groupList and childrenList keep the same length and order.
                    for (int i = 0; i < all_brand.size(); i++) {
                        AllBrandBean allBrandBean = all_brand.get(i);
                        String t_letter = allBrandBean.getT_letter();
                        groupList.add(t_letter);

                        List<String> brand_List = allBrandBean.getBrand_list();
                        List<BrandListBean> child = new ArrayList<>();
                        for (int j = 0; j < brand_List.size(); j++) {
                            String brandName = brand_List.get(j);
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setBrandName(brandName);
                            child.add(brandListBean);
                        }
                        childrenList.add(child);
                    }
                    // The results are built in local lists first and copied into the shared lists
                    // only here, just before the adapter is notified.
                    firstKeyList.clear();
                    firstKeyList.addAll(groupList);
                    brandListList.clear();
                    brandListList.addAll(childrenList);
                    carBrandFristAdapter.notifyDataSetChanged();


                    //默认展开
                    for (int i = 0; i < firstKeyList.size(); i++) {
                        if (expandListview != null)
                            expandListview.expandGroup(i);
                    }
                } else {
                    ToastUtil.show(getContext(), searchBeand.getMessage());
                }
            } else {
                getAccess_token();
            }

        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
            // A transport failure also ends loading and shows the toast, whether or not this call
            // is still the newest one.
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * 点击监听
     */

    public interface BrandOnItemClick {
        void onItemClick(BrandListBean brandListBean, int flag);
    }
}
