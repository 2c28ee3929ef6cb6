// The stand-in server's map paths: a delivery's route (the trace of order_deliveries.json, as a log and as a
// route page the app's web view loads) and the logistics companies near a point (logistics_companies.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class MapRoutes {
    /** How far (km) the nearby search reaches when the app gives no distance. */
    private static final double NEARBY_KM = 5;

    private MapRoutes() {
    }

    static void register(StubServer s) {
        // 配送地图: the address of the delivery's route page
        s.on("logistics/logisticsmap", req -> withUser(s, req, user -> {
            JsonObject d = delivery(s, user, req.param("id"));
            if (d == null) {
                return StubServer.php(1030, "物流信息不存在", null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("map_url", "http://api.example/logistics/routemap?id=" + str(d, "id"));
            return StubServer.php(1000, "成功", result);
        }));
        // 配送日志: the delivery's trace, newest first (the customer must be the delivery's)
        s.on("logistics/logisticslog", req -> withUser(s, req, user -> {
            JsonObject d = delivery(s, user, req.param("id"));
            if (d == null || !str(d, "customerId").equals(req.param("customerId"))) {
                return StubServer.php(1030, "物流信息不存在", null);
            }
            JsonArray log = new JsonArray();
            List<JsonElement> trace = new ArrayList<>();
            d.getAsJsonArray("trace").forEach(trace::add);
            for (int i = trace.size() - 1; i >= 0; i--) {
                JsonObject t = trace.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("log", str(t, "log"));
                row.addProperty("time", str(t, "time"));
                log.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("log_list", log);
            return StubServer.php(1000, "成功", result);
        }));
        // 配送路线页: the route's points in order, drawn as a list (the page the map web view shows)
        s.on("logistics/routemap", req -> {
            for (JsonElement e : s.data("order_deliveries").getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "id").equals(req.param("id")) && d.has("trace")) {
                    StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                            .append(str(d, "sendName")).append(' ').append(str(d, "orderSn")).append("</title></head><body><ol>");
                    for (JsonElement t : d.getAsJsonArray("trace")) {
                        JsonObject p = t.getAsJsonObject();
                        page.append("<li data-lat=\"").append(str(p, "lat")).append("\" data-lng=\"").append(str(p, "lng")).append("\">")
                                .append(str(p, "time")).append(' ').append(str(p, "log")).append("</li>");
                    }
                    return page.append("</ol><div class=\"ad-footer\"></div></body></html>").toString();
                }
            }
            return "<html><body>没有这条配送路线</body></html>";
        });
        // 附近物流商: the companies within the distance (km, default 5) of the point, nearest first
        s.on("udata/nearbylogistics", req -> withUser(s, req, user -> {
            double lng;
            double lat;
            try {
                lng = Double.parseDouble(req.param("longitude"));
                lat = Double.parseDouble(req.param("latitude"));
            } catch (NumberFormatException e) {
                return StubServer.php(1001, "位置不正确", null);
            }
            double km = NEARBY_KM;
            try {
                km = Double.parseDouble(req.param("distance"));
            } catch (NumberFormatException e) {
                // no distance given: the default reach
            }
            List<double[]> found = new ArrayList<>();
            JsonArray all = s.data("logistics_companies").getAsJsonArray();
            for (int i = 0; i < all.size(); i++) {
                String[] at = str(all.get(i).getAsJsonObject(), "position").split(",");
                double d = distanceKm(lat, lng, Double.parseDouble(at[1]), Double.parseDouble(at[0]));
                if (d <= km) {
                    found.add(new double[]{d, i});
                }
            }
            found.sort((a, b) -> Double.compare(a[0], b[0]));
            JsonArray list = new JsonArray();
            for (double[] f : found) {
                list.add(all.get((int) f[1]).deepCopy());
            }
            JsonObject result = new JsonObject();
            result.add("logisticsList", list);
            return StubServer.php(1000, "成功", result);
        }));
    }

    /** The member's delivery with this id (its order is the member's). */
    private static JsonObject delivery(StubServer s, JsonObject user, String id) {
        String member = str(user.getAsJsonObject("basic"), "member_id");
        for (JsonElement e : s.data("order_deliveries").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "id").equals(id) || !d.has("trace")) {
                continue;
            }
            for (JsonElement o : s.data("orders").getAsJsonArray()) {
                if (str(o.getAsJsonObject(), "order_id").equals(str(d, "order_id")) && str(o.getAsJsonObject(), "member_id").equals(member)) {
                    return d;
                }
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double la = Math.toRadians(lat1);
        double lb = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((lb - la) / 2), 2)
                + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    private static Object withUser(StubServer s, StubServer.Request req, Function<JsonObject, Object> answer) {
        JsonObject user = s.sessions.get(req.param("access_token"));
        if (user == null) {
            JsonObject err = new JsonObject();
            err.addProperty("errmsg", "登录已过期");
            return StubServer.php(1601, "登录已过期，请重新登录", err);
        }
        return answer.apply(user);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
