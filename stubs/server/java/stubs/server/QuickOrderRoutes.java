// The stand-in server's quick-order paths (快速下单 and 常购商品): a store's goods searched
// by keyword, class, brands and specifications (goods.json's wear_goods_attr), the store's filter options, the car
// models a goods fits (wear_goods_car_model_list) and the direct order's preview; the order itself is ShopRoutes'
// buy/createorderbyself.
package stubs.server;

import static stubs.server.CatalogueRoutes.find;
import static stubs.server.CatalogueRoutes.page;
import static stubs.server.CatalogueRoutes.parseDouble;
import static stubs.server.CatalogueRoutes.parseInt;
import static stubs.server.CatalogueRoutes.str;
import static stubs.server.CatalogueRoutes.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuickOrderRoutes {
    private QuickOrderRoutes() {
    }

    static void register(StubServer s) {
        // 快速下单商品: orderstype 2 the goods on sale, 1 the goods the member has ordered (most ordered first); of the
        // store asked for, else (quick order) of the store with the most matches, which the answer names; paged
        s.on("goods/goodsearchlists", req -> withUser(s, req, user -> {
            boolean usual = "1".equals(req.param("orderstype"));
            Map<String, Integer> ordered = new HashMap<>();
            for (JsonElement e : s.data("orders").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "member_id").equals(memberId(user))) {
                    for (JsonElement line : o.getAsJsonArray("goods")) {
                        ordered.merge(str(line.getAsJsonObject(), "goods_id"), parseInt(str(line.getAsJsonObject(), "goods_num")), Integer::sum);
                    }
                }
            }
            Map<String, Integer> perStore = new LinkedHashMap<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if ((!usual || ordered.containsKey(str(g, "goods_id"))) && matches(s, g, req)) {
                    found.add(g);
                    perStore.merge(str(g, "store_id"), 1, Integer::sum);
                }
            }
            String storeId = req.param("store_id");
            if (storeId.isEmpty() && !usual) {
                for (Map.Entry<String, Integer> e : perStore.entrySet()) {
                    if (storeId.isEmpty() || e.getValue() > perStore.get(storeId)) {
                        storeId = e.getKey();
                    }
                }
            }
            if (usual) {
                found.sort((a, b) -> ordered.get(str(b, "goods_id")) - ordered.get(str(a, "goods_id")));
            }
            JsonArray rows = new JsonArray();
            for (JsonObject g : found) {
                if (storeId.isEmpty() || str(g, "store_id").equals(storeId)) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "goods_price"}) {
                        row.addProperty(k, str(g, k));
                    }
                    List<JsonObject> cars = cars(g);
                    row.addProperty("model_name", cars.isEmpty() ? "" : str(cars.get(0), "brand_name") + " "
                            + str(cars.get(0), "series_name") + " " + str(cars.get(0), "style_year"));
                    rows.add(row);
                }
            }
            JsonObject store = new JsonObject();
            store.addProperty("store_id", storeId);
            store.addProperty("store_name", str(find(s.data("stores"), "store_id", storeId), "store_name"));
            JsonObject result = new JsonObject();
            result.add("goodsList", page(rows, req));
            result.add("storeList", store);
            return StubServer.php(1000, "成功", result);
        }));
        // 筛选条件 (asked without a token): the brands and the specifications (with their values) of the store's goods in the class
        s.on("goods/goodstypeclass", req -> {
            Map<String, String> brands = new LinkedHashMap<>();
            Map<String, JsonArray> types = new LinkedHashMap<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if ((req.param("store_id").isEmpty() || str(g, "store_id").equals(req.param("store_id"))) && inClass(s, g, req.param("gc_id"))) {
                    brands.put(brandId(s, str(g, "brand_name")), str(g, "brand_name"));
                    for (JsonElement a : attrs(g)) {
                        String key = str(a.getAsJsonObject(), "key_name");
                        JsonArray values = types.computeIfAbsent(key, k -> new JsonArray());
                        if (!"品牌".equals(key) && !values.toString().contains("\"" + str(a.getAsJsonObject(), "key_value") + "\"")) {
                            values.add(str(a.getAsJsonObject(), "key_value"));
                        }
                    }
                }
            }
            types.remove("品牌");
            JsonArray brandList = new JsonArray();
            brands.forEach((id, name) -> {
                JsonObject b = new JsonObject();
                b.addProperty("brand_id", id);
                b.addProperty("brand_name", name);
                brandList.add(b);
            });
            JsonArray typeList = new JsonArray();
            types.forEach((key, values) -> {
                JsonObject t = new JsonObject();
                t.addProperty("specification", key);
                t.addProperty("specification_name", key);
                t.add("subclass", values);
                typeList.add(t);
            });
            JsonObject classes = new JsonObject();
            classes.add("brand", brandList);
            classes.add("type", typeList);
            JsonObject result = new JsonObject();
            result.add("class", classes);
            return StubServer.php(1000, "成功", result);
        });
        // 商品适用车型: every car model the goods fits, those holding the keyword when one is given
        s.on("goods/goodsmodelcarlist", req -> withUser(s, req, user -> {
            JsonObject g = find(s.data("goods"), "goods_id", req.param("goods_id"));
            if (g == null) {
                return StubServer.php(1001, "商品不存在", new JsonObject());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject car : cars(g)) {
                if (car.toString().contains(req.param("keyword").trim())) {
                    rows.add(car);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goodsList", rows);
            return StubServer.php(1000, "成功", result);
        }));
        // 自主下单预览: the chosen goods of the store with their totals (with and without tax), and the member's addresses
        s.on("buy/createorderbuypage", req -> withUser(s, req, user -> {
            JsonObject store = find(s.data("stores"), "store_id", req.param("store_id"));
            JsonArray wanted = req.param("goods_info").isEmpty() ? new JsonArray() : JsonParser.parseString(req.param("goods_info")).getAsJsonArray();
            if (store == null || wanted.size() == 0) {
                return StubServer.php(1001, "请选择商品", new JsonObject());
            }
            double tax = parseDouble(str(store, "taxes"));
            double withTax = 0;
            double noTax = 0;
            JsonArray goodsList = new JsonArray();
            for (JsonElement w : wanted) {
                JsonObject g = find(s.data("goods"), "goods_id", str(w.getAsJsonObject(), "goods_id"));
                int num = parseInt(str(w.getAsJsonObject(), "goods_num"));
                if (g == null || !str(g, "store_id").equals(str(store, "store_id"))) {
                    return StubServer.php(1402, "商品已下架或不可订货", new JsonObject());
                }
                double price = parseDouble(str(g, "goods_price"));
                JsonObject row = new JsonObject();
                for (String k : new String[]{"goods_id", "goods_name", "goods_price", "goods_factory_oe"}) {
                    row.addProperty(k, str(g, k));
                }
                row.addProperty("notaxes_goods_price", money(price / (1 + tax)));
                row.addProperty("goods_num", String.valueOf(num));
                row.add("goods_image_list", new JsonArray());
                goodsList.add(row);
                withTax += price * num;
                noTax += parseDouble(money(price / (1 + tax))) * num;
            }
            JsonObject cart = new JsonObject();
            cart.addProperty("store_id", str(store, "store_id"));
            cart.addProperty("store_name", str(store, "store_name"));
            cart.addProperty("freight", parseDouble(str(store, "freight")) > 0 ? 1 : 0);
            cart.addProperty("freight_fee", str(store, "freight"));
            cart.addProperty("goods_total_taxes_price", money(withTax));
            cart.addProperty("goods_total_no_taxes_price", money(noTax));
            cart.addProperty("taxes_total", money(withTax - noTax));
            cart.add("goods_list", goodsList);
            JsonArray carts = new JsonArray();
            carts.add(cart);
            JsonArray addresses = new JsonArray();
            for (JsonElement a : s.data("addresses").getAsJsonArray()) {
                if (str(a.getAsJsonObject(), "member_id").equals(memberId(user))) {
                    addresses.add(a);
                }
            }
            JsonObject result = new JsonObject();
            result.add("address_list", addresses);
            result.add("store_cart_list", carts);
            return StubServer.php(1000, "成功", result);
        }));
    }

    /** Keyword in the name, brand or OE number; the class or one under it; one of the brand ids; each specification's values. */
    private static boolean matches(StubServer s, JsonObject g, StubServer.Request req) {
        String key = req.param("keyword").trim();
        if (!key.isEmpty() && !(str(g, "goods_name") + " " + str(g, "brand_name") + " " + str(g, "goods_factory_oe")).contains(key)) {
            return false;
        }
        if (!inClass(s, g, req.param("gc_id"))) {
            return false;
        }
        String brands = req.param("brand_ids");
        if (!brands.replace(",", "").trim().isEmpty() && !("," + brands + ",").contains("," + brandId(s, str(g, "brand_name")) + ",")) {
            return false;
        }
        String types = req.param("type_ids");
        for (JsonElement t : types.isEmpty() ? new JsonArray() : JsonParser.parseString(types).getAsJsonArray()) {
            String wanted = str(t.getAsJsonObject(), "specification_name");
            if (wanted.replace(",", "").trim().isEmpty()) {
                continue;
            }
            boolean has = false;
            for (JsonElement a : attrs(g)) {
                has |= str(a.getAsJsonObject(), "key_name").equals(str(t.getAsJsonObject(), "specification"))
                        && ("," + wanted + ",").contains("," + str(a.getAsJsonObject(), "key_value") + ",");
            }
            if (!has) {
                return false;
            }
        }
        return true;
    }

    private static boolean inClass(StubServer s, JsonObject g, String gcId) {
        JsonObject c = find(s.data("catalogue_classes"), "gc_id", str(g, "gc_id"));
        for (; c != null && !gcId.isEmpty(); c = find(s.data("catalogue_classes"), "gc_id", str(c, "parent_id"))) {
            if (str(c, "gc_id").equals(gcId)) {
                return true;
            }
        }
        return gcId.isEmpty() || str(g, "gc_id").equals(gcId);
    }

    private static String brandId(StubServer s, String name) {
        return str(find(s.data("catalogue_brands"), "brand_name", name), "brand_id");
    }

    private static JsonArray attrs(JsonObject g) {
        return g.has("wear_goods_attr") ? g.getAsJsonArray("wear_goods_attr") : new JsonArray();
    }

    /** The car models the goods fits, one row each: brand, series, year and model. */
    private static List<JsonObject> cars(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : g.has("wear_goods_car_model_list") ? g.getAsJsonArray("wear_goods_car_model_list") : new JsonArray()) {
            for (JsonElement series : b.getAsJsonObject().getAsJsonArray("series_list")) {
                for (JsonElement year : series.getAsJsonObject().getAsJsonArray("year_list")) {
                    for (JsonElement model : year.getAsJsonObject().getAsJsonArray("car_model_list")) {
                        JsonObject car = new JsonObject();
                        car.addProperty("brand_name", str(b.getAsJsonObject(), "brand_name"));
                        car.addProperty("series_name", str(series.getAsJsonObject(), "series_name"));
                        car.addProperty("style_year", str(year.getAsJsonObject(), "style_year"));
                        car.addProperty("sales_name", model.getAsString());
                        out.add(car);
                    }
                }
            }
        }
        return out;
    }

    private static String memberId(JsonObject user) {
        return str(user.getAsJsonObject("basic"), "member_id");
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
