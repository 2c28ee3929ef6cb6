package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import net.telvevio.xiaobihuan.common.adapter.OrderLvAdapter;

/**
 * 退货申请 (OrderRefundActivity): the finished orders of OrderRefundFragment, listed in OrderLvAdapter's
 * return mode ("2"), so a received order offers 申请退货 instead of 评价.
 */
public class OrderRefundApplyFragment extends OrderRefundFragment {

    @Override
    public void initview() {
        super.initview();
        adapter = new OrderLvAdapter(getActivity(), mList, "2");
        mlv.setAdapter(adapter);
    }
}
