// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.StreetNumber): street, number, direction of the queried point from it, and its point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {
    private final String mStreet, mNumber, mDirection;
    private final LatLonPoint mPoint;

    StreetNumber(String street, String number, String direction, LatLonPoint point) {
        mStreet = street;
        mNumber = number;
        mDirection = direction;
        mPoint = point;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getDirection() {
        return mDirection;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
