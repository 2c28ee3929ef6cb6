// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.BusinessArea).
package com.amap.api.services.geocoder;

public class BusinessArea {
    private final String mName;

    BusinessArea(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
