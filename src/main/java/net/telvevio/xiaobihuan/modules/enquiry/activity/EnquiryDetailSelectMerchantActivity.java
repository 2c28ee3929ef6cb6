/*
 * Shows a vertical list of stores passed in the launching intent, and when a row is tapped opens
 * ServiceListActivity with that store and the enquiry info. initEventAndData reads the "store" and
 * "InfoBean" extras, sets the toolbar title, then builds the adapter over the same list object, so
 * row positions index straight into mEnquiryStoreList. The click listener reads enquiryInfoBean
 * when the tap happens, which is after initEventAndData has assigned it.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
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
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryMerchantAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryMerchantBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;

public class EnquiryDetailSelectMerchantActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;

    private MineEnquiryMerchantAdapter mineEnquiryAdapter;
    List<EnquiryMerchantBean> mEnquiryMiniBeanList = new ArrayList<>();
    private List<EnquiryStoreListBean> mEnquiryStoreList;
    /**
     * The adapter's position is used as an index into mEnquiryStoreList; they match because the
     * adapter is built over that same list.
     */
    private MineEnquiryMerchantAdapter.MyItemClickListener myItemClickListener = new MineEnquiryMerchantAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(EnquiryDetailSelectMerchantActivity.this, ServiceListActivity.class);
            intent.putExtra("bean", mEnquiryStoreList.get(position));
            intent.putExtra("InfoBean", enquiryInfoBean);
            startActivity(intent);
        }
    };

    private EnquiryInfoBean enquiryInfoBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_detail_select_merchant;
    }

    @Override
    protected void initEventAndData() {
        mEnquiryStoreList = (List<EnquiryStoreListBean>) getIntent().getSerializableExtra("store");
        // The title is set only for a non-empty list and carries the count in parentheses; with 3
        // stores it ends in "(3)".
        if (mEnquiryStoreList.size()>0){
            setToolBar(toolbar, "供应商列表("+mEnquiryStoreList.size()+")");
        }
        enquiryInfoBean = (EnquiryInfoBean) getIntent().getSerializableExtra("InfoBean");
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineEnquiryAdapter = new MineEnquiryMerchantAdapter(getContext(), mEnquiryStoreList);
        rcEnquiry.setAdapter(mineEnquiryAdapter);
        // Draws a divider between rows using the recycle_line drawable instead of the default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(dividerItemDecoration);
        mineEnquiryAdapter.setOnItemClickListener(myItemClickListener);
    }

}
