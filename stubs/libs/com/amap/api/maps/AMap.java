// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): keeps markers, the camera, the listeners and the my-location layer of a MapView.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final Handler mHandler = new Handler(Looper.getMainLooper());
    final List<Marker> mMarkers = new ArrayList<>();
    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle mStyle = new MyLocationStyle();
    LatLng mMyLocation;
    OnMarkerClickListener mMarkerClick;
    OnCameraChangeListener mCameraChange;
    OnMapLoadedListener mMapLoaded;
    InfoWindowAdapter mInfoWindowAdapter;

    AMap(MapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(mView, options, "Marker" + (mMarkers.size() + 1));
        mMarkers.add(m);
        mView.invalidate();
        return m;
    }

    /** Adds the markers; with moveToCenter the camera frames all of them. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        LatLngBounds.Builder b = LatLngBounds.builder();
        boolean any = false;
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            markers.add(m);
            if (m.getPosition() != null) {
                b.include(m.getPosition());
                any = true;
            }
        }
        if (moveToCenter && any) moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight());
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.apply(mView.getWidth(), mView.getHeight()));
        cameraFinished();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mStyle = style;
    }

    /** Takes one fix from the stand-in location source; unless the style only shows it, the camera moves there. */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            mMyLocation = null;
            mView.invalidate();
            return;
        }
        // In this stub each call takes a single fix, and a failed fix is dropped with no callback.
        // AMap, in its continuous location modes, keeps locating at the style's interval.
        mHandler.post(() -> {
            AMapLocation l = AMapLocation.stubFix();
            if (l.getErrorCode() != 0) return;
            mMyLocation = new LatLng(l.getLatitude(), l.getLongitude());
            mView.invalidate();
            if (mStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveTo(new CameraPosition(mMyLocation, 17));
                cameraFinished();
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClick = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChange = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoaded = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    void moveTo(CameraPosition camera) {
        mCamera = camera;
        mView.invalidate();
        if (mCameraChange != null) mCameraChange.onCameraChange(camera);
    }

    void panBy(float dx, float dy) {
        moveTo(new CameraPosition(getProjection().shift(mCamera.target, dx, dy), mCamera.zoom));
    }

    void cameraFinished() {
        mHandler.post(() -> {
            if (mCameraChange != null) mCameraChange.onCameraChangeFinish(mCamera);
        });
    }
}
