/*
 * Map screen that finds the device's position once with the AMap location client, asks the server
 * for nearby stores at that point, then lists them and drops a marker for each on the map. Control
 * runs from initView to init, which starts location; mLocationListener stores the fix and calls
 * getnearByStoreData; nearByStoreCallback refills mDataList, which the adapter shares, and calls
 * addMarkersToMap. The search button retries either the fix or the request. Tapping a list row
 * opens ShopDetailsActivity for that store and closes this screen. The activity forwards its
 * lifecycle callbacks to the MapView.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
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
import net.telvevio.xiaobihuan.common.adapter.SupplierMapAdapter;
import net.telvevio.xiaobihuan.common.entity.NearByStoreBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import retrofit2.Call;
import retrofit2.Response;

public class SupplierMapActivity extends BaseActivityByGushi implements View.OnClickListener, AMap.OnMyLocationChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rc_logistics_info)
    RecyclerView mRecyclerView;
    private MapView mapView;
    private AMap aMap;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<NearByStoreBean.ResultBean.StoreListBean> mDataList = new ArrayList<>();
    private SupplierMapAdapter supplierMapAdapter;

    /**
     * Created in init; onClick and onDestroy call it directly, so they rely on init having run.
     */
    public AMapLocationClient mLocationClient = null;
    private static final String TAG = "SupplierMapActivity";
    private AMapLocationClientOption mLocationOption;
    /**
     * True while the store list is expanded; starts false.
     */
    private boolean open = false;
    /**
     * Both coordinates stay 0.0 until a successful fix; onClick treats 0 for both as no fix yet.
     */
    private double latitude;
    private double longitude;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation amapLocation) {
            VdsAgent.onLocationChanged(this, amapLocation);
            if (amapLocation != null) {
                // Error code 0 means success; only then are the coordinates stored and the nearby
                // request sent. Other codes are only logged.
                if (amapLocation.getErrorCode() == 0) {
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();

                    getnearByStoreData(longitude,latitude);//获取附近门店
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_supplier_map;
    }

    private void initView() {
        Bundle bundle = getSavedInstanceState();
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before init reads its map.
        mapView.onCreate(bundle);
        tvSearch.setOnClickListener(this);

        init();
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        supplierMapAdapter = new SupplierMapAdapter(getContext(), mDataList);
        mRecyclerView.setAdapter(supplierMapAdapter);

        supplierMapAdapter.setOnItemClickListener(new SupplierMapAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes mDataList, which is the adapter's own data list.
                NearByStoreBean.ResultBean.StoreListBean storeListBean = mDataList.get(position);
                String storeId = storeListBean.getStoreId();
                Intent intent=new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("storeid",storeId);
                // The store page opens in a new task kept out of recents, and this screen finishes
                // so Back does not return to the map.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            //定位失败 点击搜索按钮 重新获取门店列表数据
            case R.id.tv_search:

                // With no fix yet, location is started again; otherwise the request is resent with
                // the stored point.
                if (longitude == 0 && latitude == 0) {
                    mLocationClient.startLocation();
                } else {
                    getnearByStoreData(longitude, latitude);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 列表收缩
     */
    @OnClick(R.id.ll_switch)
    public void onViewClicked() {
        // Expands on the first tap (down icon, list visible) and collapses on the next (up icon,
        // list GONE).
        if (!open) {
            open = true;
            ivSwitch.setImageResource(R.mipmap.down);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            open = false;
            ivSwitch.setImageResource(R.mipmap.up);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 返回
     */

    @OnClick(R.id.img_page_back)
    public void onViewClick() {
        finish();
    }


    private void init() {
        // Map setup runs only while aMap is null, but a new location client is created on every
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(markerClickListener);
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //定位间隔
        mLocationOption.setInterval(1000);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    retrofit2.Callback<NearByStoreBean> nearByStoreCallback = new retrofit2.Callback<NearByStoreBean>() {
        @Override
        public void onResponse(Call<NearByStoreBean> call, Response<NearByStoreBean> response) {

            stopLoading();
            // A null body only stops the loading indicator; a body whose code is not 1000 is
            // dropped without any message.
            if (response.body() != null) {
                if (response.body().getCode() != 1000) {
                    return;
                }
                List<NearByStoreBean.ResultBean.StoreListBean> storeList = response
                        .body().getResult()
                        .getStoreList();
                // Any non-null list, even an empty one, hides the retry button and replaces the
                // data and markers; a null list shows the button and a toast.
                if (storeList != null) {
                    tvSearch.setVisibility(View.GONE);

                    mDataList.clear();
                    mDataList.addAll(storeList);
                    supplierMapAdapter.notifyDataSetChanged();
                    addMarkersToMap( storeList);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                    ToastUtil.show(getContext(), "网络请求数据为空");
                }
            }
        }

        @Override
        public void onFailure(Call<NearByStoreBean> call, Throwable e) {

            // On a network failure the search button is shown so the user can retry.
            ToastUtil.show(getContext(), "网络请求失败");
            tvSearch.setVisibility(View.VISIBLE);

            stopLoading();
            Log.w("LogisticsFragment", "onFailure", e);
        }
    };

    private void getnearByStoreData(double longitude, double latitude) {

        // Falls back to an empty token when none is stored. The server call takes longitude before
        // latitude.
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        RetrofitHelper.getBaseApis().nearByStore(token, longitude, latitude, "")
                .enqueue(nearByStoreCallback);
        // The loading indicator is started after enqueueing; both callback paths stop it.
        startLoading();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to the MapView so the map keeps step with the
        // activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops location updates, then releases the client.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    //在地图上显示所有的门店位置。
    private void addMarkersToMap( List<NearByStoreBean.ResultBean.StoreListBean> storeList) {
        // Markers are collected and added in a single call; the true flag asks the map to move the
        // camera so they fit in view.
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            NearByStoreBean.ResultBean.StoreListBean storeListBean = storeList.get(i);
            String position = storeListBean.getPosition();
            String storeName = storeListBean.getStoreName();
            String storeId = storeListBean.getStoreId();
            // position 格式为 "经度,纬度"
            String[] split = position.split(",");
            // position is "longitude,latitude", so split[1] is latitude: "120.15,30.28" gives
            // LatLng(30.28, 120.15). A value with no comma throws ArrayIndexOutOfBoundsException;
            // a non-numeric part throws NumberFormatException.
            LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.maploat));

            // The store id goes in the snippet so the marker click listener can read it back; an
            // empty name becomes "".
            markerOptionsList.add(markerOptions.title(TextUtils.isEmpty(storeName) ? "" : storeName)
                    .position(latLng).snippet(storeId + "")
                    .draggable(true)
            );
        }
        aMap.addMarkers(markerOptionsList, true);
    }

    // 点击marker触发的事件
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {

            marker.getSnippet();

            // Shows the store id; returning false lets the map run its default marker-click
            // handling as well.
            final String storeId = marker.getSnippet();
            ToastUtil.showShort(getContext(), storeId);
            return false;
        }
    };

    @Override
    public void onMyLocationChange(Location location) {
        // These locals shadow the fields, so a location change here does not update the stored
        // coordinates.
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        ToastUtil.showShort(getContext(), "move---longitude=" + longitude + "latitude==" + latitude);
    }
}
