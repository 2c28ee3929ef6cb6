// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): only the type of the listener's geocode callback; the app makes no geocode queries.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
