/*
 * Shows brands grouped by initial letter in an expandable list, with a letter side bar for jumping
 * to a group. On start the activity requests the brand data; the observer copies the initials into
 * mFirstKeyList and the per-initial brand lists into mBandList, builds the adapter over both,
 * expands every group and blocks collapsing. The side bar listener reads mFirstKeyList by index
 * and uses that index as the group position, so the two lists must stay in the same order. Tapping
 * a brand turns it into a BandListBean and opens the part search screen.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotBrandAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 热门品牌
 *
 */
public class HotPartBrandActivity extends BaseActivityByGushi{

    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.exlistview_part_brand)
    ExpandableListView mExListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;

    /**
     * Replaced with a new adapter on every successful response rather than being refreshed.
     */
    private HotBrandAdapter brandListsAdapter;
    private static final String TAG = "HotPartBrandActivity";
    /**
     * Group header initials; cleared and refilled in place, and left as they were when a response
     * carries no list.
     */
    List<String> mFirstKeyList = new ArrayList<>();
    /**
     * One inner list of brands per initial, in the same order as mFirstKeyList.
     */
    List<List<BandListByInitialBean>>mBandList=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_activity_hot_part_brand;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initEventAndData() {
        setToolBar(toolbar,"热门品牌");
        // Loading starts as soon as the toolbar is set, so the list is empty until the first
        // response arrives.
        getEasyDamagePartBrandForNet();

    }

    private void getEasyDamagePartBrandForNet() {
        // Paired with the stopLoading calls in the observer's onNext, onError and onComplete.
        startLoading();
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because the observer changes views directly.
        RetrofitHelper.getBaseApis().getEasyDamagePartBrand("2")
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotBrandResponseBeanObserver);
    }

    /**
     * Retrofit callback form of the same handling as the observer below: a null body or a non-1000
     * code shows a snackbar, and success fills the lists and sets up the list and side bar.
     */
    Callback<HotBrandResponseBean> hotBrandCallback = new Callback<HotBrandResponseBean>() {
        @Override
        public void onResponse(Call<HotBrandResponseBean> call, Response<HotBrandResponseBean> response) {
            stopLoading();
            HotBrandResponseBean body = response.body();
            if (body == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            if (body.getCode() == 1000) {

                HotBrandResponseBean.ResultBean result = body.getResult();
                if(result!=null){
                    List<String> first_key = result.getFirst_key();
                    if(first_key!=null){
                        mFirstKeyList.clear();
                        mFirstKeyList.addAll(first_key);
                    }

                    List<List<BandListByInitialBean>> band_list_by_initial = result.getBand_list_by_initial();
                    if(band_list_by_initial!=null){
                        mBandList.clear();
                        mBandList.addAll(band_list_by_initial);
                    }
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override

                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    sideBar.setTextView(dialog);
                    brandListsAdapter = new HotBrandAdapter(getContext(),mFirstKeyList,mBandList);
                    brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                    mExListView.setAdapter(brandListsAdapter);
                    int count = mExListView.getCount();
                    for (int i = 0; i < count; i++) {
                        mExListView.expandGroup(i);
                    }
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            dialog.setText(s);
                            for (int i=0;i<mFirstKeyList.size();i++) {
                                if(TextUtils.equals(s,mFirstKeyList.get(i))){
                                    mExListView.setSelectedGroup(i);

                                    int finalI = i;
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I=="+i);
                                }
                            }


                        }
                    });


                }


            } else {
                SnackbarUtil.ShortSnackbar(toolbar, body.getMessage());
            }
        }

        @Override
        public void onFailure(Call<HotBrandResponseBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    Observer<HotBrandResponseBean> hotBrandResponseBeanObserver = new Observer<HotBrandResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(HotBrandResponseBean result) {
            stopLoading();
            if (result == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            // Only code 1000 is treated as success; any other code shows the message the server
            // returned.
            if (result.getCode() == 1000) {

                HotBrandResponseBean.ResultBean resultData = result.getResult();
                if(resultData!=null){
                    List<String> first_key = resultData.getFirst_key();
                    // A null list leaves the earlier contents untouched, so a partial response
                    // keeps the old initials.
                    if(first_key!=null){
                        mFirstKeyList.clear();
                        mFirstKeyList.addAll(first_key);
                    }

                    List<List<BandListByInitialBean>> band_list_by_initial = resultData.getBand_list_by_initial();
                    if(band_list_by_initial!=null){
                        mBandList.clear();
                        mBandList.addAll(band_list_by_initial);
                    }
                    // Removes the default expand arrow, since groups stay open.
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    // Returning true consumes the group click, so a tap on a header never
                    // collapses the group.
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override

                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    // Lets the side bar show the touched letter in the dialog view.
                    sideBar.setTextView(dialog);
                    brandListsAdapter = new HotBrandAdapter(getContext(),mFirstKeyList,mBandList);
                    brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                    mExListView.setAdapter(brandListsAdapter);
                    // With every group still collapsed, getCount equals the number of groups; for
                    // three initials count is 3 and groups 0, 1 and 2 are expanded. The count is
                    // read once, so children added by expanding do not change the loop bound.
                    int count = mExListView.getCount();
                    for (int i = 0; i < count; i++) {
                        mExListView.expandGroup(i);
                    }
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            // Letters are matched by a linear scan; for keys A, B, C, touching "B"
                            // matches index 1 and selects group 1. A letter with no brands matches
                            // nothing and the list does not move.
                            dialog.setText(s);
                            for (int i=0;i<mFirstKeyList.size();i++) {
                                if(TextUtils.equals(s,mFirstKeyList.get(i))){
                                    mExListView.setSelectedGroup(i);

                                    int finalI = i;
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I=="+i);
                                }
                            }


                        }
                    });


                }


            } else {
                // The snackbar is anchored on the toolbar, as it is for the request error.
                SnackbarUtil.ShortSnackbar(toolbar, result.getMessage());
            }


        }

        @Override
        public void onError(Throwable e) {

            stopLoading();
            Log.e(TAG, "onError"+e.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");

        }

        @Override
        public void onComplete() {
            stopLoading();
            Log.e(TAG, "onCompleted");

        }
    };
    /**
     * Copies the brand name, initial, image and sort from the tapped entry into a new BandListBean
     * for the search screen; other BandListBean fields keep their defaults.
     */
    HotBrandAdapter.ChildleOnItemClick brandLildleOnItemClick = new HotBrandAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(BandListByInitialBean band_list, int position) {

            BandListBean bandListBean = new BandListBean();
            bandListBean.setBrand_name(band_list.getBrand_name());
            bandListBean.setBrand_initial(band_list.getBrand_initial());
            bandListBean.setBrand_img(band_list.getBrand_img());
            bandListBean.setBrand_sort(band_list.getBrand_sort());

            Navigate.startEasyDamagePartSearchActivity(getContext(),bandListBean);

        }
    };

}
