// The stand-in server's paths, each answering from the in-memory data in the shape its caller parses.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Routes {
    private Routes() {
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
        // 会员基本信息: for the token that login handed out, with the member's addresses; an unknown token has expired (1601)
        s.on("member/basic", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                JsonObject err = new JsonObject();
                err.addProperty("errmsg", "登录已过期");
                return StubServer.php(1601, "登录已过期，请重新登录", err);
            }
            JsonObject basic = user.getAsJsonObject("basic").deepCopy();
            basic.addProperty("token", "data-" + req.param("access_token"));
            basic.add("blanknote_info", blanknoteInfo(s, basic.get("member_id").getAsString()));
            AddressRoutes.addTo(s, user, basic);
            return StubServer.php(1000, "成功", basic);
        });
        // 数据接口的令牌: the user's own login, or the data account that member/basic gives
        s.on("oauth/token", req -> {
            for (JsonElement e : s.data("users").getAsJsonArray()) {
                JsonObject user = e.getAsJsonObject();
                JsonObject basic = user.getAsJsonObject("basic");
                String name = req.param("username");
                String password = req.param("password");
                if (name.equals(user.get("user_name").getAsString()) && md5(password).equals(user.get("password").getAsString())
                        || name.equals(basic.get("data2_username").getAsString()) && password.equals(basic.get("data2_password").getAsString())) {
                    JsonObject token = new JsonObject();
                    token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                    token.addProperty("token_type", "bearer");
                    token.addProperty("expires_in", 7200);
                    return token;
                }
            }
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_grant");
            return err;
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

    /** The member's credit (挂账) summary over its stores' credit lines: the limits, what its orders owe on them, what is left. */
    static JsonObject blanknoteInfo(StubServer s, String memberId) {
        double limit = 0;
        double spent = 0;
        for (JsonElement e : s.data("finance_credits").getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("member_id").getAsString().equals(memberId)) {
                limit += Double.parseDouble(line.get("limit").getAsString());
                for (JsonElement r : line.getAsJsonArray("receivables")) {
                    spent += Double.parseDouble(r.getAsJsonObject().get("amount").getAsString());
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("credit_lmt", String.format(Locale.ROOT, "%.2f", limit));
        info.addProperty("total_spending", String.format(Locale.ROOT, "%.2f", spent));
        info.addProperty("freeze_funds", "0.00");
        info.addProperty("available_bal", String.format(Locale.ROOT, "%.2f", limit - spent));
        return info;
    }
}
