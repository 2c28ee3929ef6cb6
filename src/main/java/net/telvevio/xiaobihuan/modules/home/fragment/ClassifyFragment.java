/*
 * Shows product classes in a two-level expandable list loaded from the classifylist API, and turns
 * a tap on a child into a product search. initEventAndData builds the adapter over groupBeanList,
 * wires the listeners and starts the first load; refreshData reloads for a new store_id. The
 * callback passes a successful body to refreshAdapter, which clears and refills groupBeanList and
 * then calls notifyDataSetChanged. A tap goes to the listener set with setMyItemOnClickListener,
 * or opens ProductListsActivity when no listener is set.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.ClassifyAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterChildBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterGroupBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyFragment extends BaseFragmentByGushi {

    public static final String INTENT_KEY_SHOW_TYPE = "show_type";
    public static final String SHOW_TYPE_DIALOG = "dialog";
    public static final String SHOW_TYPE_FRAGMENT = "fragment";

    @BindView(R.id.expand_list)
    ExpandableListView expandList;

    ClassifyAdapter classifyAdapter;

    /**
     * Never reassigned: refreshAdapter and getData only clear and refill it, so the list object
     * handed to ClassifyAdapter stays the same one.
     */
    List<ClassifyAdapterGroupBean> groupBeanList = new ArrayList<>();

    /**
     * The request in flight, kept so that a new load or onDestroyView can cancel it.
     */
    private Call<ClassifyListBean> classifyCall;

    private String store_id;
    private String currentShowType;
    /**
     * When set, child taps go to this listener instead of opening ProductListsActivity.
     */
    private MyItemOnClickListener myItemOnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initEventAndData() {

        // The adapter must exist before getNetData runs, because refreshAdapter calls
        // notifyDataSetChanged on it.
        classifyAdapter = new ClassifyAdapter(getContext(), groupBeanList);
        expandList.setAdapter(classifyAdapter);

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @Instrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
                String keyword = "";
                String gcId = "";
                // child 0 is the "all" entry of the group
                if (childPosition == 0) {
                    // The 全部 entry is built in refreshAdapter without an id, so the group title is
                    // sent as the keyword and gcId stays empty.
                    keyword = groupBeanList.get(groupPosition).getTitle();
                } else {
                    // With children [全部, A, B], childPosition 2 sends B's gc_id and an empty
                    // keyword.
                    gcId = groupBeanList.get(groupPosition).getChildBeanList().get(childPosition).getId();
                }

                // The listener receives only gcId, so a tap on 全部 reaches it as an empty string,
                // the keyword is dropped, and no activity starts.
                if (myItemOnClickListener != null){
                    myItemOnClickListener.onChildClick(gcId);
                    VdsAgent.handleClickResult(new Boolean(false));
                    return false;
                }
                Intent intent = new Intent(getContext(), ProductListsActivity.class);
                intent.putExtra("gc_id", gcId);
                intent.putExtra("keyword", keyword);
                intent.putExtra("car_id", "");
                intent.putExtra("brand", "");
                intent.putExtra("city_id", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getActivity().startActivity(intent);

                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });

        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @Instrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });


        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Stores the expanded state in the group bean and refreshes the adapter so it
                // redraws with the new flag.
                groupBeanList.get(groupPosition).setExpanded(true);
                classifyAdapter.notifyDataSetChanged();
            }
        });


        expandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                groupBeanList.get(groupPosition).setExpanded(false);
                classifyAdapter.notifyDataSetChanged();
            }
        });

        getNetData();

    }

    /**
     * The access token is read with "" as its default. The previous call is cancelled first, so
     * only the newest request can refresh the list. A cancelled call ends in onFailure, where the
     * toast is skipped.
     */
    private synchronized void getNetData() {
        startLoading("");
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        if (classifyCall != null) {
            classifyCall.cancel();
        }
        classifyCall = RetrofitHelper.getBaseApis().classifylist(accessToken, store_id);
        classifyCall.enqueue(classifyCallback);
    }


    @Override
    public void onDestroyView() {
        // Cancels any pending request when the view is torn down, so its callback does not refresh
        // the list.
        if (classifyCall != null) {
            classifyCall.cancel();
            classifyCall = null;
        }
        super.onDestroyView();
    }

    /**
     * Unlike setStoreId, which only stores the id, this reloads at once for the new store_id.
     */
    public void refreshData(String store_id) {
        this.store_id = store_id;
        getNetData();
    }

    Callback<ClassifyListBean> classifyCallback = new Callback<ClassifyListBean>() {
        @Override
        public void onResponse(Call<ClassifyListBean> call, Response<ClassifyListBean> response) {
            stopLoading();
            // An empty body, or any code other than 1000, ends the call silently after the loader
            // is hidden.
            if (response.body() == null) return;
            if (response.body().getCode() == 1000) {
                ClassifyListBean bean = response.body();
                refreshAdapter(bean);
            }
        }

        @Override
        public void onFailure(Call<ClassifyListBean> call, Throwable t) {
            stopLoading();
            // Calls cancelled by a newer getNetData or by onDestroyView skip the toast, but they
            // are still logged.
            if (!call.isCanceled()) {
                ToastUtil.show(getContext(), "网络请求失败");
            }
            Log.w("LogisticsFragment", "onFailure", t);
        }
    };


    /**
     * Fills the list with 10 groups, 保险杠0 to 保险杠9, each holding 8 children, 孩子0 to 孩子7. None of
     * these items gets an id, and no group gets a leading 全部 entry.
     */
    private void getData() {
        groupBeanList.clear();
        for (int i = 0; i < 10; i++) {
            ClassifyAdapterGroupBean groupBean = new ClassifyAdapterGroupBean();
            groupBean.setTitle("保险杠" + i);

            List<ClassifyAdapterChildBean> list = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                ClassifyAdapterChildBean childBean = new ClassifyAdapterChildBean();
                childBean.setTitle("孩子" + j);
                list.add(childBean);
            }
            groupBean.setChildBeanList(list);
            groupBeanList.add(groupBean);
        }

        classifyAdapter.notifyDataSetChanged();


    }

    /**
     * Expects the result, its goods_time_class list and every child list to be non-null. Groups
     * keep the server's order, titled by timer_assembly and identified by timer_assembly_id.
     */
    private void refreshAdapter(ClassifyListBean bean) {
        groupBeanList.clear();
        List<ClassifyListBean.ResultBean.GoodsTimeClassBean> goods_time_class = bean.getResult().getGoods_time_class();
        for (int i = 0; i < goods_time_class.size(); i++) {
            ClassifyListBean.ResultBean.GoodsTimeClassBean goodsTimeClassBean = goods_time_class.get(i);
            ClassifyAdapterGroupBean classifyAdapterGroupBean = new ClassifyAdapterGroupBean();
            classifyAdapterGroupBean.setTitle(goodsTimeClassBean.getTimer_assembly());
            classifyAdapterGroupBean.setId(goodsTimeClassBean.getTimer_assembly_id());
            List<ClassifyAdapterChildBean> childBeanList = new ArrayList<>();

            List<ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean> child = goodsTimeClassBean.getChild();
            // Each group starts with 全部 at index 0, so the server child at j sits at childPosition
            // j + 1, which matches the lookup in onChildClick.
            ClassifyAdapterChildBean childBean2 = new ClassifyAdapterChildBean("全部");
            childBeanList.add(childBean2);
            for (int j = 0; j < child.size(); j++) {
                ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean childBean = child.get(j);
                ClassifyAdapterChildBean classifyAdapterChildBean = new ClassifyAdapterChildBean();
                classifyAdapterChildBean.setTitle(childBean.getTimer_name());
                classifyAdapterChildBean.setId(childBean.getGc_id());
                childBeanList.add(classifyAdapterChildBean);
            }
            classifyAdapterGroupBean.setChildBeanList(childBeanList);
            groupBeanList.add(classifyAdapterGroupBean);
        }
        classifyAdapter.notifyDataSetChanged();
    }


    public  void setShowType(String showType){
        this.currentShowType = showType;
    }

    /**
     * Only stores the id for the next getNetData, such as the one in initEventAndData, so it must
     * be called before the view is set up to affect the first load.
     */
    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener){
        this.myItemOnClickListener = myItemOnClickListener;
    }

    /**
     * Receives the gc_id of the tapped child, or an empty string for a group's 全部 entry.
     */
    public interface MyItemOnClickListener{
        public void onChildClick(String gc_id);
    }
}
