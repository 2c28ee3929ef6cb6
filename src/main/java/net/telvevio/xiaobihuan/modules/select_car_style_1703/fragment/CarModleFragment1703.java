/*
 * Shows the car models of one series grouped by production year, with a year list above a model
 * list. A SelectedMoudleEvent from EventBus stores the brand id and result flag and requests the
 * series' models. The response fills the year list and keeps the full model list in carTypeLists.
 * It also keeps a copy filtered to the first year in tempCarProductListBeen, the list behind the
 * model adapter. Clicking a year refilters that shared list in place, and clicking a model passes
 * it to the hosting activity when that activity implements CarModleSelectCallBack.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.CarYearAdapter;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.adapter.CarMoudleAdapter1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.interfaces.CarModleSelectCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModleFragment1703 extends BaseFragment {
    MyListView myFristlistview;
    MyListView mySecondListview;

    private Activity mActivity;
    private String brandId;
    private String seriesId;
    private View view;
    /**
     * Full model list from the latest successful response, never filtered; null until the first
     * response arrives.
     */
    private List<CarThirdBean1703.CarModelListBean> carTypeLists;
    public CarMoudleAdapter1703 carMoudleAdapter;
    /**
     * The filtered subset, and the same list instance carMoudleAdapter holds, so clearing and
     * refilling it in place and calling notifyDataSetChanged updates the model rows without a new
     * adapter; replaced by a fresh list on each response.
     */
    private ArrayList<CarThirdBean1703.CarModelListBean> tempCarProductListBeen;
    /**
     * Year labels behind the first list; a row's position is its index here because the year
     * adapter is built from this list.
     */
    private List<String> carModelYear;

    /**
     * Set in initView only when the host implements the interface; if it stays null, model clicks
     * do nothing.
     */
    CarModleSelectCallBack carModleSelectCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.carmodle_fragment, container, false);

        // The guard keeps a recreated view from registering twice, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();

        initView();

        return view;
    }

    private void initView() {

        Activity activity = getContext();
        if (activity instanceof CarModleSelectCallBack) {
            this.carModleSelectCallBack = (CarModleSelectCallBack) activity;
        }
        myFristlistview = (MyListView) view.findViewById(R.id.myFristlistview);
        myFristlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                String productionYear = carModelYear.get(position);
                //点击修改本地数据源
                if (tempCarProductListBeen != null) {
                    // Cleared rather than replaced so the adapter, which holds this same list,
                    // sees the new contents; e.g. years ["2018","2017"] and a click on position 1
                    // keeps only models whose style_year is "2017".
                    tempCarProductListBeen.clear();
                }
                // Keeps only the models whose style_year matches the clicked year exactly; the
                // placeholder row shown when there are no years matches every model.
                for (int i = 0; i < carTypeLists.size(); i++) {
                    if (TextUtils.equals(productionYear, carTypeLists.get(i).getStyle_year())
                        || TextUtils.equals(productionYear, "暂无年款")) {
                        tempCarProductListBeen.add(carTypeLists.get(i));
                    }
                }

                //刷新适配器
                carMoudleAdapter.notifyDataSetChanged();

            }
        });




        mySecondListview = (MyListView) view.findViewById(R.id.mySecondListview);
        mySecondListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // An empty filtered list has no valid position to read, so a toast asks the user
                // to choose again.
                if (tempCarProductListBeen == null || tempCarProductListBeen.size() <= 0) {
                    ToastUtil.show(mActivity, "车型数据异常，请重新选择！");
                } else {
                    //接口回调
                    if (carModleSelectCallBack != null) {
                        // The position indexes the filtered list, matching the rows
                        // carMoudleAdapter draws from that same list.
                        CarThirdBean1703.CarModelListBean carProductListBean = tempCarProductListBeen.get(position);
                        carModleSelectCallBack.onCarModleSelect(carProductListBean);
                    }
                }
            }
        });

    }


    /**
     * Sent with every model request; nothing in this class assigns them after initialization, so
     * requests carry empty strings.
     */
    private String engine = "";
    private String year = "";
    /**
     * Copied from each SelectedMoudleEvent.
     */
    boolean isForResult = false;

    /**
     * When offline, a toast shows and no request or progress dialog starts; otherwise the dialog
     * is stopped by onSuccess or onFailure of the callback.
     */
    private void initData(String seriesId) {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startProgressDialog("");
        UDataApi.getInstance().apiUqiModelList(mActivity, seriesId, engine, year, uqiautocarGetmodellistCallBack);
    }

    /**
     * Expects a JSON object with code, message and body, where body is itself a JSON string; only
     * code "000000" counts as success, and a missing message or body throws JSONException, which
     * is caught and shown as a failed request.
     */
    RequestCallBack uqiautocarGetmodellistCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code", "");
                String message = jsonObject.getString("message");
                if ("000000".equals(code)) {
                    String body = jsonObject.getString("body");
                    CarThirdBean1703 carThirdBean1703 = new Gson().fromJson(body, CarThirdBean1703.class);

                    // Gson returns null for an empty body, in which case the lists from the
                    // previous response are kept.
                    if (carThirdBean1703 == null) {
                        return;
                    }

                    // A new list is built so the placeholder can be added without touching the
                    // bean's own list.
                    carModelYear = new ArrayList<>();
                    for (int i = 0; i < carThirdBean1703.getCarModelYearList().size(); i++) {
                        carModelYear.add(carThirdBean1703.getCarModelYearList().get(i));
                    }
                    if (carThirdBean1703.getCarModelYearList().size() == 0) {
                        // The placeholder row keeps the year list non-empty, so index 0 below
                        // always exists.
                        carModelYear.add("暂无年款");
                    }
                    CarYearAdapter carYearAdapter = new CarYearAdapter(mActivity, carModelYear);
                    myFristlistview.setAdapter(carYearAdapter);

                    carTypeLists = carThirdBean1703.getCarModelList();
                    if (carTypeLists == null) {
                        carTypeLists = new ArrayList<>();
                    }
                    tempCarProductListBeen = new ArrayList<>();
                    // The first year is selected initially; e.g. years ["2018","2017"] keep only
                    // the models whose style_year is "2018".
                    String selectedProductionYear = carModelYear.get(0);
                    for (int i = 0; i < carTypeLists.size(); i++) {
                        if (TextUtils.equals(selectedProductionYear, carTypeLists.get(i).getStyle_year())) {
                            tempCarProductListBeen.add(carTypeLists.get(i));
                        }
                    }

                    // With no real years, the filter above compared against the placeholder, so
                    // the list is replaced with every model, the same result clicking the
                    // placeholder row gives.
                    if (carThirdBean1703.getCarModelYearList().size() == 0) {
                        //update data source

                        if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0) {
                            tempCarProductListBeen.clear();
                        }
                        if (carTypeLists != null && carTypeLists.size() > 0) {
                            tempCarProductListBeen.addAll(carTypeLists);
                        }else {
                            // Neither years nor models came back, so the user is told there is no
                            // data.
                            ToastUtil.show(mActivity, "暂无数据");
                        }
                    }


                    // A new adapter is built around each response's filtered list; later year
                    // clicks mutate that list.
                    carMoudleAdapter = new CarMoudleAdapter1703(mActivity, tempCarProductListBeen);
                    mySecondListview.setAdapter(carMoudleAdapter);

                } else {
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(mActivity, "请求失败, 请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    //eventbus
    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        // The series id only drives the request; brandId and isForResult are kept in fields.
        String seriesId = event.getSeriesId();
        brandId = event.getBrandId();
        isForResult = event.isForResult();
        initData(seriesId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //提供一个设置回调监听的方法供外面调用
    public void setmClickUpdate(ClickUpdate clickUpdate) {
        // Replaces any listener set earlier.
        this.mClickUpdate = clickUpdate;
    }

    private ClickUpdate mClickUpdate;

    //创建接口
    public interface ClickUpdate {
        void upDateTextView(String moudle);
    }
}
