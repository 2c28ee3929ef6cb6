/*
 * Shows car brands grouped under letter headers, filters them as the user types, and for a tapped
 * brand loads its customer-service staff into a right-hand drawer. Tapping a staff member fetches
 * chat contacts, logs into the IM server and opens ChatActivity. Every brand search goes through
 * one shared Retrofit callback, which ignores any response whose call is no longer lastSearchCall,
 * so only the newest keyword repaints the list. firstKeyList and brandListList are read directly
 * by the brand adapter, so they are refilled in place. The two click listeners set brandId and
 * im_user_name, which are read later when the chat screen starts.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ApplicationGetCustomerServiceBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_brand_service.adapter.CarBrandFristAdapter;
import net.telvevio.xiaobihuan.modules.car_brand_service.adapter.CarBrandServiceAdapter;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImChatPersonListResponseBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import retrofit2.Call;
import retrofit2.Response;

import valvaria.library.selectcarstyle2.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle2.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle2.util.ToastUtil;
import valvaria.library.selectcarstyle2.view.SideBar;

/**
 * 车品牌查询客服
 */

public class CarBrandForServiceActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    EditText autoSearch;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;             //手风琴
    /**
     * Built in initView over firstKeyList and brandListList, so it shows whatever those two lists
     * hold when notified.
     */
    private CarBrandFristAdapter carBrandFristAdapter;      //品牌手风琴适配器

    @BindView(R.id.brandIconIv)
    ImageView brandIconIv;
    @BindView(R.id.brandNameTv)
    TextView brandNameTv;
    @BindView(R.id.servicesElv)
    ExpandableListView servicesElv;             //手风琴
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Group headers, index-aligned with brandListList: header i owns the brands at
     * brandListList.get(i).
     */
    private List<String> firstKeyList = new ArrayList<>();                      // 一级key列表
    private List<List<BrandListBean>> brandListList = new ArrayList<>();  // 对应的二级列表
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();  // 当前搜索列表

    private String brandId;
    /**
     * The newest brand-search call; the callback compares against it by reference to drop stale
     * responses.
     */
    private Call<SearchBrandResposeBean> lastSearchCall;

    CarBrandServiceAdapter serviceAdapter;
    /**
     * Shared with serviceAdapter, so it is cleared and refilled rather than reassigned.
     */
    List<CustomerServiceListBean> mCustomerServiceList = new ArrayList<>();
    /**
     * Set by the staff click listener and passed as "userId" to ChatActivity once IM login
     * succeeds.
     */
    String im_user_name;
    public static final int CODE_CAR_SERIES_ACTIVITY = 1000;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌");

        // initView must run first: it creates carBrandFristAdapter, which the search callback
        // started by initData notifies.
        initView();
        initData();
    }

    private void initView() {
        //品牌手风琴
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        carBrandFristAdapter = new CarBrandFristAdapter(getContext(), firstKeyList, brandListList);
        expandListview.setAdapter(carBrandFristAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);

        //客服手风琴
        servicesElv.setGroupIndicator(null);
        servicesElv.setFocusable(false);
        serviceAdapter = new CarBrandServiceAdapter(getContext(), mCustomerServiceList);
        servicesElv.setAdapter(serviceAdapter);
        servicesElv.setOnChildClickListener(serviceOnChildClickListener);

        // The sidebar shows the touched letter in the dialog view while the finger moves.
        sidrbar.setTextView(dialog);// 更改index的显示状态
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Selects every header that contains the touched letter, so the last match wins;
                // with headers [A, B, C], touching "B" selects group 1.
                for (int i = 0; i < firstKeyList.size(); i++) {
                    if (firstKeyList.get(i).contains(s)) {
                        expandListview.setSelectedGroup(i);

                        final int finalI = i;
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                    }
                }
            }
        });

        // Turns off long-press on the search field.
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();

        // The small tag renders the hint text at a reduced size.
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        autoSearch.addTextChangedListener(textWatcher);
    }

    private void initData() {
        startLoading();
        // An empty keyword is the same request the text watcher sends when the field is cleared.
        String keyword = "";
        String access_token = getString(getContext(), Constant.access_token, "");
        // lastSearchCall is assigned before enqueue so the callback's identity check accepts this
        // response.
        lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand(keyword, access_token);
        lastSearchCall.enqueue(searchBrandResposeBeanCallback);

    }

    //品牌子项点击事件
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            // i is the group and i1 the child, matching brandListList because the adapter reads
            // that same list.
            BrandListBean brandListBean = brandListList.get(i).get(i1);
            String brandName = brandListBean.getBrandName();
            brandId = brandListBean.getBrandId();
            brandNameTv.setText(brandName);
            String access_token = getString(getContext(), Constant.access_token, "");
            // The brand name is URL-encoded so spaces and non-ASCII characters survive in the
            // query string.
            String url = "https://api.brand-images.example/interface/timer/pic/carBrandPic.do?name=" + Uri.encode(brandName)
                    + "&access_token=" + access_token;
            ImageLoaderUtil.loadNormal(getContext(), brandIconIv, url);

            // On success this fills the staff list and opens the drawer.
            getCustomerService(brandName);
            // Returning false leaves the click unconsumed, so default list handling still runs.
            return false;
        }
    };

    //客户子项点击事件
    ExpandableListView.OnChildClickListener serviceOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            // i selects the service group and i1 the staff entry inside that group's data list.
            BrandServiceBean brandServiceBean = mCustomerServiceList.get(i).getData().get(i1);
            im_user_name = brandServiceBean.getIm_user_name();
            // Joins the user's own IM name and the staff name, e.g. "me,staff1"; with no stored
            // name it starts with a comma.
            String destinationId = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "") + "," + im_user_name;
            getImInforToChat(destinationId);
            return false;
        }
    };

    /**
     * 监听搜索框输入事件
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit sends a new request; if responses overlap, the lastSearchCall check keeps
            // only the latest one.
            String keyword = s.toString();
            String access_token = getString(getContext(), Constant.access_token, "");
            lastSearchCall = RetrofitHelper.getUDataApis().brandSearchBrand(keyword, access_token);
            lastSearchCall.enqueue(searchBrandResposeBeanCallback);
        }
    };

    retrofit2.Callback<SearchBrandResposeBean> searchBrandResposeBeanCallback = new retrofit2.Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            // The loading indicator is stopped before the stale check, so a superseded response
            // still clears it.
            stopLoading();
            // Example: type "a", then "ab"; if the response for "a" arrives after the "ab" call is
            // created, it is dropped here.
            if (call != lastSearchCall) {
                return;
            }
            // A 401 response triggers a token refresh, and the list is left unchanged in that
            // branch.
            if (response.code() == 401) {
                getAccess_token();
            }else {
                SearchBrandResposeBean body = response.body();
                if (body == null) {
                    ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
                    return;
                }
                // "000000" marks success; any other code shows the server's message instead.
                if (("000000").equals(body.getCode())) {

                    //构建数据
                    List<AllBrandBean> all_brand = body.getData().getAll_brand();      //首字母列表
                    List<String> all_letter = body.getData().getAll_letter();                  //首字母
                    String[] all_letterArray = all_letter.toArray(new String[all_letter.size()]);

                    List<String> first = new ArrayList<>();
                    List<List<BrandListBean>> second = new ArrayList<>();
                    // Builds parallel lists: header i is the entry's letter, and its children are
                    // beans that carry only a brand name.
                    for (int i = 0; i < all_brand.size(); i++) {
                        AllBrandBean allBrandBean = all_brand.get(i);
                        first.add(allBrandBean.getT_letter());
                        List<String> brand_list = allBrandBean.getBrand_list();
                        List<BrandListBean> listBeen = new ArrayList<>();
                        for (int j = 0; j < brand_list.size(); j++) {
                            String s = brand_list.get(j);
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setBrandName(s);
                            listBeen.add(brandListBean);
                        }

                        second.add(listBeen);
                    }

                    // Refilled in place because the adapter holds these exact list objects;
                    // assigning new lists would leave the adapter showing the old data.
                    firstKeyList.clear();
                    firstKeyList.addAll(first);
                    brandListList.clear();
                    brandListList.addAll(second);
                    carBrandFristAdapter.notifyDataSetChanged();

                    //遍历打开手风琴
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
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
            // On a network failure the brand list keeps its previous contents.
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * 品牌适配器点击回调
     */
    public interface BrandOnItemClick {
        void onItemClick(BrandListBean selectCarBean, int type);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_brand_for_service;
    }

    /**
     * The request runs on the io thread and delivers on the main thread; bindToLifecycle ties the
     * subscription to this activity's lifecycle.
     */
    private void getCustomerService(String brandName) {
        startLoading();
        net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper.getBaseApis()
                .applicationGetCustomerService(brandName)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhpHttpResponse<ApplicationGetCustomerServiceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhpHttpResponse<ApplicationGetCustomerServiceBean> resultBeanPhpHttpResponse) {
                        stopLoading();
                        int code = resultBeanPhpHttpResponse.getCode();
                        // 1000 marks success; a null staff list leaves the previous staff in place
                        // and the drawer closed.
                        if (1000 == code) {
                            List<CustomerServiceListBean> customerServiceListBeen = resultBeanPhpHttpResponse.getResult().getCustomerServiceList();
                            if (customerServiceListBeen != null) {
                                // Refilled in place because serviceAdapter holds
                                // mCustomerServiceList itself.
                                mCustomerServiceList.clear();
                                mCustomerServiceList.addAll(customerServiceListBeen);
                                serviceAdapter.notifyDataSetChanged();
                                //遍历打开手风琴
                                for (int i = 0; i < mCustomerServiceList.size(); i++) {
                                    if (servicesElv != null) {
                                        servicesElv.expandGroup(i);
                                    }
                                }
                                //打开右侧抽屉
                                drawerLayout.openDrawer(Gravity.RIGHT);
                            }
                        } else {
                            ToastUtil.show(getContext(), resultBeanPhpHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        e.printStackTrace();
                        net.telvevio.xiaobihuan.common.utils.ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    //获取聊天成员并登录环信
    private void getImInforToChat(String destinationId) {
        // The token is read from SpUtil under Constant.ACCESSTOKEN, a different key from the one
        // the brand search uses.
        String accesstoken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper.getBaseApis().
                getIMMember(accesstoken, destinationId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImChatPersonListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImChatPersonListResponseBean bean) {
                        if (bean == null) {
                            return;
                        }
                        int code = bean.getCode();
                        if (code == 1000) {
                            List<ImChatPersonListResponseBean.ResultBean> result = bean.getResult();
                            // Keyed by IM username, so a repeated username keeps only its last
                            // entry.
                            Map<String, EaseUser> contactList = new HashMap<>();
                            for (int i = 0; i < result.size(); i++) {
                                ImChatPersonListResponseBean.ResultBean peopleBean = result.get(i);
                                EaseUser easeUser = new EaseUser(peopleBean.getIm_username());
                                easeUser.setAvatar(peopleBean.getIm_avatar());
                                easeUser.setNickname(peopleBean.getIm_nickname());
                                contactList.put(peopleBean.getIm_username(), easeUser);
                            }
                            // The contact map is handed to HXHelper before login and before the
                            // chat screen opens.
                            HXHelper.getInstance().setContactList(contactList);

                            //登录环信服务器
                            //环信账户的id
                            String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                            //环信账户的密码
                            String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");

                            // Both stored credentials are required; without them the user sees a
                            // toast and no login is attempted.
                            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                                ToastUtil.showShort(getContext(), "聊天需要参数不完整");
                                return;
                            }

                            Log.e("TAG", "username" + username);

                            // Login is asynchronous, and the chat screen is opened only from
                            // onSuccess.
                            EMClient.getInstance().login(username, password, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    Log.e("TAG", "登录环信成功！！");
                                    HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());

                                    // userId comes from the staff click and brandId from the
                                    // earlier brand click; fragmentType is passed empty.
                                    Intent intent = new Intent(getContext(), ChatActivity.class);
                                    intent.putExtra("userId", im_user_name);
                                    intent.putExtra("brandId", brandId);
                                    intent.putExtra("fragmentType", "");

                                    startActivity(intent);
                                    // finish removes this screen, so leaving the chat does not
                                    // return here.
                                    finish();
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }

                                @Override
                                public void onError(int code, String message) {
                                    // A login failure is only logged; the user gets no message.
                                    Log.e("TAG", "登录环信失败！");

                                }
                            });

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading indicator is started for this request, so only a toast is
                        // shown here.
                        e.printStackTrace();
                        net.telvevio.xiaobihuan.common.utils.ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
