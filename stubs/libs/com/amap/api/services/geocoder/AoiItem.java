// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.AoiItem).
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String mAoiName;

    AoiItem(String aoiName) {
        mAoiName = aoiName;
    }

    public String getAoiName() {
        return mAoiName;
    }
}
