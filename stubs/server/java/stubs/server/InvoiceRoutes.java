// The stand-in server's invoice and finance paths: the member's invoice
// titles (invoice_titles.json), kept per member; added, edited, made the default and deleted in memory;
// the member's one invoice mailing address (invoice_addresses.json), with the default title beside it;
// stores that can invoice (a tax rate in stores.json) with the member's paid orders not yet on an
// invoice, and invoices asked for on them (invoices.json: status 1 asked, 2 mailed, 3 received); the
// member's finance overview and credit lines (finance_credits.json: a store's limit and what is owed on
// it; the available limit is what is left); the member's credit-loan account (loan_accounts.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Every route first passes through withUser, which looks up the session for access_token and
 * answers 1601 when there is none; all lookups after that keep only rows whose member_id matches
 * the session's basic.member_id. The order list, publish, store list and finance overview all use
 * invoiceable, so an order drops out of them once its order_sn is on any invoice. Order totals are
 * never stored: amount recomputes each one as goods_price times goods_num plus shipping_fee, and
 * money formats it to two decimals.
 */
final class InvoiceRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(100);
    private static final List<String> PAID = Arrays.asList("20", "25", "30", "40", "50");
    private static final String[] TITLE_FIELDS = {"inv_title", "tax_registration_certificate", "bank_name",
            "bank_code", "register_address", "register_phone"};

    private InvoiceRoutes() {
    }

    static void register(StubServer s) {
        // 发票抬头列表: the member's titles
        s.on("invoicenew/mailaddresssetlist", req -> withUser(s, req, user -> {
            JsonObject result = new JsonObject();
            result.add("invoice_set_list", titles(s, user));
            return StubServer.php(1000, "成功", result);
        }));
        // 添加发票抬头: a full VAT title when address, phone, bank and account are all given
        s.on("invoicenew/invoicesetadd", req -> withUser(s, req, user -> {
            if (req.param("inv_title").isEmpty() || req.param("tax_registration_certificate").isEmpty()) {
                return StubServer.php(1001, "请填写公司名称和税号", null);
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(SEQ.incrementAndGet()));
            t.addProperty("member_id", memberId(user));
            boolean full = true;
            for (String f : TITLE_FIELDS) {
                t.addProperty(f, req.param(f));
                full &= !req.param(f).isEmpty();
            }
            t.addProperty("inv_state", full ? "2" : "1");
            t.addProperty("is_default", titles(s, user).size() == 0 ? "1" : "2");
            s.data("invoice_titles").getAsJsonArray().add(t);
            return StubServer.php(1000, "添加成功", null);
        }));
        // 修改发票抬头 (is_default "1" makes it the member's only default)
        s.on("invoicenew/invoicesetupdate", req -> withUser(s, req, user -> {
            JsonObject t = title(s, user, req.param("id"));
            if (t == null) {
                return StubServer.php(1001, "发票信息不存在", null);
            }
            boolean full = true;
            for (String f : TITLE_FIELDS) {
                t.addProperty(f, req.param(f));
                full &= !req.param(f).isEmpty();
            }
            t.addProperty("inv_state", full ? "2" : "1");
            if ("1".equals(req.param("is_default"))) {
                for (JsonElement e : titles(s, user)) {
                    e.getAsJsonObject().addProperty("is_default", "2");
                }
                t.addProperty("is_default", "1");
            }
            return StubServer.php(1000, "修改成功", null);
        }));
        // 删除发票抬头 (not the default one)
        s.on("invoicenew/invoicesetdel", req -> withUser(s, req, user -> {
            JsonObject t = title(s, user, req.param("id"));
            if (t == null) {
                return StubServer.php(1001, "发票信息不存在", null);
            }
            if ("1".equals(str(t, "is_default"))) {
                return StubServer.php(1001, "默认发票不能删除", null);
            }
            s.data("invoice_titles").getAsJsonArray().remove(t);
            return StubServer.php(1000, "删除成功", null);
        }));
        // 发票寄送地址与开票信息: the member's mailing address and default title ({} where none)
        s.on("invoicenew/mailaddressdetail", req -> withUser(s, req, user -> {
            JsonObject result = new JsonObject();
            JsonObject address = mailAddress(s, user);
            result.add("address_detail", address == null ? new JsonObject() : address);
            JsonObject detail = new JsonObject();
            for (JsonElement e : titles(s, user)) {
                if ("1".equals(str(e.getAsJsonObject(), "is_default"))) {
                    detail = e.getAsJsonObject();
                }
            }
            result.add("invoice_detail", detail);
            return StubServer.php(1000, "成功", result);
        }));
        // 添加 / 修改发票寄送地址: the area ids must name a known province, city and district
        s.on("invoicenew/mailaddressadd", req -> withUser(s, req, user -> saveMailAddress(s, req, user, true)));
        s.on("invoicenew/mailaddressupdate", req -> withUser(s, req, user -> saveMailAddress(s, req, user, false)));
        // 删除发票寄送地址
        s.on("invoicenew/mailaddressdel", req -> withUser(s, req, user -> {
            JsonObject address = mailAddress(s, user);
            if (address == null) {
                return StubServer.php(1001, "没有寄送地址", null);
            }
            s.data("invoice_addresses").getAsJsonArray().remove(address);
            return StubServer.php(1000, "删除成功", null);
        }));
        registerInvoices(s);
    }

    private static void registerInvoices(StubServer s) {
        // 可开票订单 (type 1, store_id): the member's paid orders of the store on no invoice yet, newest first;
        // with inv_sn: the orders on that invoice. Paged.
        s.on("invoicenew/invoiceorderlist", req -> withUser(s, req, user -> {
            List<JsonObject> orders = new ArrayList<>();
            if (req.param("inv_sn").isEmpty()) {
                orders = invoiceable(s, user, req.param("store_id"));
            } else {
                JsonObject invoice = invoice(s, user, req.param("inv_sn"));
                for (JsonElement e : s.data("orders").getAsJsonArray()) {
                    if (invoice != null && invoice.getAsJsonArray("order_sns").contains(e.getAsJsonObject().get("order_sn"))) {
                        orders.add(e.getAsJsonObject());
                    }
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders) {
                JsonObject row = new JsonObject();
                row.addProperty("order_sn", str(o, "order_sn"));
                row.addProperty("order_amount", money(amount(s, o)));
                row.addProperty("invoice_amount", money(amount(s, o)));
                row.addProperty("ctime", str(o, "add_time"));
                row.addProperty("order_goods_name", goodsNames(s, o));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            JsonArray page = page(rows, req.param("page"), 10);
            if (page.size() > 0) {
                result.add("invoice_order_list", page);
            }
            if (req.param("inv_sn").isEmpty()) {
                // what the invoice would go out with: the default title and the default delivery address
                for (JsonElement e : titles(s, user)) {
                    if ("1".equals(str(e.getAsJsonObject(), "is_default"))) {
                        result.addProperty("inv_set_id", str(e.getAsJsonObject(), "id"));
                        result.addProperty("inv_title", str(e.getAsJsonObject(), "inv_title"));
                    }
                }
                JsonObject address = deliveryAddress(s, user, "");
                JsonObject detail = new JsonObject();
                if (address != null) {
                    detail.addProperty("address_id", str(address, "address_id"));
                    detail.addProperty("true_name", str(address, "true_name"));
                    detail.addProperty("mob_phone", str(address, "mob_phone"));
                    detail.addProperty("address_detail", str(address, "area_info") + " " + str(address, "address"));
                }
                result.add("address_detail", detail);
            }
            return StubServer.php(1000, "成功", result);
        }));
        // 索取发票: the chosen orders of one store go on a new invoice to the member's mailing address
        // (address_id: to that delivery address instead; inv_set_id: with that title instead of the default)
        s.on("invoicenew/publish", req -> withUser(s, req, user -> {
            JsonObject address = mailAddress(s, user);
            if (!req.param("address_id").isEmpty()) {
                JsonObject delivery = deliveryAddress(s, user, req.param("address_id"));
                address = delivery == null ? null : new JsonObject();
                if (delivery != null) {
                    address.addProperty("receiver_name", str(delivery, "true_name"));
                    address.addProperty("phone", str(delivery, "mob_phone"));
                    address.addProperty("address", str(delivery, "area_info") + " " + str(delivery, "address"));
                }
            }
            JsonObject title = null;
            for (JsonElement e : titles(s, user)) {
                String id = str(e.getAsJsonObject(), "id");
                if (req.param("inv_set_id").isEmpty() ? "1".equals(str(e.getAsJsonObject(), "is_default")) : id.equals(req.param("inv_set_id"))) {
                    title = e.getAsJsonObject();
                }
            }
            if (address == null || title == null) {
                return StubServer.php(2208, address == null ? "请先完善发票寄送地址" : "请先完善发票信息", null);
            }
            List<JsonObject> open = invoiceable(s, user, req.param("shop_id"));
            JsonArray sns = new JsonArray();
            double total = 0;
            for (String sn : req.param("order_sns").split(",")) {
                JsonObject order = null;
                for (JsonObject o : open) {
                    if (str(o, "order_sn").equals(sn.trim())) {
                        order = o;
                    }
                }
                if (order == null) {
                    return StubServer.php(2208, "订单 " + sn + " 不能开票", null);
                }
                sns.add(sn.trim());
                total += amount(s, order);
            }
            JsonObject store = store(s, req.param("shop_id"));
            JsonObject invoice = new JsonObject();
            invoice.addProperty("inv_sn", "FP" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                    + String.format(Locale.ROOT, "%05d", SEQ.incrementAndGet()));
            invoice.addProperty("member_id", memberId(user));
            invoice.addProperty("store_id", str(store, "store_id"));
            invoice.addProperty("store_name", str(store, "store_name"));
            invoice.add("order_sns", sns);
            invoice.addProperty("inv_amount", money(total));
            invoice.addProperty("status", "1");
            invoice.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            invoice.addProperty("inv_title", str(title, "inv_title"));
            invoice.addProperty("inv_state", str(title, "inv_state"));
            for (String k : new String[]{"receiver_name", "phone", "address"}) {
                invoice.addProperty(k, str(address, k));
            }
            invoice.addProperty("delivery_name", "");
            invoice.addProperty("delivery_sn", "");
            s.data("invoices").getAsJsonArray().add(invoice);
            JsonObject result = new JsonObject();
            result.addProperty("inv_sn", str(invoice, "inv_sn"));
            return StubServer.php(1000, "申请成功，请等待商家开票", result);
        }));
        // 可开发票的商家: stores with orders the member can have invoiced, with their sums
        s.on("newstore/invoicestorelist", req -> withUser(s, req, user -> {
            JsonArray stores = new JsonArray();
            double sum = 0;
            int count = 0;
            for (JsonElement e : s.data("stores").getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                List<JsonObject> open = invoiceable(s, user, str(store, "store_id"));
                if (str(store, "taxes").isEmpty() || open.isEmpty()) {
                    continue;
                }
                double amount = 0;
                for (JsonObject o : open) {
                    amount += amount(s, o);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(store, "store_id"));
                row.addProperty("store_id", str(store, "store_id"));
                row.addProperty("store_name", str(store, "store_name"));
                row.addProperty("invoice_amount", money(amount));
                stores.add(row);
                sum += amount;
                count += open.size();
            }
            JsonObject result = new JsonObject();
            result.addProperty("invoice_sum_amount", money(sum));
            result.addProperty("cnt", String.valueOf(count));
            result.add("storelist", stores);
            return StubServer.php(1000, "成功", result);
        }));
        // 财务概览: what can still be invoiced, and this month's purchases
        s.on("member/memberfinance", req -> withUser(s, req, user -> {
            double invoiceable = 0;
            double month = 0;
            String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            for (JsonElement e : s.data("stores").getAsJsonArray()) {
                if (!str(e.getAsJsonObject(), "taxes").isEmpty()) {
                    for (JsonObject o : invoiceable(s, user, str(e.getAsJsonObject(), "store_id"))) {
                        invoiceable += amount(s, o);
                    }
                }
            }
            for (JsonElement e : s.data("orders").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "member_id").equals(memberId(user)) && PAID.contains(str(o, "order_state"))
                        && str(o, "add_time").startsWith(thisMonth)) {
                    month += amount(s, o);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("member_invoice_order_amount", money(invoiceable));
            result.addProperty("member_order_month_amount", money(month));
            result.add("blanknote", credits(s, user));
            return StubServer.php(1000, "成功", result);
        }));
        // 白条额度列表, paged by pageNo / pageSize
        s.on("member/memberblanknotelist", req -> withUser(s, req, user -> {
            int size;
            try {
                size = Integer.parseInt(req.param("pageSize").trim());
            } catch (NumberFormatException e) {
                size = 10;
            }
            JsonObject blanknote = new JsonObject();
            blanknote.add("blanknote_list", page(credits(s, user), req.param("pageNo"), size));
            JsonObject result = new JsonObject();
            result.add("blanknote", blanknote);
            return StubServer.php(1000, "成功", result);
        }));
        // 挂账明细: what is owed on the member's credit line at a store
        s.on("uplus/listreceivable", req -> withUser(s, req, user -> {
            for (JsonElement e : s.data("finance_credits").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "member_id").equals(memberId(user)) && str(c, "store_id").equals(req.param("store_id"))
                        && str(c, "wmsCustomerId").equals(req.param("wmsCustomerId"))) {
                    JsonObject result = new JsonObject();
                    result.addProperty("store_name", str(c, "store_name"));
                    result.addProperty("limit", str(c, "limit"));
                    result.addProperty("availableLimit", money(Double.parseDouble(str(c, "limit")) - owed(c)));
                    result.addProperty("left_total", money(owed(c)));
                    result.addProperty("total_size", c.getAsJsonArray("receivables").size());
                    result.add("list", c.getAsJsonArray("receivables"));
                    return StubServer.php(1000, "成功", result);
                }
            }
            return StubServer.php(1001, "没有该商家的挂账额度", new JsonObject());
        }));
        // 优享贷额度: the limit, what is lent and not repaid, what is frozen, and what is left (3003: no account)
        s.on("youxiangdai/accountinfo", req -> withUser(s, req, user -> {
            for (JsonElement e : s.data("loan_accounts").getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "member_id").equals(memberId(user))) {
                    double lent = 0;
                    double due = 0;
                    for (JsonElement l : a.getAsJsonArray("loans")) {
                        double amount = Double.parseDouble(str(l.getAsJsonObject(), "amount"));
                        lent += amount;
                        due += l.getAsJsonObject().get("repaid").getAsBoolean() ? 0 : amount;
                    }
                    double credit = Double.parseDouble(str(a, "credit"));
                    double freeze = Double.parseDouble(str(a, "credit_freeze"));
                    JsonObject result = new JsonObject();
                    result.addProperty("credit", money(credit));
                    result.addProperty("credit_balance", money(credit - due - freeze));
                    result.addProperty("credit_freeze", money(freeze));
                    result.addProperty("due_amount", money(due));
                    result.addProperty("total_loan_amount", money(lent));
                    result.addProperty("credit_time", str(a, "credit_time"));
                    result.addProperty("is_freezing", a.get("is_freezing").getAsInt());
                    return StubServer.php(1000, "成功", result);
                }
            }
            return StubServer.php(3003, "您还未开通优享贷", null);
        }));
        // 发票列表: the member's invoices, newest first, paged
        s.on("invoicenew/invoicelist", req -> withUser(s, req, user -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.data("invoices").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "member_id").equals(memberId(user))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> str(b, "ctime").compareTo(str(a, "ctime")));
            JsonArray rows = new JsonArray();
            for (JsonObject i : mine) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"inv_sn", "inv_title", "inv_amount", "status", "ctime"}) {
                    row.addProperty(k, str(i, k));
                }
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            JsonArray page = page(rows, req.param("page"), 10);
            if (page.size() > 0) {
                result.add("invoice_list", page);
            }
            return StubServer.php(1000, "成功", result);
        }));
        // 发票详情
        s.on("invoicenew/invoicedetail", req -> withUser(s, req, user -> {
            JsonObject invoice = invoice(s, user, req.param("inv_sn"));
            if (invoice == null) {
                return StubServer.php(1001, "发票不存在", null);
            }
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"inv_sn", "inv_title", "inv_amount", "inv_state", "ctime", "receiver_name",
                    "phone", "address", "delivery_name", "delivery_sn"}) {
                detail.addProperty(k, str(invoice, k));
            }
            JsonObject result = new JsonObject();
            result.add("detail", detail);
            return StubServer.php(1000, "成功", result);
        }));
        // 确认签收: a mailed invoice (2) becomes received (3)
        s.on("invoicenew/receive", req -> withUser(s, req, user -> {
            JsonObject invoice = invoice(s, user, req.param("inv_sn"));
            if (invoice == null || !"2".equals(str(invoice, "status"))) {
                return StubServer.php(1001, invoice == null ? "发票不存在" : "发票尚未寄出", null);
            }
            invoice.addProperty("status", "3");
            return StubServer.php(1000, "签收成功", null);
        }));
    }

    private static JsonObject invoice(StubServer s, JsonObject user, String invSn) {
        for (JsonElement e : s.data("invoices").getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            if (str(i, "member_id").equals(memberId(user)) && str(i, "inv_sn").equals(invSn)) {
                return i;
            }
        }
        return null;
    }

    /** The member's paid orders of the store (20 paid ... 50 done) that are on no invoice yet, newest first. */
    private static List<JsonObject> invoiceable(StubServer s, JsonObject user, String storeId) {
        List<String> invoiced = new ArrayList<>();
        for (JsonElement e : s.data("invoices").getAsJsonArray()) {
            for (JsonElement sn : e.getAsJsonObject().getAsJsonArray("order_sns")) {
                invoiced.add(sn.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "member_id").equals(memberId(user)) && str(o, "store_id").equals(storeId)
                    && PAID.contains(str(o, "order_state")) && !invoiced.contains(str(o, "order_sn"))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        return found;
    }

    /** The member's credit lines as the list shows them: the limit and what of it is not owed. */
    private static JsonArray credits(StubServer s, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.data("finance_credits").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "member_id").equals(memberId(user))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"store_id", "wmsCompanyId", "wmsCustomerId", "store_name", "limit"}) {
                    row.addProperty(k, str(c, k));
                }
                row.addProperty("availableLimit", money(Double.parseDouble(str(c, "limit")) - owed(c)));
                mine.add(row);
            }
        }
        return mine;
    }

    /** The receivable for this order on the member's credit line (wmsCustomerId and wmsCompanyId), or null. */
    static JsonObject receivable(StubServer s, String memberId, String customerId, String companyId, String orderSn) {
        for (JsonElement e : s.data("finance_credits").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "member_id").equals(memberId) && str(c, "wmsCustomerId").equals(customerId) && str(c, "wmsCompanyId").equals(companyId)) {
                for (JsonElement r : c.getAsJsonArray("receivables")) {
                    if (str(r.getAsJsonObject(), "orderSn").equals(orderSn)) {
                        return r.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static double owed(JsonObject credit) {
        double owed = 0;
        for (JsonElement r : credit.getAsJsonArray("receivables")) {
            owed += Double.parseDouble(str(r.getAsJsonObject(), "amount"));
        }
        return owed;
    }

    /** The member's delivery address with this id, or the default one for an empty id. */
    private static JsonObject deliveryAddress(StubServer s, JsonObject user, String id) {
        for (JsonElement e : s.data("addresses").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "member_id").equals(memberId(user))
                    && (id.isEmpty() ? "1".equals(str(a, "is_default")) : str(a, "address_id").equals(id))) {
                return a;
            }
        }
        return null;
    }

    private static String goodsNames(StubServer s, JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement line : order.getAsJsonArray("goods")) {
            for (JsonElement g : s.data("goods").getAsJsonArray()) {
                if (str(g.getAsJsonObject(), "goods_id").equals(str(line.getAsJsonObject(), "goods_id"))) {
                    names.append(names.length() > 0 ? "、" : "").append(str(g.getAsJsonObject(), "goods_name"));
                }
            }
        }
        return names.toString();
    }

    /** What the order came to: its goods at their prices and the shipping fee. */
    private static double amount(StubServer s, JsonObject order) {
        double total = Double.parseDouble(str(order, "shipping_fee").isEmpty() ? "0" : str(order, "shipping_fee"));
        for (JsonElement line : order.getAsJsonArray("goods")) {
            for (JsonElement g : s.data("goods").getAsJsonArray()) {
                if (str(g.getAsJsonObject(), "goods_id").equals(str(line.getAsJsonObject(), "goods_id"))) {
                    total += Double.parseDouble(str(g.getAsJsonObject(), "goods_price"))
                            * Integer.parseInt(str(line.getAsJsonObject(), "goods_num"));
                }
            }
        }
        return total;
    }

    private static JsonObject store(StubServer s, String id) {
        for (JsonElement e : s.data("stores").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "store_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, String page, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static Object saveMailAddress(StubServer s, StubServer.Request req, JsonObject user, boolean add) {
        JsonObject address = mailAddress(s, user);
        if (add == (address != null)) {
            return StubServer.php(1001, add ? "寄送地址已存在" : "没有寄送地址", null);
        }
        for (String k : new String[]{"receiver_name", "phone", "area_info"}) {
            if (req.param(k).trim().isEmpty()) {
                return StubServer.php(1002, "请填写完整的寄送地址", null);
            }
        }
        String areaNames = areaNames(s.data("areas").getAsJsonArray(),
                req.param("province_id"), req.param("city_id"), req.param("area_id"));
        if (areaNames == null) {
            return StubServer.php(1002, "所在地区不存在", null);
        }
        if (add) {
            address = new JsonObject();
            address.addProperty("member_id", memberId(user));
            s.data("invoice_addresses").getAsJsonArray().add(address);
        }
        address.addProperty("receiver_name", req.param("receiver_name"));
        address.addProperty("phone", req.param("phone"));
        address.addProperty("receiver_province_id", req.param("province_id"));
        address.addProperty("receiver_city_id", req.param("city_id"));
        address.addProperty("receiver_area_id", req.param("area_id"));
        address.addProperty("area_info", req.param("area_info"));
        address.addProperty("address", areaNames + " " + req.param("area_info"));
        return StubServer.php(1000, add ? "添加成功" : "修改成功", null);
    }

    /** "province city district" for the ids (the district may be left out), or null if one is unknown. */
    private static String areaNames(JsonArray areas, String... ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids) {
            if (id.isEmpty() && names.length() > 0) {
                break;
            }
            JsonObject found = null;
            for (JsonElement e : areas) {
                if (str(e.getAsJsonObject(), "area_id").equals(id)) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            names.append(names.length() > 0 ? " " : "").append(str(found, "area_name"));
            areas = found.has("children") ? found.getAsJsonArray("children") : new JsonArray();
        }
        return names.toString();
    }

    private static JsonObject mailAddress(StubServer s, JsonObject user) {
        for (JsonElement e : s.data("invoice_addresses").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "member_id").equals(memberId(user))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray titles(StubServer s, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.data("invoice_titles").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "member_id").equals(memberId(user))) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonObject title(StubServer s, JsonObject user, String id) {
        for (JsonElement e : titles(s, user)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object withUser(StubServer s, StubServer.Request req, Function<JsonObject, Object> answer) {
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
