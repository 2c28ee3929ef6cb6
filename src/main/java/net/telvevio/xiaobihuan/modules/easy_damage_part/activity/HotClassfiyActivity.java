/*
 * Loads a list of categories from the server and shows them in a four-column grid; tapping one
 * opens the search screen for that category. The adapter is built over mClaissfyList before the
 * request is sent. This lets the callback refill that same list and notify the adapter when the
 * data arrives.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//易损件--热门分类
public class HotClassfiyActivity extends BaseActivityByGushi {

    private static final String TAG = "HotClassfiyActivity";
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;


    private HotClaissfyAdapter hotClaissfyAdapter;
    /**
     * The adapter reads this list directly, so it is refilled in place rather than reassigned.
     */
    ArrayList<ClassfiyBean> mClaissfyList = new ArrayList<>();


    @Override
    @SuppressLint("SetTextI18n")
    protected void initEventAndData() {

        setToolBar(toolbar, "热门分类");

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mClassifiRecycleView.setLayoutManager(manager);

        hotClaissfyAdapter = new HotClaissfyAdapter(mContext, mClaissfyList);
        mClassifiRecycleView.setAdapter(hotClaissfyAdapter);
        hotClaissfyAdapter.setOnItemClickListener(new HotClaissfyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mClaissfyList, the same list the adapter shows.
                ClassfiyBean classfiyBean = mClaissfyList.get(postion);
                Navigate.startEasyDamagePartSearchActivity(getContext(), classfiyBean);
            }
        });

        // The request is sent last so the adapter already exists when the callback calls
        // notifyDataSetChanged.
        getEasyDamagePartClassifyForNet();
    }

    private void getEasyDamagePartClassifyForNet() {
        startLoading();
        Call<ClalissfiyResponseBean> call = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("2");
        call.enqueue(epcPartBeanCallback);
    }

    Callback<ClalissfiyResponseBean> epcPartBeanCallback = new Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            // This ends the loading state started before the request; onFailure does the same, so
            // both outcomes clear it.
            stopLoading();
            ClalissfiyResponseBean bean = response.body();
            // A null body, as Retrofit gives for a non-2xx response, shows a snackbar and ends
            // handling.
            if (bean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            // Only code 1000 with a non-null result and list replaces the items, and a missing
            // result or list keeps what is shown. Any other code shows the server's message in a
            // snackbar.
            if (bean.getCode() == 1000) {
                ClalissfiyResponseBean.ResultBean result = bean.getResult();
                if (result != null) {
                    List<ClassfiyBean> list = result.getList();
                    if (list != null) {
                        mClaissfyList.clear();
                        mClaissfyList.addAll(list);
                        hotClaissfyAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, bean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_hot_classfiy;
    }
}
