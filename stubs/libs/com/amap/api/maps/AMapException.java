// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMapException).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
