/*
 * Lists quality entries in a vertical RecyclerView with divider lines between rows. Tapping any
 * row closes the screen. The backing list is created empty and handed to the adapter once, in
 * initEventAndData.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.QualityListAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityListBean;

public class QualityListActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;

    private QualityListAdapter mineEnquiryAdapter;
    /**
     * Passed to the adapter when the adapter is created in initEventAndData.
     */
    List<QualityListBean> mEnquiryMiniBeanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_quality_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品质列表");

        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineEnquiryAdapter = new QualityListAdapter(getContext(), mEnquiryMiniBeanList);

        rcEnquiry.setAdapter(mineEnquiryAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the recycle_line drawable.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(dividerItemDecoration);

        // Registered after setAdapter, so it applies to the rows this adapter shows.
        mineEnquiryAdapter.setOnItemClickListener(myItemClickListener);
    }

    //点击Item关闭页面
    private QualityListAdapter.MyItemClickListener myItemClickListener = new QualityListAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // Closes without calling setResult, so a caller that started this screen for a result
            // gets the default cancelled result.
            finish();
        }
    };
}
