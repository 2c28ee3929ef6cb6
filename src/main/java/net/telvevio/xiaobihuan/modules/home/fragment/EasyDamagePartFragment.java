/*
 * Shows a vertical list of part classes, separated by dividers and fetched with
 * getEasyDamagePartClassify, and opens a search screen for the tapped class. initEventAndData sets
 * up the RecyclerView and the adapter over mClaissfyList, registers the click handler, then starts
 * the request. On success, the callback replaces the list contents and notifies the adapter.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyHorizontalAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyDamagePartFragment extends BaseFragmentByGushi {

    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;

    private HotClaissfyHorizontalAdapter hotClaissfyAdapter;

    /**
     * Passed to the adapter and read by the click handler; the callback replaces its contents,
     * never the reference.
     */
    ArrayList<ClassfiyBean> mClaissfyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.easydamagepart_fragment_hot_classfiy;
    }

    @Override
    protected void initEventAndData() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mClassifiRecycleView.setLayoutManager(linearLayoutManager);
        mClassifiRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        hotClaissfyAdapter = new HotClaissfyHorizontalAdapter(getContext(), mClaissfyList);
        mClassifiRecycleView.setAdapter(hotClaissfyAdapter);

        hotClaissfyAdapter.setOnItemClickListener(new HotClaissfyHorizontalAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mClaissfyList directly. The only change to the list, made
                // in the callback, is followed by notifyDataSetChanged, so the adapter's positions
                // match the list.
                ClassfiyBean bean = mClaissfyList.get(position);
                Navigate.startEasyDamagePartSearchActivity(getContext(),bean);
            }
        });

        getEasyDamagePartClassifyForNet();

    }


    /**
     * Shows the loader, then enqueues the request with view_in "2". The call is not kept in a
     * field.
     */
    private void getEasyDamagePartClassifyForNet() {
        startLoading("");
        String view_in = "2";
        retrofit2.Call<ClalissfiyResponseBean> call = RetrofitHelper.getBaseApis().getEasyDamagePartClassify(view_in);
        call.enqueue(epcPartBeanCallback);
    }

    Callback<ClalissfiyResponseBean> epcPartBeanCallback = new Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            stopLoading();
            ClalissfiyResponseBean responseBean = response.body();
            // A missing body shows a network error toast and leaves the current entries in place.
            if (responseBean == null){
                ToastUtil.showShort(getContext(),"网络异常！");
                return;
            }
            if(responseBean.getCode() == 1000){
                ClalissfiyResponseBean.ResultBean result = responseBean.getResult();
                // A null result, or a null list, keeps the current entries and shows no message.
                if (result == null)return;
                List<ClassfiyBean> classfiyList = result.getList();
                if (classfiyList != null) {
                    mClaissfyList.clear();
                    mClaissfyList.addAll(classfiyList);
                    hotClaissfyAdapter.notifyDataSetChanged();
                }
            }else{
                // Any code other than 1000 shows the server's message and keeps the old entries.
                ToastUtil.showShort(getContext(),responseBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable t) {
            // On failure the stack trace is printed, the loader is hidden and a failure toast is
            // shown.
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(),"请求失败！");
        }
    };
}
