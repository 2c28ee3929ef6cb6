// Stand-in data for the AMap search SDK (com.amap.api.services): the small fixed list of places in central Beijing that GeocodeSearch and PoiSearch answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StubPlaces {
    public static final String PROVINCE = "北京市", CITY = "北京市", CITY_CODE = "010";
    /** Field indexes of a row. */
    public static final int NAME = 0, TYPE = 1, DISTRICT = 2, ADCODE = 3, AREA = 4, STREET = 5, NUMBER = 6;

    private static final String[] ROWS = {
            "天安门广场|风景名胜;旅游景点|东城区|110101|天安门|东长安街|1号|39.903182|116.397755",
            "故宫博物院|风景名胜;旅游景点|东城区|110101|景山|景山前街|4号|39.917839|116.397029",
            "王府井百货大楼|购物服务;商场|东城区|110101|王府井|王府井大街|255号|39.914271|116.410869",
            "北京站|交通设施服务;火车站|东城区|110101|北京站|毛家湾胡同|甲13号|39.902842|116.427048",
            "前门大街|购物服务;特色商业街|东城区|110101|前门|前门大街|2号|39.896574|116.398256",
            "天坛公园|风景名胜;公园|东城区|110101|天坛|天坛东路|甲1号|39.881913|116.410829",
            "东单汽车配件城|汽车服务;汽车配件销售|东城区|110101|东单|东单北大街|20号|39.913180|116.418210",
            "崇文门汽车维修中心|汽车维修;综合维修|东城区|110101|崇文门|崇文门外大街|8号|39.897960|116.417390",
            "东直门停车场|交通设施服务;停车场|东城区|110101|东直门|东直门内大街|5号|39.940330|116.428720",
            "西单大悦城|购物服务;商场|西城区|110102|西单|西单北大街|131号|39.910691|116.373409",
            "北海公园|风景名胜;公园|西城区|110102|什刹海|文津街|1号|39.925390|116.389150",
            "宣武门汽车用品店|汽车服务;汽车用品|西城区|110102|宣武门|宣武门外大街|16号|39.896300|116.374600",
            "和平门加油站|汽车服务;加油站|西城区|110102|和平门|南新华街|2号|39.898900|116.385200",
            "国贸商城|购物服务;商场|朝阳区|110105|国贸|建国门外大街|1号|39.909946|116.459889",
            "北京西站|交通设施服务;火车站|丰台区|110106|六里桥|莲花池东路|118号|39.894914|116.321135",
            "木樨园汽配城|汽车服务;汽车配件销售|丰台区|110106|木樨园|南三环中路|88号|39.858300|116.394500",
    };

    /** Every place, as rows of fields (see the indexes above). */
    public static List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        for (String r : ROWS) rows.add(r.split("\\|"));
        return rows;
    }

    public static LatLonPoint point(String[] row) {
        return new LatLonPoint(Double.parseDouble(row[7]), Double.parseDouble(row[8]));
    }

    public static PoiItem poi(String[] row) {
        PoiItem p = new PoiItem(point(row), row[NAME], row[STREET] + row[NUMBER]);
        p.mProvinceName = PROVINCE;
        p.mCityName = CITY;
        p.mAdName = row[DISTRICT];
        p.mAdCode = row[ADCODE];
        p.mBusinessArea = row[AREA];
        return p;
    }

    /** True for an empty city or one naming this list's city (name or city code). */
    public static boolean inCity(String city) {
        return city == null || city.isEmpty() || CITY.startsWith(city) || city.startsWith(CITY) || CITY_CODE.equals(city);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double la = Math.toRadians(a.getLatitude()), lb = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lb - la) / 2), 2)
                + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
    }
}
