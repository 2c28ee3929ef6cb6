/*
 * Lets the user pick a part name for an entry. It reads position, tid and an optional starting
 * partName from the launching intent, runs a name search on each submitted query, and shows the
 * hits through PartsNameAdapter, which shares the mPartNamebeans list with this activity. Tapping
 * a hit returns its timer_name and timer_id. The confirm button instead returns the typed text
 * with an empty timer_id. Both paths pass tid and position back through setResult(RESULT_OK) and
 * finish; initEventAndData must run before any search, because it creates the adapter that
 * doSearch notifies.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.PartsNameAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartNameBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsNameBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchByNameActivity extends BaseActivityByGushi {
    private static final String TAG = SearchByNameActivity.class.getSimpleName();
    /**
     * Index supplied by the caller, 0 when the extra is absent; it is only passed back unchanged
     * in the result intent.
     */
    private int mposition;
    @BindView(R.id.sv_search_by_name)
    SearchView svSearchByName;
    @BindView(R.id.rc_parts_result)
    RecyclerView rcPartsResult;
    /**
     * Held by reference by mPartsNameAdapter, so results are cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<PartNameBean> mPartNamebeans = new ArrayList<>();
    PartsNameAdapter mPartsNameAdapter;
    String tid;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayout() {
        return R.layout.search_by_name_activity;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getContext().getIntent();
        mposition = intent.getIntExtra("position", 0);
        tid = intent.getStringExtra("tid");
        String partName = intent.getStringExtra("partName");

        // The SearchView's inner text field is only reachable through the framework id
        int id = svSearchByName.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) svSearchByName.findViewById(id);
        textView.setTextColor(Color.BLACK);
        // Prefills the query without submitting it, so no search runs until the user submits.
        if (!TextUtils.isEmpty(partName))
            svSearchByName.setQuery(partName, false);
        Log.d(TAG, "initEventAndData ");
        svSearchByName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d(TAG, "onQueryTextSubmit  query= " + s);
                doSearch(s);
                // Returning false leaves the SearchView's default submit handling in place after
                // the search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        rcPartsResult.setLayoutManager(new LinearLayoutManager(this));
        mPartsNameAdapter = new PartsNameAdapter(SearchByNameActivity.this, mPartNamebeans);
        mPartsNameAdapter.setOnItemClickListener(myItemClickListener);
        rcPartsResult.setAdapter(mPartsNameAdapter);

    }

    /**
     * Sends the trimmed query asynchronously; the loading indicator is stopped in both onResponse
     * and onFailure.
     */
    private void doSearch(String s) {
        startLoading();
        RetrofitHelper.getBaseApis().searchPartsByName(s.trim())
                .enqueue(new Callback<PartsNameBean>() {
                    @Override
                    public void onResponse(Call<PartsNameBean> call, Response<PartsNameBean> response) {
                        stopLoading();
                        if (response.body() != null) {
                            // Rows are replaced only when a body is present and its code is 1000;
                            // a null body or any other code keeps the previous rows with no
                            // message. Example: a submit that returns code 1000 with three entries
                            // clears the old rows and shows those three.
                            if (response.body().getCode() == 1000) {
                                mPartNamebeans.clear();
                                mPartNamebeans.addAll(response.body().getResult().getList());
                                mPartsNameAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PartsNameBean> call, Throwable t) {
                        stopLoading();
                        Log.e(TAG, "searchPartsByName failed", t);
                        ToastUtil.showShort(getContext(), "搜索失败，请检查网络后重试");
                    }
                });
    }


    /**
     * Looks the tapped row up in mPartNamebeans by the adapter position, so that list must match
     * what the adapter last bound; the chosen timer_name and timer_id go back to the caller.
     */
    private PartsNameAdapter.MyItemClickListener myItemClickListener = new PartsNameAdapter.MyItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            PartNameBean partNameBean = mPartNamebeans.get(position);
            String timer_name = partNameBean.getTimer_name();
            String timer_id = partNameBean.getTimer_id();
            intent.putExtra("timer_name", timer_name);
            intent.putExtra("timer_id", timer_id);
            intent.putExtra("tid", tid);
            intent.putExtra("position", mposition);
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Accepts free text when no hit suits: input that is blank after trimming, such as "  ",
        // gets a toast and the screen stays open; otherwise the untrimmed query is returned as
        // timer_name with timer_id set to an empty string.
        String partName = svSearchByName.getQuery().toString();
        if (!TextUtils.isEmpty(partName.trim()) && !"".equals(partName)) {
            Intent intent = new Intent();
            intent.putExtra("timer_name", partName);
            intent.putExtra("timer_id", "");
            intent.putExtra("tid", tid);
            intent.putExtra("position", mposition);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShort(getContext(), "内容不能为空！");
        }
    }
}
