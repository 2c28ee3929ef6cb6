// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): searches StubPlaces by keyword, type, city and bound, answering on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** Keyword, type(s) separated by '|', and city; empty means any. */
    public static class Query {
        private final String mQuery, mCtgr, mCity;
        private int mPageSize = 20, mPageNum;

        public Query(String query, String ctgr, String city) {
            mQuery = query == null ? "" : query.trim();
            mCtgr = ctgr == null ? "" : ctgr;
            mCity = city;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        /** Pages 0 and 1 are both the first page. */
        public void setPageNum(int num) {
            mPageNum = num;
        }
    }

    /** A circle around a point; results sorted by distance when asked. */
    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRadius = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    /**
     * The context is ignored here.
     */
    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    /**
     * The search runs at once on the calling thread, and only the callback is posted to the main
     * looper, whereas AMap searches off the main thread; rCode is always success here, even when
     * nothing matched.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(mQuery, search(mQuery, mBound));
        mHandler.post(() -> {
            if (mListener != null) mListener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static ArrayList<PoiItem> search(Query q, final SearchBound b) {
        List<String[]> found = new ArrayList<>();
        if (StubPlaces.inCity(q.mCity)) {
            for (String[] r : StubPlaces.rows()) {
                if (matches(r, q) && (b == null || StubPlaces.distance(b.mCenter, StubPlaces.point(r)) <= b.mRadius)) found.add(r);
            }
        }
        if (b != null && b.mDistanceSort) {
            Collections.sort(found, new Comparator<String[]>() {
                @Override
                public int compare(String[] x, String[] y) {
                    return Double.compare(StubPlaces.distance(b.mCenter, StubPlaces.point(x)), StubPlaces.distance(b.mCenter, StubPlaces.point(y)));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(q.mPageNum, 1) - 1) * q.mPageSize;
        for (int i = from; i < found.size() && i < from + q.mPageSize; i++) page.add(StubPlaces.poi(found.get(i)));
        return page;
    }

    /** The keyword is found in the name, address or type, and any given type in the type. */
    private static boolean matches(String[] r, Query q) {
        String k = q.mQuery;
        if (!k.isEmpty() && !r[StubPlaces.NAME].contains(k) && !r[StubPlaces.TYPE].contains(k)
                && !(r[StubPlaces.STREET] + r[StubPlaces.NUMBER]).contains(k)) return false;
        if (q.mCtgr.isEmpty()) return true;
        for (String t : q.mCtgr.split("\\|")) {
            if (!t.isEmpty() && r[StubPlaces.TYPE].contains(t)) return true;
        }
        return false;
    }
}
