/*
 * Lists the customer-service staff of one store for an enquiry. The store and enquiry beans arrive
 * in the intent as "bean" and "InfoBean" and are handed to the adapter. initEventAndData then
 * requests the staff for the bean's store id. On the main thread, the response either fills the
 * shared list and shows the count in the title, or shows the hint text when the list is empty.
 * Tapping any row closes the screen.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.ServiceListAdaper;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;

public class ServiceListActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.tishi)
    TextView tishi;

    private ServiceListAdaper mineEnquiryAdapter;
    /**
     * Read from the intent before the request is made. Its store id selects which staff are
     * fetched, so it must be present.
     */
    EnquiryStoreListBean bean;
    private EnquiryInfoBean enquiryInfoBean;
    /**
     * Created empty and given to the adapter. Results replace its contents in place, so the
     * adapter keeps seeing the same object.
     */
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "客服列表");
        bean = (EnquiryStoreListBean) getIntent().getSerializableExtra("bean");
        enquiryInfoBean = (EnquiryInfoBean) getIntent().getSerializableExtra("InfoBean");
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineEnquiryAdapter = new ServiceListAdaper(getContext(), kefuEntityList, bean, enquiryInfoBean);
        rcEnquiry.setAdapter(mineEnquiryAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(dividerItemDecoration);

        mineEnquiryAdapter.setOnItemClickListener(myItemClickListener);
        // Runs after the adapter is set, so results can be shown by notifying the adapter.
        getImServiceListForNet(bean.getStore_id());

    }

    private void getImServiceListForNet(String store_id) {
        // The loading state is cleared in onNext, onError and onComplete, which covers both
        // success and failure.
        startLoading();
        // Reads the token stored under Constant.ACCESSTOKEN, with an empty default.
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The request runs on an io thread and its callbacks arrive on the main thread, where they
        // can touch views. compose(bindToLifecycle()) ties the subscription to this screen.
        RetrofitHelper.getBaseApis().getImServiceList(access_token, "1", store_id).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImServiceResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImServiceResponseBean kefuResponseBean) {
                        stopLoading();
                        // A null body returns after the loading state is cleared, and the screen
                        // shows nothing new.
                        if (kefuResponseBean == null) {
                            return;
                        }
                        // Code 1000 is the success case; any other code shows the server's message
                        // as a toast.
                        if (kefuResponseBean.getCode() == 1000) {
                            List<CustomerServiceEntity> mList = kefuResponseBean.getResult();
                            if (mList != null && mList.size() > 0) {
                                // Clears before addAll, so a repeated response replaces the rows
                                // instead of appending to them. For example, four entries give the
                                // title "客服列表(4)".
                                kefuEntityList.clear();
                                kefuEntityList.addAll(mList);
                                mineEnquiryAdapter.notifyDataSetChanged();
                                setToolBar(toolbar, "客服列表(" + mList.size() + ")");
                            } else {
                                // On an empty or null result, the list keeps its old contents and
                                // the tishi hint is shown.
                                tishi.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //失败
                            String messager = kefuResponseBean.getMessage();
                            ToastUtil.showShort(getContext(), messager);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request ends here, clears the loading state and shows a
                        // generic retry toast.
                        e.printStackTrace();
                        stopLoading();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    //点击Item关闭页面
    private ServiceListAdaper.MyItemClickListener myItemClickListener = new ServiceListAdaper.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // Closes without calling setResult.
            finish();
        }
    };
}
