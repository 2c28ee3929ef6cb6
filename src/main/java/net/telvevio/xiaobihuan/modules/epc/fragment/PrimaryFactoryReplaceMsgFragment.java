/*
 * Shows FactoryReplaceBean entries in a RecyclerView and refreshes them through the
 * RefershDataFactoryListener callback. initEventAndData creates the adapter over mList and wires
 * up the layout manager, animator, divider and click listener. setRefershFactoryData refills that
 * same list and notifies the adapter, so it relies on initEventAndData having created the adapter
 * first.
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
import net.telvevio.xiaobihuan.modules.epc.adapter.PrimaryFactoryRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.FactoryReplaceBean;
import net.telvevio.xiaobihuan.modules.epc.interfaces.RefershDataFactoryListener;

public class PrimaryFactoryReplaceMsgFragment extends BaseFragmentByGushi implements RefershDataFactoryListener {


    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;
    private PrimaryFactoryRepMsgAdapter primaryFactoryRepMsgAdapter;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Shared with the adapter at construction; refreshes clear and refill it instead of assigning
     * a new list.
     */
    List<FactoryReplaceBean> mList = new ArrayList<>();


    @Override
    protected void initEventAndData() {

        primaryFactoryRepMsgAdapter = new PrimaryFactoryRepMsgAdapter(getContext(), mList);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider follows the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built with only a context.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(primaryFactoryRepMsgAdapter);

        primaryFactoryRepMsgAdapter.setOnItemClickListener(myItemClickListener);
    }

    PrimaryFactoryRepMsgAdapter.MyItemClickListener myItemClickListener = new PrimaryFactoryRepMsgAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }
    };



    @Override
    public void setRefershFactoryData(List<FactoryReplaceBean> factoryReplaceBeans) {
        // Null data keeps the current rows, and an empty list removes them all.
        if (factoryReplaceBeans != null){
            mList.clear();
            mList.addAll(factoryReplaceBeans);
            primaryFactoryRepMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.primary_factory_msg_fragment;
    }
}
