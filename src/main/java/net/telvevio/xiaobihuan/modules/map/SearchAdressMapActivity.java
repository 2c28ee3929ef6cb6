/*
 * Lets the user pick an address on an AMap map. A pin fixed at the screen centre marks the chosen
 * point, and a list below shows a current-address entry followed by nearby points of interest. A
 * one-shot device location fix and every finished camera move each start an asynchronous
 * reverse-geocode query. Its callback rebuilds mDataList with one current-address bean and then
 * the nearby POIs, and refreshes the adapter. The search button instead runs a keyword POI search
 * around the camera centre, and its callback appends the matches to the cleared list. init()
 * creates the map, location client and geocoder, and the activity forwards its lifecycle calls to
 * the map view and the location client.
 */
package net.telvevio.xiaobihuan.modules.map;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.IndoorData;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.map.adapter.SelectedPoiAdressAdapter;
import net.telvevio.xiaobihuan.modules.map.bean.MyPoiTemBean;

/**
 * Acts as the listener for device-location, geocode and POI search callbacks, so every result
 * lands in the methods below on this one instance and works through its shared fields.
 */
public class SearchAdressMapActivity extends BaseActivityByGushi implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private static final String TAG = SearchAdressMapActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.input_edittext)
    TextView mSearchText;//搜索
    @BindView(R.id.switch_city)
    TextView switchCityTv;//切换城市
    @BindView(R.id.rc_logistics_info)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to supplierMapAdapter in initView; callbacks change it in place and then
     * call notifyDataSetChanged.
     */
    private List<MyPoiTemBean> mDataList = new ArrayList<MyPoiTemBean>();
    private SelectedPoiAdressAdapter supplierMapAdapter;


    private AMap aMap;
    private MapView mapView;
    /**
     * Pin added once the map has loaded; it is null until then, which startJumpAnimation checks.
     */
    private Marker screenMarker;
    /**
     * Camera-centre coordinates, updated each time a camera move finishes and used as the centre
     * of keyword searches; both stay 0.0 until the first move finishes.
     */
    private double tempLatitude;
    private double tempLongitude;
    /**
     * Device coordinates from the location client's fix. The delete button reverse-geocodes this
     * point, which stays 0.0 until a successful fix arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Assigned at the end of init(); doRegeocodeQuery dereferences it, so it must be set before
     * any location or camera callback reaches that method.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Most recent POI query. onPoiSearched compares each result's query with it, so results from
     * an earlier search are ignored.
     */
    PoiSearch.Query query;

    /**
     * Sets the toolbar title, then builds the map and the list.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "公司地址");
        initView();
    }

    private void initView() {

        // The saved state goes to mapView.onCreate, which has to run before init() reads the map
        // from the view.
        Bundle bundle  = getSavedInstanceState();
        mapView = findViewById(R.id.map);
        mapView.onCreate(bundle);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        init();

        // Sets up a vertical list with divider lines; setHasFixedSize tells the RecyclerView that
        // adapter changes do not alter its own size.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), DividerItemDecoration.VERTICAL, false);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter receives mDataList itself, which the geocode and search callbacks refill.
        supplierMapAdapter = new SelectedPoiAdressAdapter(getContext(), mDataList);
        mRecyclerView.setAdapter(supplierMapAdapter);

        supplierMapAdapter.setOnItemClickListener(new SelectedPoiAdressAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Clears the search box and the list, then reverse-geocodes the last device fix so the list
     * again shows that address and its nearby POIs.
     */
    @OnClick(R.id.iv_delete)
    public void onClickDele(View view){
        mSearchText.setText("");
        mDataList.clear();
        supplierMapAdapter.notifyDataSetChanged();
        doRegeocodeQuery(new LatLonPoint(latitude, longitude));
    }


    @OnClick(R.id.switch_city)
    public void onClickSwithCity(View view){


    }


    /**
     * Runs a keyword search around the current camera centre. The list is cleared first because
     * onPoiSearched only appends.
     */
    @OnClick(R.id.btn_search)
    @Instrumented
    public void onClick(View v){
        VdsAgent.onClick(this, v);
        mDataList.clear();
        supplierMapAdapter.notifyDataSetChanged();
        doSearchQuery(new LatLonPoint(tempLatitude, tempLongitude));
    }


    /**
     * 响应逆地理编码
     */
    protected void doRegeocodeQuery(LatLonPoint point) {
        // The query runs asynchronously; the result arrives in onRegeocodeSearched on this
        // activity, which init() registered as the listener.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(LatLonPoint pointt) {
        // Whatever is in the search box, including an empty string, is sent as the keyword.
        String queryString = mSearchText.getText().toString();
        // Stored in the field so onPoiSearched can tell this query's results apart from those of
        // older queries.
        query = new PoiSearch.Query(queryString, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        // A null centre skips the search entirely, which leaves the already cleared list empty.
        if (pointt != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits results to 5000 metres around the given centre; only page 0, with at most 20
            // items, is requested.
            poiSearch.setBound(new PoiSearch.SearchBound(pointt, 5000, true));
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is configured only once, but the location client, camera listener and geocoder
        // below are created again on every call.
        if (aMap == null) {
            aMap = mapView.getMap();

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//定位按键

            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_BUTTOM);
            aMap.setMyLocationEnabled(true);// 定位一次，且将视角移动到地图中心点。
            // The centre pin is added only after the map has loaded, because it is placed by
            // converting the camera target to screen pixels.
            aMap.setOnMapLoadedListener(
                    new AMap.OnMapLoadedListener() {
                        @Override
                        public void onMapLoaded() {
                            addMarkersToMap();// 往地图上添加marker
                        }
                    });
        }

        /**
         * 调用高德定位 获取现在自己位置
         */
        mLocationClient =  new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1000L);//默认为2000ms，最低1000ms
        mLocationOption.setOnceLocation(true);//设置定位一次

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mLocationClient.startLocation();

        /**
         * 获取地图中间点的经纬度
         */
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Runs when a pan or zoom ends. It bounces the pin, records the new centre in
            // tempLatitude and tempLongitude, and reverse-geocodes that centre, which replaces the
            // list with the address and POIs near it.
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                startJumpAnimation();//marker 跳动
                Log.e(TAG, "onCameraChangeFinish:" + position.toString());
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                LatLng latLng = position.target;
                tempLatitude = latLng.latitude;
                tempLongitude = latLng.longitude;
                LatLng latLngCenterPoint = new LatLng(tempLatitude, tempLongitude);
                LatLonPoint point = new LatLonPoint(tempLatitude, tempLongitude);

                /**
                 * 通过坐标获得地址
                 */
                doRegeocodeQuery(point);


            }

            // Intermediate camera frames are ignored; work happens only once the move finishes.
            @Override
            public void onCameraChange(CameraPosition position) {
            }



        });


        //实例化GeocodeSearch
        geocoderSearch = new GeocodeSearch(this);
        //注册事件的监听
        geocoderSearch.setOnGeocodeSearchListener(this);

    }


    /**
     * Called from onMapLoaded, once the projection can map the camera target to pixels.
     */
    private void addMarkersToMap() {
        // 往地图上添加marker
        addMarkerInScreenCenter();



    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        // Converts the camera target to a pixel point and pins the marker there by pixels, so it
        // keeps the same screen spot while the map pans underneath. Anchor 0.5,0.5 centres the
        // icon on that point.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection()
                .toScreenLocation(latLng);
         screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }



    /*
     * 定制Marker上下跳动效果
     */
    public void startJumpAnimation() {

        // The marker exists only after the map has loaded, so a camera move that finishes earlier
        // skips the bounce and only logs.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            // The target is the marker's position moved 125dp up the screen and converted back to
            // map coordinates, because TranslateAnimation takes a LatLng rather than pixels.
            Point point =  aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // Maps elapsed time to a fraction of the distance to the target that rises and then
            // falls back. Input 0 gives 0, 0.5 gives 0.5, 0.75 gives 0.5 - sqrt(0.25 * 0.75) ≈
            // 0.067, and 1 gives 0.5 - sqrt(0.25) = 0. So over 600 ms the pin climbs about half of
            // 125dp and lands back where it started.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if(input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncating. With density 3.0, 125dp
     * gives 375.5 and so 375 pixels.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }



    // 获取AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    // 声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Handles the single fix requested in init(). Error code 0 means success: the fix is
        // stored in latitude and longitude for the delete button and reverse-geocoded to fill the
        // list. A null location is ignored without logging.
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation amapLocation) {
            VdsAgent.onLocationChanged(this, amapLocation);
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    longitude = amapLocation.getLongitude();//经度
                    latitude = amapLocation.getLatitude();//纬度
                    LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
                    doRegeocodeQuery(latLonPoint);

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };



    /**
     * MapView needs the activity's resume, pause, save and destroy calls forwarded so its
     * rendering and saved state stay in step with the activity.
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
        // The client is stopped and then released; it is null only if init() never ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    /**
     * Only shows a toast with the new coordinates; it does not update latitude, longitude or the
     * list.
     */
    @Override
    public void onMyLocationChange(Location location) {
        Double longitude =  location.getLongitude();
        Double latitude = location.getLatitude();
        ToastUtil.showShort(this.getContext(),"move---longitude=" + longitude + "latitude==" + latitude);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

        // This block only logs; the list is updated in the branch below.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeQuery() != null) {
            LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
            double latitudet = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            Log.e(TAG, "逆地理编码 +latitudet=" + latitudet +"longitude="+longitude);
            Log.e(TAG, "逆地理编码 +regeocodeResult=" + regeocodeResult.toString());
        }
        // Only result code 1000 counts as success; any other code goes straight to the toast.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address plus 附近 is shown only as a toast and never goes into the
                // list.
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                        + "附近";
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                List<PoiItem> pois = regeocodeAddress.getPois();
                String province = regeocodeAddress.getProvince();
                String city = regeocodeAddress.getCity();
                String country = regeocodeAddress.getCountry();
                String district = regeocodeAddress.getDistrict();
                List<BusinessArea> businessAreas = regeocodeAddress.getBusinessAreas();
                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                List<AoiItem> aoiItems = regeocodeAddress.getAois();
                // The first list entry describes the looked-up point itself and carries
                // setCurrentAdress(true), while entries built by poiItemsTomDataList get false.
                MyPoiTemBean myCurrPoiTemBean = new MyPoiTemBean();
                myCurrPoiTemBean.setCurrentAdress(true);
                myCurrPoiTemBean.setProvince(province);
                myCurrPoiTemBean.setCity(city);
                myCurrPoiTemBean.setArea(district);
                if (streetNumber != null) {
                    String number = streetNumber.getNumber();
                    String street = streetNumber.getStreet();
                    String direction = streetNumber.getDirection();
                    LatLonPoint latLonPoint1 = streetNumber.getLatLonPoint();
                    // Joins street and direction with no separator; the address name stays unset
                    // when the result has no street number.
                    myCurrPoiTemBean.setAdressName( street + direction);//获取当前地址
                }

                // The title is the name of the first AOI, when there is one.
                if (aoiItems != null && aoiItems.size() >= 1) {
                    AoiItem aoiItem = aoiItems.get(0);
                    String aoiItemAoiName = aoiItem.getAoiName();
                    myCurrPoiTemBean.setTitle(aoiItemAoiName);
                }

                // The list is replaced, not appended to, so each reverse-geocode result discards
                // earlier entries, including keyword-search results.
                mDataList.clear();
                mDataList.add(myCurrPoiTemBean);
                if(pois != null && pois.size() > 0) {
                    poiItemsTomDataList(pois);
                }


                supplierMapAdapter.notifyDataSetChanged();
                Log.e(TAG, "addressName=" + addressName);
                ToastUtil.show(this.getContext(), addressName);
            } else {
                ToastUtil.show(this.getContext(), "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtil.show(this, rCode);
        }

    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Forward geocoding is never requested here, so this callback only logs.
        Log.e(TAG, "regeocodeResult=" + geocodeResult.toString());
    }

    //---回调返回附近地址
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A result counts only if the code is CODE_AMAP_SUCCESS, the result and its query are
        // non-null, and that query equals the latest one in the query field. Stale results fall
        // through without a message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = result
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // Matches are appended to mDataList, which onClick cleared before the search.
                    // When only suggested cities come back, nothing is shown.
                    if(poiItems != null && poiItems.size() > 0) {
                        poiItemsTomDataList(poiItems);
                        supplierMapAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {

                    } else {
                        ToastUtil.show(this.getContext(), "暂无结果");
                    }
                }
            } else {
                ToastUtil.show(this.getContext(),
                        "暂无结果");
            }
        } else {
            // Any failure code is shown as the raw number.
            ToastUtil.showShort(getApplicationContext(), ""+rCode);
        }
    }

    /**
     * Appends one bean per POI in result order, each flagged as not the current address. The
     * snippet becomes the address name, and the first photo's URL, if any, becomes the image URL.
     */
    private void poiItemsTomDataList(List<PoiItem> poiItems) {
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem poiItem = poiItems.get(i);
            String adName = poiItem.getAdName();
            String adCode = poiItem.getAdCode();
            String businessArea = poiItem.getBusinessArea();
            String cityName = poiItem.getCityName();
            String provinceName = poiItem.getProvinceName();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            String eMail = poiItem.getEmail();
            String parkingType = poiItem.getParkingType();
            int describeContents = poiItem.describeContents();
            String poiItemTitle = poiItem.getTitle();
            IndoorData indoorData = poiItem.getIndoorData();
            List<SubPoiItem> subPoiItems = poiItem.getSubPois();
            List<Photo> photos = poiItem.getPhotos();
            String sinpt = poiItem.getSnippet();



            MyPoiTemBean myPoiTemBean = new MyPoiTemBean();
            myPoiTemBean.setCurrentAdress(false);
            myPoiTemBean.setProvince(provinceName);
            myPoiTemBean.setCity(cityName);
            myPoiTemBean.setArea(adName);
            myPoiTemBean.setAdressName(sinpt);
            myPoiTemBean.setTitle(poiItemTitle);

            if (photos != null && photos.size() >= 1) {
                Photo photo = photos.get(0);
                String photoUrl = photo.getUrl();
                myPoiTemBean.setUrl(photoUrl);
            }




            mDataList.add(myPoiTemBean);
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handlers through
        // SearchAdressMapActivity_ViewBinding; initView and the click handlers depend on these
        // fields.
        ButterKnife.bind(this);

    }

    /**
     * This layout must contain every view id that the binding looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_search_map;
    }
}
