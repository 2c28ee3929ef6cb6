// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.Photo): the stand-in places have no photos.
package com.amap.api.services.poisearch;

public class Photo {
    private final String mUrl;

    public Photo(String title, String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
