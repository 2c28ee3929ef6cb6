// Stand-in for the AMap search SDK (com.amap.api.services.core.SuggestionCity): the stand-in search suggests no cities.
package com.amap.api.services.core;

public class SuggestionCity {
}
