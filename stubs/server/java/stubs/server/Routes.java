// The stand-in server's paths, each answering from the in-memory data in the shape its caller parses
// (notes/endpoints.md lists them).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        // 开机启动页: the guide pictures; none gives an empty result
        s.on("application/startlist", req -> {
            JsonObject list = s.data("startlist").getAsJsonObject();
            JsonArray pics = list.getAsJsonArray("start_list");
            return StubServer.php(1000, "成功", pics.size() == 0 ? null : list);
        });
        // 登录: the password comes as the upper-case hex MD5 of what the user typed
        s.on("login/login", req -> {
            for (JsonElement e : s.data("users").getAsJsonArray()) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("user_name").getAsString().equals(req.param("user_name"))
                        && user.get("password").getAsString().equals(req.param("password"))) {
                    JsonArray list = new JsonArray();
                    for (JsonElement p : user.getAsJsonArray("platforms")) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        s.sessions.put(token, user);
                        JsonObject item = new JsonObject();
                        item.addProperty("access_token", token);
                        item.addProperty("expires_in", "7200");
                        for (String k : new String[]{"user_name", "usertruename", "member_title", "staff_mobile"}) {
                            item.add(k, user.get(k));
                        }
                        item.add("platform_info", p);
                        list.add(item);
                    }
                    JsonObject result = new JsonObject();
                    result.add("platform_list", list);
                    return StubServer.php(1000, "登录成功", result);
                }
            }
            JsonObject err = new JsonObject();
            err.addProperty("errmsg", "用户名或密码错误");
            return StubServer.php(1002, "用户名或密码错误", err);
        });
        // 车型库品牌: grouped by initial letter, filtered by the typed key word (a name or a letter)
        s.on("interface/power/powercarmodel/searchBrand.do", req -> {
            String key = req.param("key_word").trim();
            JsonArray groups = new JsonArray();
            JsonArray letters = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.data("brands").getAsJsonObject().entrySet()) {
                JsonArray names = new JsonArray();
                for (JsonElement n : e.getValue().getAsJsonArray()) {
                    if (key.isEmpty() || e.getKey().equalsIgnoreCase(key) || n.getAsString().contains(key)) {
                        names.add(n);
                    }
                }
                if (names.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("brand_name_letter", e.getKey());
                    group.addProperty("t_letter", e.getKey());
                    group.add("brand_list", names);
                    groups.add(group);
                    letters.add(e.getKey());
                }
            }
            JsonObject data = new JsonObject();
            data.add("all_brand", groups);
            data.add("all_letter", letters);
            return StubServer.java("000000", "成功", data);
        });
    }
}
