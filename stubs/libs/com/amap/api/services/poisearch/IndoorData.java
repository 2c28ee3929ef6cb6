// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.IndoorData): the stand-in places have none.
package com.amap.api.services.poisearch;

public class IndoorData {
}
