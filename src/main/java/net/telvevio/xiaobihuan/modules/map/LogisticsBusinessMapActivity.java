/*
 * Shows the user's position on an AMap map, takes a location fix and uses it to ask the server for
 * nearby logistics businesses. The fix arrives in mLocationListener, which stores the coordinates
 * and calls getnearByStoreData. nearByStoreCallback then copies the returned list into mDataList
 * for the RecyclerView and places one marker per business through addMarkersToMap. The search view
 * is shown when a request fails or returns no list, and tapping it repeats the query with the
 * stored coordinates. The MapView receives the activity's lifecycle stages through the overrides
 * at the end, and onDestroy also shuts down the location client.
 */
package net.telvevio.xiaobihuan.modules.map;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.map.adapter.LogisticsBusinessMapAdapter;
import net.telvevio.xiaobihuan.modules.map.bean.NearLogisticBusinessBean;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsBusinessMapActivity extends BaseActivityByGushi implements View.OnClickListener, AMap.OnMyLocationChangeListener {
    private static final String TAG = "LogisticsBusinessMapActivity";
    private MapView mapView;
    private AMap aMap;
    private LogisticsBusinessMapAdapter supplierMapAdapter;
    /**
     * Backing list for the adapter; each successful response replaces its contents instead of
     * appending.
     */
    private List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> mDataList = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rc_logistics_info)
    RecyclerView mRecyclerView;
    /**
     * Coordinates of the latest successful fix; they keep Java's default 0.0 until a fix arrives.
     */
    private double longitude;
    private double latitude;
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption;
    /**
     * Whether the list panel is expanded; it starts false, so the first tap on the switch shows
     * the list.
     */
    private boolean open =false;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistic_business_map;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        Bundle bundle = getSavedInstanceState();
        mapView = findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(bundle);

        init();
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        supplierMapAdapter = new LogisticsBusinessMapAdapter(getContext(), mDataList);
        mRecyclerView.setAdapter(supplierMapAdapter);
        supplierMapAdapter.setOnItemClickListener(new LogisticsBusinessMapAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
    }

    @OnClick(R.id.ll_switch)
    public void onViewClicked() {
        // Each tap flips open and changes both the arrow icon and the list's visibility, so all
        // three stay in step.
        if (!open){
            open =true;
            ivSwitch.setImageResource(R.mipmap.down);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            open =false;
            ivSwitch.setImageResource(R.mipmap.up);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_search:
                // Repeats the query with the last stored coordinates instead of asking for a new
                // fix.
                getnearByStoreData(longitude, latitude);
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void init() {
        // Map setup runs only while aMap is null, but the location client below is created on
        // every call to init.
        if (aMap == null) {
            aMap = mapView.getMap();

            // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

            aMap.setOnMarkerClickListener(markerClickListener);
        }


        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);


        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);

        //只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation amapLocation) {
            VdsAgent.onLocationChanged(this, amapLocation);
            // A null fix is ignored, and a non-zero error code is only logged, so no query is sent
            // and the stored coordinates keep their previous values.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //获取经纬度
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    // A successful fix starts the nearby query without any user action.
                    getnearByStoreData(longitude, latitude);

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            marker.getSnippet();
            String id = marker.getId();
            ToastUtil.showShort(getContext(), id);
            // Returning false leaves the click unconsumed, so the map's own marker handling still
            // runs after the toast showing the marker id.
            return false;
        }
    };

    /**
     * 查询附近的物流商
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void getnearByStoreData(double longitude, double latitude) {
        // The token comes from shared preferences and defaults to an empty string; the last
        // argument to nearByLogistics is passed as an empty string.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN,"");
        Call<NearLogisticBusinessBean> call =
                RetrofitHelper.getBaseApis().nearByLogistics(accessToken, longitude, latitude, "");
        call.enqueue(nearByStoreCallback);
        // The loading indicator starts after the enqueue; both callbacks stop it.
        startLoading();

    }

    /**
     * 网络请求返回的状态
     */
    retrofit2.Callback<NearLogisticBusinessBean> nearByStoreCallback = new retrofit2.Callback<NearLogisticBusinessBean>() {

        @Override
        public void onResponse(Call<NearLogisticBusinessBean> call, Response<NearLogisticBusinessBean> response) {
            stopLoading();
            if (response != null && response.body() != null) {
                // A body whose code is not 1000 is ignored, and the list, markers and search view
                // stay as they were.
                if (response.body().getCode() == 1000) {
                    NearLogisticBusinessBean.ResultBean resultBean = response.body().getResult();
                    List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> logisticsList = resultBean.getLogisticsList();

                    // A non-null list, even an empty one, hides the search view and replaces
                    // mDataList; only a missing list shows the search view and a toast.
                    if (logisticsList != null) {
                        tvSearch.setVisibility(View.GONE);
                        mDataList.clear();
                        mDataList.addAll(logisticsList);
                        supplierMapAdapter.notifyDataSetChanged();
                        // Markers are built from the same list the adapter now shows.
                        addMarkersToMap(logisticsList);
                    } else {
                        tvSearch.setVisibility(View.VISIBLE);
                        ToastUtil.show(getContext(), "网络请求数据为空");
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<NearLogisticBusinessBean> call, Throwable t) {
            ToastUtil.show(getContext(), "网络请求失败");
            // The search view is shown again so the user can retry with the stored coordinates.
            tvSearch.setVisibility(View.VISIBLE);
            stopLoading();
            Log.w("LogisticsFragment", "onFailure", t);
        }
    };

    /**
     * A MapView does not follow the activity lifecycle by itself, so resume, pause, save and
     * destroy are each passed on to it here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client is stopped before it is released, and the null check covers an
        // activity destroyed before init created it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
    @OnClick(R.id.img_page_back)
    public void onViewClick(){
        finish();
    }

    private void addMarkersToMap(List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> latLngsList) {
        NearLogisticBusinessBean.ResultBean.LogisticsListBean latLng;
        ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();
        for (int i = 0; i < latLngsList.size(); i++) {
            latLng = latLngsList.get(i);
            String position = latLng.getPosition();
            String supplierName = latLng.getLogisticsName();
            // position holds "longitude,latitude": for "121.47,31.23" the split gives ["121.47",
            // "31.23"], so LatLng receives 31.23 as latitude and 121.47 as longitude.
            String[] split = position.split(",");
            LatLng latLng1 = new LatLng(Double.valueOf(split[1]),Double.valueOf(split[0]));
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.maploat));
            // A null or empty business name becomes an empty title.
            markerOptionses.add(markerOptions.title(TextUtils.isEmpty(supplierName) ? "" : supplierName)
                    .position(latLng1).draggable(true));
        }
        // All markers are added in one call, and true asks the map to move the camera so the new
        // markers are in view.
        aMap.addMarkers(markerOptionses,true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // These locals shadow the fields, so this callback only shows a toast and leaves the
        // stored coordinates unchanged.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        ToastUtil.showShort(getContext(), "move---longitude=" + longitude + "latitude==" + latitude);
    }
}
