// The stand-in server's enquiry paths: the car and its suppliers, part names and parts, the enquiry regions,
// photo uploads, publishing an enquiry (added to the shop's enquiries, so newenquiry/list shows it), an
// enquiry's detail with its quotes, closing it and ordering its quotes. Cars come from the catalogue (vin_carmodels,
// their suppliers those of the brand in vin_brand_stores), parts and the quotes of the seeded enquiries from
// enquiry_parts and enquiry_quotes in stubs/server/data; each member's
// regions, the uploads and the orders made are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class EnquiryRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(800);

    private EnquiryRoutes() {
    }

    static void register(StubServer s) {
        // 车型信息
        s.on("udata/getcarmodelinfobytid", req -> {
            JsonObject car = car(s, req.param("tid"));
            if (car == null) {
                return StubServer.php(1001, "未找到车型", new JsonObject());
            }
            JsonObject result = new JsonObject();
            result.add("info", car);
            return StubServer.php(1000, "成功", result);
        });
        // 车型可询价的店铺
        s.on("udata/getstorelistbytid", req -> withUser(s, req, user -> {
            JsonObject car = car(s, req.param("tid"));
            JsonArray list = new JsonArray();
            if (car != null) {
                for (JsonElement id : s.data("vin_brand_stores").getAsJsonObject().getAsJsonArray(str(VinRoutes.model(s, req.param("tid")), "brand_id"))) {
                    JsonObject store = find(s, "stores", "store_id", id.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("store_id", str(store, "store_id"));
                    o.addProperty("store_name", str(store, "store_name"));
                    list.add(o);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        }));
        // 配件名称(别名)搜索
        s.on("udata/carpartalias", req -> {
            String key = req.param("part_name").trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("enquiry_parts").getAsJsonObject().getAsJsonArray("names")) {
                JsonObject n = e.getAsJsonObject();
                if (!key.isEmpty() && (str(n, "timer_name").contains(key) || str(n, "alias").contains(key))) {
                    list.add(n);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        });
        // 车型下某名称的配件 (1001: 没有)
        s.on("udata/partslistbyname", req -> withUser(s, req, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("enquiry_parts").getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "tid").equals(req.param("tid")) && str(p, "timer_id").equals(req.param("timer_id"))) {
                    list.add(p);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(list.size() == 0 ? 1001 : 1000, list.size() == 0 ? "暂无配件" : "成功", result);
        }));
        // 已选询价地区数
        s.on("newenquiry/enquiryuserareacount", req -> withUser(s, req, user -> {
            JsonObject result = new JsonObject();
            result.addProperty("areaCount", userAreas(s, user).size());
            return StubServer.php(1000, "成功", result);
        }));
        // 询价区域: provinces and their cities (from areas), the member's chosen cities checked
        s.on("newenquiry/enquiryarea", req -> withUser(s, req, user -> {
            JsonArray chosen = userAreas(s, user);
            JsonArray areaList = new JsonArray();
            for (JsonElement e : s.data("areas").getAsJsonArray()) {
                JsonObject province = e.getAsJsonObject();
                JsonArray children = new JsonArray();
                boolean all = true;
                for (JsonElement c : province.getAsJsonArray("children")) {
                    JsonObject city = new JsonObject();
                    city.addProperty("area_id", str(c.getAsJsonObject(), "area_id"));
                    city.addProperty("area_name", str(c.getAsJsonObject(), "area_name"));
                    boolean on = chosen.contains(c.getAsJsonObject().get("area_id"));
                    all &= on;
                    city.addProperty("checked", on ? "1" : "0");
                    children.add(city);
                }
                JsonObject group = new JsonObject();
                group.addProperty("area_name", str(province, "area_name"));
                group.addProperty("checked", all && children.size() > 0 ? "1" : "0");
                group.add("children", children);
                areaList.add(group);
            }
            JsonObject result = new JsonObject();
            result.add("areaList", areaList);
            return StubServer.php(1000, "成功", result);
        }));
        // 保存询价区域: area_id = the chosen cities, comma separated (empty = none)
        s.on("newenquiry/enquiryuserareasave", req -> withUser(s, req, user -> {
            JsonArray cities = new JsonArray();
            for (JsonElement e : s.data("areas").getAsJsonArray()) {
                cities.addAll(e.getAsJsonObject().getAsJsonArray("children"));
            }
            JsonArray chosen = new JsonArray();
            for (String id : req.param("area_id").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (find(cities, "area_id", id) == null) {
                    return StubServer.php(1001, "区域不存在", new JsonObject());
                }
                chosen.add(id);
            }
            JsonArray mine = userAreas(s, user);
            while (mine.size() > 0) {
                mine.remove(0);
            }
            mine.addAll(chosen);
            JsonObject result = new JsonObject();
            result.addProperty("status", 1);
            return StubServer.php(1000, "保存成功", result);
        }));
        // 询价详情
        s.on("newenquiry/detail", req -> withUser(s, req, user -> {
            JsonObject q = mine(s, user, req);
            if (q == null) {
                return StubServer.php(1001, "询价单不存在", new JsonObject());
            }
            return detail(s, q, req.param("quality_source_key"), req.param("store_id"));
        }));
        // 关闭询价单 (询价中, 或已报价未下单): state 5
        s.on("newenquiry/close", req -> withUser(s, req, user -> {
            JsonObject q = mine(s, user, req);
            if (q == null) {
                return StubServer.php(1001, "询价单不存在", new JsonObject());
            }
            if (!"1".equals(str(q, "state")) && !"2".equals(str(q, "state")) || "2".equals(str(q, "is_order"))) {
                return StubServer.php(1001, "该询价单不能关闭", new JsonObject());
            }
            q.addProperty("state", "5");
            return StubServer.php(1000, "关闭成功", new JsonObject());
        }));
        // 询价单下单第一步: the chosen quotes by store, with the member's addresses
        s.on("newenquiry/createorderstep1", req -> withUser(s, req, user -> {
            JsonObject q = mine(s, user, req.param("id"));
            JsonArray stores = q == null ? null : chosen(s, q, req.param("goods_info"));
            if (stores == null || stores.size() == 0) {
                return StubServer.php(1001, "请选择要购买的配件", new JsonObject());
            }
            JsonArray addresses = new JsonArray();
            for (JsonElement a : s.data("addresses").getAsJsonArray()) {
                if (str(a.getAsJsonObject(), "member_id").equals(memberId(user))) {
                    addresses.add(a);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("ifinvoice", str(detailInfo(s, q), "ifinvoice"));
            result.add("address_list", addresses);
            result.add("store_cart_list", stores);
            return StubServer.php(1000, "成功", result);
        }));
        // 询价单下单第二步: one unpaid order per store under one pay number, as buy/step2's; the enquiry is then ordered (is_order 2)
        s.on("newenquiry/createorderstep2", req -> withUser(s, req, user -> {
            JsonObject q = mine(s, user, req.param("id"));
            JsonArray stores = q == null ? null : chosen(s, q, req.param("goods_info"));
            if (stores == null || stores.size() == 0 || "2".equals(str(q, "is_order"))) {
                return StubServer.php(1001, "该询价单不能下单", new JsonObject());
            }
            JsonObject address = find(s, "addresses", "address_id", req.param("address_id"));
            if (address == null || !str(address, "member_id").equals(memberId(user))) {
                return StubServer.php(1619, "请选择收货地址", new JsonObject());
            }
            String pay = req.param("pay_name");
            for (JsonElement st : stores) {
                JsonObject store = find(s, "stores", "store_id", str(st.getAsJsonObject(), "store_id"));
                if (store == null || !store.getAsJsonArray("payments").contains(new com.google.gson.JsonPrimitive(pay))) {
                    return StubServer.php(1001, "店铺不支持该支付方式", new JsonObject());
                }
            }
            JsonObject marks = req.param("order_mark").isEmpty() ? new JsonObject() : JsonParser.parseString(req.param("order_mark")).getAsJsonObject();
            String invoice = req.param("invoice");
            Date now = new Date();
            String paySn = "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + SEQ.incrementAndGet();
            for (JsonElement st : stores) {
                String storeId = str(st.getAsJsonObject(), "store_id");
                boolean invoiced = ("," + invoice + ",").contains("," + storeId + "|0,");
                JsonObject order = new JsonObject();
                String id = String.valueOf(SEQ.incrementAndGet());
                order.addProperty("order_id", id);
                order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmm", Locale.ROOT).format(now) + id);
                order.addProperty("pay_sn", paySn);
                order.addProperty("member_id", memberId(user));
                order.addProperty("store_id", storeId);
                order.addProperty("store_name", str(st.getAsJsonObject(), "store_name"));
                order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
                order.addProperty("order_state", "10");
                order.addProperty("payment_code", pay);
                order.addProperty("payment_name", str(find(s, "payments", "payment_code", pay), "payment_name"));
                order.addProperty("ifinvoice", invoiced ? "1" : "2");
                order.addProperty("shipping_fee", str(st.getAsJsonObject(), "freight_fee"));
                order.addProperty("order_message", str(marks, storeId));
                order.add("address", address);
                order.addProperty("enquiry_id", str(q, "id"));
                JsonArray goods = new JsonArray();
                for (JsonElement g : st.getAsJsonObject().getAsJsonArray("goods_list")) {
                    JsonObject line = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "goods_factory_oe", "goods_num"}) {
                        line.addProperty(k, str(g.getAsJsonObject(), k));
                    }
                    line.addProperty("goods_price", str(g.getAsJsonObject(), invoiced ? "goods_price" : "notaxes_goods_price"));
                    goods.add(line);
                }
                order.add("goods", goods);
                PayRoutes.attach(s, null, order);
                s.data("orders").getAsJsonArray().add(order);
            }
            q.addProperty("is_order", "2");
            return StubServer.php(1000, "下单成功", PayRoutes.payResult(s, user, paySn, pay));
        }));
        // 上传图片 (multipart): the upload is kept, named by its id, its picture served at its pic_url
        s.on("image/upload", req -> {
            JsonElement all = s.data("enquiry_uploads");
            if (all == null) {
                all = new JsonArray();
                s.put("enquiry_uploads", all);
            }
            JsonObject img = new JsonObject();
            int seq = SEQ.incrementAndGet();
            img.addProperty("id", "img" + seq);
            img.addProperty("pic_url", "http://images.example/upload/" + seq + ".jpg");
            if (req.files.get("UploadForm[file]") != null) {
                s.uploads.put("/upload/" + seq + ".jpg", req.files.get("UploadForm[file]"));
            }
            all.getAsJsonArray().add(img);
            return StubServer.php(1000, "上传成功", img);
        });
        // 发布询价: type 1 配件清单, type 2 图片; id = 重新询价时关闭的旧单
        s.on("newenquiry/publish", req -> withUser(s, req, user -> {
            if (req.param("store_ids").isEmpty()) {
                return StubServer.php(1001, "请选择供应商", new JsonObject());
            }
            JsonObject q = new JsonObject();
            int seq = SEQ.incrementAndGet();
            q.addProperty("id", String.valueOf(seq));
            q.addProperty("enquiry_sn", "XJ" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + seq);
            q.addProperty("member_id", memberId(user));
            q.addProperty("state", "1");
            q.addProperty("is_read", "1");
            q.addProperty("type", req.param("type"));
            for (String k : new String[] {"vin_code", "brand_name", "model_info", "tid", "license_plate", "store_ids", "ifinvoice", "remark"}) {
                q.addProperty(k, req.param(k));
            }
            JsonArray parts = new JsonArray();
            StringBuilder names = new StringBuilder();
            if ("1".equals(req.param("type"))) {
                for (JsonElement e : JsonParser.parseString(req.param("parts_info")).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject part = new JsonObject();
                    for (String k : new String[] {"part_id", "part_name", "parts_original", "part_num", "quality_source", "foursprice", "remark", "part_img"}) {
                        part.addProperty(k, str(p, k));
                    }
                    parts.add(part);
                    names.append(names.length() == 0 ? "" : "、").append(str(p, "part_name"));
                }
                q.addProperty("appcon", names + " 共" + parts.size() + "项");
            } else {
                JsonArray imgs = new JsonArray();
                JsonElement uploads = s.data("enquiry_uploads");
                for (String id : req.param("enquiry_img").split(",")) {
                    for (JsonElement u : uploads == null ? new JsonArray() : uploads.getAsJsonArray()) {
                        if (str(u.getAsJsonObject(), "id").equals(id)) {
                            imgs.add(u);
                        }
                    }
                }
                if (imgs.size() == 0) {
                    return StubServer.php(1001, "请上传图片", new JsonObject());
                }
                q.add("enquiry_img", imgs);
                q.addProperty("appcon", "图片询价 " + req.param("remark"));
            }
            q.add("parts_info", parts);
            q.addProperty("enquiry_store_cnt", String.valueOf(req.param("store_ids").split(",").length));
            q.addProperty("quote_store_cnt", "0");
            q.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            if (!req.param("id").isEmpty()) {
                JsonObject old = mine(s, user, req.param("id"));
                if (old != null) {
                    old.addProperty("state", "5");
                }
            }
            s.data("enquiries").getAsJsonArray().add(q);
            return StubServer.php(1000, "发布成功", q);
        }));
    }

    /** A store's first chat staff member (chat_services of type 1), as a quote row's im_store_info; null when it has none. */
    private static JsonObject staff(StubServer s, String storeId) {
        for (JsonElement e : s.data("chat_services").getAsJsonArray()) {
            if ("1".equals(str(e.getAsJsonObject(), "type")) && storeId.equals(str(e.getAsJsonObject(), "uqi_store_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An enquiry's detail: its parts, the suppliers it went to, their quotes (filtered by quality and store). */
    private static Object detail(StubServer s, JsonObject q, String sourceKey, String storeId) {
        JsonObject book = s.data("enquiry_quotes").getAsJsonObject();
        JsonObject extra = book.getAsJsonObject("enquiries").getAsJsonObject(str(q, "id"));
        if (extra == null) {
            extra = new JsonObject();
            extra.add("parts", q.has("parts_info") ? q.getAsJsonArray("parts_info") : new JsonArray());
            JsonArray sent = new JsonArray();
            for (String id : str(q, "store_ids").split(",")) {
                sent.add(id);
            }
            extra.add("sent", sent);
            extra.add("quotes", new JsonArray());
            for (String k : new String[] {"tid", "license_plate", "ifinvoice"}) {
                extra.addProperty(k, str(q, k));
            }
        }
        JsonArray parts = new JsonArray();
        for (JsonElement e : extra.getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("enquiry_sn", str(q, "enquiry_sn"));
            StringBuilder quality = new StringBuilder();
            for (String key : str(p, "quality_source").split(",")) {
                String name = sourceName(s, key);
                quality.append(name.isEmpty() || quality.length() == 0 ? "" : ",").append(name);
            }
            p.addProperty("quality_source", quality.toString());
            p.addProperty("parts_imagepath", "http://api.parts.example/interface/timer/pic/epc.do?path=" + str(p, "parts_original"));
            p.add("part_img_list", new JsonArray());
            parts.add(p);
        }
        JsonArray sentStores = new JsonArray();
        for (JsonElement id : extra.getAsJsonArray("sent")) {
            JsonObject store = supplier(s, id.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("store_id", str(store, "store_id"));
            o.addProperty("store_name", str(store, "store_name"));
            sentStores.add(o);
        }
        // the quotes, a row per store and part, its prices kept to the chosen quality
        JsonArray byPart = new JsonArray();
        JsonObject byStore = new JsonObject();
        JsonArray quoteStores = new JsonArray();
        java.util.Set<String> quotedParts = new java.util.HashSet<>();
        for (JsonElement pe : parts) {
            JsonObject part = pe.getAsJsonObject();
            JsonArray rows = new JsonArray();
            for (JsonElement qe : extra.getAsJsonArray("quotes")) {
                JsonObject quote = qe.getAsJsonObject();
                if (!str(quote, "part_id").equals(str(part, "part_id"))) {
                    continue;
                }
                quotedParts.add(str(part, "part_id"));
                JsonObject store = supplier(s, str(quote, "store_id"));
                addStore(quoteStores, store);
                if (!storeId.isEmpty() && !storeId.equals(str(quote, "store_id"))) {
                    continue;
                }
                JsonArray prices = new JsonArray();
                for (JsonElement pr : quote.getAsJsonArray("prices")) {
                    JsonObject price = pr.getAsJsonObject().deepCopy();
                    if (!sourceKey.isEmpty() && !sourceKey.equals(str(price, "source_key"))) {
                        continue;
                    }
                    price.addProperty("source_name", sourceName(s, str(price, "source_key")));
                    price.addProperty("source_remark", str(quote, "remark"));
                    prices.add(price);
                }
                if (prices.size() == 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("store_id", str(store, "store_id"));
                row.addProperty("store_name", str(store, "store_name"));
                row.addProperty("parts_number", Integer.parseInt(str(part, "part_num").isEmpty() ? "1" : str(part, "part_num")));
                row.addProperty("part_name", str(part, "part_name"));
                row.addProperty("part_num", str(part, "part_num"));
                row.addProperty("part_sn", str(quote, "part_sn"));
                row.addProperty("stocking_time", str(quote, "stocking_time"));
                row.addProperty("remark", str(quote, "remark"));
                row.addProperty("parts_original", str(part, "parts_original"));
                row.add("part_img_list", new JsonArray());
                row.add("source_price", prices);
                row.add("im_store_info", staff(s, str(store, "store_id")));
                rows.add(row);
                if (!byStore.has(str(store, "store_id"))) {
                    JsonObject st = new JsonObject();
                    st.addProperty("store_id", str(store, "store_id"));
                    st.addProperty("store_name", str(store, "store_name"));
                    st.addProperty("freight", str(store, "freight"));
                    st.add("parts_list", new JsonArray());
                    byStore.add(str(store, "store_id"), st);
                }
                byStore.getAsJsonObject(str(store, "store_id")).getAsJsonArray("parts_list").add(row);
            }
            if (rows.size() > 0) {
                JsonObject named = new JsonObject();
                named.addProperty("parts_name", str(part, "part_name"));
                named.addProperty("parts_number", Integer.parseInt(str(part, "part_num").isEmpty() ? "1" : str(part, "part_num")));
                named.addProperty("enquiry_parts_img_cnt", 0);
                named.add("enquiry_parts_img_list", new JsonArray());
                named.addProperty("parts_cnt", rows.size());
                named.add("parts_list", rows);
                byPart.add(named);
            }
        }
        JsonArray storeList = new JsonArray();
        for (String k : byStore.keySet()) {
            JsonObject st = byStore.getAsJsonObject(k);
            st.addProperty("parts_cnt", st.getAsJsonArray("parts_list").size());
            storeList.add(st);
        }
        JsonObject info = new JsonObject();
        for (String k : new String[] {"id", "enquiry_sn", "member_id", "vin_code", "model_info", "brand_name", "state", "ctime", "appcon", "remark"}) {
            info.addProperty(k, str(q, k));
        }
        for (String k : new String[] {"tid", "license_plate", "ifinvoice"}) {
            info.addProperty(k, str(extra, k));
        }
        StringBuilder storeIds = new StringBuilder();
        for (JsonElement id : extra.getAsJsonArray("sent")) {
            storeIds.append(storeIds.length() == 0 ? "" : ",").append(id.getAsString());
        }
        info.addProperty("store_ids", storeIds.toString());
        boolean pictures = q.get("enquiry_img") != null && q.get("enquiry_img").isJsonArray();
        info.addProperty("enquiry_method", pictures ? "2" : "1");
        info.addProperty("come_from", pictures ? "2" : "1");
        StringBuilder imgIds = new StringBuilder();
        StringBuilder imgUrls = new StringBuilder();
        if (pictures) {
            for (JsonElement img : q.getAsJsonArray("enquiry_img")) {
                imgIds.append(imgIds.length() == 0 ? "" : ",").append(str(img.getAsJsonObject(), "id"));
                imgUrls.append(imgUrls.length() == 0 ? "" : ",").append(str(img.getAsJsonObject(), "pic_url"));
            }
        }
        info.addProperty("enquiry_img", imgIds.toString());
        info.addProperty("enquiry_img_str", imgUrls.toString());
        info.addProperty("enquiry_store_cnt", sentStores.size());
        info.addProperty("enquiry_part_cnt", parts.size());
        info.addProperty("quote_part_cnt", quotedParts.size());
        info.addProperty("quote_store_cnt", quoteStores.size());
        info.addProperty("is_order", "2".equals(str(q, "is_order")) ? 1 : 0);
        JsonObject car = car(s, str(extra, "tid"));
        info.addProperty("modepath", "http://api.parts.example/interface/timer/pic/carModel.do?path=" + str(car, "modepath"));
        JsonObject result = new JsonObject();
        result.add("enquiryInfo", info);
        result.add("enquiry_parts_list", parts);
        result.add("enquiry_store_list", sentStores);
        result.add("quote_list_by_part_id", byPart);
        result.add("quote_list_by_store", storeList);
        result.add("quote_store_list", quoteStores);
        result.add("quote_source_list", book.getAsJsonArray("sources"));
        return StubServer.php(1000, "成功", result);
    }

    private static JsonObject detailInfo(StubServer s, JsonObject q) {
        return ((JsonObject) detail(s, q, "", "")).getAsJsonObject("result").getAsJsonObject("enquiryInfo");
    }

    /** The quotes goods_info names ([{part_sn, part_num, source_id}]), by store with their totals; null if one isn't quoted. */
    private static JsonArray chosen(StubServer s, JsonObject q, String goodsInfo) {
        JsonObject result = ((JsonObject) detail(s, q, "", "")).getAsJsonObject("result");
        JsonObject byStore = new JsonObject();
        for (JsonElement e : JsonParser.parseString(goodsInfo.isEmpty() ? "[]" : goodsInfo).getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject row = null;
            JsonObject price = null;
            for (JsonElement part : result.getAsJsonArray("quote_list_by_part_id")) {
                for (JsonElement r : part.getAsJsonObject().getAsJsonArray("parts_list")) {
                    if (str(r.getAsJsonObject(), "part_sn").equals(str(want, "part_sn"))) {
                        row = r.getAsJsonObject();
                        price = find(row.getAsJsonArray("source_price"), "source_id", str(want, "source_id"));
                    }
                }
            }
            if (price == null) {
                return null;
            }
            String storeId = str(row, "store_id");
            if (!byStore.has(storeId)) {
                JsonObject store = supplier(s, storeId);
                JsonObject st = new JsonObject();
                st.addProperty("store_id", storeId);
                st.addProperty("store_name", str(store, "store_name"));
                st.addProperty("freight_fee", str(store, "freight").isEmpty() ? "0.00" : str(store, "freight"));
                st.addProperty("taxes", 0.0);
                st.addProperty("notaxes", 0.0);
                st.add("goods_list", new JsonArray());
                byStore.add(storeId, st);
            }
            JsonObject st = byStore.getAsJsonObject(storeId);
            int num = Math.max(1, Integer.parseInt(str(want, "part_num").isEmpty() ? (str(want, "goods_num").isEmpty() ? "1" : str(want, "goods_num")) : str(want, "part_num")));
            JsonObject goods = new JsonObject();
            goods.addProperty("goods_id", str(price, "source_id"));
            goods.addProperty("part_sn", str(row, "part_sn"));
            goods.addProperty("goods_name", str(row, "part_name") + " " + str(price, "source_name") + " " + str(price, "source_brand_name"));
            goods.addProperty("goods_factory_oe", str(row, "parts_original"));
            goods.addProperty("goods_price", str(price, "source_price"));
            goods.addProperty("notaxes_goods_price", str(price, "source_notaxe_price"));
            goods.addProperty("goods_num", String.valueOf(num));
            goods.addProperty("come_from", "enquiry");
            goods.add("goods_image_list", new JsonArray());
            st.getAsJsonArray("goods_list").add(goods);
            st.addProperty("taxes", st.get("taxes").getAsDouble() + num * Double.parseDouble(str(price, "source_price")));
            st.addProperty("notaxes", st.get("notaxes").getAsDouble() + num * Double.parseDouble(str(price, "source_notaxe_price")));
        }
        JsonArray stores = new JsonArray();
        for (String k : byStore.keySet()) {
            JsonObject st = byStore.getAsJsonObject(k);
            double taxes = st.remove("taxes").getAsDouble();
            double notaxes = st.remove("notaxes").getAsDouble();
            st.addProperty("goods_total_taxes_price", String.format(Locale.ROOT, "%.2f", taxes));
            st.addProperty("goods_total_no_taxes_price", String.format(Locale.ROOT, "%.2f", notaxes));
            st.addProperty("taxes_total", String.format(Locale.ROOT, "%.2f", taxes - notaxes));
            stores.add(st);
        }
        return stores;
    }

    private static boolean addStore(JsonArray list, JsonObject store) {
        if (find(list, "store_id", str(store, "store_id")) != null) {
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("store_id", str(store, "store_id"));
        o.addProperty("store_name", str(store, "store_name"));
        o.addProperty("freight", str(store, "freight"));
        list.add(o);
        return true;
    }

    /** A store of the shop (stores). */
    private static JsonObject supplier(StubServer s, String id) {
        return find(s, "stores", "store_id", id);
    }

    private static String sourceName(StubServer s, String key) {
        return str(find(s.data("enquiry_quotes").getAsJsonObject().getAsJsonArray("sources"), "source_key", key), "source_name");
    }

    /** The member's enquiry regions (area ids), kept per member until reset. */
    private static JsonArray userAreas(StubServer s, JsonObject user) {
        if (s.data("enquiry_userareas") == null) {
            s.put("enquiry_userareas", new JsonObject());
        }
        JsonObject byMember = s.data("enquiry_userareas").getAsJsonObject();
        if (!byMember.has(memberId(user))) {
            byMember.add(memberId(user), new JsonArray());
        }
        return byMember.getAsJsonArray(memberId(user));
    }

    /** The member's enquiry by id, or by enquiry_sn where the id is empty (a notice names only the sn). */
    private static JsonObject mine(StubServer s, JsonObject user, StubServer.Request req) {
        if (!req.param("id").isEmpty() || req.param("enquiry_sn").isEmpty()) {
            return mine(s, user, req.param("id"));
        }
        JsonObject q = find(s, "enquiries", "enquiry_sn", req.param("enquiry_sn"));
        return q != null && str(q, "member_id").equals(memberId(user)) ? q : null;
    }

    private static JsonObject mine(StubServer s, JsonObject user, String id) {
        JsonObject q = find(s, "enquiries", "id", id);
        return q != null && str(q, "member_id").equals(memberId(user)) ? q : null;
    }

    /** The catalogue's car with this tid (vin_carmodels), as the enquiry reads it; null if there is none. */
    static JsonObject car(StubServer s, String tid) {
        JsonObject m = VinRoutes.model(s, tid);
        if (m == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("tid", tid);
        info.add("c_oem_brand", m.get("factory_name"));
        info.add("c_oem_abbrebiation", m.get("brand_name"));
        info.add("c_series", m.get("series_name"));
        info.add("c_model_year", m.get("c_model_year"));
        info.addProperty("c_timer_model_name", str(m, "series_name") + " " + str(m, "c_timer_model_name"));
        info.add("modepath", m.get("modepath"));
        return info;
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

    private static JsonObject find(StubServer s, String data, String key, String id) {
        return find(s.data(data).getAsJsonArray(), key, id);
    }

    private static JsonObject find(JsonArray all, String key, String id) {
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
