// The stand-in server's return paths: the return cart, return orders, their cancelling and shipping back.
// Goods go into the member's return cart (data/returns_carts.json) from the member's finished orders (the
// shared orders data, read only), at most as many as the order holds; submitting the cart makes return orders
// (data/returns_refunds.json), one per order. The reasons come from data/returns_reasons.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ReturnRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(500);

    private ReturnRoutes() {
    }

    static void register(StubServer s) {
        // 退货理由
        s.on("refund/reasonlist", req -> withUser(s, req, user -> StubServer.php(1000, "成功", s.data("returns_reasons"))));
        // 加入退货车: goods_info "orderSn|goodsId|num,..." from the member's finished orders
        s.on("refundcart/add", req -> withUser(s, req, user -> {
            JsonArray cart = cart(s, req);
            for (String item : req.param("goods_info").split(",")) {
                String[] part = item.split("\\|");
                JsonObject order = part.length < 3 ? null : order(s, part[0], memberId(user));
                if (order == null || !("40".equals(str(order, "order_state")) || "50".equals(str(order, "order_state")))) {
                    return refused(1401, "订单未完成，不能退货");
                }
                int ordered = orderedNum(order, part[1]);
                if (ordered == 0) {
                    return refused(1402, "订单中没有该商品");
                }
                JsonObject row = null;
                for (JsonElement e : cart) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "order_sn").equals(part[0]) && str(r, "goods_id").equals(part[1])) {
                        row = r;
                    }
                }
                int num = parseInt(part[2]) + (row == null ? 0 : parseInt(str(row, "goods_num")));
                if (num > ordered) {
                    return refused(1403, "退货数量超过购买数量");
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("refundcart_id", String.valueOf(SEQ.incrementAndGet()));
                    row.addProperty("order_sn", part[0]);
                    row.addProperty("goods_id", part[1]);
                    row.addProperty("reason", "");
                    row.addProperty("remark", "");
                    cart.add(row);
                }
                row.addProperty("goods_num", String.valueOf(num));
            }
            return StubServer.php(1000, "成功", operate(true));
        }));
        // 退货车: the cart's goods by store and order, with the return reasons
        s.on("refundcart/list", req -> withUser(s, req, user -> {
            JsonObject result = new JsonObject();
            result.add("cart_list", byStore(s, user, cart(s, req)));
            result.add("reason_list", s.data("returns_reasons"));
            return StubServer.php(1000, "成功", result);
        }));
        // 退货确认: the chosen cart rows (cart_list "id,id") as the confirm page shows them
        s.on("refund/createrefundstep1", req -> withUser(s, req, user -> {
            JsonArray chosen = new JsonArray();
            for (String id : req.param("cart_list").split(",")) {
                JsonObject row = row(cart(s, req), id);
                if (row != null) {
                    chosen.add(row);
                }
            }
            if (chosen.size() == 0) {
                return refused(1401, "请选择退货商品");
            }
            return StubServer.php(1000, "成功", byStore(s, user, chosen));
        }));
        // 提交退货: cart_list "refundcart_id|price,...", order_list "sn|pics|total|type|received|reason|remark@..."
        s.on("refund/newcreaterefundstep2", req -> withUser(s, req, user -> {
            JsonArray cart = cart(s, req);
            Map<String, String> prices = new LinkedHashMap<>();
            for (String item : req.param("cart_list").split(",")) {
                String[] part = item.split("\\|", -1);
                if (row(cart, part[0]) != null) {
                    prices.put(part[0], part.length > 1 ? part[1] : "");
                }
            }
            if (prices.isEmpty()) {
                return refused(1401, "请选择退货商品");
            }
            JsonArray done = new JsonArray();
            for (String entry : req.param("order_list").split("@")) {
                String[] f = entry.split("\\|", -1);
                JsonObject order = order(s, f[0], memberId(user));
                JsonArray rows = new JsonArray();
                for (Map.Entry<String, String> p : prices.entrySet()) {
                    JsonObject row = row(cart, p.getKey());
                    if (row != null && str(row, "order_sn").equals(f[0])) {
                        row.addProperty("goods_apply_price", p.getValue());
                        rows.add(row);
                    }
                }
                if (order == null || rows.size() == 0) {
                    continue;
                }
                refunds(s).add(refund(s, user, order, rows, f));
                done.addAll(byStore(s, user, rows));
                for (JsonElement r : rows) {
                    cart.remove(r);
                }
            }
            return done.size() == 0 ? refused(1401, "请选择退货商品") : StubServer.php(1000, "申请成功", done);
        }));
        // 退货单列表: type 1 all, 2 awaiting review, 3 reviewed; datetype 1-4 a week, month, three months, year; paged
        s.on("refund/list", req -> withUser(s, req, user -> {
            String key = req.param("keywords");
            String from = since(req.param("datetype"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : refunds(s)) {
                JsonObject r = e.getAsJsonObject();
                String state = str(r, "refund_state");
                if (str(r, "member_id").equals(memberId(user))
                        && ("2".equals(req.param("type")) ? "10".equals(state) : !"3".equals(req.param("type")) || !"10".equals(state) && !"0".equals(state))
                        && str(r, "refund_ctime").compareTo(from) >= 0) {
                    JsonObject shown = render(s, r);
                    if (key.isEmpty() || shown.toString().contains(key)) {
                        found.add(shown);
                    }
                }
            }
            found.sort((a, b) -> str(b, "refund_ctime").compareTo(str(a, "refund_ctime")));
            int page = Math.max(1, parseInt(req.param("page")));
            int size = parseInt(req.param("pagesize")) > 0 ? parseInt(req.param("pagesize")) : 10;
            JsonArray list = new JsonArray();
            found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)).forEach(list::add);
            return StubServer.php(1000, "成功", list);
        }));
        // 退货单详情
        s.on("refund/detail", req -> withUser(s, req, user -> {
            JsonObject r = refund(s, req.param("refund_order_sn"), memberId(user));
            return r == null ? refused(3001, "退货单不存在") : StubServer.php(1000, "成功", render(s, r));
        }));
        // 取消退货申请: only while it awaits review
        s.on("refund/buyercancel", req -> withUser(s, req, user -> {
            JsonObject r = refund(s, req.param("refund_order_sn"), memberId(user));
            if (r == null || !"10".equals(str(r, "refund_state"))) {
                return refused(3002, "该退货单不能取消");
            }
            r.addProperty("refund_state", "0");
            log(r, "买家取消退货申请");
            return StubServer.php(1000, "成功", operate(true));
        }));
        // 填写退货物流: the goods sent back (or the record changed) while the store waits for them
        s.on("refund/addlogistic", req -> withUser(s, req, user -> {
            JsonObject r = refund(s, req.param("refund_order_sn"), memberId(user));
            if (r == null || !"20".equals(str(r, "refund_state")) && !"40".equals(str(r, "refund_state"))) {
                return refused(3002, "该退货单不能填写物流");
            }
            if (req.param("logistics_name").isEmpty() || req.param("delivery_person").isEmpty() || req.param("tel").isEmpty()) {
                return refused(3003, "请填写物流公司、发货人和电话");
            }
            JsonObject logistics = new JsonObject();
            logistics.addProperty("id", req.param("logistics_id").isEmpty() ? String.valueOf(SEQ.incrementAndGet()) : req.param("logistics_id"));
            logistics.addProperty("logistics_name", req.param("logistics_name"));
            logistics.addProperty("delivery_person", req.param("delivery_person"));
            logistics.addProperty("tel", req.param("tel"));
            JsonArray pics = new JsonArray();
            for (String pic : req.param("pic").split(",")) {
                if (!pic.isEmpty()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("goods_pics", pic);
                    p.addProperty("pic_url", "http://images.example/refund/" + pic + ".jpg");
                    pics.add(p);
                }
            }
            logistics.add("pics_list2", pics);
            r.add("logistics", logistics);
            if ("20".equals(str(r, "refund_state"))) {
                r.addProperty("refund_state", "40");
                log(r, "买家已寄回商品：" + req.param("logistics_name"));
            }
            return StubServer.php(1000, "成功", operate(true));
        }));
        // 上传退货图片 (a multipart upload; its id goes into the return's or the shipping's picture list)
        s.on("goods/imageupload", req -> {
            if (!req.headers.getOrDefault("content-type", "").startsWith("multipart/form-data")) {
                return refused(3001, "请选择图片");
            }
            String id = "rp" + SEQ.incrementAndGet();
            JsonObject pic = new JsonObject();
            pic.addProperty("goods_pics", id);
            pic.addProperty("pic_url", picUrl(id));
            return StubServer.php(1000, "上传成功", pic);
        });
        // 退货物流商: the store's carriers of a kind (1 its own, 2 third party, 3 a station)
        s.on("refund/querytmslinebystoreid", req -> withUser(s, req, user -> {
            JsonArray lines = new JsonArray();
            for (JsonElement e : s.data("returns_carriers").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "store_id").equals(req.param("store_id")) && str(c, "type").equals(req.param("type"))) {
                    JsonObject line = new JsonObject();
                    line.addProperty("id", str(c, "id"));
                    line.addProperty("name", str(c, "name"));
                    lines.add(line);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", lines);
            return StubServer.php(1000, "成功", result);
        }));
        // 退货发货: the goods of an accepted return sent back by a carrier of the store's (or the shipping changed)
        s.on("refund/uploadlogistics", req -> withUser(s, req, user -> {
            JsonObject r = refund(s, req.param("refund_order_sn"), memberId(user));
            if (r == null || !"20".equals(str(r, "refund_state")) && !"40".equals(str(r, "refund_state"))) {
                return refused(3002, "该退货单不能发货");
            }
            if (req.param("logistics_way_id").isEmpty() || req.param("logistics_name").isEmpty()
                    || req.param("delivery_person").isEmpty() || req.param("delivery_tel").isEmpty()) {
                return refused(3003, "请填写物流方式、物流公司、发货人和电话");
            }
            JsonObject logistics = new JsonObject();
            for (String k : new String[]{"logistics_way_id", "logistics_way", "logistics_name_id", "logistics_name", "delivery_person", "logistics_num"}) {
                logistics.addProperty(k, req.param(k));
            }
            logistics.addProperty("tel", req.param("delivery_tel"));
            JsonArray pics = new JsonArray();
            for (String pic : req.param("delivery_pic").split(",")) {
                if (!pic.isEmpty()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("goods_pics", pic);
                    p.addProperty("pic_url", picUrl(pic));
                    pics.add(p);
                }
            }
            logistics.add("pics_list2", pics);
            r.add("logistics", logistics);
            if ("20".equals(str(r, "refund_state"))) {
                r.addProperty("refund_state", "40");
                log(r, "买家已寄回商品：" + req.param("logistics_name"));
            }
            return StubServer.php(1000, "成功", operate(true));
        }));
        // 申请退货 (a whole order, or goods of it): goods_info ",goodsId|num,...", with each goods' reason and price as JSON
        s.on("refund/newadd", req -> withUser(s, req, user -> {
            JsonObject order = order(s, req.param("order_sn"), memberId(user));
            if (order == null || !("40".equals(str(order, "order_state")) || "50".equals(str(order, "order_state")))) {
                return refused(1401, "订单未完成，不能退货");
            }
            Map<String, JsonObject> reasons = byGoods(req.param("goods_reason"));
            Map<String, JsonObject> prices = byGoods(req.param("goods_price"));
            JsonArray rows = new JsonArray();
            for (String item : req.param("goods_info").split(",")) {
                String[] part = item.split("\\|");
                if (part.length < 2) {
                    continue;
                }
                int num = parseInt(part[1]);
                if (num <= 0 || num > orderedNum(order, part[0])) {
                    return refused(1403, "退货数量超过购买数量");
                }
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", part[0]);
                row.addProperty("goods_num", String.valueOf(num));
                row.addProperty("goods_apply_price", str(prices.get(part[0]), "goods_price"));
                row.addProperty("reason", str(reasons.get(part[0]), "reason"));
                row.addProperty("remark", str(reasons.get(part[0]), "remark"));
                rows.add(row);
            }
            if (rows.size() == 0) {
                return refused(1402, "请选择退货商品");
            }
            String[] f = {str(order, "order_sn"), req.param("goods_pics"), req.param("order_amount"), req.param("refund_type"),
                    req.param("goods_status"), str(rows.get(0).getAsJsonObject(), "reason"), req.param("remark")};
            JsonObject r = refund(s, user, order, rows, f);
            refunds(s).add(r);
            return StubServer.php(1000, "申请成功", render(s, r));
        }));
        // 修改退货车: quantity (up to what was ordered), reason and remark of a row
        s.on("refundcart/update", req -> withUser(s, req, user -> {
            JsonObject row = row(cart(s, req), req.param("refundcart_id"));
            if (row == null) {
                return refused(1332, "退货车中没有该商品");
            }
            if (!req.param("goods_num").isEmpty()) {
                int num = parseInt(req.param("goods_num"));
                if (num <= 0 || num > orderedNum(order(s, str(row, "order_sn"), memberId(user)), str(row, "goods_id"))) {
                    return refused(1332, "退货数量超过购买数量");
                }
                row.addProperty("goods_num", String.valueOf(num));
            }
            if (req.params.containsKey("reason")) {
                row.addProperty("reason", req.param("reason"));
            }
            if (req.params.containsKey("remark")) {
                row.addProperty("remark", req.param("remark"));
            }
            return StubServer.php(1000, "成功", operate(true));
        }));
        // 删除退货车商品: refundcart_id "a,b,..."
        s.on("refundcart/del", req -> withUser(s, req, user -> {
            JsonArray cart = cart(s, req);
            boolean done = false;
            for (String id : req.param("refundcart_id").split(",")) {
                JsonObject row = row(cart, id);
                done |= row != null && cart.remove(row);
            }
            return StubServer.php(1000, "成功", operate(done));
        }));
    }

    /** The member's return orders; a new one is made from cart rows of one order. */
    private static JsonArray refunds(StubServer s) {
        return s.data("returns_refunds").getAsJsonArray();
    }

    private static final String[][] STATES = {{"10", "待审核"}, {"20", "待寄回"}, {"40", "待商家收货"}, {"50", "已退款"}};

    /** A return order as the list and the detail read it: its goods, state words, progress and logs. */
    private static JsonObject render(StubServer s, JsonObject stored) {
        JsonObject r = stored.deepCopy();
        String state = str(r, "refund_state");
        JsonArray listGoods = new JsonArray();
        JsonArray detailGoods = new JsonArray();
        int total = 0;
        JsonObject order = order(s, str(r, "order_sn"), str(r, "member_id"));
        for (JsonElement e : r.remove("goods").getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(s, str(line, "goods_id"));
            JsonObject shown = line.deepCopy();
            shown.addProperty("goods_name", str(g, "goods_name"));
            shown.addProperty("goods_factory_oe", str(g, "goods_factory_oe"));
            shown.addProperty("order_sn", str(r, "order_sn"));
            // the store's own code and the car, as the order's line records them (the cart rows' line() does the same)
            for (JsonElement o : order == null ? new JsonArray() : order.getAsJsonArray("goods")) {
                if (str(o.getAsJsonObject(), "goods_id").equals(str(line, "goods_id"))) {
                    shown.addProperty("erp_good_code", str(o.getAsJsonObject(), "erp_good_code"));
                    shown.addProperty("carModel", str(o.getAsJsonObject(), "carModel"));
                }
            }
            JsonObject inList = shown.deepCopy();
            inList.addProperty("goods_image_url", "http://images.example/goods/" + str(g, "goods_id") + ".jpg");
            shown.addProperty("goods_image", "http://images.example/goods/" + str(g, "goods_id") + ".jpg");
            listGoods.add(inList);
            detailGoods.add(shown);
            total += parseInt(str(line, "goods_num"));
        }
        r.add("refund_order_goods", listGoods);
        r.add("goods_list", detailGoods);
        r.addProperty("goods_total_num", String.valueOf(total));
        r.addProperty("refund_state_msg", stateMsg(state));
        JsonArray logs = r.remove("logs").getAsJsonArray();
        String last = logs.size() == 0 ? "" : str(logs.get(logs.size() - 1).getAsJsonObject(), "log_msg");
        r.addProperty("recent_log_msg", last);
        r.addProperty("now_logmsg", last);
        r.add("refund_order_log", logs);
        JsonArray bar = new JsonArray();
        boolean reached = true;
        for (String[] st : STATES) {
            JsonObject step = new JsonObject();
            step.addProperty("log_orderstate", st[1]);
            step.addProperty("light", reached && !"0".equals(state) ? "yes" : "no");
            step.addProperty("log_time", "");
            bar.add(step);
            reached &= !st[0].equals(state);
        }
        r.add("process_bar", bar);
        if (!r.has("logistics")) {
            JsonObject logistics = new JsonObject();
            logistics.add("pics_list2", new JsonArray());
            r.add("logistics", logistics);
        }
        r.addProperty("operate", "10".equals(state) ? "1" : "0");
        return r;
    }

    private static String stateMsg(String state) {
        if ("0".equals(state)) {
            return "已取消";
        }
        if ("30".equals(state)) {
            return "审核未通过";
        }
        for (String[] st : STATES) {
            if (st[0].equals(state)) {
                return st[1];
            }
        }
        return "";
    }

    /** The earliest refund_ctime a datetype lets through ("" for none). */
    private static String since(String datetype) {
        Calendar c = Calendar.getInstance();
        switch (datetype) {
            case "1": c.add(Calendar.DAY_OF_MONTH, -7); break;
            case "2": c.add(Calendar.MONTH, -1); break;
            case "3": c.add(Calendar.MONTH, -3); break;
            case "4": c.add(Calendar.YEAR, -1); break;
            default: return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    private static JsonObject refund(StubServer s, String sn, String memberId) {
        for (JsonElement e : refunds(s)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "refund_order_sn").equals(sn) && str(r, "member_id").equals(memberId)) {
                return r;
            }
        }
        return null;
    }

    /** A new return order (state 10, awaiting review) of an order's cart rows, with the order_list entry's fields. */
    private static JsonObject refund(StubServer s, JsonObject user, JsonObject order, JsonArray rows, String[] f) {
        JsonObject r = new JsonObject();
        r.addProperty("refund_order_sn", "R" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + SEQ.incrementAndGet());
        r.addProperty("member_id", memberId(user));
        r.addProperty("order_sn", str(order, "order_sn"));
        r.addProperty("store_id", str(order, "store_id"));
        r.addProperty("store_name", str(order, "store_name"));
        r.addProperty("refund_ctime", now());
        r.addProperty("refund_state", "10");
        r.addProperty("refund_type", field(f, 3));
        r.addProperty("goods_status", field(f, 4));
        r.addProperty("reason_info", field(f, 5).isEmpty() ? str(rows.get(0).getAsJsonObject(), "reason") : field(f, 5));
        r.addProperty("remark", field(f, 6));
        JsonArray pics = new JsonArray();
        for (String pic : field(f, 1).split(",")) {
            if (!pic.isEmpty()) {
                pics.add(picUrl(pic));
            }
        }
        r.add("pics_list", pics);
        JsonArray goods = new JsonArray();
        double amount = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_num", "goods_apply_price", "reason", "remark"}) {
                g.addProperty(k, str(row, k));
            }
            g.addProperty("refund_price", "");
            amount += parseDouble(str(row, "goods_apply_price")) * parseInt(str(row, "goods_num"));
            goods.add(g);
        }
        r.add("goods", goods);
        r.addProperty("refund_apply_amount", String.format(Locale.ROOT, "%.2f", amount));
        r.addProperty("refund_amount", "");
        JsonArray logs = new JsonArray();
        r.add("logs", logs);
        log(r, "提交退货申请，等待商家审核");
        return r;
    }

    /** A JSON array of {goods_id, ...} objects keyed by goods_id (empty when it can't be read). */
    private static Map<String, JsonObject> byGoods(String json) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                map.put(str(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            // not a list: no reasons or prices
        }
        return map;
    }

    /** Where an uploaded return picture is served. */
    private static String picUrl(String id) {
        return "http://images.example/refund/" + id + ".jpg";
    }

    private static void log(JsonObject refund, String msg) {
        JsonObject l = new JsonObject();
        l.addProperty("log_time", now());
        l.addProperty("log_msg", msg);
        refund.getAsJsonArray("logs").add(l);
    }

    private static String field(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The cart rows (refundcart_id list) grouped by store and order, as the cart list shows them. */
    private static JsonArray byStore(StubServer s, JsonObject user, Iterable<JsonElement> rows) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject order = order(s, str(row, "order_sn"), memberId(user));
            JsonObject store = stores.computeIfAbsent(str(order, "store_id"), id -> {
                JsonObject st = new JsonObject();
                st.addProperty("store_id", id);
                st.addProperty("store_name", str(order, "store_name"));
                st.add("orders", new JsonArray());
                return st;
            });
            JsonObject o = orders.computeIfAbsent(str(row, "order_sn"), sn -> {
                JsonObject on = new JsonObject();
                on.addProperty("order_sn", sn);
                on.addProperty("date", str(order, "add_time"));
                on.addProperty("if_refund", "1");
                on.add("goods_list", new JsonArray());
                store.getAsJsonArray("orders").add(on);
                return on;
            });
            o.getAsJsonArray("goods_list").add(line(s, row, order));
        }
        JsonArray list = new JsonArray();
        stores.values().forEach(list::add);
        return list;
    }

    /** A cart row as the app reads it: the goods' name, image and the price paid. */
    private static JsonObject line(StubServer s, JsonObject row, JsonObject order) {
        JsonObject g = goods(s, str(row, "goods_id"));
        JsonObject l = row.deepCopy();
        l.addProperty("cart_id", str(row, "refundcart_id"));
        l.addProperty("goods_name", str(g, "goods_name"));
        l.addProperty("goods_image", "http://images.example/goods/" + str(g, "goods_id") + ".jpg");
        l.addProperty("goods_price", str(g, "goods_price"));
        l.addProperty("edit_goods_price", str(g, "goods_price"));
        l.addProperty("goods_factory_oe", str(g, "goods_factory_oe"));
        // the store's own code and the car the goods were bought for, as the order's line records them
        for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goods_id").equals(str(row, "goods_id"))) {
                l.addProperty("erp_good_code", str(e.getAsJsonObject(), "erp_good_code"));
                l.addProperty("carModel", str(e.getAsJsonObject(), "carModel"));
            }
        }
        l.addProperty("order_goods_num", String.valueOf(orderedNum(order, str(row, "goods_id"))));
        l.addProperty("goods_promotion_type", "0");
        l.addProperty("goods_promotion_price", "0.00");
        l.addProperty("lower_limit", "0");
        l.addProperty("is_overstocked", "2");
        return l;
    }

    /** The return cart of the request's member (kept by the server, so it outlasts a login). */
    private static JsonArray cart(StubServer s, StubServer.Request req) {
        JsonObject carts = s.data("returns_carts").getAsJsonObject();
        String member = memberId(s.sessions.get(req.param("access_token")));
        if (!carts.has(member)) {
            carts.add(member, new JsonArray());
        }
        return carts.getAsJsonArray(member);
    }

    private static JsonObject row(JsonArray cart, String id) {
        for (JsonElement e : cart) {
            if (str(e.getAsJsonObject(), "refundcart_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject order(StubServer s, String sn, String memberId) {
        for (JsonElement e : s.data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "order_sn").equals(sn) && str(o, "member_id").equals(memberId)) {
                return o;
            }
        }
        return null;
    }

    private static int orderedNum(JsonObject order, String goodsId) {
        int n = 0;
        for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                n += parseInt(str(e.getAsJsonObject(), "goods_num"));
            }
        }
        return n;
    }

    private static JsonObject goods(StubServer s, String id) {
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "goods_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Answers for the user of the request's token; an unknown token has expired (1601). */
    private static Object withUser(StubServer s, StubServer.Request req, java.util.function.Function<JsonObject, Object> answer) {
        JsonObject user = s.sessions.get(req.param("access_token"));
        if (user == null) {
            return refused(1601, "登录已过期，请重新登录");
        }
        return answer.apply(user);
    }

    private static JsonObject refused(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", message);
        return StubServer.php(code, message, err);
    }

    private static JsonObject operate(boolean done) {
        JsonObject o = new JsonObject();
        o.addProperty("operate", done ? "1" : "0");
        return o;
    }

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
