// The UQi catalogue's paths, over the one catalogue of cars (vin_carmodels.json): the car pickers' brands, series and
// models (uqiautocar/* on the main backend, api/uqi/* on the UQi data service, answered {code:"000000", message, body}),
// a VIN's car types, adding a member's VIN lookups (to wear_vin_records.json, which WearRoutes lists), the goods class
// tree of type 1 (catalogue_classes.json, answered through WearRoutes' path) and the car body classes (uqi_car_classes.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class UqiRoutes {
    private UqiRoutes() {
    }

    /** The UQi data service's reply: {code:"000000", message, body}. */
    private static JsonObject uqi(String code, String message, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("body", body);
        return o;
    }

    private static List<JsonObject> cars(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        s.data("vin_carmodels").getAsJsonArray().forEach(e -> all.add(e.getAsJsonObject()));
        return all;
    }

    /** A brand's series, each named by the tid of its first model ("S" + tid). */
    private static JsonArray series(StubServer s, String brandId) {
        JsonArray list = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject car : cars(s)) {
            String name = str(car, "series_name");
            if (str(car, "brand_id").equals(brandId) && !names.contains(name)) {
                names.add(name);
                JsonObject one = new JsonObject();
                one.addProperty("id", "S" + str(car, "tid"));
                one.addProperty("name", name);
                list.add(one);
            }
        }
        return list;
    }

    /** The models of a series, those of the engine and model year given (empty: all); null for an unknown series. */
    private static List<JsonObject> models(StubServer s, String seriesId, String engine, String year) {
        JsonObject first = seriesId.startsWith("S") ? VinRoutes.model(s, seriesId.substring(1)) : null;
        if (first == null) {
            return null;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : cars(s)) {
            if (str(car, "brand_id").equals(str(first, "brand_id")) && str(car, "series_name").equals(str(first, "series_name"))
                    && (engine.isEmpty() || engine.equals(str(car, "output_size")))
                    && (year.isEmpty() || year.equals(str(car, "style_year")))) {
                found.add(car);
            }
        }
        return found;
    }

    /** The name a UQi list gives a car: brand, series and model. */
    private static String uqiName(JsonObject car) {
        return str(car, "brand_name") + " " + str(car, "series_name") + " " + str(car, "c_timer_model_name");
    }

    private static JsonArray years(List<JsonObject> models) {
        JsonArray years = new JsonArray();
        for (JsonObject car : models) {
            if (!years.contains(car.get("style_year"))) {
                years.add(car.get("style_year"));
            }
        }
        return years;
    }

    private static JsonObject user(StubServer s, StubServer.Request req) {
        return s.sessions.get(req.param("access_token"));
    }

    private static JsonObject expired() {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", "登录已过期");
        return StubServer.php(1601, "登录已过期，请重新登录", err);
    }

    static void register(StubServer s) {
        // 汽配城车型品牌: the catalogue's brands grouped by initial (the brand id's letter)
        s.on("uqiautocar/brandlist", req -> {
            Map<String, JsonArray> byKey = new TreeMap<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject car : cars(s)) {
                String id = str(car, "brand_id");
                if (seen.contains(id)) {
                    continue;
                }
                seen.add(id);
                JsonObject brand = new JsonObject();
                brand.addProperty("id", id);
                brand.addProperty("name", str(car, "brand_name"));
                brand.addProperty("image", "http://images.example/brand/" + id + ".png");
                byKey.computeIfAbsent(id.substring(0, 1), k -> new JsonArray()).add(brand);
            }
            JsonArray keys = new JsonArray();
            JsonArray lists = new JsonArray();
            byKey.forEach((k, v) -> {
                keys.add(k);
                lists.add(v);
            });
            JsonObject result = new JsonObject();
            result.add("first_key", keys);
            result.add("brand_list", lists);
            return StubServer.php(1000, "成功", result);
        });
        s.on("uqiautocar/seriesinfobybrandid", req -> StubServer.php(1000, "成功", series(s, req.param("brandId"))));
        s.on("uqiautocar/getmodellist", req -> {
            List<JsonObject> models = models(s, req.param("seriesId"), req.param("engine"), req.param("year"));
            if (models == null) {
                return StubServer.php(1001, "车系不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonObject car : models) {
                JsonObject one = new JsonObject();
                one.add("styleYear", car.get("style_year"));
                one.addProperty("uqiName", uqiName(car));
                list.add(one);
            }
            JsonObject result = new JsonObject();
            result.add("carModelYear", years(models));
            result.add("carProductList", list);
            return StubServer.php(1000, "成功", result);
        });
        s.on("api/uqi/seriesListByBrandId", req -> uqi("000000", "成功", series(s, req.param("brandId"))));
        s.on("api/uqi/modelList", req -> {
            List<JsonObject> models = models(s, req.param("seriesId"), req.param("engine"), req.param("year"));
            if (models == null) {
                return uqi("100001", "车系不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonObject car : models) {
                JsonObject one = new JsonObject();
                one.add("style_year", car.get("style_year"));
                one.add("uqi_checode", car.get("tid"));
                one.addProperty("uqiCheCodeNameNew", uqiName(car));
                list.add(one);
            }
            JsonObject body = new JsonObject();
            body.add("carModelYearList", years(models));
            body.add("carModelList", list);
            return uqi("000000", "成功", body);
        });
        // VIN 查车型: the catalogue's cars of the VIN's types; an unknown VIN has none
        s.on("api/uqi/cartypeByVin", req -> {
            JsonArray vehicles = new JsonArray();
            for (JsonElement e : s.data("vin_cars").getAsJsonArray()) {
                if (!str(e.getAsJsonObject(), "vin").equalsIgnoreCase(req.param("vinCode").trim())) {
                    continue;
                }
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("types")) {
                    JsonObject car = VinRoutes.model(s, str(t.getAsJsonObject().getAsJsonObject("car_info"), "tid"));
                    JsonObject v = new JsonObject();
                    v.add("vehicleId", car.get("tid"));
                    v.addProperty("vehicleName", uqiName(car));
                    vehicles.add(v);
                }
            }
            JsonObject body = new JsonObject();
            body.add("vehicleList", vehicles);
            return uqi("000000", "成功", body);
        });
        // VIN 查询记录 (wear_vin_records, which search/list_vin_record and del_vin_record read): the member's
        // lookups by goods type; the same VIN is kept once, as the newest
        s.on("search/add_vin_record", req -> {
            JsonObject user = user(s, req);
            if (user == null) {
                return expired();
            }
            String vin = req.param("vin").trim().toUpperCase();
            JsonObject car = firstCar(s, vin);
            if (car == null) {
                return StubServer.php(1001, "车架号不存在", null);
            }
            String member = str(user.getAsJsonObject("basic"), "member_id");
            JsonArray records = s.data("wear_vin_records").getAsJsonArray();
            int max = 0;
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                max = Math.max(max, Integer.parseInt(str(r, "id")));
                if (str(r, "member_id").equals(member) && str(r, "goods_type").equals(req.param("goods_type")) && str(r, "vin").equals(vin)) {
                    records.remove(i);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(max + 1));
            record.addProperty("member_id", member);
            record.addProperty("goods_type", req.param("goods_type"));
            record.addProperty("vin", vin);
            record.addProperty("model_name", uqiName(car));
            record.add("level_id", car.get("level_id"));
            record.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            records.add(record);
            return StubServer.php(1000, "添加成功", null);
        });
        // 车身分类: the body classes, a group per property
        s.on("parts/gettree", req -> StubServer.php(1000, "成功", s.data("uqi_car_classes")));
    }

    /** 商品分类树 (type 1): the goods classes (catalogue_classes), each top class with its sub-classes. */
    static JsonObject goodsClassTree(StubServer s) {
        JsonArray tree = new JsonArray();
        JsonArray classes = s.data("catalogue_classes").getAsJsonArray();
        for (JsonElement e : classes) {
            JsonObject top = e.getAsJsonObject();
            if (!"0".equals(str(top, "parent_id"))) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonElement c : classes) {
                if (str(c.getAsJsonObject(), "parent_id").equals(str(top, "gc_id"))) {
                    children.add(treeItem(c.getAsJsonObject(), "2", new JsonArray()));
                }
            }
            tree.add(treeItem(top, "1", children));
        }
        JsonObject result = new JsonObject();
        result.add("classtree", tree);
        return StubServer.php(1000, "成功", result);
    }

    private static JsonObject treeItem(JsonObject c, String level, JsonArray children) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(c, "gc_id"));
        item.addProperty("name", str(c, "gc_name"));
        item.addProperty("level", level);
        item.add("childList", children);
        return item;
    }


    /** The catalogue's car of the VIN's first type, or null for an unknown VIN. */
    private static JsonObject firstCar(StubServer s, String vin) {
        for (JsonElement e : s.data("vin_cars").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "vin").equalsIgnoreCase(vin)) {
                JsonObject type = e.getAsJsonObject().getAsJsonArray("types").get(0).getAsJsonObject();
                return VinRoutes.model(s, str(type.getAsJsonObject("car_info"), "tid"));
            }
        }
        return null;
    }


    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
