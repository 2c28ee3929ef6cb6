/*
 * Shows CarModelListBean entries in a vertical RecyclerView with dividers and refreshes them when
 * the listener callback supplies a new list. initEventAndData creates the adapter over mList and
 * attaches the layout manager, animator, divider and click listener. setRefershStyleData then
 * refills mList in place and notifies the adapter, so it depends on initEventAndData having run
 * first.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.CarStyleRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;
import net.telvevio.xiaobihuan.modules.epc.interfaces.RefershDataCarStyleListener;

public class CarStylyReplaceMsgFragment extends BaseFragmentByGushi implements RefershDataCarStyleListener {


    Unbinder unbinder;
    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;

    private CarStyleRepMsgAdapter carStyleRepMsgAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list the adapter is built with; later updates mutate it instead of replacing the
     * reference.
     */
    List<CarModelListBean> mList = new ArrayList<>();

    @Override
    protected void initEventAndData() {

        carStyleRepMsgAdapter = new CarStyleRepMsgAdapter(getContext(), mList);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(carStyleRepMsgAdapter);

        carStyleRepMsgAdapter.setOnItemClickListener(myItemClickListener);
    }

    CarStyleRepMsgAdapter.MyItemClickListener myItemClickListener = new CarStyleRepMsgAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }
    };



    @Override
    public void setRefershStyleData(List<CarModelListBean> carModelListBeans) {
        // Null input leaves the displayed rows unchanged, and an empty list empties the view.
        if (carModelListBeans != null){
            mList.clear();
            mList.addAll(carModelListBeans);
            carStyleRepMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_style_msg_fragment;
    }

}
