// The UQi catalogue's paths, over the one catalogue of cars (vin_carmodels.json): the car pickers' brands, series and
// models (uqiautocar/* on the main backend, api/uqi/* on the UQi data service, answered {code:"000000", message, body}),
// a VIN's car types, each member's VIN lookups by goods type (uqi_vin_records.json), the goods class tree
// (catalogue_classes.json) and the car body classes (uqi_car_classes.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
        // VIN 查询记录 by goods type, newest first; the same VIN is kept once
        s.on("search/add_vin_record", req -> {
            JsonObject user = user(s, req);
            if (user == null) {
                return expired();
            }
            String vin = req.param("vin").trim().toUpperCase();
            if (firstCar(s, vin) == null) {
                return StubServer.php(1001, "车架号不存在", null);
            }
            JsonArray records = s.data("uqi_vin_records").getAsJsonArray();
            int max = 0;
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                max = Math.max(max, Integer.parseInt(str(r, "id")));
                if (mine(r, user, req.param("goods_type")) && str(r, "vin").equals(vin)) {
                    records.remove(i);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(max + 1));
            record.add("user_name", user.get("user_name"));
            record.addProperty("goods_type", req.param("goods_type"));
            record.addProperty("vin", vin);
            records.add(record);
            return StubServer.php(1000, "添加成功", null);
        });
        s.on("search/list_vin_record", req -> {
            JsonObject user = user(s, req);
            if (user == null) {
                return expired();
            }
            JsonArray mine = new JsonArray();
            JsonArray records = s.data("uqi_vin_records").getAsJsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (mine(r, user, req.param("goods_type"))) {
                    JsonObject car = firstCar(s, str(r, "vin"));
                    JsonObject row = new JsonObject();
                    row.add("id", r.get("id"));
                    row.add("vin", r.get("vin"));
                    row.addProperty("model_name", uqiName(car));
                    row.add("level_id", car.get("level_id"));
                    mine.add(row);
                }
            }
            int page = Math.max(1, parseInt(req.param("page"), 1));
            int size = Math.max(1, parseInt(req.param("pagesize"), 10));
            JsonArray paged = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                paged.add(mine.get(i));
            }
            return StubServer.php(1000, "成功", paged);
        });
        // 删除 VIN 记录: id empty clears the member's records
        s.on("search/del_vin_record", req -> {
            JsonObject user = user(s, req);
            if (user == null) {
                return expired();
            }
            String id = req.param("id");
            JsonArray records = s.data("uqi_vin_records").getAsJsonArray();
            boolean gone = false;
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (r.get("user_name").equals(user.get("user_name")) && (id.isEmpty() || id.equals(str(r, "id")))) {
                    records.remove(i);
                    gone = true;
                }
            }
            return gone ? StubServer.php(1000, "删除成功", null) : StubServer.php(1001, "记录不存在", null);
        });
        // 商品分类树 (type 1): the goods classes, each top class with its sub-classes
        s.on("goodsclass/usergoodsclasstree", req -> {
            JsonArray tree = new JsonArray();
            if ("1".equals(req.param("type"))) {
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
            }
            JsonObject result = new JsonObject();
            result.add("classtree", tree);
            return StubServer.php(1000, "成功", result);
        });
        // 车身分类: the body classes, a group per property
        s.on("parts/gettree", req -> StubServer.php(1000, "成功", s.data("uqi_car_classes")));
    }

    private static JsonObject treeItem(JsonObject c, String level, JsonArray children) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(c, "gc_id"));
        item.addProperty("name", str(c, "gc_name"));
        item.addProperty("level", level);
        item.add("childList", children);
        return item;
    }

    private static boolean mine(JsonObject record, JsonObject user, String goodsType) {
        return record.get("user_name").equals(user.get("user_name")) && str(record, "goods_type").equals(goodsType);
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

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
