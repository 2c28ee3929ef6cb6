// The stand-in server's wear-parts (易损件) paths: wear-part categories (wear_classes.json) and brands
// (wear_brands.json), type 1 the recommended ones and type 2 all, and the wear goods recommended from goods.json (on sale, best sellers first);
// the wear-goods search by car, category and filters, the member's frequently bought wear goods (orders.json), tyre specs
// (wear_tyre_specs.json), maintenance cycles (wear_maintenance.json) and wear-part VIN records (wear_vin_records.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WearRoutes {
    private WearRoutes() {
    }

    static void register(StubServer s) {
        // 易损件分类: the recommended (type 1) or all (type 2) categories
        s.on("goodsclass/wearlist", req -> {
            JsonObject result = new JsonObject();
            result.add("list", ofType(s, "wear_classes", req.param("type")));
            return StubServer.php(1000, "成功", result);
        });
        // 易损件品牌: the recommended (type 1) or all (type 2) brands, by sort order and grouped by initial
        s.on("brand/wearbrandlist", req -> {
            JsonArray brands = ofType(s, "wear_brands", req.param("type"));
            Map<String, JsonArray> byInitial = new TreeMap<>();
            for (JsonElement e : brands) {
                byInitial.computeIfAbsent(str(e.getAsJsonObject(), "brand_initial"), k -> new JsonArray()).add(e);
            }
            JsonArray keys = new JsonArray();
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byInitial.entrySet()) {
                keys.add(e.getKey());
                groups.add(e.getValue());
            }
            JsonObject result = new JsonObject();
            result.add("first_key", keys);
            result.add("band_list_by_initial", groups);
            result.add("band_list", brands);
            return StubServer.php(1000, "成功", result);
        });
        // 易损件-为您推荐: goods of the wear brands still in stock, best sellers first
        s.on("goods/recommend_weargoodslist", req -> {
            List<String> wearBrands = new ArrayList<>();
            for (JsonElement e : s.data("wear_brands").getAsJsonArray()) {
                wearBrands.add(str(e.getAsJsonObject(), "brand_name"));
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (wearBrands.contains(str(g, "brand_name")) && !"0".equals(str(g, "goods_storage"))) {
                    found.add(g);
                }
            }
            found.sort((a, b) -> Integer.parseInt(str(b, "goods_salenum")) - Integer.parseInt(str(a, "goods_salenum")));
            JsonArray list = new JsonArray();
            for (JsonObject g : found) {
                list.add(wearGoods(s, g));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        });
        // 易损件列表 (JSON body): the wear goods that fit the car (level_id, or a whole brand / series), of a
        // category, brands, in stock, parameters, keywords, price range and the mileage due; stock_2 the
        // goods, stock_3 those of the brand's other series that can stand in for them, with the categories,
        // brands and parameters to filter by
        s.on("goods/wearlist", req -> {
            JsonObject result = wearList(s, req);
            result.getAsJsonObject("goods_list").add("stock_2", page(req, result.getAsJsonObject("goods_list").getAsJsonArray("stock_2")));
            return StubServer.php(1000, "成功", result);
        });
        // 易损件列表 (企业专享): the same search, its goods grouped by category
        s.on("goods/wearlistnew", req -> {
            JsonObject result = wearList(s, req);
            JsonArray goods = result.getAsJsonObject("goods_list").getAsJsonArray("stock_2");
            Map<String, JsonArray> byClass = new java.util.LinkedHashMap<>();
            for (JsonElement e : goods) {
                byClass.computeIfAbsent(str(e.getAsJsonObject(), "classname"), k -> new JsonArray()).add(e);
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byClass.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("classname", e.getKey());
                group.add("goodslist", e.getValue());
                groups.add(group);
            }
            result.getAsJsonObject("goods_list").add("stock_2", page(req, groups));
            result.getAsJsonObject("goods_list").getAsJsonObject("stock_2").addProperty("cnt", String.valueOf(goods.size()));
            return StubServer.php(1000, "成功", result);
        });
        // 易损件类目树: the wear categories' groups (level 1, by group id) and the categories (level 2, by goods class id);
        // no pictures (pic_id names an attachment of the file service)
        s.on("goodsclass/usergoodsclasstree", req -> {
            if ("1".equals(req.param("type"))) {// type 1: the goods classes
                return UqiRoutes.goodsClassTree(s);
            }
            Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.data("wear_classes").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject group = groups.computeIfAbsent(str(c, "group_id"), id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("id", id);
                    g.addProperty("name", str(c, "group_name"));
                    g.addProperty("pic_id", "");
                    g.addProperty("level", "1");
                    g.add("childList", new JsonArray());
                    return g;
                });
                JsonObject item = new JsonObject();
                item.addProperty("id", str(c, "gc_id"));
                item.addProperty("name", str(c, "type_name"));
                item.addProperty("pic_id", "");
                item.addProperty("level", "2");
                item.add("childList", new JsonArray());
                group.getAsJsonArray("childList").add(item);
            }
            JsonArray tree = new JsonArray();
            groups.values().forEach(tree::add);
            JsonObject result = new JsonObject();
            result.add("classtree", tree);
            return StubServer.php(1000, "成功", result);
        });
        // 轮胎规格: widths, each with its aspect ratios, each with its rim sizes (wear_tyre_specs.json)
        s.on("interface/power/powercarmodel/getTyreSpecAll.do", req -> {
            JsonObject data = new JsonObject();
            data.add("result", s.data("wear_tyre_specs"));
            return StubServer.java("000000", "成功", data);
        });
        // 常购易损件: the wear goods of the member's orders (not cancelled), bought most often (orderstype 1)
        // or in the largest quantity (orderstype 2) first, then the last bought, paged
        s.on("goods/frequent_purchase_weargoodslist", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return StubServer.php(1601, "登录已过期，请重新登录", new JsonObject());
            }
            String memberId = str(user.getAsJsonObject("basic"), "member_id");
            Map<String, String> last = new java.util.HashMap<>();
            Map<String, Integer> count = new java.util.HashMap<>();
            Map<String, Integer> times = new java.util.HashMap<>();
            for (JsonElement e : s.data("orders").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (!memberId.equals(str(o, "member_id")) || "0".equals(str(o, "order_state"))) {
                    continue;
                }
                for (JsonElement l : o.getAsJsonArray("goods")) {
                    String id = str(l.getAsJsonObject(), "goods_id");
                    if (wearGoodsById(s, id) == null) {
                        continue;
                    }
                    count.merge(id, Integer.parseInt(str(l.getAsJsonObject(), "goods_num")), Integer::sum);
                    times.merge(id, 1, Integer::sum);
                    last.merge(id, str(o, "add_time"), (a, b) -> a.compareTo(b) > 0 ? a : b);
                }
            }
            List<String> ids = new ArrayList<>(count.keySet());
            Map<String, Integer> by = "2".equals(req.param("orderstype")) ? count : times;
            ids.sort(java.util.Comparator.<String>comparingInt(by::get).reversed()
                    .thenComparing(last::get, java.util.Comparator.reverseOrder()).thenComparing(id -> id));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject g = wearGoods(s, wearGoodsById(s, id));
                g.addProperty("goods_num", String.valueOf(count.get(id)));
                list.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("list", page(req, list).getAsJsonArray("list"));
            return StubServer.php(1000, "成功", result);
        });
        // 保养周期: a car level's maintenance items (wear_maintenance.json), as one text in data
        s.on("maintenance/cycle/level/id", req -> {
            StringBuilder text = new StringBuilder();
            for (JsonElement e : s.data("wear_maintenance").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (!req.param("levelId").equals(str(m, "level_id"))) {
                    continue;
                }
                for (JsonElement i : m.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    text.append(text.length() > 0 ? "\n" : "").append(className(s, str(item, "type_code")))
                            .append("：每").append(str(item, "mileage")).append("公里或").append(str(item, "months")).append("个月");
                }
            }
            return StubServer.java("000000", "成功", new JsonPrimitive(text.toString()));
        });
        // 易损件 VIN 查询记录 (goods_type 1), per member, newest first; del_vin_record deletes one by id, or all of them
        s.on("search/list_vin_record", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return StubServer.php(1001, "请先登录", new JsonArray());
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("wear_vin_records").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (str(user.getAsJsonObject("basic"), "member_id").equals(str(r, "member_id"))
                        && (req.param("goods_type").isEmpty() || req.param("goods_type").equals(str(r, "goods_type")))) {
                    list.add(r);
                }
            }
            List<JsonElement> sorted = new ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort((a, b) -> str(b.getAsJsonObject(), "add_time").compareTo(str(a.getAsJsonObject(), "add_time")));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return StubServer.php(1000, "成功", page(req, out).getAsJsonArray("list"));
        });
        s.on("search/del_vin_record", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return StubServer.php(1001, "请先登录", new JsonArray());
            }
            JsonArray kept = new JsonArray();
            boolean found = false;
            for (JsonElement e : s.data("wear_vin_records").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                boolean mine = str(user.getAsJsonObject("basic"), "member_id").equals(str(r, "member_id"));
                if (mine && (req.param("id").isEmpty() || req.param("id").equals(str(r, "id")))) {
                    found = true;
                } else {
                    kept.add(r);
                }
            }
            if (!found) {
                return StubServer.php(1001, "记录不存在", new JsonArray());
            }
            s.put("wear_vin_records", kept);
            return StubServer.php(1000, "删除成功", new JsonArray());
        });
    }

    /** The wear-list search: the goods found (stock_2, unpaged), substitutes (stock_3), categories, brands, parameters. */
    private static JsonObject wearList(StubServer s, StubServer.Request req) {
        // the car: one level (its brand and series), or a whole brand (maker or brand) and / or series
        String carBrand = req.param("model_brand");
        String carSeries = req.param("series_name");
        boolean byCar = !req.param("level_id").isEmpty() || !carBrand.isEmpty() || !carSeries.isEmpty();
        if (!req.param("level_id").isEmpty()) {
            JsonObject car = null;
            for (JsonElement e : s.data("vin_carmodels").getAsJsonArray()) {
                if (req.param("level_id").equals(str(e.getAsJsonObject(), "level_id"))) {
                    car = e.getAsJsonObject();
                }
            }
            carBrand = car == null ? "-" : str(car, "brand_name");
            carSeries = car == null ? "-" : str(car, "series_name");
        }
        for (JsonElement e : s.data("vin_carmodels").getAsJsonArray()) {
            if (carBrand.equals(str(e.getAsJsonObject(), "factory_name"))) {
                carBrand = str(e.getAsJsonObject(), "brand_name");
            }
        }
        // the category: type_code (0 all), or a group (classify1) or class id (classify2, 3) of the tree; the mileage
        // keeps the categories due by then
        String gcId = firstOf(req.param("classify3"), req.param("classify2"));
        List<String> gcIds = new ArrayList<>();
        for (JsonElement e : s.data("wear_classes").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            boolean ofType = req.param("type_code").isEmpty() || "0".equals(req.param("type_code")) || req.param("type_code").equals(str(c, "type_code"));
            boolean due = req.param("mileage").isEmpty() || Integer.parseInt(str(c, "mileage")) <= Integer.parseInt(req.param("mileage"));
            boolean ofGroup = req.param("classify1").isEmpty() || req.param("classify1").equals(str(c, "group_id"));
            if (ofType && due && ofGroup && (gcId.isEmpty() || gcId.equals(str(c, "gc_id")))) {
                gcIds.add(str(c, "gc_id"));
            }
        }
        List<String> brands = new ArrayList<>();
        String brandParam = req.param("brand_name");
        if (brandParam.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(brandParam).getAsJsonArray()) {
                brands.add(str(e.getAsJsonObject(), "brand_name"));
            }
        } else if (!brandParam.isEmpty()) {
            brands.addAll(java.util.Arrays.asList(brandParam.split(",")));
        }
        JsonArray attrs = req.param("filter_json1").isEmpty() ? new JsonArray() : JsonParser.parseString(req.param("filter_json1")).getAsJsonArray();
        List<JsonObject> fit = new ArrayList<>();
        List<JsonObject> substitutes = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (wearGoodsById(s, str(g, "goods_id")) == null || !gcIds.contains(str(g, "gc_id"))) {
                continue;
            }
            if (!str(g, "goods_name").contains(req.param("keywords"))) {
                continue;
            }
            if ("1".equals(req.param("storage_state")) && "0".equals(str(g, "goods_storage"))) {
                continue;
            }
            double price = Double.parseDouble(str(g, "goods_price"));
            if (!req.param("min_price").isEmpty() && price < Double.parseDouble(req.param("min_price"))
                    || !req.param("max_price").isEmpty() && price > Double.parseDouble(req.param("max_price"))) {
                continue;
            }
            if (!hasAttrs(g, attrs)) {
                continue;
            }
            // goods with no car of their own fit every car; those of the brand's other series may stand in
            if (!byCar || g.getAsJsonArray("wear_goods_car_model_list").size() == 0 || fits(g, carBrand, carSeries)) {
                fit.add(g);
            } else if (!carBrand.isEmpty() && fits(g, carBrand, "")) {
                substitutes.add(g);
            }
        }
        // the brands and parameters offered are those of the goods found before the brand filter
        Map<String, JsonObject> brandsOffered = new TreeMap<>();
        Map<String, List<String>> attrsOffered = new java.util.LinkedHashMap<>();
        for (JsonObject g : fit) {
            for (JsonElement b : s.data("wear_brands").getAsJsonArray()) {
                if (str(b.getAsJsonObject(), "brand_name").equals(str(g, "brand_name"))) {
                    brandsOffered.put(str(b.getAsJsonObject(), "brand_initial") + str(g, "brand_name"), b.getAsJsonObject());
                }
            }
            for (JsonElement a : g.getAsJsonArray("wear_goods_attr")) {
                List<String> values = attrsOffered.computeIfAbsent(str(a.getAsJsonObject(), "key_name"), k -> new ArrayList<>());
                if (!values.contains(str(a.getAsJsonObject(), "key_value"))) {
                    values.add(str(a.getAsJsonObject(), "key_value"));
                }
            }
            if (brands.isEmpty() || brands.contains(str(g, "brand_name"))) {
                found.add(g);
            }
        }
        found.sort((a, b) -> Integer.parseInt(str(b, "goods_salenum")) - Integer.parseInt(str(a, "goods_salenum")));
        JsonArray stock2 = new JsonArray();
        for (JsonObject g : found) {
            stock2.add(wearGoods(s, g));
        }
        JsonArray stock3 = new JsonArray();
        for (JsonObject g : substitutes) {
            JsonArray levels = new JsonArray();
            levels.add(level("商品名称", str(g, "goods_name")));
            levels.add(level("品牌", str(g, "brand_name")));
            levels.add(level("适用车型", cars(g, "，")));
            levels.add(level("价格", "¥" + str(g, "goods_price")));
            levels.add(level("库存", str(g, "goods_storage")));
            JsonObject sub = new JsonObject();
            sub.add("level_list", levels);
            stock3.add(sub);
        }
        JsonObject goodsList = new JsonObject();
        goodsList.add("stock_2", stock2);
        JsonObject s3 = new JsonObject();
        s3.addProperty("cnt", String.valueOf(stock3.size()));
        s3.add("list", stock3);
        goodsList.add("stock_3", s3);
        JsonArray typeList = new JsonArray();
        for (JsonElement e : s.data("wear_classes").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("type_code", str(c, "type_code"));
            t.addProperty("type_name", str(c, "type_name"));
            t.addProperty("type_image", str(c, "type_img"));
            t.addProperty("if_recommend", str(c, "if_recommend"));
            typeList.add(t);
        }
        JsonObject brandList = new JsonObject();
        JsonArray keys = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonArray noInitial = new JsonArray();
        String lastKey = null;
        for (JsonObject b : brandsOffered.values()) {
            if (!str(b, "brand_initial").equals(lastKey)) {
                lastKey = str(b, "brand_initial");
                keys.add(lastKey);
                groups.add(new JsonArray());
            }
            groups.get(groups.size() - 1).getAsJsonArray().add(b);
            JsonObject n = new JsonObject();
            n.addProperty("brand_name", str(b, "brand_name"));
            n.addProperty("brand_img", str(b, "brand_img"));
            noInitial.add(n);
        }
        brandList.add("first_key", keys);
        brandList.add("initial_list", groups);
        brandList.add("noinitial_list", noInitial);
        JsonArray attrLit = new JsonArray();
        for (Map.Entry<String, List<String>> e : attrsOffered.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("key_code", e.getKey());
            a.addProperty("key_name", e.getKey());
            JsonArray values = new JsonArray();
            e.getValue().forEach(values::add);
            a.add("key_value", values);
            attrLit.add(a);
        }
        JsonObject result = new JsonObject();
        result.add("type_list", typeList);
        result.add("goods_list", goodsList);
        result.add("brand_list", brandList);
        result.add("attr_lit", attrLit);
        return result;
    }

    /** One page of a list as {cnt, list}: all of it when nopage is 1 or no page is asked. */
    private static JsonObject page(StubServer.Request req, JsonArray all) {
        JsonArray list = new JsonArray();
        int page = req.param("page").isEmpty() ? 0 : Integer.parseInt(req.param("page"));
        int size = req.param("pagesize").isEmpty() ? 0 : Integer.parseInt(req.param("pagesize"));
        for (int i = 0; i < all.size(); i++) {
            if ("1".equals(req.param("nopage")) || page < 1 || size < 1 || (i >= (page - 1) * size && i < page * size)) {
                list.add(all.get(i));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("cnt", String.valueOf(all.size()));
        out.add("list", list);
        return out;
    }

    private static boolean fits(JsonObject g, String brand, String series) {
        for (JsonElement b : g.getAsJsonArray("wear_goods_car_model_list")) {
            if (!brand.isEmpty() && !brand.equals(str(b.getAsJsonObject(), "brand_name"))) {
                continue;
            }
            for (JsonElement sr : b.getAsJsonObject().getAsJsonArray("series_list")) {
                if (series.isEmpty() || series.equals(str(sr.getAsJsonObject(), "series_name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every chosen parameter (key_name with one of its key_value) is among the goods' own. */
    private static boolean hasAttrs(JsonObject g, JsonArray chosen) {
        for (JsonElement c : chosen) {
            boolean has = false;
            for (JsonElement a : g.getAsJsonArray("wear_goods_attr")) {
                for (JsonElement v : c.getAsJsonObject().getAsJsonArray("key_value")) {
                    has |= str(a.getAsJsonObject(), "key_name").equals(str(c.getAsJsonObject(), "key_name"))
                            && str(a.getAsJsonObject(), "key_value").equals(v.getAsString());
                }
            }
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /** A goods of a wear brand, or null. */
    private static JsonObject wearGoodsById(StubServer s, String id) {
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(str(g, "goods_id"))) {
                for (JsonElement b : s.data("wear_brands").getAsJsonArray()) {
                    if (str(b.getAsJsonObject(), "brand_name").equals(str(g, "brand_name"))) {
                        return g;
                    }
                }
            }
        }
        return null;
    }

    /** The brands and series a goods fits, "大众 速腾" each; empty for goods that fit every car. */
    private static String cars(JsonObject g, String separator) {
        StringBuilder cars = new StringBuilder();
        for (JsonElement b : g.has("wear_goods_car_model_list") ? g.getAsJsonArray("wear_goods_car_model_list") : new JsonArray()) {
            for (JsonElement sr : b.getAsJsonObject().getAsJsonArray("series_list")) {
                cars.append(cars.length() > 0 ? separator : "").append(str(b.getAsJsonObject(), "brand_name")).append(" ")
                        .append(str(sr.getAsJsonObject(), "series_name"));
            }
        }
        return cars.toString();
    }

    private static String className(StubServer s, String typeCode) {
        for (JsonElement e : s.data("wear_classes").getAsJsonArray()) {
            if (typeCode.equals(str(e.getAsJsonObject(), "type_code"))) {
                return str(e.getAsJsonObject(), "type_name");
            }
        }
        return "";
    }

    private static JsonObject level(String key, String value) {
        JsonObject l = new JsonObject();
        l.addProperty("key", key);
        l.addProperty("value", value);
        return l;
    }

    private static String firstOf(String... values) {
        for (String v : values) {
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A goods as the wear-part lists show it (EasyDamagePartBean). */
    static JsonObject wearGoods(StubServer s, JsonObject g) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "goods_price", "goods_storage", "goods_salenum", "store_id"}) {
            out.addProperty(key, str(g, key));
        }
        out.addProperty("goods_4sprice", str(g, "goods_marketprice"));
        out.addProperty("goods_image_url", "http://images.example/goods/" + str(g, "goods_id") + ".jpg");
        out.addProperty("goods_product_number", str(g, "goods_factory_oe"));
        out.addProperty("model_name", cars(g, ","));
        for (JsonElement e : s.data("wear_classes").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "gc_id").equals(str(g, "gc_id"))) {
                out.addProperty("classname", str(e.getAsJsonObject(), "type_name"));
                out.addProperty("goods_type", str(e.getAsJsonObject(), "type_code"));
            }
        }
        for (JsonElement e : s.data("stores").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "store_id").equals(str(g, "store_id"))) {
                out.addProperty("store_name", str(e.getAsJsonObject(), "store_name"));
            }
        }
        JsonArray tags = new JsonArray();
        tags.add(str(g, "brand_name"));
        out.add("goods_tag", tags);
        return out;
    }

    /** The records of a data file: the recommended ones for type 1, all of them otherwise. */
    private static JsonArray ofType(StubServer s, String data, String type) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.data(data).getAsJsonArray()) {
            if (!"1".equals(type) || "1".equals(str(e.getAsJsonObject(), "if_recommend"))) {
                found.add(e);
            }
        }
        return found;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
