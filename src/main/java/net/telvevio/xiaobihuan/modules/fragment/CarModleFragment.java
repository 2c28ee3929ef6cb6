/*
 * Shows the model years and car models for a series picked elsewhere in the app. The fragment
 * registers on the default EventBus; a SelectedMoudleEvent stores the brand id and requests the
 * model list for that series. The response fills the year list and a filtered model list,
 * tempCarProductListBeen, that backs the model adapter; tapping a year refilters that same list in
 * place. Tapping a model passes its name to mClickUpdate and opens HelpBuyActivity with the name
 * and brand id, so setmClickUpdate has to be called before any model is tapped.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CarMoudleAdapter;
import net.telvevio.xiaobihuan.common.adapter.CarYearAdapter;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.HelpBuyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModleFragment extends BaseFragment {

    MyListView myFristlistview;
    MyListView mySecondListview;
    private Activity mActivity;
    private View view;
    /**
     * engine and year are sent with every request as empty strings; nothing in this class assigns
     * them.
     */
    private String engine = "";
    private String year = "";
    private String seriesId;
    /**
     * Year labels from the last response, or a single placeholder label when the server returns no
     * years.
     */
    private List<String> carModelYear;
    /**
     * Full model list from the last response; tempCarProductListBeen holds the subset for the
     * chosen year.
     */
    private List<CarThirdBean.CarProductListBean> carTypeLists;
    private String brandId;
    public CarMoudleAdapter carMoudleAdapter;
    private ClickUpdate mClickUpdate;
    /**
     * This list object is the one passed to carMoudleAdapter, so year clicks clear and refill it
     * instead of replacing it.
     */
    private ArrayList<CarThirdBean.CarProductListBean> tempCarProductListBeen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.carmodle_fragment, container, false);
        // Guarded because onCreateView can run again on the same instance, which stays registered
        // until onDestroy, and registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
        initView();
        return view;
    }

    private void initView() {
        myFristlistview = (MyListView) view.findViewById(R.id.myFristlistview);
        myFristlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                String caryear = carModelYear.get(position);
                if (tempCarProductListBeen != null) {
                    tempCarProductListBeen.clear();
                }
                // Example: with years ["2017","2016"], tapping "2016" keeps only the models whose
                // style year is the string "2016".
                for (int i = 0; i < carTypeLists.size(); i++) {
                    // Models are matched to the year by exact string equality; the placeholder
                    // row shown when there are no years matches every model.
                    if (TextUtils.equals(caryear, carTypeLists.get(i).getStyleYear())
                        || TextUtils.equals(caryear, "暂无年款")) {
                        tempCarProductListBeen.add(carTypeLists.get(i));
                    }
                }
                // Notifying is enough because the adapter holds the same list that was just
                // refilled.
                carMoudleAdapter.notifyDataSetChanged();

            }
        });

        mySecondListview = (MyListView) view.findViewById(R.id.mySecondListview);
        mySecondListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // position indexes the filtered list currently shown, not carTypeLists.
                if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0) {
                    String uqiName = tempCarProductListBeen.get(position).getUqiName();
                    // Checked before reporting or navigating, since HelpBuyActivity is given the
                    // brand id as an extra.
                    if (brandId == null) {
                        ToastUtil.show(mActivity, "车型品牌ID为空");
                        return;
                    }
                    mClickUpdate.upDateTextView(uqiName);

                    Intent intent = new Intent(mActivity, HelpBuyActivity.class);
                    intent.putExtra("uqiName", uqiName);
                    intent.putExtra("brandId", brandId);
                    Log.e("TAG", "carmodleFragment=" + brandId);
                    startActivity(intent);

                } else
                    ToastUtil.show(mActivity, "车型数据异常，请重新选择！");


            }
        });
    }

    /**
     * Uses the parameter, not the seriesId field, which this class never assigns.
     */
    private void initData(String seriesId) {

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {

            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        ((BaseActivity) mActivity).startProgressDialog("");
        // The progress dialog started just above is stopped at the start of both onSuccess and
        // onFailure.
        UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(mActivity, seriesId, engine, year,
            uqiautocarGetmodellistCallBack);

    }


    /**
     * 车型列表回调
     */
    RequestCallBack uqiautocarGetmodellistCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                final int code = jsonObject.getInt("code");
                final String message = jsonObject.getString("message");
                if (code == 1000) {
                    final String resultCarBarnd = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}", is treated as no data.
                    if (resultCarBarnd.length() > 2) {
                        Gson gson = new Gson();
                        CarThirdBean carThirdBean = gson.fromJson(resultCarBarnd, CarThirdBean.class);
                        if (carThirdBean == null) {
                            return;
                        }

                        // A fresh list each time, so the new year adapter does not share state
                        // with the previous response.
                        carModelYear = new ArrayList<>();
                        for (int i = 0; i < carThirdBean.getCarModelYear().size(); i++) {
                            carModelYear.add(carThirdBean.getCarModelYear().get(i));
                        }
                        String t = "暂无年款";
                        if (carThirdBean.getCarModelYear().size() == 0)
                            carModelYear.add(t);
                        CarYearAdapter carYearAdapter = new CarYearAdapter(mActivity, carModelYear);
                        myFristlistview.setAdapter(carYearAdapter);

                        carTypeLists = carThirdBean.getCarProductList();

                        tempCarProductListBeen = new ArrayList<>();
                        // The first year is the default selection: with years ["2018","2017"],
                        // only 2018 models are listed until another year is tapped.
                        String caryear = carModelYear.get(0);
                        for (int i = 0; i < carTypeLists.size(); i++) {
                            if (TextUtils.equals(caryear, carTypeLists.get(i).getStyleYear())) {
                                tempCarProductListBeen.add(carTypeLists.get(i));
                            }
                        }
                        // With no years from the server, every model is shown, which matches what
                        // tapping the placeholder year does.
                        if (carThirdBean.getCarModelYear().size() == 0) {
                            if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0)
                                tempCarProductListBeen.clear();
                            if (carTypeLists != null && carTypeLists.size() > 0) {
                                tempCarProductListBeen.addAll(carTypeLists);
                            } else {
                                ToastUtil.show(mActivity, "暂无数据");
                            }

                        }

                        // A new adapter is built per response and replaces the public
                        // carMoudleAdapter field.
                        carMoudleAdapter = new CarMoudleAdapter(mActivity, tempCarProductListBeen);
                        mySecondListview.setAdapter(carMoudleAdapter);

                    } else {
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");
                    }

                } else {
                    // Any code other than 1000, and any JSON error, gives the same retry toast.
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(mActivity, "请求失败, 请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * Handles the series selection: stores the brand id for later model clicks and starts a
     * request for that series.
     */
    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent seriesEvent) {
        String seriesId = seriesEvent.getSeriesId();
        brandId = seriesEvent.getBrandId();
        initData(seriesId);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the destroyed fragment no longer receives
        // selection events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setmClickUpdate(ClickUpdate mClickUpdate) {
        this.mClickUpdate = mClickUpdate;
    }

    /**
     * Callback the host supplies to receive the name of the tapped model.
     */
    public interface ClickUpdate {
        void upDateTextView(String str);
    }

}
