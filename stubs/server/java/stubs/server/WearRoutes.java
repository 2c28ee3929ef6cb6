// The stand-in server's wear-parts (易损件) paths: wear-part categories (wear_classes.json) and brands
// (wear_brands.json), type 1 the recommended ones and type 2 all, and the wear goods recommended from goods.json (on sale, best sellers first).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
