/*
 * Lists platform names from the unified API and hands the tapped one back to the caller.
 * initEventAndData wires a vertical RecyclerView with dividers to a PlatformNameAdapter built on
 * mList, then calls getDataForNet. That method runs the request on the io scheduler and delivers
 * the result on the main thread. A code-1000 response with a non-empty list replaces mList's
 * contents and refreshes the adapter. Tapping a row returns RESULT_OK with the platform name and
 * id as extras and finishes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PlatformNameAdapter;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class PlatformNameActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Given to the adapter at construction and afterwards only cleared and refilled in place,
     * followed by notifyDataSetChanged. Click positions are also resolved against it.
     */
    private List<PlatformNameBean.ResultBean.PlatformListBean> mList = new ArrayList<>();
    private PlatformNameAdapter platformNameAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_platform_name;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "平台名称");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        platformNameAdapter = new PlatformNameAdapter(getContext(), mList);
        mRecyclerView.setAdapter(platformNameAdapter);
        platformNameAdapter.setOnItemClickListener(myItemClickListener);
        getDataForNet();
    }

    private void getDataForNet() {
        // subscribeOn moves the request to the io scheduler, and observeOn puts the Observer
        // callbacks on the main thread, where they can safely touch mList and the adapter.
        RetrofitHelper.getUnifiedApis().getPlatformNameBean("")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformNameBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlatformNameBean bean) {
                        // A null bean is dropped silently, leaving the list as it was.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 1000) {

                            List<PlatformNameBean.ResultBean.PlatformListBean> platform_list = bean.getResult().getPlatform_list();
                            // A null or empty platform_list keeps whatever was shown before,
                            // instead of blanking the screen.
                            if (platform_list != null && platform_list.size() > 0) {
                                mList.clear();
                                mList.addAll(platform_list);
                                platformNameAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than 1000 shows the server's own message text as a
                            // toast.
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show a generic retry toast, and the list keeps
                        // its previous contents.
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //RecyclerView的条目点击事件
    PlatformNameAdapter.MyItemClickListener myItemClickListener = new PlatformNameAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position indexes mList, the same list the adapter was built on.
            PlatformNameBean.ResultBean.PlatformListBean platformListBean = mList.get(position);
            String platform_name = platformListBean.getPlatform_name();
            String platform_id = platformListBean.getPlatform_id();

            // setResult does not start NewRegisterActivity. The intent only carries the
            // "platform_name" and "platform_id" extras back to the activity that started this one
            // for a result.
            Intent intent = new Intent(getContext(), NewRegisterActivity.class);
            intent.putExtra("platform_name",platform_name);
            intent.putExtra("platform_id",platform_id);

            setResult(RESULT_OK,intent);
            finish();
        }
    };
}
