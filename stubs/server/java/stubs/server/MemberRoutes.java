// The stand-in server's "me" paths: about us, site messages, avatar, browsing history, interactions
// (seeded from about.json, interactions.json) and the in-app registration (register/*, register_platforms.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class MemberRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(700);

    private MemberRoutes() {
    }

    /** Records that the token's member opened this goods' detail (newest first, once per goods). */
    static void viewed(StubServer s, String token, JsonObject info) {
        JsonObject user = s.sessions.get(token);
        if (user == null) {
            return;
        }
        JsonArray history = history(s, user);
        for (int i = history.size() - 1; i >= 0; i--) {
            if (str(history.get(i).getAsJsonObject(), "goods_id").equals(str(info, "goods_id"))) {
                history.remove(i);
            }
        }
        JsonObject goods = new JsonObject();
        for (String k : new String[]{"goods_name", "goods_image_url", "goods_price", "goods_promotion_type", "goods_promotion_price",
                "goods_marketprice", "lower_limit", "is_overstocked", "store_name", "goods_salenum"}) {
            goods.addProperty(k, str(info, k));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(SEQ.incrementAndGet()));
        record.addProperty("goods_id", str(info, "goods_id"));
        record.add("goods_info", goods);
        JsonArray moved = new JsonArray();
        moved.add(record);
        moved.addAll(history);
        state(s, "member_history").add(memberId(user), moved);
    }

    private static JsonArray history(StubServer s, JsonObject user) {
        JsonElement h = state(s, "member_history").get(memberId(user));
        return h == null ? new JsonArray() : h.getAsJsonArray();
    }

    /** In-memory state kept among the data, so that reset() clears it. */
    private static JsonObject state(StubServer s, String name) {
        if (s.data(name) == null) {
            s.put(name, new JsonObject());
        }
        return s.data(name).getAsJsonObject();
    }

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int parseInt(String text, int otherwise) {
        return text.trim().matches("\\d{1,6}") ? Integer.parseInt(text.trim()) : otherwise;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", message);
        err.addProperty("operate", 0);
        return StubServer.php(code, message, err);
    }

    private static JsonObject operate(Object value) {
        JsonObject r = new JsonObject();
        r.addProperty("operate", String.valueOf(value));
        return r;
    }

    /** Rows of one page (1-based); null when the page lies past the end. */
    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        return rows.size() == 0 && page > 1 ? null : rows;
    }

    private static Object withUser(StubServer s, StubServer.Request req, java.util.function.Function<JsonObject, Object> answer) {
        JsonObject user = s.sessions.get(req.param("access_token"));
        return user == null ? error(1601, "登录已过期，请重新登录") : answer.apply(user);
    }

    /** A plain web page under its title. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static JsonObject interaction(StubServer s, String id) {
        for (JsonElement e : s.data("interactions").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The interactions as a list row: without their replies, with the reply count. */
    private static JsonArray interactions(StubServer s, java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data("interactions").getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            if (which.test(i)) {
                JsonObject row = i.deepCopy();
                row.remove("replies");
                row.addProperty("reply_num", String.valueOf(i.getAsJsonArray("replies").size()));
                list.add(row);
            }
        }
        return list;
    }

    private static boolean repliedBy(JsonObject interaction, String memberId) {
        for (JsonElement r : interaction.getAsJsonArray("replies")) {
            if (str(r.getAsJsonObject(), "from_member_id").equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject user(StubServer s, String name) {
        for (JsonElement e : s.data("users").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "user_name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject platform(StubServer s, String id) {
        for (JsonElement e : s.data("register_platforms").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "platform_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The province, city and area names for the ids, or null when they don't belong together. */
    private static String areaInfo(StubServer s, String provinceId, String cityId, String areaId) {
        for (JsonElement p : s.data("areas").getAsJsonArray()) {
            JsonObject province = p.getAsJsonObject();
            if (!str(province, "area_id").equals(provinceId)) {
                continue;
            }
            for (JsonElement c : province.getAsJsonArray("children")) {
                JsonObject city = c.getAsJsonObject();
                if (!str(city, "area_id").equals(cityId)) {
                    continue;
                }
                String names = str(province, "area_name") + " " + str(city, "area_name");
                JsonArray areas = city.has("children") ? city.getAsJsonArray("children") : new JsonArray();
                for (JsonElement a : areas) {
                    if (str(a.getAsJsonObject(), "area_id").equals(areaId)) {
                        return names + " " + str(a.getAsJsonObject(), "area_name");
                    }
                }
                return areas.size() == 0 || areaId.isEmpty() ? names : null;
            }
        }
        return null;
    }

    /** The registration session named by the UQISESSID cookie, or null. */
    private static JsonObject registerSession(StubServer s, StubServer.Request req) {
        for (String c : req.headers.getOrDefault("cookie", "").split(";\\s*")) {
            if (c.startsWith("UQISESSID=") && state(s, "register_sessions").has(c.substring(10))) {
                return state(s, "register_sessions").getAsJsonObject(c.substring(10));
            }
        }
        return null;
    }

    /** A new ordinary member (level "1") of the platform, who logs in with the mobile and password. */
    private static void addMember(StubServer s, StubServer.Request req, JsonObject platform, String areaInfo) {
        int id = 1000;
        JsonArray users = s.data("users").getAsJsonArray();
        for (JsonElement e : users) {
            id = Math.max(id, Integer.parseInt(memberId(e.getAsJsonObject())));
        }
        String mobile = req.param("member_mobile");
        String name = req.param("member_truename").trim();
        String title = req.param("member_title").trim();
        JsonObject address = new JsonObject();
        address.addProperty("area_info", areaInfo);
        address.addProperty("address", req.param("member_areainfo").trim());
        address.addProperty("mob_phone", mobile);
        address.addProperty("true_name", name);
        address.addProperty("tel_phone", "");
        JsonObject staff = new JsonObject();
        staff.addProperty("staff_name", str(platform, "staff_name"));
        staff.addProperty("staff_mobile", str(platform, "staff_mobile"));
        JsonObject basic = new JsonObject();
        basic.addProperty("member_id", String.valueOf(id + 1));
        basic.addProperty("member_title", title);
        basic.addProperty("member_truename", name);
        basic.addProperty("member_avatar", "");
        basic.addProperty("member_level", "1");
        basic.add("im_user", new JsonObject());
        basic.add("address_info", address);
        basic.addProperty("data2_username", "data_" + (id + 1));
        basic.addProperty("data2_password", UUID.randomUUID().toString().substring(0, 10));
        basic.addProperty("app_ocr_open", "1");
        basic.addProperty("app_plate_open", "1");
        basic.addProperty("app_click_invoice", "1");
        basic.addProperty("hide_askinfo", 0);
        basic.addProperty("ifinvoice", "1");
        basic.addProperty("service_mobile", str(platform, "service_mobile"));
        basic.add("staffInfo", staff);
        JsonObject loginPlatform = new JsonObject();
        for (String k : new String[]{"platform_id", "platform_name", "logo", "mapi_url"}) {
            loginPlatform.addProperty(k, str(platform, k));
        }
        JsonArray platforms = new JsonArray();
        platforms.add(loginPlatform);
        JsonObject user = new JsonObject();
        user.addProperty("user_name", mobile);
        user.addProperty("password", Routes.md5(req.param("member_passwd")));
        user.addProperty("usertruename", name);
        user.addProperty("member_title", title);
        user.addProperty("staff_mobile", str(platform, "staff_mobile"));
        user.add("platforms", platforms);
        user.add("basic", basic);
        user.add("points_log", new JsonArray());
        user.add("messages", new JsonArray());
        users.add(user);
    }

    static void register(StubServer s) {
        // 关于我们: the platform's text, with the member's own service hotline
        s.on("member/aboutus", req -> withUser(s, req, user -> {
            JsonObject about = s.data("about").getAsJsonObject().deepCopy();
            about.addProperty("service", str(user.getAsJsonObject("basic"), "service_mobile"));
            return StubServer.php(1000, "成功", about);
        }));
        // 官网 (member/aboutus's domain): the platform as about.json tells it
        s.on("site/about", req -> {
            JsonObject about = s.data("about").getAsJsonObject();
            return page(str(about, "footer_company"), "<p>" + str(about, "function_int") + "</p><p>主营：" + str(about, "business")
                    + "</p><p>" + str(about, "footer_copyright") + "</p>");
        });
        // 订单页 (the order detail's top-right link, d = the order number): the order's store, state, goods and amount
        s.on("m/mm.jsp", req -> {
            JsonObject stored = CatalogueRoutes.find(s.data("orders"), "order_sn", req.param("d"));
            if (stored == null) {
                return page("订单不存在", "");
            }
            JsonObject o = ShopRoutes.render(s, stored);
            StringBuilder goods = new StringBuilder();
            for (JsonElement g : o.getAsJsonArray("extend_order_goods")) {
                goods.append("<li>").append(str(g.getAsJsonObject(), "goods_name")).append(" ￥").append(str(g.getAsJsonObject(), "goods_price"))
                        .append(" ×").append(str(g.getAsJsonObject(), "goods_num")).append("</li>");
            }
            return page("订单 " + str(o, "order_sn"), "<p>" + str(o, "store_name") + " " + str(o, "state_desc") + "</p><p>下单时间："
                    + str(o, "add_time") + "</p><ol>" + goods + "</ol><p>订单金额：￥" + str(o, "order_amount") + "</p>");
        });
        // 站内信: the member's messages, 10 a page (pagesize when given); page 1 is {list} even when empty,
        // a page past the end is empty; the messages listed are read
        s.on("member/messagelist", req -> withUser(s, req, user -> {
            JsonArray rows = page(user.getAsJsonArray("messages"), parseInt(req.param("page"), 1), parseInt(req.param("pagesize"), 10));
            if (rows == null) {
                return StubServer.php(1000, "没有更多了", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement m : rows) {
                m.getAsJsonObject().addProperty("is_read", "1");
                // the app reads ctime as seconds since 1970
                JsonObject mail = m.getAsJsonObject().deepCopy();
                mail.addProperty("ctime", String.valueOf(seconds(str(mail, "ctime"))));
                list.add(mail);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        }));
        // 删除站内信: one of the member's own messages; an unknown one answers an empty result
        s.on("member/messagedelete", req -> withUser(s, req, user -> {
            JsonArray messages = user.getAsJsonArray("messages");
            for (int i = 0; i < messages.size(); i++) {
                if (str(messages.get(i).getAsJsonObject(), "message_id").equals(req.param("message_id"))) {
                    messages.remove(i);
                    return StubServer.php(1000, "删除成功", operate(1));
                }
            }
            return StubServer.php(1000, "消息不存在", null);
        }));
        // 修改头像: the uploaded picture (UploadForm[file]) is kept and served at the member's new avatar URL
        s.on("member/modifyavater", req -> withUser(s, req, user -> {
            byte[] picture = req.files.get("UploadForm[file]");
            if (picture == null || picture.length == 0) {
                return StubServer.php(1000, "请选择图片", null);
            }
            String path = "/avatar/" + memberId(user) + "_" + SEQ.incrementAndGet() + ".jpg";
            s.uploads.put(path, picture);
            user.getAsJsonObject("basic").addProperty("member_avatar", "http://images.example" + path);
            JsonObject result = operate(1);
            result.addProperty("member_avatar", "http://images.example" + path);
            return StubServer.php(1000, "修改成功", result);
        }));
        // 浏览历史: the goods whose detail the member opened (goods/goodsinfo records them), newest first, 10 a page
        s.on("flowstat/list_records", req -> withUser(s, req, user -> {
            JsonArray rows = page(history(s, user), parseInt(req.param("page"), 1), 10);
            return StubServer.php(1000, "成功", rows == null ? null : rows);
        }));
        // 删除浏览历史: one record by id, or all of them when id is empty
        s.on("flowstat/del_records", req -> withUser(s, req, user -> {
            JsonArray history = history(s, user);
            int before = history.size();
            for (int i = history.size() - 1; i >= 0; i--) {
                if (req.param("id").isEmpty() || str(history.get(i).getAsJsonObject(), "id").equals(req.param("id"))) {
                    history.remove(i);
                }
            }
            return StubServer.php(1000, "成功", operate(before > history.size() ? 1 : 0));
        }));
        // 我的发布: the member's interactions, 10 a page
        s.on("interactive/mypublishlist", req -> withUser(s, req, user -> StubServer.php(1000, "成功",
                page(interactions(s, i -> str(i, "member_id").equals(memberId(user))), parseInt(req.param("page"), 1),
                        parseInt(req.param("pagesize"), 10)))));
        // 我的回复: the interactions the member replied to, 10 a page
        s.on("interactive/myreplaylist", req -> withUser(s, req, user -> StubServer.php(1000, "成功",
                page(interactions(s, i -> repliedBy(i, memberId(user))), parseInt(req.param("page"), 1),
                        parseInt(req.param("pagesize"), 10)))));
        // 全部回复: an interaction's replies, oldest first, 10 a page
        s.on("interactive/allreplaylist", req -> withUser(s, req, user -> {
            JsonObject i = interaction(s, req.param("id"));
            if (i == null) {
                return error(1002, "该互动不存在");
            }
            return StubServer.php(1000, "成功", page(i.getAsJsonArray("replies"), parseInt(req.param("page"), 1), 10));
        }));
        // 回复互动: the member's comment is added to the interaction's replies
        s.on("interactive/interactivereplay", req -> withUser(s, req, user -> {
            JsonObject i = interaction(s, req.param("id"));
            if (i == null) {
                return error(1002, "该互动不存在");
            }
            if (req.param("content").trim().isEmpty()) {
                return error(1003, "请输入评论内容");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("from_member_id", memberId(user));
            reply.addProperty("from_membername", str(user.getAsJsonObject("basic"), "member_title"));
            reply.addProperty("comments", req.param("content").trim());
            reply.addProperty("ctime", now());
            i.getAsJsonArray("replies").add(reply);
            return StubServer.php(1000, "评论成功", operate(1));
        }));

        // 注册：会话号（UQISESSID），验证码记在会话里
        s.on("register/getsessionid", req -> {
            String sid = UUID.randomUUID().toString().replace("-", "");
            state(s, "register_sessions").add(sid, new JsonObject());
            JsonObject result = new JsonObject();
            result.addProperty("UQISESSID", sid);
            return StubServer.php(1000, "成功", result);
        });
        // 注册：省市区
        s.on("register/arealist", req -> StubServer.php(1000, "成功", s.data("areas")));
        // 注册：可注册的平台，platform_id 为空时全部
        s.on("register/platformlist", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("register_platforms").getAsJsonArray()) {
                if (req.param("platform_id").isEmpty() || str(e.getAsJsonObject(), "platform_id").equals(req.param("platform_id"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("platform_id", str(e.getAsJsonObject(), "platform_id"));
                    p.addProperty("platform_name", str(e.getAsJsonObject(), "platform_name"));
                    list.add(p);
                }
            }
            JsonObject result = new JsonObject();
            result.add("platform_list", list);
            return StubServer.php(1000, "成功", result);
        });
        // 注册验证码：短信发到手机（AccountRoutes.smsCode 可读），回复里不带验证码
        s.on("register/registersendcode", req -> {
            JsonObject session = registerSession(s, req);
            String phone = req.param("phone");
            if (session == null) {
                return error(1004, "会话已过期，请重新进入注册页");
            }
            if (!phone.matches("1\\d{10}")) {
                return error(1002, "请输入正确的手机号");
            }
            if (user(s, phone) != null) {
                return error(1003, "该手机号已注册");
            }
            session.addProperty("phone", phone);
            session.addProperty("captcha", AccountRoutes.sendSms(s, phone));
            return StubServer.php(1000, "发送成功", new JsonObject());
        });
        // 注册：验证码要与会话里发给这个手机的相同，地区要存在；建普通会员，验证码失效
        s.on("register/memberregister", req -> {
            JsonObject session = registerSession(s, req);
            String phone = req.param("member_mobile");
            JsonObject platform = platform(s, req.param("platform_id"));
            if (session == null || !session.has("captcha") || !str(session, "phone").equals(phone)
                    || !str(session, "captcha").equals(req.param("captcha"))) {
                return error(1002, "验证码错误");
            }
            if (platform == null) {
                return error(1002, "请选择平台名称");
            }
            if (user(s, phone) != null) {
                return error(1003, "该手机号已注册");
            }
            if (req.param("member_passwd").length() < 6) {
                return error(1002, "密码长度不得小于6位");
            }
            String area = areaInfo(s, req.param("member_provinceid"), req.param("member_cityid"), req.param("member_areaid"));
            if (area == null) {
                return error(1002, "所在地区不存在");
            }
            if (req.param("member_title").trim().isEmpty() || req.param("member_truename").trim().isEmpty()) {
                return error(1002, "请填写完整的注册信息");
            }
            addMember(s, req, platform, area);
            session.remove("captcha");
            JsonObject result = new JsonObject();
            result.addProperty("operate", 1);
            return StubServer.php(1000, "注册成功", result);
        });
    }
}
