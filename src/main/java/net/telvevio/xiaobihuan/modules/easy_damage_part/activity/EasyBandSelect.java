/*
 * Lets the user tick brands in a list grouped by initial letter and returns the ticked set to the
 * calling screen. initEventAndData reads the group keys, the grouped brands and the already
 * selected brands from the intent, marks matching brands as checked by name, and builds the
 * expanded list with a letter side bar that jumps to a group. Each child click flips that brand's
 * check and adds it to or removes it from mSelect by brand name. The confirm menu item hands
 * mSelect back with result code 211 and closes the screen. A network request path can instead
 * refill the same lists from the server and rebuild the adapter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotBrandAdatper2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyBandSelect extends BaseActivityByGushi {


    /**
     * Log tag for the side-bar and observer log lines.
     */
    private static final String TAG = HotPartBrandActivity.class.getSimpleName();
    /**
     * Result code given to setResult on confirm; the caller must compare against 211, not
     * RESULT_OK.
     */
    private static final int Band_Select_Rese_code =211;

    /**
     * These four views are filled in by EasyBandSelect_ViewBinding from the layout ids below.
     */
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.exlistview_part_brand)
    ExpandableListView mExListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;


    private HotBrandAdatper2 brandListsAdapter;
    /**
     * Group headers; index i here names the group whose brands are mBandList.get(i), and the
     * adapter and side bar rely on that pairing.
     */
    List<String> mFirstKeyList = new ArrayList<>();//进行分组
    /**
     * Selected brands, matched everywhere by brand name rather than by object identity; this list
     * is what confirm returns.
     */
    List<BandListByInitialBean> mSelect = new ArrayList<>();//已选的

    /**
     * Brands per group, in the same order as mFirstKeyList.
     */
    List<List<BandListByInitialBean>> mBandList = new ArrayList<>();//分组下数据

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_band_select;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌");


        // These unchecked casts replace the empty lists created above with the objects carried in
        // the intent.
        mFirstKeyList = (List<String>) getIntent().getSerializableExtra("Key");
        mBandList = (List<List<BandListByInitialBean>>) getIntent().getSerializableExtra("brandList");
        mSelect = (List<BandListByInitialBean>) getIntent().getSerializableExtra("select");
        // For every brand in every group, compare its name with every selected brand and set its
        // check on a match. Example: if select holds "A" and group 0 holds "A" at index 2, that
        // bean becomes checked. The work grows as groups × brands × selected.
        for (int i=0;i<mBandList.size();i++){
            List<BandListByInitialBean> mBean=mBandList.get(i);
            for (int j=0;j<mBean.size();j++){
                BandListByInitialBean bean=mBean.get(j);
                for (int k = 0; k < mSelect.size(); k++) {
                    BandListByInitialBean select_bean=mSelect.get(k);
                    if (bean.getBrand_name().equals(select_bean.getBrand_name())) {
                        bean.setCheck(true);
                        // Both set calls put back the same objects already in the lists, so
                        // setCheck alone is what changes the adapter's data.
                        mBean.set(j,bean);
                        mBandList.set(i,mBean);
                    }
                }
            }
        }
        // The adapter is handed the same list objects this activity mutates, so changed check
        // flags show after notifyDataSetChanged.
        brandListsAdapter = new HotBrandAdatper2(getContext(), mFirstKeyList, mBandList);
        brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
        mExListView.setAdapter(brandListsAdapter);
        mExListView.setGroupIndicator(null);
        mExListView.setFocusable(false);
        // Right after setAdapter every group is collapsed, so the flat item count equals the group
        // count and each group is expanded once.
        int groupCount = mExListView.getCount();
        for (int j = 0; j < groupCount; j++) {
            mExListView.expandGroup(j);     

        }

        // Shows the touched letter in the dialog text and selects the group whose key equals it.
        // Example: keys ["A","B","C"] and a touch on "C" selects group 2.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                for (int i = 0; i < mFirstKeyList.size(); i++) {
                    // TextUtils.equals tolerates a null letter or key.
                    if (TextUtils.equals(s, mFirstKeyList.get(i))) {
                        mExListView.setSelectedGroup(i);
                        final int finalI = i;
                        new Runnable() {
                            @Override
                            public void run() {
                                mExListView.smoothScrollToPosition(finalI);
                            }
                        };
                        Log.e(TAG, "I==" + i);
                    }
                }
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's action_add item is the confirm button handled below.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // VdsAgent records the menu click; each return path first reports its result through
        // handleClickResult.
        VdsAgent.onOptionsItemSelected(this, item);
        //点击确认
        if (item.getItemId() == R.id.action_add) {
            Intent intent=new Intent();
            // The selection goes under the key "BandList"; the cast requires the concrete list to
            // be Serializable.
            intent.putExtra("BandList",(Serializable) mSelect);
            getContext().setResult(Band_Select_Rese_code,intent);
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        // Any other item, such as the home button, goes to the base class.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }



    /**
     * Flips the clicked brand's check, redraws the list, then brings mSelect in line with the new
     * state.
     */
    HotBrandAdatper2.ChildleOnItemClick brandLildleOnItemClick = new HotBrandAdatper2.ChildleOnItemClick() {
        @Override
        public void onItemClick(BandListByInitialBean bean,int ChildPosition,int GroupPosition) {
            // The toggled item is looked up in mBandList by group and child position; the passed
            // bean is used only for its name when searching mSelect.
            List<BandListByInitialBean> beanList=mBandList.get(GroupPosition);
            BandListByInitialBean Children=beanList.get(ChildPosition);
            boolean isCheck=!Children.getCheck();
            Children.setCheck(isCheck);
            beanList.set(ChildPosition,Children);
            mBandList.set(GroupPosition, beanList);
            brandListsAdapter.notifyDataSetChanged();
            // 处理checkBox的勾选
            //修改选中的
            if (Children.getCheck()) {
                // When checked, an entry with the same name is replaced by the list's own object,
                // otherwise the brand is appended. Example: mSelect holds "A" from the intent;
                // checking "A" swaps in the bean from mBandList.
                boolean isExist = false;
                for (int i = 0; i < mSelect.size(); i++) {
                    BandListByInitialBean mBean = mSelect.get(i);
                    if (mBean.getBrand_name().equals(bean.getBrand_name())) {
                        mSelect.set(i, Children);
                        isExist = true;
                    }
                }
                //添加新的
                if (!isExist) {
                    mSelect.add(Children);
                }
                //去除取消的
            } else {
                // When unchecked, entries whose brand name equals the toggled one are removed.
                for (int i = 0; i < mSelect.size(); i++) {
                        if (mSelect.get(i).getBrand_name().equals(Children.getBrand_name())) {
                            mSelect.remove(i);
                    }

                }
            }
        }
    };





    //网络请求 品牌选择
    private void getEasyDamagePartBrandForNet() {

        //retorfit+rxjava调用
        startLoading();
        // Requests brands with argument "2" on the io scheduler, ties the subscription to the
        // activity lifecycle, and delivers results on the main thread to
        // hotBrandResponseBeanObserver.
        RetrofitHelper.getBaseApis().getEasyDamagePartBrand("2")
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotBrandResponseBeanObserver);

    }


    // 品牌回调
    Callback<HotBrandResponseBean> hotBrandCallback = new Callback<HotBrandResponseBean>() {
        // Handles a Retrofit response the same way as the observer's onNext below.
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(Call<HotBrandResponseBean> call, Response<HotBrandResponseBean> response) {
            stopLoading();
            HotBrandResponseBean noticeResponseBean = response.body();
            // A missing body ends here with a snackbar and leaves the lists unchanged.
            if (noticeResponseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            // Only code 1000 refills the lists; any other code shows the server's message.
            if (noticeResponseBean.getCode() == 1000) {
                HotBrandResponseBean.ResultBean resultBean = noticeResponseBean.getResult();
                if (resultBean != null) {
                    List<String> key= resultBean.getFirst_key();
                    if (key!=null){
                        // The lists are cleared and refilled in place, so handlers already holding
                        // them see the new data; a null key or brand list keeps the old contents.
                        mFirstKeyList.clear();
                        mFirstKeyList.addAll(key);
                    }
                    List<List<BandListByInitialBean>> list= resultBean.getBand_list_by_initial();
                    if (list!=null){
                        mBandList.clear();
                        mBandList.addAll(list);
                    }
                    // 遍历所有group,将所有项设置成默认展开
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    // 不点击的时候不缩放
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        // Returning true consumes the group click, so groups stay expanded.
                        @Override
                        @Instrumented
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                    });
                    sideBar.setTextView(dialog);
                    // A fresh adapter is built over the refilled lists and the child click handler
                    // is attached again.
                    brandListsAdapter = new HotBrandAdatper2(getContext(), mFirstKeyList, mBandList);
                    brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                    mExListView.setAdapter(brandListsAdapter);
                    // Counted right after setAdapter while all groups are collapsed, so this
                    // equals the group count.
                    int groupCount = mExListView.getCount();
                    for (int j = 0; j < groupCount; j++) {
                        mExListView.expandGroup(j);

                    }
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            dialog.setText(s);
                            for (int i = 0; i < mFirstKeyList.size(); i++) {
                                if (TextUtils.equals(s, mFirstKeyList.get(i))) {
                                    mExListView.setSelectedGroup(i);
                                    final int finalI = i;
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I==" + i);
                                }
                            }
                        }
                    });
                }
            } else {
                // Server-side error: show its message.
                SnackbarUtil.ShortSnackbar(toolbar, noticeResponseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<HotBrandResponseBean> call, Throwable t) {
            t.printStackTrace();
            // A failed call only stops the loader and shows a snackbar; the lists are untouched.
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");

        }
    };

    /**
     * RxJava consumer for the brand request. stopLoading runs in onNext, onError and onComplete,
     * so a normal emission calls it twice.
     */
    Observer<HotBrandResponseBean> hotBrandResponseBeanObserver = new Observer<HotBrandResponseBean>() {

        // The Disposable is not kept; unsubscription comes from bindToLifecycle in the request
        // chain.
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(HotBrandResponseBean noticeResponseBean) {
            stopLoading();
            // Same null check, code 1000 test and in-place refill as onResponse above.
            if (noticeResponseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            if (noticeResponseBean.getCode() == 1000) {
                HotBrandResponseBean.ResultBean resultBean = noticeResponseBean.getResult();
                if (resultBean != null) {
                    List<String> key= resultBean.getFirst_key();
                    if (key!=null){
                        mFirstKeyList.clear();
                        mFirstKeyList.addAll(key);
                    }
                    List<List<BandListByInitialBean>> list= resultBean.getBand_list_by_initial();
                    if (list!=null){
                        mBandList.clear();
                        mBandList.addAll(list);
                    }
                    // 遍历所有group,将所有项设置成默认展开
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    // 不点击的时候不缩放
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        @Instrumented
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                            VdsAgent.handleClickResult(new Boolean(true));
                            return true;
                        }
                    });
                    sideBar.setTextView(dialog);
                    // Rebuilds the adapter over the refilled lists; expanding every group
                    // afterwards relies on the collapsed count equalling the group count.
                    brandListsAdapter = new HotBrandAdatper2(getContext(), mFirstKeyList, mBandList);
                    brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                    mExListView.setAdapter(brandListsAdapter);
                    int groupCount = mExListView.getCount();
                    for (int j = 0; j < groupCount; j++) {
                        mExListView.expandGroup(j);

                    }

                    // Side-bar letter lookup runs against the refilled key list.
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            dialog.setText(s);
                            for (int i = 0; i < mFirstKeyList.size(); i++) {
                                if (TextUtils.equals(s, mFirstKeyList.get(i))) {
                                    mExListView.setSelectedGroup(i);
                                    final int finalI = i;
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I==" + i);
                                }
                            }
                        }
                    });

                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, noticeResponseBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors show a toast instead of the snackbar used for response errors.
            stopLoading();
            Log.e(TAG, "onError" + e.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");
        }

        @Override
        public void onComplete() {
            stopLoading();
            Log.e(TAG, "onCompleted");
        }
    };
}
