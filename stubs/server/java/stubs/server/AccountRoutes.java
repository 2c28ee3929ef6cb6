// The stand-in server's account paths: registration, passwords, membership, log-out.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

public final class AccountRoutes {
    private static final Random RANDOM = new Random();
    private static StubServer server;

    private AccountRoutes() {
    }

    /** The last verification code texted to a mobile (the phone's SMS inbox), or null. */
    public static String smsCode(String mobile) {
        synchronized (server) {
            JsonElement code = state(server, "account_sms").get(mobile);
            return code == null ? null : code.getAsString();
        }
    }

    /** In-memory state kept among the data, so that reset() clears it. */
    private static JsonObject state(StubServer s, String name) {
        if (s.data(name) == null) {
            s.put(name, new JsonObject());
        }
        return s.data(name).getAsJsonObject();
    }

    private static JsonObject user(StubServer s, String name) {
        for (JsonElement e : s.data("users").getAsJsonArray()) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Texts a new six-digit code to the mobile and returns it. */
    static String sendSms(StubServer s, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state(s, "account_sms").addProperty(mobile, code);
        return code;
    }

    private static JsonObject error(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", message);
        return StubServer.php(code, message, err);
    }

    private static JsonObject operate(String operate) {
        JsonObject r = new JsonObject();
        r.addProperty("operate", operate);
        return r;
    }

    /** The PHP session named by the UQISESSID cookie; a new one (and its cookie) when there is none. */
    private static JsonObject phpSession(StubServer s, StubServer.Request req) {
        JsonObject sessions = state(s, "account_php_sessions");
        for (String c : req.headers.getOrDefault("cookie", "").split(";\\s*")) {
            if (c.startsWith("UQISESSID=") && sessions.has(c.substring(10))) {
                return sessions.getAsJsonObject(c.substring(10));
            }
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.add(sid, new JsonObject());
        req.replyHeaders.put("Set-Cookie", "UQISESSID=" + sid + "; Path=/");
        return sessions.getAsJsonObject(sid);
    }

    /** The data services' check of a register code: null when it matches, else the message to show. */
    private static String checkRegister(StubServer s, StubServer.Request req) {
        String mobile = req.param("mobile");
        if (!req.param("identityType").matches("[123]")) {
            return "请选择身份类型";
        }
        if (platform(s, req.param("platformCode")) == null) {
            return "平台号或邀请码不存在";
        }
        if (user(s, mobile) != null) {
            return "该手机号已注册";
        }
        JsonElement code = state(s, "account_codes").get("1:" + mobile);
        if (code == null || !code.getAsString().equals(req.param("verifyCode"))) {
            return "验证码错误";
        }
        return req.param("password").length() < 6 ? "密码长度不得小于6位" : null;
    }

    private static JsonElement platform(StubServer s, String id) {
        for (JsonElement e : s.data("users").getAsJsonArray()) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("platforms")) {
                if (p.getAsJsonObject().get("platform_id").getAsString().equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A new member (an ordinary one, level "1") with the data account every member has. */
    private static void addUser(StubServer s, StubServer.Request req) {
        int id = 1000;
        JsonArray users = s.data("users").getAsJsonArray();
        for (JsonElement e : users) {
            id = Math.max(id, Integer.parseInt(e.getAsJsonObject().getAsJsonObject("basic").get("member_id").getAsString()));
        }
        String mobile = req.param("mobile");
        JsonObject address = new JsonObject();
        address.addProperty("area_info", req.param("cityName"));
        address.addProperty("address", "");
        address.addProperty("mob_phone", mobile);
        address.addProperty("true_name", "");
        address.addProperty("tel_phone", "");
        JsonObject basic = new JsonObject();
        basic.addProperty("member_id", String.valueOf(id + 1));
        basic.addProperty("member_title", req.param("companyName"));
        basic.addProperty("member_truename", "");
        basic.addProperty("member_avatar", "");
        basic.addProperty("member_level", "1");
        basic.add("im_user", new JsonObject());
        basic.add("address_info", address);
        basic.addProperty("data2_username", "data_" + (id + 1));
        basic.addProperty("data2_password", UUID.randomUUID().toString().substring(0, 10));
        basic.addProperty("hide_askinfo", 0);
        basic.add("staffInfo", new JsonObject());
        // the platform's hotline, as its other members have it
        for (JsonElement e : users) {
            JsonObject other = e.getAsJsonObject();
            if (other.getAsJsonArray("platforms").contains(platform(s, req.param("platformCode")))) {
                basic.add("service_mobile", other.getAsJsonObject("basic").get("service_mobile"));
                break;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_name", mobile);
        user.addProperty("password", Routes.md5(req.param("password")));
        user.addProperty("usertruename", "");
        user.addProperty("member_title", req.param("companyName"));
        user.addProperty("staff_mobile", "");
        user.addProperty("identity_type", req.param("identityType"));
        JsonArray platforms = new JsonArray();
        platforms.add(platform(s, req.param("platformCode")));
        user.add("platforms", platforms);
        user.add("basic", basic);
        user.add("points_log", new JsonArray());
        user.add("messages", new JsonArray());
        users.add(user);
    }

    static void register(StubServer s) {
        server = s;
        // 注册库：发验证码，type 1 注册（手机号未注册），2 找回密码（手机号已注册）
        s.on("user/sendcode", req -> {
            String mobile = req.param("mobile");
            String type = req.param("type");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.java("100001", "请输入正确的手机号", null);
            }
            if ("1".equals(type) && user(s, mobile) != null) {
                return StubServer.java("100002", "该手机号已注册", null);
            }
            if ("2".equals(type) && user(s, mobile) == null) {
                return StubServer.java("100003", "该手机号未注册", null);
            }
            if (!type.matches("[12]")) {
                return StubServer.java("100004", "验证码类型错误", null);
            }
            String code = sendSms(s, mobile);
            state(s, "account_codes").addProperty(type + ":" + mobile, code);
            JsonObject r = StubServer.java("000000", "发送成功", null);
            JsonObject result = new JsonObject();
            result.addProperty("code", code);
            r.add("result", result);
            return r;
        });
        // 注册库：找回密码，验证码对了才改密码，验证码用过即失效
        s.on("user/resetpassword", req -> {
            String mobile = req.param("mobile");
            JsonObject user = user(s, mobile);
            JsonElement code = state(s, "account_codes").get("2:" + mobile);
            if (user == null || code == null || !code.getAsString().equals(req.param("verifyCode"))) {
                return StubServer.java("100005", "验证码错误", null);
            }
            if (req.param("password").length() < 6) {
                return StubServer.java("100006", "密码长度不得小于6位", null);
            }
            user.addProperty("password", Routes.md5(req.param("password")));
            state(s, "account_codes").remove("2:" + mobile);
            return StubServer.java("000000", "密码修改成功", null);
        });
        // 注册第一步：校验身份类型、平台号、手机号、验证码和密码
        s.on("user/register/verify.do", req -> {
            String error = checkRegister(s, req);
            return error == null ? StubServer.java("000000", "验证通过", null) : StubServer.java("100007", error, null);
        });
        // 注册第二步：再校验一遍，建会员（普通会员），验证码失效
        s.on("user/register/submit.do", req -> {
            String error = checkRegister(s, req);
            if (error == null && (req.param("companyName").trim().isEmpty() || req.param("cityName").isEmpty())) {
                error = "请填写公司名称和城市";
            }
            if (error != null) {
                return StubServer.java("100007", error, null);
            }
            addUser(s, req);
            state(s, "account_codes").remove("1:" + req.param("mobile"));
            return StubServer.java("000000", "注册成功", null);
        });
        // 找回密码发验证码：验证码记在 cookie 会话里
        s.on("member/pwdresetsendcode", req -> {
            String phone = req.param("phone");
            if (user(s, phone) == null) {
                return error(1002, "该手机号未注册");
            }
            JsonObject session = phpSession(s, req);
            String code = sendSms(s, phone);
            session.addProperty("phone", phone);
            session.addProperty("captcha", code);
            session.addProperty("checked", false);
            JsonObject result = new JsonObject();
            result.addProperty("captcha", code);
            return StubServer.php(1000, "发送成功", result);
        });
        // 找回密码校验验证码：会话里没有验证码是超时（1004），不符 operate 为 0
        s.on("member/pwdresetcodecheck", req -> {
            JsonObject session = phpSession(s, req);
            if (!session.has("captcha")) {
                return error(1004, "验证码超时");
            }
            boolean ok = session.get("phone").getAsString().equals(req.param("phone"))
                    && session.get("captcha").getAsString().equals(req.param("captcha"));
            session.addProperty("checked", ok);
            return StubServer.php(1000, "成功", operate(ok ? "1" : "0"));
        });
        // 重置密码：会话里的验证码已校验过，手机号和验证码相同才改
        s.on("member/pwdreset", req -> {
            JsonObject session = phpSession(s, req);
            if (!session.has("captcha") || !session.get("checked").getAsBoolean()
                    || !session.get("phone").getAsString().equals(req.param("phone"))
                    || !session.get("captcha").getAsString().equals(req.param("captcha"))) {
                return error(1304, "验证码错误或已失效，请重新获取");
            }
            if (!req.param("password").matches(".{6,12}")) {
                return error(1305, "密码长度应为6-12位");
            }
            user(s, req.param("phone")).addProperty("password", Routes.md5(req.param("password")));
            session.remove("captcha");
            return StubServer.php(1000, "重置成功", operate("1"));
        });
        // 登录帮助：按 type 分的问题列表
        s.on("application/helplist", req -> {
            JsonElement list = s.data("helplist").getAsJsonObject().get(req.param("type"));
            if (list == null) {
                return StubServer.php(1000, "成功", null);
            }
            JsonObject result = new JsonObject();
            result.add("help_list", list);
            return StubServer.php(1000, "成功", result);
        });
        // 省市区三级
        s.on("citys/arealist", req -> StubServer.php(1000, "成功", s.data("areas")));
        // 申请升级正式会员：记下申请，会员状态变为审核中（3）
        s.on("member/upgradeofficial", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return error(1601, "登录已过期，请重新登录");
            }
            JsonObject basic = user.getAsJsonObject("basic");
            String level = basic.get("member_level").getAsString();
            if (!"1".equals(level)) {
                return error(1003, "2".equals(level) ? "您已是正式会员" : "已申请会员，审核中");
            }
            JsonObject application = new JsonObject();
            for (String k : new String[]{"member_title", "member_truename", "member_mobile", "member_provinceid",
                    "member_cityid", "member_areaid", "member_areainfo", "lat", "lon"}) {
                if (req.param(k).trim().isEmpty() && !k.equals("member_areaid")) {
                    return error(1002, "请填写完整的门店信息");
                }
                application.addProperty(k, req.param(k));
            }
            if (!areaKnown(s.data("areas").getAsJsonArray(), req.param("member_provinceid"), req.param("member_cityid"))) {
                return error(1002, "所在地区不存在");
            }
            user.add("upgrade_application", application);
            basic.addProperty("member_level", "3");
            JsonObject result = operate("1");
            result.addProperty("member_level", "3");
            return StubServer.php(1000, "提交成功", result);
        });
        // 退出登录：本次登录的令牌作废
        s.on("member/logout", req -> {
            JsonObject user = s.sessions.remove(req.param("access_token"));
            if (user == null) {
                return error(1601, "登录已过期，请重新登录");
            }
            int left = 0;
            for (JsonObject u : s.sessions.values()) {
                left += u == user ? 1 : 0;
            }
            JsonObject result = operate("1");
            result.addProperty("platform_num", left);
            return StubServer.php(1000, "退出成功", result);
        });
        // 未读站内信数
        s.on("member/messagecount", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return error(1601, "登录已过期，请重新登录");
            }
            int count = 0;
            for (JsonElement m : user.getAsJsonArray("messages")) {
                count += "0".equals(m.getAsJsonObject().get("is_read").getAsString()) ? 1 : 0;
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", String.valueOf(count));
            return StubServer.php(1000, "成功", result);
        });
        // 积分记录：当前积分是记录之和，记录按页（每页 10 条）
        s.on("points/getpointslist", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return error(1601, "登录已过期，请重新登录");
            }
            if (!user.getAsJsonObject("basic").get("member_id").getAsString().equals(req.param("pl_memberid"))) {
                return error(1002, "只能查看自己的积分");
            }
            JsonArray log = user.getAsJsonArray("points_log");
            int points = 0;
            for (JsonElement e : log) {
                points += Integer.parseInt(e.getAsJsonObject().get("pl_points").getAsString());
            }
            int page = req.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(req.param("page"))) : 1;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(log.size(), page * 10); i++) {
                data.add(log.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("member_points", String.valueOf(points));
            result.add("data", data);
            return StubServer.php(1000, "成功", result);
        });
    }

    private static boolean areaKnown(JsonArray provinces, String provinceId, String cityId) {
        for (JsonElement p : provinces) {
            if (p.getAsJsonObject().get("area_id").getAsString().equals(provinceId)) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                    if (c.getAsJsonObject().get("area_id").getAsString().equals(cityId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
