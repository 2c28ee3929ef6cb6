// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a fix taken from the System properties stub.location.lat / lng / address / error / errorInfo (default: central Beijing, no error).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mAddress;

    private AMapLocation(int errorCode, String errorInfo, String address) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mAddress = address;
    }

    /** Stand-in only: the fix the settings describe, read when called. */
    public static AMapLocation stubFix() {
        int error = Integer.getInteger("stub.location.error", 0);
        if (error != 0) return new AMapLocation(error, System.getProperty("stub.location.errorInfo", "定位失败"), "");
        AMapLocation l = new AMapLocation(0, "success", System.getProperty("stub.location.address", "北京市东城区东长安街1号"));
        l.setLatitude(Double.parseDouble(System.getProperty("stub.location.lat", "39.90923")));
        l.setLongitude(Double.parseDouble(System.getProperty("stub.location.lng", "116.397428")));
        l.setTime(System.currentTimeMillis());
        return l;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return mAddress;
    }
}
