// The chat paths (seeded from chat_services, chat_records, chat_quotations): the platform's and the stores'
// IM staff, IM members by user name, the store behind an IM user, a conversation's server history, and the
// quotations sent in chat with their confirmation.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StubServer s) {
        // 客服列表: type 2 the platform's agents, type 1 the staff of the store given
        s.on("easemob/getimservicelist", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("chat_services").getAsJsonArray()) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("type").getAsString().equals(req.param("type"))
                        && (!"1".equals(req.param("type")) || staff.get("uqi_store_id").getAsString().equals(req.param("store_id")))) {
                    list.add(staff);
                }
            }
            return StubServer.php(1000, "成功", list);
        });
        // 聊天成员: the IM users named (comma-separated) that are known: staff, brand service staff, members
        s.on("member/getimmemberlist", req -> {
            if (s.sessions.get(req.param("access_token")) == null) {
                return expired();
            }
            JsonArray list = new JsonArray();
            for (String name : req.param("im_usernames").split(",")) {
                JsonObject member = imUser(s, name.trim());
                if (member != null) {
                    list.add(member);
                }
            }
            return StubServer.php(1000, "成功", list);
        });
        // 根据环信用户名查店铺: only a store's staff belong to a store
        s.on("newstore/storeinfobyimusername", req -> {
            if (s.sessions.get(req.param("access_token")) == null) {
                return StubServer.php(1601, "登录已过期，请重新登录", new JsonObject());
            }
            for (JsonElement e : s.data("chat_services").getAsJsonArray()) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("im_username").getAsString().equals(req.param("im_username")) && "1".equals(staff.get("type").getAsString())) {
                    String storeId = staff.get("uqi_store_id").getAsString();
                    for (JsonElement st : s.data("stores").getAsJsonArray()) {
                        if (st.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
                            JsonObject result = new JsonObject();
                            result.addProperty("store_id", storeId);
                            result.addProperty("store_name", st.getAsJsonObject().get("store_name").getAsString());
                            return StubServer.php(1000, "成功", result);
                        }
                    }
                }
            }
            return StubServer.php(1001, "该用户不是店铺客服", new JsonObject());
        });
        // 聊天记录: the two users' records, "old" ones before msg_id (all when it is none or unknown), "new"
        // ones after it; at most size of them, those nearest msg_id, oldest first
        s.on("easemob/chatrecordsbyid", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            String from = req.param("from");
            String to = req.param("to");
            String own = user.getAsJsonObject("basic").getAsJsonObject("im_user").get("im_username").getAsString();
            if (!own.equals(from) && !own.equals(to)) {
                return StubServer.php(1003, "无权查看该聊天记录", null);
            }
            List<JsonObject> records = new ArrayList<>();
            long pivot = -1;
            for (JsonElement e : s.data("chat_records").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                String a = r.get("from").getAsString();
                String b = r.get("to").getAsString();
                if (a.equals(from) && b.equals(to) || a.equals(to) && b.equals(from)) {
                    records.add(r);
                }
                if (r.get("msg_id").getAsString().equals(req.param("msg_id"))) {
                    pivot = Long.parseLong(r.get("timestamp").getAsString());
                }
            }
            records.sort((x, y) -> Long.compare(Long.parseLong(x.get("timestamp").getAsString()), Long.parseLong(y.get("timestamp").getAsString())));
            boolean old = !"new".equals(req.param("newOrOld"));
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject r : records) {
                long t = Long.parseLong(r.get("timestamp").getAsString());
                if (pivot < 0 ? old : old ? t < pivot : t > pivot) {
                    chosen.add(r);
                }
            }
            int size = req.param("size").isEmpty() ? 20 : Integer.parseInt(req.param("size"));
            int from0 = old ? Math.max(0, chosen.size() - size) : 0;
            int to0 = old ? chosen.size() : Math.min(size, chosen.size());
            JsonArray list = new JsonArray();
            for (JsonObject r : chosen.subList(from0, to0)) {
                list.add(r);
            }
            return StubServer.php(1000, "成功", list);
        });
        // 报价单详情 (a quotation sent in chat): the member's own, by its order number and the enquiry it answers
        s.on("enquiry/getenquiryorderdetail", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            JsonObject q = quotation(s, user, req);
            return q == null ? StubServer.php(1001, "报价单不存在", null) : StubServer.php(1000, "成功", q);
        });
        // 确认报价单: status 4; only a quotation awaiting confirmation (status 2) can be confirmed
        s.on("enquiry/modify", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            JsonObject q = quotation(s, user, req);
            if (q == null) {
                return StubServer.php(1001, "报价单不存在", null);
            }
            if (!"2".equals(q.get("status").getAsString()) || !"4".equals(req.param("status"))) {
                return StubServer.php(1002, "该报价单当前不能确认", null);
            }
            q.addProperty("status", "4");
            q.addProperty("utime", String.valueOf(System.currentTimeMillis() / 1000));
            return StubServer.php(1000, "已确认报价单", null);
        });
    }

    private static JsonObject expired() {
        return StubServer.php(1601, "登录已过期，请重新登录", null);
    }

    private static JsonObject quotation(StubServer s, JsonObject user, StubServer.Request req) {
        String memberId = user.getAsJsonObject("basic").get("member_id").getAsString();
        for (JsonElement e : s.data("chat_quotations").getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("member_id").getAsString().equals(memberId) && q.get("order_sn").getAsString().equals(req.param("order_sn"))
                    && q.get("bind_order_sn").getAsString().equals(req.param("bind_order_sn"))) {
                return q;
            }
        }
        return null;
    }

    /** An IM user as getimmemberlist answers it, or null when nobody has that name. */
    private static JsonObject imUser(StubServer s, String name) {
        JsonObject m = new JsonObject();
        m.addProperty("im_username", name);
        for (JsonElement e : s.data("chat_services").getAsJsonArray()) {
            JsonObject staff = e.getAsJsonObject();
            if (staff.get("im_username").getAsString().equals(name)) {
                for (String k : new String[]{"id", "uqi_store_id", "im_uuid", "im_nickname", "im_avatar", "isonline"}) {
                    m.add(k, staff.get(k));
                }
                return m;
            }
        }
        for (JsonElement e : s.data("vin_brand_services").getAsJsonArray()) {
            JsonObject staff = e.getAsJsonObject();
            if (staff.get("im_user_name").getAsString().equals(name)) {
                m.addProperty("id", staff.get("employee_id").getAsString());
                m.addProperty("im_uuid", staff.get("im_uuid").getAsString());
                m.addProperty("im_nickname", staff.get("company_name").getAsString() + "-" + staff.get("employee_name").getAsString());
                m.addProperty("isonline", "1");
                return m;
            }
        }
        for (JsonElement e : s.data("users").getAsJsonArray()) {
            JsonObject basic = e.getAsJsonObject().getAsJsonObject("basic");
            JsonObject im = basic.getAsJsonObject("im_user");
            if (im != null && im.has("im_username") && im.get("im_username").getAsString().equals(name)) {
                m.addProperty("id", basic.get("member_id").getAsString());
                m.addProperty("im_nickname", im.get("im_nickname").getAsString());
                m.add("im_avatar", basic.get("member_avatar"));
                m.addProperty("isonline", "1");
                return m;
            }
        }
        return null;
    }
}
