// The stand-in server's delivery address paths: each member's addresses,
// seeded from data/addresses.json, listed in member/basic (address_list, and the default one as address_info),
// added, edited, made default and deleted; the area ids are those of citys/arealist (data/areas.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class AddressRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(900);

    private AddressRoutes() {
    }

    static void register(StubServer s) {
        // 收货地址详情: one of the member's addresses
        s.on("member/addressdetail", req -> withUser(s, req, user -> {
            JsonObject a = mine(s, user, req.param("address_id"));
            return a == null ? StubServer.php(1001, "地址不存在", new JsonObject()) : StubServer.php(1000, "成功", a);
        }));
        // 新增收货地址: the first one, or one marked is_default 1, becomes the default
        s.on("member/addressadd", req -> withUser(s, req, user -> {
            JsonObject a = new JsonObject();
            a.addProperty("address_id", String.valueOf(SEQ.incrementAndGet()));
            a.addProperty("member_id", memberId(user));
            a.addProperty("is_default", "0");
            a.addProperty("tel_phone", "");
            String refused = fill(s, a, req);
            if (refused != null) {
                return StubServer.php(1002, refused, new JsonObject());
            }
            s.data("addresses").getAsJsonArray().add(a);
            if ("1".equals(req.param("is_default")) || of(s, memberId(user)).size() == 1) {
                makeDefault(s, a);
            }
            JsonObject result = new JsonObject();
            result.addProperty("address_id", str(a, "address_id"));
            return StubServer.php(1000, "添加成功", result);
        }));
        // 修改收货地址 (or only set it default): fields left empty keep their values
        s.on("member/addressupdate", req -> withUser(s, req, user -> {
            JsonObject a = mine(s, user, req.param("address_id"));
            if (a == null) {
                return StubServer.php(1001, "地址不存在", new JsonObject());
            }
            JsonObject changed = a.deepCopy();
            String refused = fill(s, changed, req);
            if (refused != null) {
                return StubServer.php(1002, refused, new JsonObject());
            }
            changed.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            if ("1".equals(req.param("is_default"))) {
                makeDefault(s, a);
            }
            return StubServer.php(1000, "修改成功", new JsonObject());
        }));
        // 删除收货地址: not the default one
        s.on("member/addressdel", req -> withUser(s, req, user -> {
            JsonObject a = mine(s, user, req.param("address_id"));
            JsonObject result = new JsonObject();
            if (a == null || "1".equals(str(a, "is_default"))) {
                result.addProperty("operate", false);
                return StubServer.php(1000, a == null ? "地址不存在" : "默认地址不能删除", result);
            }
            s.data("addresses").getAsJsonArray().remove(a);
            result.addProperty("operate", true);
            return StubServer.php(1000, "成功", result);
        }));
    }

    /** What member/basic adds: the member's addresses, the default first, and the default as address_info. */
    static void addTo(StubServer s, JsonObject user, JsonObject basic) {
        List<JsonObject> list = of(s, memberId(user));
        list.sort((x, y) -> str(y, "is_default").compareTo(str(x, "is_default")));
        JsonArray addresses = new JsonArray();
        list.forEach(addresses::add);
        basic.add("address_list", addresses);
        if (!list.isEmpty() && "1".equals(str(list.get(0), "is_default"))) {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"area_info", "address", "mob_phone", "true_name", "tel_phone"}) {
                info.addProperty(k, str(list.get(0), k));
            }
            basic.add("address_info", info);
        }
    }

    /** Copies the request's non-empty fields into the address; a name, phone, street or area missing or unknown refuses. */
    private static String fill(StubServer s, JsonObject a, StubServer.Request req) {
        for (String k : new String[]{"true_name", "mob_phone", "address", "province_id", "city_id", "area_id"}) {
            if (!req.param(k).trim().isEmpty()) {
                a.addProperty(k, req.param(k).trim());
            }
        }
        if (str(a, "true_name").isEmpty() || str(a, "mob_phone").isEmpty() || str(a, "address").isEmpty()) {
            return "请填写收货人、电话和详细地址";
        }
        if (!str(a, "mob_phone").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        String names = areaNames(s.data("areas").getAsJsonArray(), str(a, "province_id"), str(a, "city_id"), str(a, "area_id"));
        if (names == null) {
            return "请选择所在地区";
        }
        a.addProperty("area_info", names);
        return null;
    }

    /** "province city area" for the ids, down from the provinces; null when a given id is not under the one before. */
    private static String areaNames(JsonArray level, String... ids) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].isEmpty() && i == ids.length - 1 && level.size() == 0) {
                break;
            }
            JsonObject found = null;
            for (JsonElement e : level) {
                if (str(e.getAsJsonObject(), "area_id").equals(ids[i])) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            names.append(names.length() > 0 ? " " : "").append(str(found, "area_name"));
            level = found.has("children") ? found.getAsJsonArray("children") : new JsonArray();
        }
        return names.toString();
    }

    private static void makeDefault(StubServer s, JsonObject a) {
        for (JsonObject other : of(s, str(a, "member_id"))) {
            other.addProperty("is_default", other == a ? "1" : "0");
        }
    }

    private static List<JsonObject> of(StubServer s, String memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data("addresses").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "member_id").equals(memberId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject mine(StubServer s, JsonObject user, String addressId) {
        for (JsonObject a : of(s, memberId(user))) {
            if (str(a, "address_id").equals(addressId)) {
                return a;
            }
        }
        return null;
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

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
