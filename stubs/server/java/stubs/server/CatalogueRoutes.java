// The stand-in server's catalogue paths: search words and history, goods lists, special topics, group-buy sets,
// category navigation, brands, car types, goods classes and suppliers. Goods and
// stores are ShopRoutes' data files (goods, stores); hot words, topics, sets, classes, brands, cars and the stores'
// addresses, main business and brands come from catalogue_* data files; each login token keeps its own search history.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

final class CatalogueRoutes {

    private CatalogueRoutes() {
    }

    static void register(StubServer s) {
        // 热门搜索 (search/ for goods, newstore/ for stores): the seeded hot words; 搜索历史: the token's
        // keywords, newest first, paged; 添加搜索记录 moves the keyword to the top; 清空搜索记录
        for (String kind : new String[]{"search", "newstore"}) {
            String name = kind.equals("search") ? "catalogue_history" : "catalogue_shop_history";
            s.on(kind + "/hotlist_record", req -> StubServer.php(1000, "成功",
                    s.data(kind.equals("search") ? "catalogue_hotwords" : "catalogue_shop_hotwords")));
            s.on(kind + "/list_record", req -> withUser(s, req, user -> {
                JsonArray list = new JsonArray();
                for (JsonElement k : history(s, req, name)) {
                    JsonObject row = new JsonObject();
                    row.add("keyword", k);
                    list.add(row);
                }
                return StubServer.php(1000, "成功", page(list, req));
            }));
            s.on(kind + "/add_record", req -> withUser(s, req, user -> {
                String key = req.param("keyword").trim();
                if (key.isEmpty()) {
                    return StubServer.php(1000, "成功", operate(false));
                }
                JsonArray history = history(s, req, name);
                for (int i = history.size() - 1; i >= 0; i--) {
                    if (history.get(i).getAsString().equals(key)) {
                        history.remove(i);
                    }
                }
                JsonArray moved = new JsonArray();
                moved.add(key);
                moved.addAll(history);
                s.data(name).getAsJsonObject().add(req.param("access_token"), moved);
                return StubServer.php(1000, "成功", operate(true));
            }));
            s.on(kind + "/del_record", req -> withUser(s, req, user -> {
                history(s, req, name);
                s.data(name).getAsJsonObject().add(req.param("access_token"), new JsonArray());
                return StubServer.php(1000, "清空成功", operate(true));
            }));
        }
        // 附近门店: the stores with coordinates within distance km of the point (any distance when none
        // is given), nearest first; position is "longitude,latitude"
        s.on("udata/nearbystore", req -> withUser(s, req, user -> {
            double lon = parseDouble(req.param("longitude"));
            double lat = parseDouble(req.param("latitude"));
            double within = req.param("distance").trim().isEmpty() ? Double.MAX_VALUE : parseDouble(req.param("distance"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : s.data("stores").getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                JsonObject more = find(s.data("catalogue_stores"), "store_id", str(store, "store_id"));
                if (str(more, "store_lat").isEmpty() || str(more, "store_lon").isEmpty()) {
                    continue;
                }
                double km = km(lat, lon, parseDouble(str(more, "store_lat")), parseDouble(str(more, "store_lon")));
                if (km <= within) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeId", str(store, "store_id"));
                    row.addProperty("storeName", str(store, "store_name"));
                    row.addProperty("storeImage", "http://images.example/store/" + str(store, "store_id") + ".jpg");
                    row.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", km));
                    row.addProperty("position", str(more, "store_lon") + "," + str(more, "store_lat"));
                    row.addProperty("km", km);
                    near.add(row);
                }
            }
            near.sort(Comparator.comparingDouble(r -> r.get("km").getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonObject row : near) {
                row.remove("km");
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("storeList", list);
            return StubServer.php(1000, "成功", result);
        }));
        // 商品列表: goods by keyword, class, brand, store and car, sorted, paged
        s.on("goods/goodslist", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (matches(s, g, req)) {
                    found.add(g);
                }
            }
            Comparator<JsonObject> sort = sorter(req.param("orderby"));
            if (sort != null) {
                found.sort(sort);
            }
            JsonArray all = new JsonArray();
            for (JsonObject g : found) {
                all.add(listed(s, g));
            }
            return StubServer.php(1000, "成功", page(all, req));
        });
        // 专题详情: the topic with its goods
        s.on("special/specialdetail", req -> {
            JsonObject topic = find(s.data("catalogue_specials"), "special_id", req.param("special_id"));
            if (topic == null) {
                return StubServer.php(1018, "暂无相关活动", null);
            }
            JsonArray goods = new JsonArray();
            for (JsonElement id : topic.getAsJsonArray("goods_ids")) {
                JsonObject g = find(s.data("goods"), "goods_id", id.getAsString());
                if (g != null) {
                    goods.add(listed(s, g));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("title", str(topic, "title"));
            result.addProperty("pic_banner", str(topic, "pic_banner"));
            result.add("goods_list", goods);
            return StubServer.php(1000, "成功", result);
        });
        // 首页推荐 (团购汇总 type groupbuy, 品牌推荐 type brand): the topic of that type, opened as a mall topic (link_url_type 1)
        s.on("special/typespecialdetail", req -> {
            JsonObject topic = find(s.data("catalogue_specials"), "type", req.param("type"));
            if (topic == null || req.param("type").isEmpty()) {
                return StubServer.php(1000, "暂无相关活动", new JsonArray());
            }
            JsonObject result = new JsonObject();
            result.addProperty("link_url_type", 1);
            result.addProperty("link_url_id", str(topic, "special_id"));
            return StubServer.php(1000, "成功", result);
        });
        // 套装(团购)列表: the sets of a topic, each with its goods at the set's price
        s.on("special/specialtaozhuanglist", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("catalogue_groupbuys").getAsJsonArray()) {
                JsonObject set = e.getAsJsonObject();
                if (!str(set, "special_id").equals(req.param("special_id"))) {
                    continue;
                }
                JsonArray goods = new JsonArray();
                for (JsonElement l : set.getAsJsonArray("goods")) {
                    JsonObject g = find(s.data("goods"), "goods_id", str(l.getAsJsonObject(), "goods_id"));
                    JsonObject row = listed(s, g);
                    row.add("bl_goods_price", l.getAsJsonObject().get("bl_goods_price"));
                    row.add("bl_goods_number", l.getAsJsonObject().get("bl_goods_number"));
                    goods.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(set, "id"));
                row.addProperty("title", str(set, "title"));
                row.add("goods_list", goods);
                list.add(row);
            }
            return StubServer.php(1000, "成功", list);
        });
        // 分类导航: main classes with the brand, car and class headers, hot classes, hot brands
        s.on("goodsclass/hotgclist", req -> {
            JsonArray big = new JsonArray();
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.data("catalogue_classes").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if ("0".equals(str(c, "parent_id"))) {
                    big.add(navi(str(c, "gc_id"), str(c, "gc_name")));
                }
                if (c.get("hot").getAsBoolean()) {
                    hot.add(navi(str(c, "gc_id"), str(c, "gc_name")));
                }
            }
            for (String header : new String[]{"品牌", "分类", "车型"}) {
                big.add(navi("0", header));
            }
            JsonArray brands = new JsonArray();
            for (JsonElement e : s.data("catalogue_brands").getAsJsonArray()) {
                if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                    brands.add(navi(str(e.getAsJsonObject(), "brand_id"), str(e.getAsJsonObject(), "brand_name")));
                }
            }
            JsonObject result = new JsonObject();
            result.add("big_class", big);
            result.add("hot_class", hot);
            result.add("hot_band", brands);
            return StubServer.php(1000, "成功", result);
        });
        // 品牌列表: brands grouped under their initials, in letter order
        s.on("brand/brandlist", req -> {
            TreeMap<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonElement e : s.data("catalogue_brands").getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("brand_id", Integer.parseInt(str(b, "brand_id")));
                row.addProperty("brand_name", str(b, "brand_name"));
                row.addProperty("brand_pic", "http://images.example/brand/" + str(b, "brand_id") + ".jpg");
                byLetter.computeIfAbsent(str(b, "initial"), k -> new JsonArray()).add(row);
            }
            JsonArray keys = new JsonArray();
            JsonArray groups = new JsonArray();
            byLetter.forEach((k, v) -> {
                keys.add(k);
                groups.add(v);
            });
            JsonObject result = new JsonObject();
            result.add("first_key", keys);
            result.add("band_list", groups);
            return StubServer.php(1000, "成功", result);
        });
        // 车型列表: every car, by name, with its id
        s.on("carmodel/carlistall", req -> {
            List<JsonObject> cars = new ArrayList<>();
            s.data("catalogue_cars").getAsJsonArray().forEach(e -> cars.add(e.getAsJsonObject()));
            cars.sort(Comparator.comparing(c -> str(c, "car_name")));
            JsonArray keys = new JsonArray();
            JsonArray ids = new JsonArray();
            for (JsonObject c : cars) {
                keys.add(str(c, "car_name"));
                JsonObject id = new JsonObject();
                id.addProperty("car_id", str(c, "car_id"));
                ids.add(id);
            }
            JsonObject result = new JsonObject();
            result.add("first_key", keys);
            result.add("car_list", ids);
            return StubServer.php(1000, "成功", result);
        });
        // 商品分类: main classes with their sub-classes; with a store, only the classes it sells
        s.on("goodsclass/usergoodsclasslist", req -> {
            String store = req.param("store_id");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.data("catalogue_classes").getAsJsonArray()) {
                JsonObject top = e.getAsJsonObject();
                if (!"0".equals(str(top, "parent_id"))) {
                    continue;
                }
                JsonArray child = new JsonArray();
                for (JsonElement c : s.data("catalogue_classes").getAsJsonArray()) {
                    JsonObject sub = c.getAsJsonObject();
                    if (str(sub, "parent_id").equals(str(top, "gc_id")) && sells(s, store, str(sub, "gc_id"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("gc_id", str(sub, "gc_id"));
                        row.addProperty("timer_name", str(sub, "gc_name"));
                        child.add(row);
                    }
                }
                if (child.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("timer_assembly_id", str(top, "gc_id"));
                    group.addProperty("timer_assembly", str(top, "gc_name"));
                    group.add("child", child);
                    groups.add(group);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goods_time_class", groups);
            return StubServer.php(1000, "成功", result);
        });
        // 供应商列表: stores by name, car brand (car_brand_name) and part brand (brand), paged
        s.on("newstore/storelist", req -> {
            String key = req.param("keyword").trim();
            String car = req.param("car_brand_name");
            String part = req.param("brand");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.data("stores").getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                JsonObject more = find(s.data("catalogue_stores"), "store_id", str(store, "store_id"));
                if ((key.isEmpty() || str(store, "store_name").contains(key))
                        && (car.isEmpty() || more.getAsJsonArray("car_brands").toString().contains("\"" + car + "\""))
                        && (part.isEmpty() || more.getAsJsonArray("part_brands").toString().contains("\"" + part + "\""))) {
                    all.add(storeRow(s, store));
                }
            }
            if ("1".equals(req.param("nopage"))) {
                return StubServer.php(1000, "成功", all);
            }
            return StubServer.php(1000, "成功", page(all, req));
        });
        // 供应商的车型品牌(mfirst_key/mbrand_list)和配件品牌(first_key/band_list), by initial
        s.on("newstore/searchlist", req -> {
            TreeMap<String, JsonArray> cars = new TreeMap<>();
            TreeMap<String, JsonArray> parts = new TreeMap<>();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : s.data("catalogue_stores").getAsJsonArray()) {
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("car_brands")) {
                    if (seen.add("car" + b.getAsString())) {
                        cars.computeIfAbsent(initialOf(s, b.getAsString()), k -> new JsonArray()).add(brandRow("0", b.getAsString()));
                    }
                }
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("part_brands")) {
                    JsonObject part = find(s.data("catalogue_brands"), "brand_name", b.getAsString());
                    if (part != null && seen.add("part" + b.getAsString())) {
                        parts.computeIfAbsent(str(part, "initial"), k -> new JsonArray()).add(brandRow(str(part, "brand_id"), b.getAsString()));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("mfirst_key", keysOf(cars));
            result.add("mbrand_list", valuesOf(cars));
            result.add("first_key", keysOf(parts));
            result.add("band_list", valuesOf(parts));
            return StubServer.php(1000, "成功", result);
        });
        // 商家详情: the store with its address, business, brands, contacts, sales and rating
        s.on("newstore/storedetail", req -> {
            JsonObject store = find(s.data("stores"), "store_id", req.param("store_id"));
            if (store == null) {
                return StubServer.php(1018, "店铺不存在", null);
            }
            JsonObject more = find(s.data("catalogue_stores"), "store_id", str(store, "store_id"));
            JsonObject info = storeRow(s, store);
            for (String k : new String[]{"store_phone", "store_time", "store_lat", "store_lon", "store_sales"}) {
                info.addProperty(k, str(more, k));
            }
            info.add("store_contacts", more.get("store_contacts"));
            info.addProperty("store_brand", join(more.getAsJsonArray("part_brands")));
            info.addProperty("store_carmodel", join(more.getAsJsonArray("car_brands")));
            return StubServer.php(1000, "成功", info);
        });
        // 商家浏览量: one more view
        s.on("newstore/storeviewnum", req -> {
            JsonObject more = find(s.data("catalogue_stores"), "store_id", req.param("store_id"));
            if (more == null) {
                return StubServer.php(1018, "店铺不存在", null);
            }
            more.addProperty("store_view_num", String.valueOf(parseInt(str(more, "store_view_num")) + 1));
            return StubServer.php(1000, "成功", operate(true));
        });
        // 商家评价: the store's reviews, newest first, paged
        s.on("newstore/commentlist", req -> {
            List<JsonObject> found = reviews(s, req.param("store_id"));
            found.sort((a, b) -> str(b, "addtime").compareTo(str(a, "addtime")));
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return StubServer.php(1000, "成功", page(all, req));
        });
    }

    private static String join(JsonArray names) {
        List<String> out = new ArrayList<>();
        names.forEach(n -> out.add(n.getAsString()));
        return String.join(" ", out);
    }

    /** A store as the supplier list shows it. */
    private static JsonObject storeRow(StubServer s, JsonObject store) {
        JsonObject more = find(s.data("catalogue_stores"), "store_id", str(store, "store_id"));
        JsonObject row = new JsonObject();
        row.addProperty("store_id", str(store, "store_id"));
        row.addProperty("store_name", str(store, "store_name"));
        for (String k : new String[]{"store_address", "store_zy", "store_averagecredit", "store_type", "store_view_num"}) {
            row.addProperty(k, str(more, k));
        }
        row.addProperty("store_comment_num", String.valueOf(reviews(s, str(store, "store_id")).size()));
        row.addProperty("store_banner", "http://images.example/store/" + str(store, "store_id") + ".jpg");
        return row;
    }

    /** The reviews of a store. */
    private static List<JsonObject> reviews(StubServer s, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement all = s.data("catalogue_reviews");
        if (all != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "store_id").equals(storeId)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The initial the car database's brand list (brands) files a car brand under. */
    private static String initialOf(StubServer s, String carBrand) {
        for (Map.Entry<String, JsonElement> e : s.data("brands").getAsJsonObject().entrySet()) {
            if (e.getValue().toString().contains("\"" + carBrand + "\"")) {
                return e.getKey();
            }
        }
        return "#";
    }

    private static JsonObject brandRow(String id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("brand_id", parseInt(id));
        row.addProperty("brand_name", name);
        row.addProperty("brand_pic", "http://images.example/brand/" + id + ".jpg");
        return row;
    }

    private static JsonArray keysOf(TreeMap<String, JsonArray> map) {
        JsonArray keys = new JsonArray();
        map.keySet().forEach(keys::add);
        return keys;
    }

    private static JsonArray valuesOf(TreeMap<String, JsonArray> map) {
        JsonArray values = new JsonArray();
        map.values().forEach(values::add);
        return values;
    }

    /** Whether the store (any store when empty) has goods of the class. */
    private static boolean sells(StubServer s, String store, String gcId) {
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "gc_id").equals(gcId) && (store.isEmpty() || store.equals(str(g, "store_id")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject navi(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("gc_id", id);
        o.addProperty("gc_name", name);
        o.addProperty("gc_pic", "http://images.example/class/" + id + ".jpg");
        return o;
    }

    /** The goods' class and the classes above it. */
    private static List<JsonObject> classesOf(StubServer s, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject c = find(s.data("catalogue_classes"), "gc_id", str(g, "gc_id"));
        while (c != null) {
            out.add(c);
            c = find(s.data("catalogue_classes"), "gc_id", str(c, "parent_id"));
        }
        return out;
    }

    /** Whether the goods answers every filter given: keyword in its name, brand, OE or selling words; class; brand; store; car. */
    private static boolean matches(StubServer s, JsonObject g, StubServer.Request req) {
        String key = req.param("keyword").trim();
        String gc = req.param("gc_id");
        String brand = req.param("brand_id");
        String store = req.param("store_id");
        String car = req.param("car_id");
        StringBuilder text = new StringBuilder(str(g, "goods_name") + " " + str(g, "brand_name") + " " + str(g, "goods_factory_oe")
                + " " + str(g, "goods_jingle"));
        boolean inClass = gc.isEmpty();
        for (JsonObject c : classesOf(s, g)) {
            text.append(' ').append(str(c, "gc_name"));
            // a class comes by id, or by name (a banner's link)
            inClass |= gc.equals(str(c, "gc_id")) || gc.equals(str(c, "gc_name"));
        }
        JsonObject brandOf = find(s.data("catalogue_brands"), "brand_id", brand);
        // a car of the car list, or of the one catalogue by its tid (brand_name and series_name alike)
        JsonObject carOf = find(s.data("catalogue_cars"), "car_id", car);
        carOf = carOf != null ? carOf : VinRoutes.model(s, car);
        String fits = g.has("wear_goods_car_model_list") ? g.get("wear_goods_car_model_list").toString() : "";
        return (key.isEmpty() || text.toString().toLowerCase().contains(key.toLowerCase()))
                && inClass
                && (brand.isEmpty() || brandOf != null && str(brandOf, "brand_name").equals(str(g, "brand_name")))
                && (store.isEmpty() || store.equals(str(g, "store_id")))
                && (car.isEmpty() || carOf != null && fits.contains("\"" + str(carOf, "brand_name") + "\"")
                        && fits.contains("\"" + str(carOf, "series_name") + "\""));
    }

    private static Comparator<JsonObject> sorter(String orderby) {
        switch (orderby) {
            case "goods_price_asc":
                return Comparator.comparingDouble(g -> Double.parseDouble(str(g, "goods_price")));
            case "goods_price_desc":
                return Comparator.comparingDouble((JsonObject g) -> Double.parseDouble(str(g, "goods_price"))).reversed();
            case "goods_salenum_desc":
                return Comparator.comparingInt((JsonObject g) -> parseInt(str(g, "goods_salenum"))).reversed();
            default:
                return null;
        }
    }

    /** A goods as lists show it. */
    private static JsonObject listed(StubServer s, JsonObject g) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"goods_id", "store_id", "gc_id", "goods_name", "goods_jingle", "brand_name", "goods_price",
                "goods_marketprice", "goods_storage", "goods_salenum"}) {
            if (g.has(k)) {
                row.add(k, g.get(k));
            }
        }
        row.addProperty("goods_image_url", "http://images.example/goods/" + str(g, "goods_id") + ".jpg");
        row.addProperty("goods_promotion_type", "0");
        row.addProperty("goods_promotion_price", "0.00");
        row.addProperty("is_overstocked", "2");
        row.addProperty("goods_isshow", "1");
        row.add("activity_list", new JsonArray());
        row.addProperty("store_name", str(find(s.data("stores"), "store_id", str(g, "store_id")), "store_name"));
        return row;
    }

    /** The search history of the request's token (kept in the data, so a reset empties it). */
    private static JsonArray history(StubServer s, StubServer.Request req, String name) {
        JsonElement all = s.data(name);
        if (all == null) {
            all = new JsonObject();
            s.put(name, all);
        }
        String token = req.param("access_token");
        if (!all.getAsJsonObject().has(token)) {
            all.getAsJsonObject().add(token, new JsonArray());
        }
        return all.getAsJsonObject().getAsJsonArray(token);
    }

    /** Answers for the user of the request's token; an unknown token has expired (1601). */
    static Object withUser(StubServer s, StubServer.Request req, Function<JsonObject, Object> answer) {
        JsonObject user = s.sessions.get(req.param("access_token"));
        if (user == null) {
            JsonObject err = new JsonObject();
            err.addProperty("errmsg", "登录已过期");
            return StubServer.php(1601, "登录已过期，请重新登录", err);
        }
        return answer.apply(user);
    }

    static JsonObject find(JsonElement list, String key, String value) {
        for (JsonElement e : list.getAsJsonArray()) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject operate(boolean done) {
        JsonObject o = new JsonObject();
        o.addProperty("operate", done ? "1" : "0");
        return o;
    }

    /** The page asked for (page from 1, pagesize default 10). */
    static JsonArray page(JsonArray all, StubServer.Request req) {
        int page = Math.max(1, parseInt(req.param("page")));
        int size = parseInt(req.param("pagesize")) > 0 ? parseInt(req.param("pagesize")) : 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The great-circle distance in km between two points. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
