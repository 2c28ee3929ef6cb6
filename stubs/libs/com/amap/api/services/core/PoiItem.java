// Stand-in for the AMap search SDK (com.amap.api.services.core.PoiItem): a place of StubPlaces, with the getters the app calls.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.IndoorData;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's search results, email and parking type are always empty strings, indoor data is
 * always null, and sub-POIs and photos are always new empty lists.
 */
public class PoiItem {
    private final LatLonPoint mPoint;
    private final String mTitle, mSnippet;
    String mProvinceName, mCityName, mAdName, mAdCode, mBusinessArea;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The address. */
    public String getSnippet() {
        return mSnippet;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    /** The district. */
    public String getAdName() {
        return mAdName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getBusinessArea() {
        return mBusinessArea;
    }

    public String getEmail() {
        return "";
    }

    public String getParkingType() {
        return "";
    }

    public IndoorData getIndoorData() {
        return null;
    }

    public List<SubPoiItem> getSubPois() {
        return new ArrayList<>();
    }

    public List<Photo> getPhotos() {
        return new ArrayList<>();
    }

    public int describeContents() {
        return 0;
    }
}
