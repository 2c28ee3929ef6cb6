// The stand-in server's help-buy (帮我买) paths: a member's requests by status (1 awaiting review, 2 approved
// not yet bought, 3 bought), one request's detail, and a new request for a car model, which starts awaiting
// review. Seeded from helpbuys.json in stubs/server/data; new requests are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

final class HelpBuyRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(3000);
    private static final int PAGE_SIZE = 10;

    private HelpBuyRoutes() {
    }

    static void register(StubServer s) {
        // 我的帮购: the member's requests of one status, newest first, a page of 10
        s.on("goods/membersudalist", req -> withUser(s, req, user -> {
            int page = req.param("page").isEmpty() ? 1 : Integer.parseInt(req.param("page"));
            JsonArray list = new JsonArray();
            int skip = (page - 1) * PAGE_SIZE;
            for (JsonElement e : s.data("helpbuys").getAsJsonArray()) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "member_id").equals(memberId(user)) && str(h, "status").equals(req.param("status"))
                        && skip-- <= 0 && list.size() < PAGE_SIZE) {
                    list.add(h);
                }
            }
            return StubServer.php(1000, "成功", list);
        }));
        // 帮购详情: one of the member's requests
        s.on("goods/membersudadetail", req -> withUser(s, req, user -> {
            for (JsonElement e : s.data("helpbuys").getAsJsonArray()) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "id").equals(req.param("id")) && str(h, "member_id").equals(memberId(user))) {
                    return StubServer.php(1000, "成功", h);
                }
            }
            return StubServer.php(1001, "帮购单不存在", new JsonObject());
        }));
        // 提交求购单: the parts wanted for a car model; it awaits review (status 1)
        s.on("goods/goodsadd", req -> withUser(s, req, user -> {
            if (req.param("goods_content").trim().isEmpty()) {
                return StubServer.php(1001, "请填写需要购买的配件", new JsonObject());
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", "HB" + SEQ.incrementAndGet());
            h.addProperty("member_id", memberId(user));
            h.addProperty("status", "1");
            h.addProperty("brand_id", req.param("brand_id"));
            h.addProperty("extension1", req.param("extension1"));
            h.addProperty("car_class_info", req.param("car_class_info").isEmpty() ? "[]" : req.param("car_class_info"));
            h.addProperty("goods_content", req.param("goods_content").trim());
            h.add("pics_list", new JsonArray());
            JsonArray all = s.data("helpbuys").getAsJsonArray();
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(h);
            newestFirst.addAll(all);
            s.put("helpbuys", newestFirst);
            JsonObject result = new JsonObject();
            result.add("id", h.get("id"));
            return StubServer.php(1000, "提交成功", result);
        }));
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
