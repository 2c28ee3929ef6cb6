/*
 * Shows one store's location as a single marker on an AMap map and offers navigation to it through
 * an installed map app. onCreate reads the store record from the launching intent into
 * resultEntity. addMarkersToMap uses that record to place the marker, and onMapLoaded uses it to
 * center the camera once the map is ready. The marker's info window comes from getInfoWindow,
 * whose button opens a bottom popup from popWindowsTips. The popup's navigate action calls
 * mapNavi, which picks the first installed app among AMap, Baidu and Tencent, while the MapView
 * receives each activity lifecycle call forwarded from the overrides below.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;

import java.net.URISyntaxException;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * @description: 高德显示-Mark，自有消息显示，支持自定义Mark事件点击响应，信息窗口展示等。
 */
public class MarkOnMapActivity extends Activity implements
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener {
    private MapView mapView;
    private AMap aMap;

    /**
     * Store record from the launching intent; it stays null until onCreate reads it, which is why
     * onMapLoaded checks for null.
     */
    private ShopDetailEntity2 resultEntity = null;

    /**
     * Root of the inflated layout, kept as the anchor view that popWindowsTips needs to show its
     * popup at the bottom of the screen.
     */
    private View parentView;


    // 重写的方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.shipment_map, null);
        setContentView(parentView);
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state, like the other lifecycle events
        // forwarded below.
        mapView.onCreate(savedInstanceState);
        init();
        if (resultEntity != null) {
            resultEntity = null;
        }
        // The intent must carry the store under "DispatchOrderEntry"; the marker is added only
        // when both parsed coordinates are greater than zero, so a zero or negative latitude or
        // longitude leaves the map without a marker.
        resultEntity = (ShopDetailEntity2) getIntent().getSerializableExtra("DispatchOrderEntry");
        if (CHGUtils.parseDouble(resultEntity.getStore_lat()) > 0 && CHGUtils.parseDouble(resultEntity.getStore_lon()) > 0) {
            addMarkersToMap(resultEntity);// 往地图上添加marker
        }

    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Fetching the map and registering listeners happens once, even if init runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // All three hooks point at this activity, which implements the matching AMap interfaces.
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();  // 执行地图的onResume方法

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
        // Each lifecycle override calls super first and then forwards the same event to the map
        // view, keeping the map in step with the activity.
        mapView.onDestroy();
    }


    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(ShopDetailEntity2 entity) {
        // Anchor 0.5,0.5 puts the icon's center on the coordinate; the title set here is the store
        // address that getInfoWindow later displays.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .title(entity.getStore_address())

                .position(new LatLng(CHGUtils.parseDouble(entity.getStore_lat()), CHGUtils.parseDouble(entity.getStore_lon())))
                //将Drawable类型转换为Bitmap
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.maploat))))
                .draggable(true));
    }

    /**
     * marker对象被点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(marker)) {
            if (aMap != null) {
                marker.hideInfoWindow();
            }
        }

        // Returning false does not consume the click, so the map still applies its default
        // marker-click handling.
        return false;
    }

    /**
     * 显示弹窗
     */
    public void popWindowsTips(final Marker marker) {
        // The two listeners below capture this popup so each action can dismiss it.
        final PopupWindow pop = new PopupWindow(MarkOnMapActivity.this);

        // 设置布局的参数
        View view = getLayoutInflater().inflate(R.layout.activity_mark_on_map_popwindow, null);
        final LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.rl_nav);


        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable, a non-null background and outside touch together let a tap outside the popup
        // or the back key close it.
        pop.setFocusable(true);

        pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        pop.setOutsideTouchable(true);

        // 取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    // Cancel closes the whole screen, not just the popup, and does so only while
                    // the popup is still showing.
                    finish();
                }
            }
        });
        // 导航
        view.findViewById(R.id.tv_navi).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
                // Navigation starts even if the popup had already closed, whereas cancel does
                // nothing in that case.
                mapNavi(marker);

            }
        });

        pop.setContentView(view); // 设置内容布局

        // The slide-in animation starts on the inner panel just before the popup is shown at the
        // bottom of parentView with no offset.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop.update();
    }

    // 调用地图导航
    private void mapNavi(final Marker marker) {
        // Below, this text is trimmed by dropping its first ten characters and its last one so
        // only the coordinate pair goes into the Baidu and Tencent URIs; e.g. a 25-character
        // string keeps characters 10 through 23.
        String targetMapCoordinate = marker.getPosition().toString();

        // Apps are tried in a fixed order: AMap through its own API, then Baidu, then Tencent,
        // with a toast when none is installed.
        if (AppInfo.isAvilible(this, "com.autonavi.minimap")) {// 检测是否安装高德
            startAMapNavi(marker);

        } else if (AppInfo.isAvilible(this, "com.baidu.BaiduMap")) {// 检测是否安装百度

            try {
                // Intent.getIntent parses the intent: URI, taking scheme and package from the
                // #Intent fragment; a malformed URI throws URISyntaxException, which is only
                // printed, and no app opens.
                Intent intent = Intent.getIntent("intent://map/navi?"
                        + "location=" + targetMapCoordinate.substring(10, targetMapCoordinate.length() - 1)
                        + "&title=" + "我的位置" + "&content=" + Uri.encode(marker.getTitle())
                        + "&src=yourCompanyName|yourAppName" + "#Intent;"
                        + "scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); // 启动调用

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } else if (AppInfo.isAvilible(this, "com.tencent.map")) {// 检测是否安装腾讯

            try {
                // The start coordinate and name are left empty and policy is fixed at 1; a parse
                // failure is printed and nothing is launched.
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive"
                        + "&fromcoord=" + ""
                        + "&from=" + ""
                        + "&tocoord=" + targetMapCoordinate.substring(10, targetMapCoordinate.length() - 1)
                        + "&to=" + Uri.encode(marker.getTitle())
                        + "&policy=1");
                startActivity(intent); // 启动调用

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(MarkOnMapActivity.this, "亲，您的手机尚未安装高德或百度或腾讯地图哦");
        }
    }

    /**
     * 启动到amap地图导航（使用原生地图-高德）
     */
    public void startAMapNavi(Marker marker) {

        // 构造导航参数
        NaviPara naviPara = new NaviPara();
        // 设置终点位置
        naviPara.setTargetPoint(marker.getPosition());
        // 设置导航策略
        naviPara.setNaviStyle(4);
        // 调起amap地图
        try {
            // An AMapException from the launch is swallowed, so a failed launch leaves the user on
            // this screen with no message.
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (AMapException e) {
            // 调起失败时忽略
        }
    }


    /**
     * 地图上所有marker都在屏幕当中
     */
    @Override
    public void onMapLoaded() {
        // Without a store record there is nothing to frame, so the camera stays where it is.
        if (resultEntity == null) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Unlike onCreate, this only checks that both coordinate strings are non-empty, so the
        // camera can move to a point that got no marker.
        if (!TextUtils.isEmpty(resultEntity.getStore_lat()) && !TextUtils.isEmpty(resultEntity.getStore_lon())) {
            b.include(new LatLng(CHGUtils.parseDouble(resultEntity.getStore_lat()), CHGUtils.parseDouble(resultEntity.getStore_lon())));

            LatLngBounds bounds = b.build();
            // The bounds hold a single point, so the camera centers on the store; 10 is the
            // padding around the bounds in pixels.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // A fresh view is inflated on each call and filled with this marker's title and snippet;
        // its button opens the navigation popup for the same marker.
        View view = getLayoutInflater().inflate(R.layout.mark_map_navi, null);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        ImageButton button = (ImageButton) view
                .findViewById(R.id.start_amap_app);
        //对弹窗导航按钮设置监听事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popWindowsTips(marker);

            }
        });

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Since getInfoWindow always returns a full view, this content-only hook returns null.
        return null;
    }


}
