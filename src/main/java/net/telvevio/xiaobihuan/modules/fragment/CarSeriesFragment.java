/*
 * Shows the car series of one brand in a grid and in a searchable drop-down, and reports which
 * series the user picks. A SendBrandIdEvent arriving over EventBus stores the brand id and starts
 * a network request. Its callback parses the reply, replaces the locally stored CarSecondBean
 * rows, refills the search list and rebuilds the grid. Picking a series in either widget posts a
 * SelectedSeriesEvent with the series id, its name and the brand id last received. The host
 * activity must be a BaseActivity, since the progress dialog is shown and hidden through that
 * cast.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.AutoSeriesAdater;
import net.telvevio.xiaobihuan.common.adapter.seriesGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.gen.CarSecondBeanDao;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment extends BaseFragment {
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    private View view;
    private Activity mActivity;
    /**
     * 品牌id
     */
    private String brandId;

    /**
     * 搜索车系数据源集合
     */
    private List<CarSecondBean> serachSeriesBeanList = new ArrayList<CarSecondBean>();
    /**
     * 搜索车系适配器
     */
    private AutoSeriesAdater autoSeriesAdater;

    public static final String TAG = "CarSeriesFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind has to follow the inflation, because autoSearch is looked up in this
        // view; without it autoSearch stays null and initView fails.
        view = inflater.inflate(R.layout.carseries_fragment, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice. The check stops a recreated
        // view, meaning onCreateView running again on the same instance, from registering a second
        // time; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Log.e("TAG", System.currentTimeMillis() + "++++++++++++++++++++++++++++++++++");

        // Assigned before initView, because both the adapters and the request callback use
        // mActivity.
        mActivity = getActivity();
        initView();

        return view;
    }

    /**
     * Looked up by hand in initView rather than bound through ButterKnife, so it stays null until
     * then.
     */
    MyGridView seriesGridview;

    private void initView() {
        seriesGridview = (MyGridView) view.findViewById(R.id.series_gridview);
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();

        autoSearch.setHint(Html.fromHtml("<small>" + "请输入车系" + "</small>"));
        // The adapter keeps serachSeriesBeanList itself, so later updates must change that list in
        // place rather than assign a new one.
        autoSeriesAdater = new AutoSeriesAdater(mActivity, serachSeriesBeanList);
        autoSearch.setAdapter(autoSeriesAdater);
        // Android applies a threshold of 1 for any value of 0 or less, so suggestions start after
        // one typed character.
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                CarSecondBean carSecondBean = (CarSecondBean) parent.getItemAtPosition(position);
                Log.e("TAG", "" + carSecondBean.toString());
                // Clearing the text after a pick leaves the box empty for the next search.
                autoSearch.setText("");
                // brandId is the value stored by the last SendBrandIdEvent, not one taken from the
                // chosen item.
                EventBus.getDefault().post(new SelectedSeriesEvent(carSecondBean.getId(), carSecondBean.getName(), brandId));
                Log.e("TAG", brandId);
            }
        });
    }

    /**
     * With no connection it only shows a toast and returns, so no dialog is opened and no request
     * is sent.
     */
    private void initData(String brandId) {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {//判断网络
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        ((BaseActivity) mActivity).startProgressDialog(""); //显示加载中对话框
        // The reply comes back through the callback field below, which hides the dialog opened
        // here on both success and failure.
        UQIOnLineDatabaseC.getInstance().
                uqiautocarSeriesinfobybrandid(mActivity, brandId, valvaRiaCarSeriesInfobyBrandIdCallBack);
    }

    RequestCallBack valvaRiaCarSeriesInfobyBrandIdCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();

            try {
                final String string = responseInfo.result;
                JSONObject jsonObject = new JSONObject(string);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    // Code 1000 means success. A result of two characters or fewer, such as "[]",
                    // is taken as no data and only shows a toast.
                    String result = jsonObject.getString("result");
                    // 分析情况 如果数据为空, 不解析, 并且显示提示信息 "没查到数据哦，亲"
                    if (result.length() <= 2) {
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");
                    } else {
                        Type type = new TypeToken<List<CarSecondBean>>() {
                        }.getType();
                        final List<CarSecondBean> carSecondBeanList = new Gson().fromJson(result, type);

                        // The stored table is wiped and then refilled in one transaction, so
                        // afterwards it holds only the series of the latest brand.
                        final CarSecondBeanDao carSecondBeanDao = ((UQiApplication) UQiApplication.getContext().getApplicationContext())
                                .getDaoSession().getCarSecondBeanDao();
                        carSecondBeanDao.deleteAll();
                        carSecondBeanDao.insertInTx(carSecondBeanList);

                        // Cleared and refilled rather than replaced, because the search adapter
                        // holds this same list object.
                        if (serachSeriesBeanList != null && serachSeriesBeanList.size() > 0) {
                            serachSeriesBeanList.clear();
                        }
                        serachSeriesBeanList.addAll(carSecondBeanList);

                        seriesGridViewAdapter gridAdapter = new seriesGridViewAdapter(mActivity, carSecondBeanList);
                        seriesGridview.setAdapter(gridAdapter);

                        // The listener reads from carSecondBeanList of this reply, so a grid
                        // position maps to the same index in the list that built the grid adapter.
                        seriesGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            @Instrumented
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                EventBus.getDefault().post(new SelectedSeriesEvent(carSecondBeanList.get(position).getId(), carSecondBeanList.get(position).getName(), brandId));
                                Log.e("TAG", brandId);
                            }
                        });

                        List<CarSecondBean> whereSecondBeanList = carSecondBeanDao.queryBuilder().
                                where(CarSecondBeanDao.Properties.Name.like("%1%")).list();

                        Log.w(TAG, "onSuccess() whereSecondBeanList = " + whereSecondBeanList);
                    }
                } else {
                    // Any code other than 1000 only shows a generic retry toast.
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }

            } catch (JSONException e) {
                // Only JSON errors are caught. After one, the dialog is already hidden and the
                // grid and search list keep their previous contents.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * Uses the default thread mode, so this runs on the thread that posted the event. The brand id
     * is stored before loading, because the search and grid listeners both read the field when
     * clicked.
     */
    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent event) {

        brandId = event.getBrandid();
        initData(brandId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView; after this the fragment receives no more brand
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
