/*
 * Shows BrandReplace entries in a vertical RecyclerView with dividers and refreshes them whenever
 * the listener callback delivers new data. initEventAndData builds the adapter over mList and
 * wires up the view. setRefershBrandData later replaces mList's contents in place and notifies the
 * adapter, so it must only run after initEventAndData has created the adapter.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.BrandRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;
import net.telvevio.xiaobihuan.modules.epc.interfaces.RefershDataBrandListener;

public class BrandReplaceMsgFragment extends BaseFragmentByGushi implements RefershDataBrandListener {


    private BrandRepMsgAdapter brandRepMsgAdapter;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;
    /**
     * The same list object the adapter is constructed with; it is cleared and refilled rather than
     * reassigned.
     */
    List<BrandReplace> mList = new ArrayList<>();

    @Override
    protected void initEventAndData() {

        brandRepMsgAdapter = new BrandRepMsgAdapter(getContext(), mList);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(brandRepMsgAdapter);

        brandRepMsgAdapter.setOnItemClickListener(myItemClickListener);
    }

    BrandRepMsgAdapter.MyItemClickListener myItemClickListener = new BrandRepMsgAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }
    };

    @Override
    public void setRefershBrandData(List<BrandReplace> brandReplaces) {
        // A null list is ignored and the current rows stay on screen, while an empty list clears
        // them.
        if (brandReplaces != null){
            mList.clear();
            mList.addAll(brandReplaces);
            brandRepMsgAdapter.notifyDataSetChanged();
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.brand_replace_msg_fragment;
    }

}
