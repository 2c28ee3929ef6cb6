// The stand-in server's coupon and pay paths: each member's coupons (seeded
// from data/coupons.json), listed, bound by code and picked for an order; paying an unpaid order again
// (order/modify); the web cashier and the credit loan's pay page that the pay screens load. No payment can be
// made here: every pay number stays unpaid (only a test may mark its orders paid).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class PayRoutes {
    static final String CASHIER = "http://www.partsshop.example";
    private static final AtomicInteger SEQ = new AtomicInteger(500);

    private PayRoutes() {
    }

    static void register(StubServer s) {
        // 我的优惠券: all of the member's coupons, the latest to expire first
        s.on("coupon/getlist", req -> withUser(s, req, user -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.data("coupons").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "member_id").equals(memberId(user))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> str(b, "end_time").compareTo(str(a, "end_time")));
            return StubServer.php(1000, "成功", shown(mine));
        }));
        // 可用优惠券: the member's coupons for the store (or for every store), unexpired, not on another
        // order, whose threshold the order amount reaches; the one the order holds (couponids) stays listed
        s.on("coupon/getlistbycon", req -> withUser(s, req, user -> {
            double amount = number(req.param("orderamount"));
            List<JsonObject> fit = new ArrayList<>();
            for (JsonElement e : s.data("coupons").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "member_id").equals(memberId(user)) && usable(c, req.param("store_id"), amount)
                        && (str(c, "order_id").isEmpty() || str(c, "coupon_code").equals(req.param("couponids")))) {
                    fit.add(c);
                }
            }
            fit.sort((a, b) -> Double.compare(number(str(b, "coupon_price")), number(str(a, "coupon_price"))));
            return StubServer.php(1000, "成功", shown(fit));
        }));
        // 绑定优惠券: a code nobody holds yet becomes the member's
        s.on("coupon/binding", req -> withUser(s, req, user -> {
            JsonObject c = find(s, "coupons", "coupon_code", req.param("coupon_code").trim().toUpperCase(Locale.ROOT));
            if (c == null) {
                return StubServer.php(1002, "优惠券券码不存在", null);
            }
            if (!str(c, "member_id").isEmpty()) {
                return StubServer.php(1003, "该优惠券已被领取", null);
            }
            c.addProperty("member_id", memberId(user));
            return StubServer.php(1000, "绑定成功", operate());
        }));
        // 未支付订单去支付: the pay method and coupon chosen again; the order gets a pay number of its own
        s.on("order/modify", req -> withUser(s, req, user -> {
            JsonObject o = find(s, "orders", "order_id", req.param("order_id"));
            if (o == null || !str(o, "member_id").equals(memberId(user)) || !"10".equals(str(o, "order_state"))) {
                return refusal(1636, "该订单不是待付款订单");
            }
            String pay = req.param("payment_code");
            JsonObject store = find(s, "stores", "store_id", str(o, "store_id"));
            if (pay.isEmpty() || !store.getAsJsonArray("payments").toString().contains("\"" + pay + "\"")) {
                return refusal(1404, "请选择支付方式");
            }
            String code = req.param("coupon_code").trim();
            JsonObject coupon = code.isEmpty() || "null".equals(code) ? null
                    : coupon(s, user, code, str(o, "store_id"), goodsAmount(s, o), str(o, "order_id"));
            if (coupon == null && !code.isEmpty() && !"null".equals(code)) {
                return refusal(1636, "该优惠券不能用于此订单");
            }
            attach(s, coupon, o);
            o.addProperty("payment_code", pay);
            o.addProperty("payment_name", paymentName(s, pay));
            o.addProperty("pay_sn", "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + SEQ.incrementAndGet());
            return StubServer.php(1000, "成功", payResult(s, user, str(o, "pay_sn"), pay));
        }));
        // 收银台: the unpaid orders of the pay number, with a way into the wallet app and a check of the payment
        s.on("pay/cashier", req -> {
            List<JsonObject> orders = ofPaySn(s, req.param("pay_sn"));
            if (orders.isEmpty()) {
                return page("收银台", "<p>支付单不存在</p>");
            }
            String pay = req.param("payment_code");
            StringBuilder body = new StringBuilder();
            body.append("<p>支付单号：").append(req.param("pay_sn")).append("</p>");
            for (JsonObject o : orders) {
                body.append("<p>").append(str(o, "store_name")).append(" 订单 ").append(str(o, "order_sn"))
                        .append(" ￥").append(money(orderAmount(s, o))).append("</p>");
            }
            body.append("<p>应付金额：￥").append(money(unpaid(s, orders))).append("</p>");
            body.append("<p>支付方式：").append(paymentName(s, pay)).append("</p>");
            body.append("<p id=\"state\">").append(unpaid(s, orders) > 0 ? "未支付" : "已支付").append("</p>");
            if ("ys_wxpay".equals(pay)) {
                body.append("<p><a href=\"weixin://wap/pay?prepayid=").append(req.param("pay_sn")).append("\">打开微信支付</a></p>");
            } else if ("ys_alipay".equals(pay)) {
                body.append("<p><a href=\"alipays://platformapi/startApp?appId=20000067&pay_sn=").append(req.param("pay_sn"))
                        .append("\">打开支付宝支付</a></p>");
            }
            body.append("<p><button onclick=\"check()\">我已支付</button></p>");
            body.append("<script>function check(){var x=new XMLHttpRequest();x.open('GET','/pay/status?pay_sn=")
                    .append(req.param("pay_sn")).append("');x.onload=function(){var r=JSON.parse(x.responseText).result;")
                    .append("if(r.state=='paid'){Android.paySuccess();}else{document.getElementById('state').innerHTML='尚未收到付款';}};x.send();}</script>");
            return page("收银台", body.toString());
        });
        // 支付状态: paid once none of the pay number's orders waits for payment
        s.on("pay/status", req -> {
            List<JsonObject> orders = ofPaySn(s, req.param("pay_sn"));
            if (orders.isEmpty()) {
                return StubServer.php(1020, "支付单不存在", null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("pay_sn", req.param("pay_sn"));
            result.addProperty("state", unpaid(s, orders) > 0 ? "unpaid" : "paid");
            return StubServer.php(1000, "成功", result);
        });
        // 优享贷支付页: the amount against the member's available credit; leaves for the orders or home
        s.on("youxiangdai/cashier", req -> {
            List<JsonObject> orders = ofPaySn(s, req.param("pay_sn"));
            if (orders.isEmpty()) {
                return page("优享贷", "<p>支付单不存在</p>");
            }
            JsonObject account = find(s, "loan_accounts", "member_id", str(orders.get(0), "member_id"));
            String body = "<p>支付单号：" + req.param("pay_sn") + "</p><p>应付金额：￥" + money(unpaid(s, orders)) + "</p>"
                    + "<p>可用额度：￥" + money(available(account)) + "</p>"
                    + "<p id=\"state\">" + (unpaid(s, orders) > 0 ? "未支付" : "已支付") + "</p>"
                    + "<p><button onclick=\"Android.goOrderList()\">查看订单</button>"
                    + "<button onclick=\"Android.goHome()\">返回首页</button></p>";
            return page("优享贷", body);
        });
    }

    /**
     * What a checkout or a renewed payment answers: the pay number, what it comes to, the web cashier for the
     * pay methods paid in it, and, for the credit loan, its pay page while the member's credit covers the sum.
     */
    static JsonObject payResult(StubServer s, JsonObject user, String paySn, String pay) {
        double total = unpaid(s, ofPaySn(s, paySn));
        JsonObject appPay = new JsonObject();
        boolean web = pay.startsWith("ys_") || "haier_H5".equals(pay);
        appPay.addProperty("payWayUrl", web ? CASHIER + "/pay/cashier?pay_sn=" + paySn + "&payment_code=" + pay : "");
        appPay.addProperty("hostName", CASHIER);
        JsonObject result = new JsonObject();
        result.addProperty("pay_sn", paySn);
        result.addProperty("total_order_pay_amount", Double.parseDouble(money(total)));
        result.add("app_pay", appPay);
        if ("youxiangdai".equals(pay)) {
            JsonObject account = find(s, "loan_accounts", "member_id", memberId(user));
            boolean covered = account != null && available(account) >= total;
            JsonObject loan = new JsonObject();
            loan.addProperty("enable", covered ? 1 : 2);
            loan.addProperty("url", covered ? CASHIER + "/youxiangdai/cashier?pay_sn=" + paySn : "");
            loan.addProperty("message", covered ? "" : account == null ? "您尚未开通优享贷，订单已提交，请选择其他方式支付"
                    : "优享贷可用额度不足，订单已提交，请选择其他方式支付");
            result.add("youxiangdai", loan);
        }
        return result;
    }

    /** The member's coupon of this code if it fits an order of the store for this goods amount and is on no other order, else null. */
    static JsonObject coupon(StubServer s, JsonObject user, String code, String storeId, double amount, String orderId) {
        JsonObject c = find(s, "coupons", "coupon_code", code);
        return c != null && str(c, "member_id").equals(memberId(user)) && usable(c, storeId, amount)
                && (str(c, "order_id").isEmpty() || str(c, "order_id").equals(orderId)) ? c : null;
    }

    /** Puts the coupon (or none) on the order, freeing the one it held. */
    static void attach(StubServer s, JsonObject coupon, JsonObject order) {
        for (JsonElement e : s.data("coupons").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "order_id").equals(str(order, "order_id"))) {
                e.getAsJsonObject().addProperty("order_id", "");
            }
        }
        if (coupon != null) {
            coupon.addProperty("order_id", str(order, "order_id"));
        }
        order.addProperty("coupon_code", coupon == null ? "" : str(coupon, "coupon_code"));
        order.addProperty("coupon_price", coupon == null ? "0.00" : str(coupon, "coupon_price"));
    }

    /** Credit left: the line less what is frozen and the loans not yet repaid; none while frozen. */
    private static double available(JsonObject account) {
        if (account == null || account.get("is_freezing").getAsInt() != 0) {
            return 0;
        }
        double left = number(str(account, "credit")) - number(str(account, "credit_freeze"));
        for (JsonElement e : account.getAsJsonArray("loans")) {
            if (!e.getAsJsonObject().get("repaid").getAsBoolean()) {
                left -= number(str(e.getAsJsonObject(), "amount"));
            }
        }
        return left;
    }

    private static boolean usable(JsonObject coupon, String storeId, double amount) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        return (str(coupon, "store_id").isEmpty() || str(coupon, "store_id").equals(storeId))
                && str(coupon, "end_time").compareTo(today) >= 0 && amount >= number(str(coupon, "coupon_limit"));
    }

    /** The coupons as the coupon screen reads them. */
    private static JsonArray shown(List<JsonObject> coupons) {
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"coupon_code", "coupon_price", "coupon_title", "coupon_limit", "end_time"}) {
                row.add(k, c.get(k));
            }
            list.add(row);
        }
        return list;
    }

    private static List<JsonObject> ofPaySn(StubServer s, String paySn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data("orders").getAsJsonArray()) {
            if (!paySn.isEmpty() && str(e.getAsJsonObject(), "pay_sn").equals(paySn)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** What the orders still waiting for payment (state 10) come to. */
    private static double unpaid(StubServer s, List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += "10".equals(str(o, "order_state")) ? orderAmount(s, o) : 0;
        }
        return sum;
    }

    private static double goodsAmount(StubServer s, JsonObject o) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            String price = line.has("goods_price") ? str(line, "goods_price") : str(find(s, "goods", "goods_id", str(line, "goods_id")), "goods_price");
            sum += number(price) * number(str(line, "goods_num"));
        }
        return sum;
    }

    /** The goods, the freight, less the coupon. */
    static double orderAmount(StubServer s, JsonObject o) {
        return Double.parseDouble(money(goodsAmount(s, o))) + number(str(o, "shipping_fee")) - number(str(o, "coupon_price"));
    }

    private static String paymentName(StubServer s, String code) {
        JsonObject p = find(s, "payments", "payment_code", code);
        return p == null ? code : str(p, "payment_name");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static JsonObject refusal(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", message);
        return StubServer.php(code, message, err);
    }

    private static JsonObject operate() {
        JsonObject o = new JsonObject();
        o.addProperty("operate", true);
        return o;
    }

    private static JsonObject find(StubServer s, String data, String key, String id) {
        for (JsonElement e : s.data(data).getAsJsonArray()) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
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

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
