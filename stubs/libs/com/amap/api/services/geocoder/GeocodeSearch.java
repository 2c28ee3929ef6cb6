// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): reverse geocoding against StubPlaces, answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers reverse-geocode queries from the fixed StubPlaces list, not from a network service: the
 * result is computed at once on the calling thread and the callback is posted to the main looper,
 * always with the success code, whereas the SDK queries its servers and can report failure codes.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    /**
     * The context is not kept or used here.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, regeocode(query.getPoint(), query.mRadius));
        mHandler.post(() -> {
            if (mListener != null) mListener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * The address of the nearest place (none beyond 50 km): its street and number, the direction of
     * the point from it, its business area, itself as AOI and the places within the radius as POIs.
     */
    private static RegeocodeAddress regeocode(final LatLonPoint point, float radius) {
        RegeocodeAddress a = new RegeocodeAddress();
        List<String[]> rows = StubPlaces.rows();
        Collections.sort(rows, new Comparator<String[]>() {
            @Override
            public int compare(String[] x, String[] y) {
                return Double.compare(StubPlaces.distance(point, StubPlaces.point(x)), StubPlaces.distance(point, StubPlaces.point(y)));
            }
        });
        String[] near = rows.get(0);
        LatLonPoint nearPoint = StubPlaces.point(near);
        double d = StubPlaces.distance(point, nearPoint);
        if (d > 50000) return a;
        a.mCountry = "中国";
        a.mProvince = StubPlaces.PROVINCE;
        a.mCity = StubPlaces.CITY;
        a.mDistrict = near[StubPlaces.DISTRICT];
        a.mFormatAddress = StubPlaces.PROVINCE + near[StubPlaces.DISTRICT] + near[StubPlaces.STREET] + near[StubPlaces.NUMBER];
        a.mStreetNumber = new StreetNumber(near[StubPlaces.STREET], near[StubPlaces.NUMBER], direction(nearPoint, point), nearPoint);
        a.mBusinessAreas.add(new BusinessArea(near[StubPlaces.AREA]));
        for (String[] r : rows) {
            if (StubPlaces.distance(point, StubPlaces.point(r)) > radius) break;
            if (a.mAois.isEmpty()) a.mAois.add(new AoiItem(r[StubPlaces.NAME]));
            a.mPois.add(StubPlaces.poi(r));
        }
        return a;
    }

    /** Compass direction (8 points) of p as seen from `from`; empty when they coincide. */
    private static String direction(LatLonPoint from, LatLonPoint p) {
        double dy = p.getLatitude() - from.getLatitude();
        double dx = (p.getLongitude() - from.getLongitude()) * Math.cos(Math.toRadians(from.getLatitude()));
        if (dx == 0 && dy == 0) return "";
        long i = Math.round(Math.toDegrees(Math.atan2(dx, dy)) / 45);
        return DIRECTIONS[(int) ((i % 8 + 8) % 8)];
    }
}
