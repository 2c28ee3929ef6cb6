/*
 * Shows car brands grouped by initial letter in an ExpandableListView and lets the user pick one.
 * On start it requests the full brand list with an empty keyword, and each edit of the search box
 * sends a new request with the typed text. Both kinds of request share one callback that rebuilds
 * the groups, and lastSearchCall marks the newest request so older replies are dropped. A brand
 * tap, from either the adapter's item callback or the list's child click, is posted on EventBus as
 * a SelectedBrandEvent. Touching the right-hand letter bar selects the matching group.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.app.Activity;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.R2;
import valvaria.library.selectcarstyle2.base.BaseFragment;
import valvaria.library.selectcarstyle2.event.SelectedBrandEvent;
import valvaria.library.selectcarstyle2.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarBrandFristAdapter;
import valvaria.library.selectcarstyle2.util.ToastUtil;
import valvaria.library.selectcarstyle2.view.SideBar2;

/**
 * 汽车模块选择Select Car 品牌Brand 界面
 */
    public class CarBrandFragment extends BaseFragment {

    private static final String TAG = "CarBrandFragment";
    @BindView(R2.id.dialog)
    TextView dialog;
    /**
     * Bound by ButterKnife through its R2 id, unlike the list and side bar below.
     */
    @BindView(R2.id.auto_search)
    EditText autoSearch;
    /**
     * Not bound by ButterKnife; assigned in initEventAndData from the host activity's view
     * hierarchy, so the activity layout must contain these ids.
     */
    ExpandableListView expandListview;
    SideBar2 sidrbar;
    /**
     * Group headers, one letter key per group; brandListList at the same index holds that group's
     * brands. Both lists are handed to the adapter and are later refilled in place by the response
     * callback.
     */
    private List<String> firstKeyList = new ArrayList<>();
    private List<List<BrandListBean>> brandListList = new ArrayList<>();
    private CarBrandFristAdapter carBrandFristAdapter;
    private View view;
    private Activity mActivity;
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();
    /**
     * The newest brand search request; replies to any other call are ignored by the callback.
     */
    private Call<SearchBrandResposeBean> lastSearchCall;
    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_fragment_car_brand2;
    }
    @Override
    protected void initEventAndData() {
        // getContext() here returns the host Activity, so these views are looked up in the
        // activity's layout rather than the fragment's own, and must exist before initView uses
        // them.
        sidrbar = (SideBar2) getContext().findViewById(R.id.sidrbar2);
        expandListview = (ExpandableListView) getContext().findViewById(R.id.expandListview);
        mActivity = getActivity();
        initView();
        initData();
    }

    private void initView() {
        //不显示ListView默认的指示箭头
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // The adapter is built over the fragment's two list fields, which later replies clear and
        // refill rather than replace.
        carBrandFristAdapter = new CarBrandFristAdapter(mActivity, firstKeyList, brandListList);
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);
        sidrbar.setTextView(dialog);
        //设置右侧[A-Z]快速导航栏触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar2.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Every group whose key contains the touched letter is selected in turn, so the
                // last match stays selected; with keys ["A","B","C"] and a touch on "B", group 1
                // is selected. With no match the selection is left as it was.
                for (int i = 0; i < firstKeyList.size(); i++) {
                    if (firstKeyList.get(i).contains(s)) {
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
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        autoSearch.addTextChangedListener(textWatcher);
    }

    /**
     * 输入框监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit, including deleting back to an empty box, sends a request with the full
            // current text and overwrites lastSearchCall, so only the reply to the latest edit is
            // applied.
            String brandkey = editable.toString();
            String access_token = getString(getContext(), BaseFragment.access_token, "");
            lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand(brandkey, access_token);
            lastSearchCall.enqueue(searchBrandResposeBeanCallback);
        }
    };

    Callback<SearchBrandResposeBean> searchBrandResposeBeanCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            // Loading is stopped before the stale check, so an ignored reply still clears the
            // indicator started by initData.
            stopLoading();
            if (call != lastSearchCall) {
                return;
            }
            // An HTTP 401 is handed to getAccess_token() and the body is not read.
            if (response.code()==401){
                getAccess_token();
            }else {
                SearchBrandResposeBean body = response.body();
                if (body == null) {
                    return;
                }
                // Only a body code of "000000" is treated as success; any other code shows the
                // server's message as a toast.
                if ("000000".equals(body.getCode())) {
                    List<AllBrandBean> all_brand = body.getData().getAll_brand();
                    List<String> all_letter = body.getData().getAll_letter();
                    String[] strings = all_letter.toArray(new String[all_letter.size()]);
                    List<String> firstKeyList = new ArrayList<>();
                    List<List<BrandListBean>> brandList = new ArrayList<>();
                    // Each AllBrandBean becomes one group: its letter is the header and each name
                    // in its brand list becomes a BrandListBean child with only the name set.
                    // Example: letter "A" with names ["Audi","Acura"] gives group key "A" with two
                    // children.
                    for (int i = 0; i < all_brand.size(); i++) {
                        AllBrandBean allBrandBean = all_brand.get(i);
                        firstKeyList.add(allBrandBean.getBrand_name_letter());
                        List<String> list = allBrandBean.getBrand_list();

                        List<BrandListBean> brandListBeanList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            String string = list.get(j);
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setBrandName(string);
                            brandListBeanList.add(brandListBean);
                        }
                        brandList.add(brandListBeanList);
                    }
                    // The local firstKeyList shadows the field, hence the qualified name; the
                    // field lists are cleared and refilled so the adapter shows the new data after
                    // notifyDataSetChanged.
                    CarBrandFragment.this.firstKeyList.clear();
                    CarBrandFragment.this.firstKeyList.addAll(firstKeyList);
                    brandListList.clear();
                    brandListList.addAll(brandList);
                    carBrandFristAdapter.notifyDataSetChanged();
                    // Every group is expanded so brands show without tapping the headers.
                    for (int i = 0; i < firstKeyList.size(); i++) {
                        if (expandListview != null) {
                            expandListview.expandGroup(i);
                        }
                    }
                } else {
                    ToastUtil.show(getContext(), body.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable throwable) {
            // Any failed request shows the same generic network toast.
            stopLoading();
            throwable.printStackTrace();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };
    private BrandOnItemClick brandOnItemClick = new BrandOnItemClick() {
        @Override
        public void onItemClick(BrandListBean brandName, int position) {
            // Path used by the adapter's own item callback; it posts the same event type as the
            // child click listener.
            EventBus.getDefault().post(new SelectedBrandEvent(brandName, position));
        }
    };


    /**
     * The first load uses an empty keyword to ask for all brands; the loading indicator started
     * here is stopped in either callback.
     */
    private void initData() {
        startLoading("");
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand("", access_token);
        lastSearchCall.enqueue(searchBrandResposeBeanCallback);
    }

    /**
     * Implemented by brandOnItemClick and passed to the adapter, which reports the tapped brand
     * bean and its position through it.
     */
    public interface BrandOnItemClick {
        void onItemClick(BrandListBean bean ,int position);
    }

    /**
     * 品牌cal部分点击事件
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {


        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // groupPosition and childPosition index brandListList directly, matching the order the
            // callback built it in. Returning false leaves the click not marked as handled.
            BrandListBean brandlistbeans = brandListList.get(groupPosition).get(childPosition);
            EventBus.getDefault().post(new SelectedBrandEvent(brandlistbeans, childPosition));
            return false;
        }
    };
}
