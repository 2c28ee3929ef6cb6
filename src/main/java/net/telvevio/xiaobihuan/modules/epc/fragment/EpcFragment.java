/*
 * Lists the sub-items of one category passed in the fragment arguments and opens the second-level
 * EPC screen for a tapped item. initEventAndData reads the vehicle info from the host's intent and
 * the tid and sub_list arguments, fills mList, then sets up the RecyclerView with layout_no_data
 * as its empty view. The click handler maps each item's assemblyORTimer code to an integer mode
 * and passes it, with the item and the vehicle info, to Navigate.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.RecyclerViewEmptySupport;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.EpcAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.AssemblyAndTimerBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class EpcFragment extends BaseFragmentByGushi {


    @BindView(R.id.recycleView)
    RecyclerViewEmptySupport mRecycleView;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private EpcAdapter epcAdapter;

    private List<AssemblyAndTimerBean.SubListBean> mList = new ArrayList<>();
    private String tid = "";//用于区分是什么分类
    private InfoCarBean infoCarBean;

    @Override
    protected void initEventAndData() {

        //获取页面上的车辆信息
        infoCarBean = (InfoCarBean) getContext().getIntent().getSerializableExtra("infoCarBean");
        //获取子页面的数据
        if (getArguments() != null){
            tid = getArguments().getString("tid");
            // Whenever arguments exist, "sub_list" must be present too, since addAll on a null
            // list throws.
            List<AssemblyAndTimerBean.SubListBean> list = (List<AssemblyAndTimerBean.SubListBean>) getArguments().getSerializable("sub_list");
            mList.clear();
            mList.addAll(list);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setEmptyView(layout_no_data);

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        epcAdapter = new EpcAdapter(getContext(), mList);
        mRecycleView.setAdapter(epcAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));

        //配件图纸
        epcAdapter.setOnItemClickListener(new EpcAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AssemblyAndTimerBean.SubListBean bean = mList.get(position);
                String assemblyORTimer = bean.getAssemblyORTimer();
                //0:突出参考  1：装配图  2：立即查看
                int isAssamblyOrParts = 0;
                if (assemblyORTimer.equals("0")){
                    isAssamblyOrParts =2;
                }else if (assemblyORTimer.equals("1")){
                    isAssamblyOrParts =1;
                }

                Navigate.startEPCSecondLevelActivity(getContext(),isAssamblyOrParts,bean,infoCarBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.epc_fragment;
    }

}
