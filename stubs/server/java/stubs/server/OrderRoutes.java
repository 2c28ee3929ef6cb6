// The stand-in server's delivery and notice paths: each shipped order's delivery (order_deliveries.json, keyed
// by its tracking number), signed for once its order is received (the orders themselves are ShopRoutes'); the
// member's notices (order_notices.json), read once opened.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        // 物流列表: the member's deliveries (sign_state 1 全部, 2 待收, 3 已收), newest first, paged
        s.on("logistics/logisticslist", req -> withUser(s, req, user -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data("order_deliveries").getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject order = order(s, d, user);
                if (order == null) {
                    continue;
                }
                boolean signed = signed(order);
                String state = req.param("sign_state");
                if ("2".equals(state) && signed || "3".equals(state) && !signed) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("orderSn", str(d, "orderSn"));
                row.addProperty("order_goods_name", goodsName(s, order));
                row.addProperty("signStatusValue", signed ? "已签收" : "待签收");
                row.addProperty("consignerName", str(order, "store_name"));
                row.addProperty("entryTime", str(d, "sendDateTime"));
                found.add(row);
            }
            JsonArray sorted = new JsonArray();
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            found.forEach(list::add);
            list.sort((a, b) -> str(b.getAsJsonObject(), "entryTime").compareTo(str(a.getAsJsonObject(), "entryTime")));
            int page = Math.max(1, parseInt(req.param("page")));
            int size = parseInt(req.param("pagesize")) > 0 ? parseInt(req.param("pagesize")) : 10;
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                sorted.add(list.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("cnt", String.valueOf(list.size()));
            result.add("applist", sorted);
            return StubServer.php(1000, "成功", result);
        }));
        // 物流详情: a delivery of the member's by its tracking number, with its order's state
        s.on("logistics/logisticsdetail", req -> withUser(s, req, user -> {
            for (JsonElement e : s.data("order_deliveries").getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject order = order(s, d, user);
                if (order == null || !str(d, "orderSn").equals(req.param("orderSn"))) {
                    continue;
                }
                JsonObject info = d.deepCopy();
                info.remove("order_id");
                info.remove("last_trace");
                boolean signed = signed(order);
                info.addProperty("dispathActionDesc", signed ? "已签收" : "运输中");
                info.addProperty("dispathActionDescName", signed ? "已签收，签收人：" + receiver(s, order) : str(d, "last_trace"));
                info.addProperty("order_sn", str(order, "order_sn"));
                info.addProperty("order_state", str(order, "order_state"));
                info.addProperty("order_goods_name", goodsName(s, order));
                info.addProperty("consignerCompany", str(order, "store_name"));
                JsonObject result = new JsonObject();
                result.add("app_info", info);
                return StubServer.php(1000, "成功", result);
            }
            return StubServer.php(1030, "物流信息不存在", new JsonObject());
        }));
        // 通知列表: the member's notices, newest first, paged (is_read 1 read, 2 unread)
        s.on("announcement/list", req -> withUser(s, req, user -> {
            java.util.List<JsonElement> list = new java.util.ArrayList<>();
            for (JsonElement e : s.data("order_notices").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "member_id").equals(str(user.getAsJsonObject("basic"), "member_id"))) {
                    list.add(e);
                }
            }
            list.sort((a, b) -> str(b.getAsJsonObject(), "utime").compareTo(str(a.getAsJsonObject(), "utime")));
            int page = Math.max(1, parseInt(req.param("page")));
            int size = parseInt(req.param("pagesize")) > 0 ? parseInt(req.param("pagesize")) : 10;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                JsonObject row = list.get(i).getAsJsonObject().deepCopy();
                row.remove("member_id");
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", rows);
            return StubServer.php(1000, "成功", result);
        }));
        // 标记通知已读: one of the member's notices
        s.on("announcement/read", req -> withUser(s, req, user -> {
            for (JsonElement e : s.data("order_notices").getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "id").equals(req.param("id")) && str(n, "member_id").equals(str(user.getAsJsonObject("basic"), "member_id"))) {
                    n.addProperty("is_read", 1);
                    JsonObject result = new JsonObject();
                    result.add("list", new JsonArray());
                    return StubServer.php(1000, "成功", result);
                }
            }
            return StubServer.php(1040, "通知不存在", new JsonObject());
        }));
    }

    /** The delivery's order, when it is the user's. */
    private static JsonObject order(StubServer s, JsonObject delivery, JsonObject user) {
        for (JsonElement e : s.data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "order_id").equals(str(delivery, "order_id"))
                    && str(o, "member_id").equals(str(user.getAsJsonObject("basic"), "member_id"))) {
                return o;
            }
        }
        return null;
    }

    /** Signed for once the order is received (40, 50). */
    private static boolean signed(JsonObject order) {
        return "40".equals(str(order, "order_state")) || "50".equals(str(order, "order_state"));
    }

    /** "first goods name 等N件商品". */
    private static String goodsName(StubServer s, JsonObject order) {
        String first = "";
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement g : s.data("goods").getAsJsonArray()) {
                if (first.isEmpty() && str(g.getAsJsonObject(), "goods_id").equals(str(line, "goods_id"))) {
                    first = str(g.getAsJsonObject(), "goods_name");
                }
            }
            count += parseInt(str(line, "goods_num"));
        }
        return first + "等" + count + "件商品";
    }

    private static String receiver(StubServer s, JsonObject order) {
        if (order.has("address")) {
            return str(order.getAsJsonObject("address"), "true_name");
        }
        for (JsonElement e : s.data("addresses").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "member_id").equals(str(order, "member_id")) && "1".equals(str(a, "is_default"))) {
                return str(a, "true_name");
            }
        }
        return "";
    }

    private static Object withUser(StubServer s, StubServer.Request req, java.util.function.Function<JsonObject, Object> answer) {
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

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
