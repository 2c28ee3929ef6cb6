/*
 * Lists a brand's car series in a grid and offers autocomplete search over the same series. A
 * SendBrandIdEvent supplies the brand id and starts a series request. The response refills
 * serachSeriesBeanList, which the search adapter already holds, and installs a new grid adapter
 * with its own click listener. Picking a series from the grid or from the suggestions posts a
 * SelectedSeriesEvent with the series id, its name and the current brand id. EventBus registration
 * runs from onCreateView to onDestroy.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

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
import net.telvevio.xiaobihuan.common.adapter.AutoSeriesAdater;
import net.telvevio.xiaobihuan.common.adapter.seriesGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment1703 extends BaseFragment {
    public static final String TAG = "CarSeriesFragment";
    /**
     * Assigned by CarSeriesFragment1703_ViewBinding when ButterKnife.bind runs; null before that
     * and after unbind.
     */
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    private Activity mActivity;
    private View view;
    private String brandId;
    MyGridView seriesGridview;
    private AutoSeriesAdater autoSeriesAdater;
    /**
     * One list instance for the fragment's life: the autocomplete adapter is built around it in
     * initView, so responses clear and refill it instead of replacing it.
     */
    private List<CarSecondBean> serachSeriesBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.carseries_fragment, container, false);
        // Binding must come before initView, which dereferences autoSearch.
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e("TAG", System.currentTimeMillis() + "++++++++++++++++++++++++++++++++++");
        mActivity = getActivity();
        initView();
        return view;
    }

    private void initView() {

        seriesGridview = (MyGridView) view.findViewById(R.id.series_gridview);

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入车系</small>"));

        autoSeriesAdater = new AutoSeriesAdater(mActivity, serachSeriesBeanList);
        autoSearch.setAdapter(autoSeriesAdater);
        // AutoCompleteTextView treats a threshold below 1 as 1, so suggestions appear after the
        // first typed character.
        autoSearch.setThreshold(0);

        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The position refers to the suggestions currently shown, not the full series
                // list, so the item is read through the parent adapter.
                CarSecondBean itemAtPosition = (CarSecondBean) parent.getItemAtPosition(position);
                Log.e("TAG", "" + itemAtPosition.toString());
                // The search text is cleared once a suggestion is chosen.
                autoSearch.setText("");
                //eventbus发送事件
                EventBus.getDefault().post(new SelectedSeriesEvent(itemAtPosition.getId(), itemAtPosition.getName(),
                        brandId));
                Log.e("TAG", brandId);
            }
        });
    }


    /**
     * When offline, a toast shows and no request is sent; otherwise the progress dialog runs until
     * the callback stops it.
     */
    private void initData(String brandId) {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startProgressDialog("");
        UDataApi.getInstance().apiUqiSeriesListByBrandId(mActivity, brandId, valvaRiaCarSeriesInfobyBrandIdCallBack);
    }

    /**
     * Same code/message/body format as the model request; here a JSONException is only printed,
     * with no toast.
     */
    RequestCallBack valvaRiaCarSeriesInfobyBrandIdCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code");
                String message = jsonObject.getString("message");
                if ("000000".equals(code)) {
                    String body = jsonObject.getString("body");
                    // A TypeToken is needed because Gson cannot learn the element type of a
                    // generic List at runtime.
                    Type type = new TypeToken<List<CarSecondBean>>() {
                    }.getType();
                    List<CarSecondBean> carSecondBeanList = new Gson().fromJson(body, type);
                    // Clear and addAll keep the list instance the autocomplete adapter holds, so
                    // search suggestions follow the latest brand.
                    if (serachSeriesBeanList != null && serachSeriesBeanList.size() > 0) {
                        serachSeriesBeanList.clear();
                    }
                    serachSeriesBeanList.addAll(carSecondBeanList);
                    // The grid is built on the parsed response list itself, while search uses the
                    // shared copy.
                    seriesGridViewAdapter seriesGridViewAdapter = new seriesGridViewAdapter(mActivity, carSecondBeanList);
                    seriesGridview.setAdapter(seriesGridViewAdapter);
                    seriesGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        //点击之后发送选中车系事件
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            VdsAgent.onItemClick(this, parent, view, position, id);

                            // brandId is read at click time, so it reflects the most recent
                            // SendBrandIdEvent.
                            EventBus.getDefault().post(new SelectedSeriesEvent(carSecondBeanList.get(position).getId(),
                                    carSecondBeanList.get(position).getName(), brandId));
                            Log.e("TAG", brandId);
                        }
                    });

                } else {
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
    public void SendBrandIdEvent(SendBrandIdEvent event) {
        // Kept so later SelectedSeriesEvent posts carry the brand id.
        brandId = event.getBrandid();

        initData(brandId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
