// The stand-in server's invoice paths of the checkout: each member's saved
// invoice titles with their content (seeded from data/checkout_invoices.json, at most five), the contents one may
// choose, adding and deleting; buy/step2 puts the chosen one (invoice_id) on the orders it makes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

final class CheckoutInvoiceRoutes {
    private static final int MOST = 5;
    private static final AtomicInteger SEQ = new AtomicInteger(700);

    private CheckoutInvoiceRoutes() {
    }

    static void register(StubServer s) {
        // 我的发票: the saved titles and the contents to choose from
        s.on("invoice/invoicelist", req -> withUser(s, req, user -> {
            JsonObject result = new JsonObject();
            result.add("invoice_list", mine(s, user));
            result.add("invclass_list", s.data("checkout_invoices").getAsJsonObject().get("contents"));
            return StubServer.php(1000, "成功", result);
        }));
        // 保存发票: a title and one of the contents, up to five per member
        s.on("invoice/add", req -> withUser(s, req, user -> {
            String title = req.param("title").trim();
            String content = req.param("content").trim();
            if (title.isEmpty() || !s.data("checkout_invoices").getAsJsonObject().getAsJsonArray("contents").toString()
                    .contains("\"" + content + "\"") || content.isEmpty()) {
                return StubServer.php(1002, "请填写发票抬头和内容", null);
            }
            JsonArray list = mine(s, user);
            if (list.size() >= MOST) {
                return StubServer.php(1003, "最多只能保存5个发票", null);
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", String.valueOf(SEQ.incrementAndGet()));
            invoice.addProperty("title", title);
            invoice.addProperty("content", content);
            list.add(invoice);
            JsonObject result = new JsonObject();
            result.addProperty("id", str(invoice, "id"));
            return StubServer.php(1000, "保存成功", result);
        }));
        // 删除发票
        s.on("invoice/del", req -> withUser(s, req, user -> {
            JsonObject invoice = of(s, user, req.param("id"));
            JsonObject result = new JsonObject();
            result.addProperty("operate", invoice != null && mine(s, user).remove(invoice));
            return invoice == null ? StubServer.php(1002, "发票不存在", null) : StubServer.php(1000, "删除成功", result);
        }));
    }

    /** The member's saved invoice of this id, or null. */
    static JsonObject of(StubServer s, JsonObject user, String id) {
        for (JsonElement e : mine(s, user)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray mine(StubServer s, JsonObject user) {
        JsonObject byMember = s.data("checkout_invoices").getAsJsonObject().getAsJsonObject("saved");
        String member = str(user.getAsJsonObject("basic"), "member_id");
        if (!byMember.has(member)) {
            byMember.add(member, new JsonArray());
        }
        return byMember.getAsJsonArray(member);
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
}
