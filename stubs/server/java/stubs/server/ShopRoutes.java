// The stand-in server's shop paths: home page, goods, cart, checkout and orders.
// Goods, stores, banners, home modules, enquiries, addresses, pay methods and past orders come from the data
// files; each member has its own cart; an order is made from the cart's chosen goods (or a goods bought
// at once), one order per store, and leaves the cart.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(100);

    private ShopRoutes() {
    }

    /** A refusal: the backend's error code with its text. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One goods line of an order being made: the goods, how many, its unit price, and the cart row it came from. */
    private static final class Line {
        JsonObject goods;
        int num;
        double price;
        String cartId;
    }

    static void register(StubServer s) {
        // 首页功能模块
        s.on("application/mainclassmodel", req -> {
            JsonObject result = new JsonObject();
            result.add("modelList", s.data("modules"));
            return StubServer.php(1000, "成功", result);
        });
        // 首页轮播图
        s.on("special/bannerlist", req -> StubServer.php(1000, "成功", s.data("banners")));
        // 需求单列表: the member's enquiries in a state (0 = all), paged
        s.on("newenquiry/list", req -> withUser(s, req, user -> {
            String state = req.param("state");
            String key = req.param("keywords");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data("enquiries").getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "member_id").equals(memberId(user)) && (state.isEmpty() || "0".equals(state) || str(q, "state").equals(state))
                        && (key.isEmpty() || q.toString().contains(key))) {
                    found.add(q);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("list_cnt", String.valueOf(found.size()));
            result.add("list", page(found, req));
            return StubServer.php(1000, "成功", result);
        }));
        // 猜你喜欢: goods on sale, best sellers first
        s.on("goods/goodsguess", req -> withUser(s, req, user -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                if (!"0".equals(str(e.getAsJsonObject(), "goods_storage"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            list.sort((a, b) -> Integer.parseInt(str(b, "goods_salenum")) - Integer.parseInt(str(a, "goods_salenum")));
            JsonArray goodsList = new JsonArray();
            for (JsonObject g : list.subList(0, Math.min(6, list.size()))) {
                goodsList.add(pick(g, "goods_id", "goods_name", "goods_price", "goods_salenum"));
                goodsList.get(goodsList.size() - 1).getAsJsonObject().addProperty("goods_image", image(g));
            }
            JsonObject result = new JsonObject();
            result.add("goodsList", goodsList);
            return StubServer.php(1000, "成功", result);
        }));
        // 商品详情: the goods with its store's shipping and invoice terms
        s.on("goods/goodsinfo", req -> {
            JsonObject g = goods(s, req.param("goods_id"));
            if (g == null) {
                return StubServer.php(1018, "商品不存在", new JsonObject());
            }
            JsonObject store = store(s, str(g, "store_id"));
            JsonObject info = detail(g);
            info.addProperty("store_name", str(store, "store_name"));
            info.addProperty("is_invoice_enable", str(store, "taxes").isEmpty() ? "0" : "1");
            info.add("store_shipping_info", store.get("store_shipping_info"));
            info.add("dispatch_description", store.get("dispatch_description"));
            MemberRoutes.viewed(s, req.param("access_token"), info);
            return StubServer.php(1000, "成功", info);
        });
        // 购物车列表: the member's cart, by store
        s.on("cart/list", req -> withUser(s, req, user -> StubServer.php(1000, "成功", cartByStore(s, cart(s, req)))));
        // 加入购物车: adds to the row of that goods, within its stock over all its rows
        s.on("cart/add", req -> withUser(s, req, user -> {
            int num = parseInt(req.param("goods_num"));
            // a set (bl_id) adds each of its goods, its count in the set times the sets ordered, at the set's price
            // (bl_price), in rows of their own
            Map<JsonObject, Integer> adding = new LinkedHashMap<>();
            Map<JsonObject, String> setPrice = new HashMap<>();
            JsonObject set = find(s, "catalogue_groupbuys", "id", req.param("bl_id"));
            for (JsonElement l : set == null ? new JsonArray() : set.getAsJsonArray("goods")) {
                JsonObject g = goods(s, str(l.getAsJsonObject(), "goods_id"));
                adding.merge(g, num * parseInt(str(l.getAsJsonObject(), "bl_goods_number")), Integer::sum);
                setPrice.put(g, str(l.getAsJsonObject(), "bl_goods_price"));
            }
            if (set == null) {
                adding.put(goods(s, req.param("goods_id")), num);
            }
            JsonArray cart = cart(s, req);
            for (Map.Entry<JsonObject, Integer> a : adding.entrySet()) {
                JsonObject g = a.getKey();
                if (!orderable(g)) {
                    return StubServer.php(1401, "该商品不可订货", new JsonObject());
                }
                if (num <= 0) {
                    return StubServer.php(1402, "购买数量不可为空或0", new JsonObject());
                }
                if (a.getValue() + inCart(cart, str(g, "goods_id"), null) > parseInt(str(g, "goods_storage"))) {
                    return StubServer.php(1403, "库存不足", new JsonObject());
                }
            }
            for (Map.Entry<JsonObject, Integer> a : adding.entrySet()) {
                JsonObject row = goodsRow(cart, str(a.getKey(), "goods_id"), setPrice.getOrDefault(a.getKey(), ""));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("cart_id", String.valueOf(SEQ.incrementAndGet()));
                    row.addProperty("goods_id", str(a.getKey(), "goods_id"));
                    if (setPrice.containsKey(a.getKey())) {
                        row.addProperty("bl_price", setPrice.get(a.getKey()));
                    }
                    row.addProperty("goods_num", "0");
                    cart.add(row);
                }
                row.addProperty("goods_num", String.valueOf(parseInt(str(row, "goods_num")) + a.getValue()));
            }
            JsonObject result = new JsonObject();
            result.addProperty("operate", "1");
            result.addProperty("goodscnt", cart.size());
            return StubServer.php(1000, "添加成功", result);
        }));
        // 修改购物车数量: a raised number with the goods' other rows, within its stock
        s.on("cart/update", req -> withUser(s, req, user -> {
            JsonArray cart = cart(s, req);
            JsonObject row = cartRow(cart, req.param("cart_id"));
            int num = parseInt(req.param("goods_num"));
            if (row == null || num <= 0) {
                return StubServer.php(1401, "修改失败", null);
            }
            if (num > parseInt(str(row, "goods_num")) && num + inCart(cart, str(row, "goods_id"), row) > parseInt(str(goods(s, str(row, "goods_id")), "goods_storage"))) {
                return StubServer.php(1403, "库存不足", null);
            }
            row.addProperty("goods_num", String.valueOf(num));
            return StubServer.php(1000, "修改成功", operate(true));
        }));
        // 删除购物车商品: one or more cart ids, comma separated
        s.on("cart/del", req -> withUser(s, req, user -> {
            JsonArray cart = cart(s, req);
            boolean removed = false;
            for (String id : req.param("cart_id").split(",")) {
                JsonObject row = cartRow(cart, id.trim());
                removed |= row != null && cart.remove(row);
            }
            return StubServer.php(1000, removed ? "删除成功" : "删除失败", operate(removed));
        }));
        // 支付方式: those every named store takes
        s.on("store/paymentlistv2", req -> withUser(s, req, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : s.data("payments").getAsJsonArray()) {
                if (takes(s, req.param("storeids"), str(p.getAsJsonObject(), "payment_code"))) {
                    list.add(p);
                }
            }
            return StubServer.php(1000, "成功", list);
        }));
        // 下单第一步: what the order will hold, by store, with the default address, freight and totals
        s.on("buy/step1", req -> withUser(s, req, user -> refusable(() -> {
            Map<String, List<Line>> byStore = lines(s, req);
            JsonObject address = defaultAddress(s, user);
            JsonArray stores = new JsonArray();
            double goodsTotal = 0;
            double freight = 0;
            boolean vatDeny = true;
            for (Map.Entry<String, List<Line>> e : byStore.entrySet()) {
                JsonObject store = store(s, e.getKey());
                double rate = taxRate(store);
                JsonArray goodsList = new JsonArray();
                for (Line l : e.getValue()) {
                    double total = l.price * l.num;
                    JsonObject row = pick(l.goods, "goods_id", "store_id", "goods_name");
                    row.addProperty("goods_price", money(l.price));
                    row.addProperty("goods_num", String.valueOf(l.num));
                    row.addProperty("goods_image_url", image(l.goods));
                    row.addProperty("goods_total", money(total));
                    row.addProperty("notaxes_goods_total", Double.parseDouble(money(total / (1 + rate))));
                    goodsList.add(row);
                    goodsTotal += total;
                }
                JsonObject group = pick(store, "store_id", "store_name", "taxes");
                group.add("goods_list", goodsList);
                stores.add(group);
                freight += Double.parseDouble(str(store, "freight"));
                vatDeny &= rate == 0;
            }
            JsonObject result = new JsonObject();
            result.add("store_cart_list", stores);
            result.add("address_info", address);
            result.addProperty("vat_hash", Routes.md5("vat" + req.param("goods_info")));
            result.addProperty("freight_hash", Routes.md5("freight" + req.param("goods_info")));
            result.addProperty("vat_deny", vatDeny);
            result.addProperty("all_store_freight", money(freight));
            JsonObject all = new JsonObject();
            all.addProperty("alipay", money(goodsTotal));
            result.add("all_goods_total", all);
            return StubServer.php(1000, "成功", result);
        })));
        // 下单第二步: one order per store, unpaid, under one pay number; the goods leave the cart and the stock
        // 自主下单 (quick order's JSON body): the same order from goods ids, the order remark going to its store;
        // the wear-part checkout sends its remarks per store, as [{store_id, order_remark}]
        s.on("buy/createorderbyself", req -> {
            String mark = req.param("order_mark");
            String message = req.param("store_id") + "|" + mark;
            if (mark.startsWith("[")) {
                List<String> each = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(mark).getAsJsonArray()) {
                    each.add(str(e.getAsJsonObject(), "store_id") + "|" + str(e.getAsJsonObject(), "order_remark"));
                }
                message = String.join(",", each);
            }
            req.params.put("pay_message", message);
            req.params.remove("type");
            return s.route("buy/step2").apply(req);
        });
        s.on("buy/step2", req -> withUser(s, req, user -> refusable(() -> {
            Map<String, List<Line>> byStore = lines(s, req);
            String pay = req.param("pay_name");
            String storeIds = String.join(",", byStore.keySet());
            if (!takes(s, storeIds, pay)) {
                throw new Refused(1404, "请选择支付方式");
            }
            JsonObject address = null;
            for (JsonElement a : s.data("addresses").getAsJsonArray()) {
                if (str(a.getAsJsonObject(), "address_id").equals(req.param("address_id"))
                        && str(a.getAsJsonObject(), "member_id").equals(memberId(user))) {
                    address = a.getAsJsonObject();
                }
            }
            if (address == null) {
                throw new Refused(1619, "请选择收货地址");
            }
            Map<String, String> invoice = pairs(req.param("invoice"));
            Map<String, String> message = pairs(req.param("pay_message"));
            Map<String, String> coupons = pairs(req.param("coupon_list"));
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            for (Map.Entry<String, List<Line>> e : byStore.entrySet()) {
                String code = coupons.getOrDefault(e.getKey(), "");
                if (!code.isEmpty()) {
                    double rate = taxRate(store(s, e.getKey()));
                    double goodsAmount = 0;
                    for (Line l : e.getValue()) {
                        double unit = rate > 0 && "0".equals(invoice.get(e.getKey())) ? l.price : l.price / (1 + rate);
                        goodsAmount += Double.parseDouble(money(unit)) * l.num;
                    }
                    JsonObject c = PayRoutes.coupon(s, user, code, e.getKey(), goodsAmount, "");
                    if (c == null) {
                        throw new Refused(1636, "优惠券不能用于此订单");
                    }
                    if (chosen.containsValue(c)) {
                        throw new Refused(1636, "优惠券已用于本次下单的其他订单");
                    }
                    chosen.put(e.getKey(), c);
                }
            }
            String paySn = "P" + stamp("yyyyMMddHHmmss") + SEQ.incrementAndGet();
            JsonObject title = CheckoutInvoiceRoutes.of(s, user, req.param("invoice_id"));
            for (Map.Entry<String, List<Line>> e : byStore.entrySet()) {
                JsonObject store = store(s, e.getKey());
                boolean invoiced = taxRate(store) > 0 && "0".equals(invoice.get(e.getKey()));
                JsonObject order = pick(store, "store_id", "store_name");
                String id = String.valueOf(SEQ.incrementAndGet());
                order.addProperty("order_id", id);
                order.addProperty("order_sn", stamp("yyyyMMddHHmm") + id);
                order.addProperty("pay_sn", paySn);
                order.addProperty("member_id", memberId(user));
                order.addProperty("add_time", stamp("yyyy-MM-dd HH:mm:ss"));
                order.addProperty("order_state", "10");
                order.addProperty("payment_code", pay);
                order.addProperty("payment_name", paymentName(s, pay));
                order.addProperty("ifinvoice", invoiced ? "1" : "2");
                if (invoiced && title != null) {
                    order.addProperty("invoice_title", str(title, "title"));
                    order.addProperty("invoice_content", str(title, "content"));
                }
                order.addProperty("shipping_fee", str(store, "freight"));
                order.addProperty("order_message", message.getOrDefault(e.getKey(), ""));
                order.add("address", address);
                JsonArray goods = new JsonArray();
                for (Line l : e.getValue()) {
                    double unit = invoiced ? l.price : l.price / (1 + taxRate(store));
                    JsonObject row = new JsonObject();
                    row.addProperty("goods_id", str(l.goods, "goods_id"));
                    row.addProperty("goods_num", String.valueOf(l.num));
                    row.addProperty("goods_price", money(unit));
                    goods.add(row);
                    l.goods.addProperty("goods_storage", String.valueOf(parseInt(str(l.goods, "goods_storage")) - l.num));
                    l.goods.addProperty("goods_salenum", String.valueOf(parseInt(str(l.goods, "goods_salenum")) + l.num));
                    if (l.cartId != null) {
                        cart(s, req).remove(cartRow(cart(s, req), l.cartId));
                    }
                }
                order.add("goods", goods);
                PayRoutes.attach(s, chosen.get(e.getKey()), order);
                s.data("orders").getAsJsonArray().add(order);
                log(s, order, "提交了订单", "买家");
            }
            return StubServer.php(1000, "下单成功", PayRoutes.payResult(s, user, paySn, pay));
        })));
        // 订单列表: the member's orders of a kind (1 全部, 2 待付款, 3 待发货, 4 待收货, 5 已完成), newest first, paged
        s.on("order/list", req -> withUser(s, req, user -> {
            String key = req.param("appkeywords");
            String since = since(req.param("datetype"));
            List<JsonObject> found = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : s.data("orders").getAsJsonArray()) {
                JsonObject o = render(s, e.getAsJsonObject());
                if (str(o, "member_id").equals(memberId(user)) && ofType(str(o, "order_state"), req.param("type"))
                        && (key.isEmpty() || o.toString().contains(key)) && str(o, "order_sn").contains(req.param("order_sn"))
                        && str(o, "add_time").startsWith(req.param("year_month")) && str(o, "add_time").compareTo(since) >= 0
                        && (req.param("payment_code").isEmpty() || str(o, "payment_code").equals(req.param("payment_code")))) {
                    found.add(o);
                    sum += Double.parseDouble(str(o, "order_amount"));
                }
            }
            found.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            JsonObject reply = StubServer.php(1000, "成功", page(all, req));
            reply.addProperty("cnt", String.valueOf(found.size()));
            reply.addProperty("order_sum_amount", money(sum));
            return reply;
        }));
        // 订单详情: the order as the list shows it, its times in epoch seconds, the tax it holds and its log
        s.on("order/detail", req -> withUser(s, req, user -> {
            JsonObject stored = memberOrder(s, user, req);
            if (stored == null) {
                return StubServer.php(1020, "订单不存在", null);
            }
            JsonObject o = render(s, stored);
            for (String key : new String[]{"add_time", "payment_time", "finnshed_time"}) {
                o.addProperty(key, str(o, key).isEmpty() ? "0" : String.valueOf(seconds(str(o, key))));
            }
            double rate = "1".equals(str(o, "ifinvoice")) ? taxRate(store(s, str(o, "store_id"))) : 0;
            double goodsAmount = Double.parseDouble(str(o, "goods_amount"));
            o.addProperty("taxes_total", money(goodsAmount - goodsAmount / (1 + rate)));
            o.add("orderlog", logs(s, str(o, "order_id")));
            // opened from a credit line's receivable: what is left owed on the order, and what of it has come back
            JsonObject owed = InvoiceRoutes.receivable(s, memberId(user), req.param("wmsCustomerId"), req.param("wmsCompanyId"), str(o, "order_sn"));
            if (owed != null) {
                o.addProperty("receivable_left", str(owed, "amount"));
                o.addProperty("receivable_payment", money(Double.parseDouble(str(o, "order_amount")) - Double.parseDouble(str(owed, "amount"))));
            }
            return StubServer.php(1000, "成功", o);
        }));
        // 确认收货 (by order_id, or order_sn from a delivery): an order on its way (20/25/30) becomes received, to be rated (50)
        s.on("order/receive", req -> withUser(s, req, user -> {
            JsonObject o = memberOrder(s, user, req);
            boolean done = o != null && ofType(str(o, "order_state"), "4");
            if (done) {
                o.addProperty("order_state", "50");
                o.addProperty("finnshed_time", stamp("yyyy-MM-dd HH:mm:ss"));
                log(s, o, "确认收到了货物", "买家");
            }
            return StubServer.php(1000, done ? "确认收货成功" : "该订单不能确认收货", operated(done));
        }));
        // 评价订单: a received order (50) is rated once, 1-5 stars each, and becomes finished (40)
        s.on("interactive/publish", req -> withUser(s, req, user -> {
            JsonObject o = memberOrder(s, user, req);
            if (o == null || !"50".equals(str(o, "order_state"))) {
                return StubServer.php(1021, "该订单不能评价", null);
            }
            if (req.param("content").trim().isEmpty()) {
                return StubServer.php(1022, "请填写评价内容", null);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("order_id", str(o, "order_id"));
            comment.addProperty("store_id", str(o, "store_id"));
            comment.addProperty("member_id", memberId(user));
            for (String key : new String[]{"product_quality", "service_attitude", "delivery_speed"}) {
                comment.addProperty(key, String.valueOf(Math.max(1, Math.min(5, parseInt(req.param(key))))));
            }
            comment.addProperty("content", req.param("content").trim());
            comment.addProperty("add_time", stamp("yyyy-MM-dd HH:mm:ss"));
            JsonElement comments = s.data("order_comments");
            if (comments == null) {
                comments = new JsonArray();
                s.put("order_comments", comments);
            }
            comments.getAsJsonArray().add(comment);
            o.addProperty("order_state", "40");
            log(s, o, "评价了订单", "买家");
            return StubServer.php(1000, "评价成功", operated(true));
        }));
        // 取消订单: an unpaid, unshipped or picking order (10/14/17/20) is cancelled and its goods go back to stock
        s.on("order/cancel", req -> withUser(s, req, user -> {
            JsonObject o = memberOrder(s, user, req);
            String state = o == null ? "" : str(o, "order_state");
            boolean done = state.equals("10") || state.equals("14") || state.equals("17") || state.equals("20");
            if (done) {
                o.addProperty("order_state", "0");
                log(s, o, "取消了订单", "买家");
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject g = goods(s, str(e.getAsJsonObject(), "goods_id"));
                    int num = parseInt(str(e.getAsJsonObject(), "goods_num"));
                    if (g == null) {
                        continue; // an enquiry's goods, not from the stock
                    }
                    g.addProperty("goods_storage", String.valueOf(parseInt(str(g, "goods_storage")) + num));
                    g.addProperty("goods_salenum", String.valueOf(parseInt(str(g, "goods_salenum")) - num));
                }
            }
            return StubServer.php(1000, done ? "订单取消成功" : "该订单不能取消", operated(done));
        }));
    }

    /** Answers for the user of the request's token; an unknown token has expired (1601). */
    private static Object withUser(StubServer s, StubServer.Request req, java.util.function.Function<JsonObject, Object> answer) {
        JsonObject user = s.sessions.get(req.param("access_token"));
        if (user == null) {
            JsonObject err = new JsonObject();
            err.addProperty("errmsg", "登录已过期");
            return StubServer.php(1601, "登录已过期，请重新登录", err);
        }
        return answer.apply(user);
    }

    private static Object refusable(java.util.function.Supplier<Object> answer) {
        try {
            return answer.get();
        } catch (Refused r) {
            JsonObject err = new JsonObject();
            err.addProperty("errmsg", r.getMessage());
            return StubServer.php(r.code, r.getMessage(), err);
        }
    }

    /** The goods lines of goods_info (type 1 "cartId|num,...", buy now "goodsId|num") by store, a goods' lines within its stock. */
    private static Map<String, List<Line>> lines(StubServer s, StubServer.Request req) {
        Map<String, List<Line>> byStore = new LinkedHashMap<>();
        Map<String, Integer> taken = new HashMap<>();
        boolean fromCart = "1".equals(req.param("type"));
        for (String item : req.param("goods_info").split(",")) {
            String[] part = item.split("\\|");
            Line l = new Line();
            l.num = part.length > 1 ? parseInt(part[1]) : 0;
            if (fromCart) {
                JsonObject row = cartRow(cart(s, req), part[0]);
                if (row == null) {
                    throw new Refused(1401, "购物车中没有所选商品，请重新选择");
                }
                l.cartId = part[0];
                l.goods = goods(s, str(row, "goods_id"));
                l.price = row.has("bl_price") ? Double.parseDouble(str(row, "bl_price")) : price(l.goods);
            } else {
                l.goods = goods(s, part[0]);
                l.price = price(l.goods);
            }
            if (!orderable(l.goods)) {
                throw new Refused(1402, "商品已下架或不可订货");
            }
            if (l.num <= 0 || taken.merge(str(l.goods, "goods_id"), l.num, Integer::sum) > parseInt(str(l.goods, "goods_storage"))) {
                throw new Refused(1403, str(l.goods, "goods_name") + " 库存不足");
            }
            byStore.computeIfAbsent(str(l.goods, "store_id"), k -> new ArrayList<>()).add(l);
        }
        return byStore;
    }

    /** An order as the list shows it: its state's words, amounts, goods (with their lines' car and code) and delivery from the stored order. */
    static JsonObject render(StubServer s, JsonObject stored) {
        JsonObject o = stored.deepCopy();
        JsonArray goods = new JsonArray();
        double amount = 0;
        for (JsonElement e : o.remove("goods").getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(s, str(line, "goods_id"));
            if (g == null) {
                g = line; // an enquiry's goods: on its line
            }
            JsonObject row = pick(g, "goods_id", "gc_id", "goods_name", "goods_factory_oe");
            row.addProperty("order_id", str(o, "order_id"));
            row.addProperty("goods_num", str(line, "goods_num"));
            row.addProperty("goods_price", line.has("goods_price") ? str(line, "goods_price") : str(g, "goods_price"));
            row.addProperty("goods_image_url", image(g));
            row.addProperty("carModel", str(line, "carModel"));
            row.addProperty("erp_good_code", str(line, "erp_good_code"));
            goods.add(row);
            amount += Double.parseDouble(str(row, "goods_price")) * parseInt(str(line, "goods_num"));
        }
        o.add("extend_order_goods", goods);
        o.addProperty("goods_amount", money(amount));
        o.addProperty("order_amount", money(PayRoutes.orderAmount(s, stored)));
        o.addProperty("state_desc", stateDesc(str(o, "order_state")));
        JsonObject common = new JsonObject();
        common.addProperty("store_id", str(o, "store_id"));
        common.addProperty("coupon_code", str(o, "coupon_code"));
        common.addProperty("coupon_price", o.has("coupon_price") ? str(o, "coupon_price") : "0.00");
        common.addProperty("order_message", o.has("order_message") ? str(o, "order_message") : "");
        JsonElement address = o.has("address") ? o.remove("address") : defaultAddressOf(s, str(o, "member_id"));
        if (address != null) {
            common.addProperty("reciver_name", str(address.getAsJsonObject(), "true_name"));
            common.add("reciver_info", pick(address.getAsJsonObject(), "area_info", "address", "mob_phone", "tel_phone"));
        }
        o.add("extend_order_common", common);
        return o;
    }

    private static String stateDesc(String state) {
        switch (state) {
            case "0": return "已取消";
            case "10": return "待付款";
            case "14": case "17": return "待发货";
            case "20": return "配货中";
            case "25": case "30": return "待收货";
            default: return "已完成";
        }
    }

    /** The earliest add_time a datetype (1-4: a week, a month, three months, a year) lets through; "" for all. */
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

    private static boolean ofType(String state, String type) {
        switch (type) {
            case "2": return state.equals("10");
            case "3": return state.equals("14") || state.equals("17");
            case "4": return state.equals("20") || state.equals("25") || state.equals("30");
            case "5": return state.equals("40") || state.equals("50");
            default: return true;
        }
    }

    private static JsonObject detail(JsonObject g) {
        JsonObject info = g.deepCopy();
        info.addProperty("goods_image_url", image(g));
        JsonArray images = new JsonArray();
        images.add(image(g));
        images.add("http://images.example/goods/" + str(g, "goods_id") + "_2.jpg");
        info.add("goods_common_images", images);
        for (String[] kv : new String[][]{{"goods_state", "1"}, {"goods_isshow", "1"}, {"if_order", "1"}, {"goods_promotion_type", "0"},
                {"goods_promotion_price", "0.00"}, {"lower_limit", "0"}, {"upper_limit", "0"}, {"is_overstocked", "2"}, {"overstocked_tel", ""}}) {
            if (!info.has(kv[0])) {
                info.addProperty(kv[0], kv[1]);
            }
        }
        if (!info.has("start_num")) {
            info.addProperty("start_num", 1);
        }
        info.add("activity_list", new JsonArray());
        return info;
    }

    /** The cart grouped by store, each row with the goods' current price (a set's goods at the set's price) and stock. */
    private static JsonArray cartByStore(StubServer s, JsonArray cart) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : cart) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = detail(goods(s, str(row, "goods_id")));
            JsonObject group = groups.computeIfAbsent(str(g, "store_id"), id -> {
                JsonObject gr = pick(store(s, id), "store_id", "store_name");
                gr.add("goods_list", new JsonArray());
                return gr;
            });
            JsonObject item = pick(g, "goods_id", "goods_name", "goods_price", "goods_promotion_type", "goods_promotion_price",
                    "lower_limit", "upper_limit", "goods_storage", "is_overstocked", "if_order", "start_num");
            if (row.has("bl_price")) {
                item.addProperty("goods_price", str(row, "bl_price"));
            }
            item.addProperty("cart_id", str(row, "cart_id"));
            item.addProperty("goods_num", str(row, "goods_num"));
            item.addProperty("goods_image", image(g));
            group.getAsJsonArray("goods_list").add(item);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }

    /** The cart of the request's member, so it outlasts a login (kept in the data, so a reset empties it). */
    private static JsonArray cart(StubServer s, StubServer.Request req) {
        JsonElement carts = s.data("carts");
        if (carts == null) {
            carts = new JsonObject();
            s.put("carts", carts);
        }
        String member = memberId(s.sessions.get(req.param("access_token")));
        if (!carts.getAsJsonObject().has(member)) {
            carts.getAsJsonObject().add(member, new JsonArray());
        }
        return carts.getAsJsonObject().getAsJsonArray(member);
    }

    /** The order's log (seeded from order_logs), oldest first. */
    private static JsonArray logs(StubServer s, String orderId) {
        JsonElement all = s.data("order_logs");
        if (!all.getAsJsonObject().has(orderId)) {
            all.getAsJsonObject().add(orderId, new JsonArray());
        }
        return all.getAsJsonObject().getAsJsonArray(orderId);
    }

    private static void log(StubServer s, JsonObject order, String msg, String user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("log_msg", msg);
        entry.addProperty("log_time", stamp("yyyy-MM-dd HH:mm:ss"));
        entry.addProperty("log_user", user);
        entry.addProperty("log_orderstate", str(order, "order_state"));
        logs(s, str(order, "order_id")).add(entry);
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch seconds. */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The member's stored order of the request's order_id (or, without one, its order_sn), or null. */
    private static JsonObject memberOrder(StubServer s, JsonObject user, StubServer.Request req) {
        JsonObject o = req.param("order_id").isEmpty() ? find(s, "orders", "order_sn", req.param("order_sn"))
                : find(s, "orders", "order_id", req.param("order_id"));
        return o != null && str(o, "member_id").equals(memberId(user)) ? o : null;
    }

    /** The order actions' answer: operate as a JSON boolean, as their callers read it. */
    private static JsonObject operated(boolean done) {
        JsonObject o = new JsonObject();
        o.addProperty("operate", done);
        return o;
    }

    private static JsonObject cartRow(JsonArray cart, String cartId) {
        for (JsonElement e : cart) {
            if (str(e.getAsJsonObject(), "cart_id").equals(cartId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many of a goods the cart holds over its rows, but the one left out. */
    private static int inCart(JsonArray cart, String goodsId, JsonObject leftOut) {
        int n = 0;
        for (JsonElement e : cart) {
            if (e != leftOut && str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                n += parseInt(str(e.getAsJsonObject(), "goods_num"));
            }
        }
        return n;
    }

    private static JsonObject goodsRow(JsonArray cart, String goodsId, String setPrice) {
        for (JsonElement e : cart) {
            if (str(e.getAsJsonObject(), "goods_id").equals(goodsId) && str(e.getAsJsonObject(), "bl_price").equals(setPrice)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether every store of the comma-separated ids takes the pay method. */
    private static boolean takes(StubServer s, String storeIds, String payment) {
        for (String id : storeIds.split(",")) {
            JsonObject store = store(s, id.trim());
            if (store != null && !store.getAsJsonArray("payments").toString().contains("\"" + payment + "\"")) {
                return false;
            }
        }
        return !payment.isEmpty();
    }

    private static String paymentName(StubServer s, String code) {
        for (JsonElement p : s.data("payments").getAsJsonArray()) {
            if (str(p.getAsJsonObject(), "payment_code").equals(code)) {
                return str(p.getAsJsonObject(), "payment_name");
            }
        }
        return code;
    }

    private static JsonObject defaultAddress(StubServer s, JsonObject user) {
        JsonObject a = defaultAddressOf(s, memberId(user));
        if (a == null) {
            throw new Refused(1619, "请先添加收货地址");
        }
        return pick(a, "address_id", "city_id", "true_name", "mob_phone", "tel_phone", "area_info", "address");
    }

    private static JsonObject defaultAddressOf(StubServer s, String memberId) {
        for (JsonElement e : s.data("addresses").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "member_id").equals(memberId) && "1".equals(str(a, "is_default"))) {
                return a;
            }
        }
        return null;
    }

    /** On sale and open to orders (if_order "2" and goods_state "0"/"10" refuse). */
    private static boolean orderable(JsonObject g) {
        return g != null && !"2".equals(str(g, "if_order")) && (str(g, "goods_state").isEmpty() || "1".equals(str(g, "goods_state")));
    }

    private static JsonObject goods(StubServer s, String id) {
        return find(s, "goods", "goods_id", id);
    }

    private static JsonObject store(StubServer s, String id) {
        return find(s, "stores", "store_id", id);
    }

    private static JsonObject find(StubServer s, String data, String key, String id) {
        for (JsonElement e : s.data(data).getAsJsonArray()) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String image(JsonObject g) {
        return "http://images.example/goods/" + str(g, "goods_id") + ".jpg";
    }

    private static double price(JsonObject g) {
        return Double.parseDouble(str(g, "goods_price"));
    }

    private static double taxRate(JsonObject store) {
        return str(store, "taxes").isEmpty() ? 0 : Double.parseDouble(str(store, "taxes"));
    }

    private static JsonObject operate(boolean done) {
        JsonObject o = new JsonObject();
        o.addProperty("operate", done ? "1" : "0");
        return o;
    }

    /** "a|x,b|y" as a map a -> x, b -> y. */
    private static Map<String, String> pairs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String item : text.split(",")) {
            int bar = item.indexOf('|');
            if (bar > 0) {
                map.put(item.substring(0, bar), item.substring(bar + 1));
            }
        }
        return map;
    }

    /** The page asked for (page from 1, pagesize default 10). */
    private static JsonArray page(JsonArray all, StubServer.Request req) {
        int page = Math.max(1, parseInt(req.param("page")));
        int size = parseInt(req.param("pagesize")) > 0 ? parseInt(req.param("pagesize")) : 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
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

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String stamp(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
