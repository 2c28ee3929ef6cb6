// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): fields null and lists empty where nothing was found.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    String mFormatAddress, mCountry, mProvince, mCity, mDistrict;
    StreetNumber mStreetNumber;
    final List<PoiItem> mPois = new ArrayList<>();
    final List<BusinessArea> mBusinessAreas = new ArrayList<>();
    final List<AoiItem> mAois = new ArrayList<>();

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }

    public List<PoiItem> getPois() {
        return mPois;
    }

    public List<BusinessArea> getBusinessAreas() {
        return mBusinessAreas;
    }

    public List<AoiItem> getAois() {
        return mAois;
    }
}
