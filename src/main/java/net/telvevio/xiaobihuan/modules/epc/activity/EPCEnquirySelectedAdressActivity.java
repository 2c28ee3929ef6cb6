/*
 * Shows a two-level expandable list of enquiry areas, lets the user tick areas, and saves the ids
 * of the ticked areas to the server. On start the activity sets up the list listeners and then
 * fetches the areas. The response refills areaListBeans, which is the same list object given to
 * the adapter, so each change is followed by notifyDataSetChanged. Tick state is kept in the beans
 * as the strings "0" and "1", and each group also holds its own checked flag and a count of ticked
 * children stored as a string. Every tick change and every load calls getSelectAreaIdAndNumber to
 * redraw the total label, and saving sends the comma-joined ids, closing with RESULT_OK only when
 * the server reports status 1.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrtc.sdk.ALog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.EPCAdressSelectAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EnquiryAreaResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.SaveAreaResponseBean;

import retrofit2.Response;

public class EPCEnquirySelectedAdressActivity extends BaseActivityByGushi {

    private final static String TAG = EPCEnquirySelectedAdressActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private EPCAdressSelectAdapter ePCAdressSelectAdapter;
    /**
     * Groups shown by the list. The adapter is built with this exact object, and the code only
     * clears and refills it, never reassigns it.
     */
    List<AreaListBean> areaListBeans = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.epc_enquiry_adress_selected;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "询价区域选择");
        // The back arrow also reports RESULT_OK with an empty Intent, the same result a successful
        // save gives, so the caller gets the same code whether or not anything was saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        initView();

    }


    /**
     * 初始化view
     */
    private void initView() {
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        ePCAdressSelectAdapter = new EPCAdressSelectAdapter(getContext(), areaListBeans);
        expandListview.setAdapter(ePCAdressSelectAdapter);

        // Collapse and expand only copy the open state into the bean's expand flag and redraw.
        // They never touch the selection.
        expandListview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                areaListBeans.get(groupPosition).setExpand(false);
                ePCAdressSelectAdapter.notifyDataSetChanged();
            }
        });
        expandListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                areaListBeans.get(groupPosition).setExpand(true);
                ePCAdressSelectAdapter.notifyDataSetChanged();
            }
        });

        //一级分项点击选择
        ePCAdressSelectAdapter.setmParentOnItemClick(new EPCAdressSelectAdapter.ParentOnItemClick() {
            @Override
            public void onItemClick(int groupPosition) {
                // Toggles a group and all its children together. From "0" the group becomes "1",
                // every child is ticked and the count is set to the child count; from "1"
                // everything goes to "0". Any other value changes nothing, but the list is still
                // redrawn and the total recomputed.
                AreaListBean parentList = areaListBeans.get(groupPosition);
                String parentChecked = parentList.getChecked();
                //未被选中就是全部选中，点击前已经被全部选中就是全部不选中
                if (TextUtils.equals(parentChecked, "0")) {
                    areaListBeans.get(groupPosition).setChecked("1");
                    //改变子元素的选中状态
                    allChildrenSelect(parentList);
                } else if (TextUtils.equals(parentChecked, "1")) {
                    areaListBeans.get(groupPosition).setChecked("0");
                    allChildrenUnSelect(parentList);
                }
                ePCAdressSelectAdapter.notifyDataSetChanged();
                getSelectAreaIdAndNumber();
            }
        });

        //二级分项点击选择
        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Flips one child between "0" and "1". A child holding any other value is left as
                // it is.
                List<AreaListBean.ChildrenBean> childrenList = areaListBeans.get(groupPosition).getChildren();

                AreaListBean.ChildrenBean childsBean = childrenList.get(childPosition);
                String childrenChecked = childsBean.getChecked();
                //切换该子条目的选中状态
                if (TextUtils.equals(childrenChecked, "0")) {
                    childsBean.setChecked("1");
                } else if (TextUtils.equals(childrenChecked, "1")) {
                    childsBean.setChecked("0");
                }

                //判断父级状态是否需要改变
                if (allChildSelected(childrenList)) {
                    areaListBeans.get(groupPosition).setChecked("1");
                } else {
                    areaListBeans.get(groupPosition).setChecked("0");
                }

                // The count is rebuilt from scratch rather than adjusted by one, so it always
                // matches the children. For example, "1","0","1" stores groupNumber "2".
                int i = 0;
                for (int j = 0; j < childrenList.size(); j++) {
                    if (TextUtils.equals(childrenList.get(j).getChecked(), "1")) {
                        i++;
                    }
                }
                areaListBeans.get(groupPosition).setGroupNumber(i + "");

                ePCAdressSelectAdapter.notifyDataSetChanged();
                getSelectAreaIdAndNumber();


                // Returning false tells ExpandableListView that the click was not consumed.
                return false;
            }
        });

        // Loading starts only after the adapter is attached, because the response refills the list
        // the adapter was given.
        getEnquiryAreaForNet();

    }

    /**
     * 得到询价地区
     */
    private void getEnquiryAreaForNet() {
        // With no connection only a toast is shown. startLoading is never reached, so there is
        // nothing to stop.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        // If no token is stored, the default is used and the request is still sent.
        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onNext can touch the views and the adapter directly.
        RetrofitHelper.getBaseApis().getEnquiryArea(access_token)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EnquiryAreaResponseBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<EnquiryAreaResponseBean> response) {
                        stopLoading();

                        EnquiryAreaResponseBean responseData = response.body();
                        // Retrofit gives a null body for a non-successful HTTP response, and that
                        // case ends here with a retry toast.
                        if (responseData == null) {
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, responseData.toString());

                        int code = responseData.getCode();
                        String message = responseData.getMessage();
                        // Only code 1000 takes the data branch. Any other code shows the server's
                        // message instead.
                        if (code == 1000) {
                            List<AreaListBean> areaList = responseData.getResult().getAreaList();
                            if (areaListBeans != null) {
                                // The list is cleared and refilled in place, so the adapter's
                                // reference stays current.
                                areaListBeans.clear();
                            }
                            areaListBeans.addAll(areaList);

                            //遍历一级目录刷新二级目录的数量
                            for (int i = 0; i < areaListBeans.size(); i++) {
                                AreaListBean parentItem = areaListBeans.get(i);
                                List<AreaListBean.ChildrenBean> childrenList = parentItem.getChildren();
                                int j = 0;
                                for (int k = 0; k < childrenList.size(); k++) {
                                    if (TextUtils.equals(childrenList.get(k).getChecked(), "1")) {
                                        j++;
                                    }
                                }
                                parentItem.setGroupNumber(j + "");
                            }

                            ePCAdressSelectAdapter.notifyDataSetChanged();
                            // Refreshes the "selected" label to match the loaded ticks.
                            getSelectAreaIdAndNumber();
                        } else {
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the loader and shows the same retry toast as a
                        // null body.
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });

    }


    /**
     * 判断所有的子条目是否都是选中状态
     */
    private boolean allChildSelected(List<AreaListBean.ChildrenBean> list) {
        // Returns false at the first "0" it finds. Values other than "0", including null, count as
        // selected, and an empty list returns true.
        boolean isAllSelected = true;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getChecked(), "0")) {
                isAllSelected = false;
                return isAllSelected;
            }
        }
        return isAllSelected;
    }

    /**
     * 一级目录条目点击时，将全部子条目设为选中并更新选中数量
     */
    private void allChildrenSelect(AreaListBean areaListBean) {
        // Ticks every child and sets the count to the list size. For example, 4 children give "4".
        List<AreaListBean.ChildrenBean> childrenList = areaListBean.getChildren();
        for (int j = 0; j < childrenList.size(); j++) {
            childrenList.get(j).setChecked("1");
        }
        int j = childrenList.size();
        areaListBean.setGroupNumber(j + "");
    }

    /**
     * 一级目录条目点击时，将全部子条目设为未选中并清零选中数量
     */
    private void allChildrenUnSelect(AreaListBean areaListBean) {
        // Unticks every child and resets the count to "0", whatever it held before.
        List<AreaListBean.ChildrenBean> childrenList = areaListBean.getChildren();
        for (int j = 0; j < childrenList.size(); j++) {
            childrenList.get(j).setChecked("0");
        }
        areaListBean.setGroupNumber("0");
    }


    /**
     * 获取所选择中的询价区域的id，方便后期上传时使用
     */
    private String getSelectAreaIdAndNumber() {
        // Joins the area_id of every ticked child across all groups and also updates the total
        // label. For example, ticked ids "11" and "12" build "11,12,", which is trimmed to "11,12"
        // with the label 已选择2个区域. With nothing ticked it returns an empty string and shows 0.
        String areaIds = "";
        int totalNumber = 0;
        for (int i = 0; i < areaListBeans.size(); i++) {
            List<AreaListBean.ChildrenBean> childrenBeans = areaListBeans.get(i).getChildren();
            for (int j = 0; j < childrenBeans.size(); j++) {
                AreaListBean.ChildrenBean childrenBean = childrenBeans.get(j);
                if (TextUtils.equals(childrenBean.getChecked(), "1")) {
                    totalNumber++;
                    String area_id = childrenBean.getArea_id();
                    areaIds += (area_id + ",");
                }
            }
        }
        // Strips the trailing comma left by the loop.
        if (areaIds.endsWith(",")) {
            areaIds = areaIds.substring(0, areaIds.length() - 1);
        }
        Log.e(TAG, " areaIDs=" + areaIds);
        Log.e(TAG, " totalNumber=" + totalNumber);
        tvTotalNum.setText("已选择" + totalNumber + "个区域");
        return areaIds;
    }


    /**
     * 点击保存，保存当前地址列表选中的地址
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {

        // The ids are gathered before the connectivity check, so the total label is refreshed even
        // when no request is sent.
        String areaIdAndNumber = getSelectAreaIdAndNumber();
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        String access_token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // The save call sends the same token and the comma-joined ids, on the same threads as the
        // fetch.
        RetrofitHelper.getBaseApis().saveEnquiryArea(access_token, areaIdAndNumber)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SaveAreaResponseBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SaveAreaResponseBean> response) {
                        stopLoading();

                        SaveAreaResponseBean responseData = response.body();
                        // A null body means the save did not succeed, and the screen stays open.
                        if (responseData == null) {
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, responseData.toString());

                        int code = responseData.getCode();
                        String message = responseData.getMessage();
                        if (code == 1000) {
                            int status = responseData.getResult().getStatus();
                            // Within code 1000, only status 1 closes the screen with RESULT_OK.
                            // Any other status keeps the screen open so the user can try again.
                            if (status == 1) {
                                ToastUtil.showShort(getContext(), "保存成功！");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showShort(getContext(), "保存失败！");
                            }
                        } else {
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the screen stays open with the current ticks, so the user can
                        // press save again.
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });

    }
}
