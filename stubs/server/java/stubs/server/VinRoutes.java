// The car pickers' and VIN lookups' paths: the car database's series and models (vin_carmodels.json, answered as
// {code:"000000", message, data}; the one catalogue of cars by tid, which the VINs and the enquiries name too),
// VINs and plates (vin_cars.json: each type's tid and what the VIN tells beyond it), each login's lookups (vin_records.json),
// a brand's suppliers (vin_brand_stores.json) and service staff (vin_brand_services.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class VinRoutes {
    private VinRoutes() {
    }

    /** The VIN's record in vin_cars.json, or null. */
    private static JsonObject car(StubServer s, String vin) {
        for (JsonElement e : s.data("vin_cars").getAsJsonArray()) {
            if (e.getAsJsonObject().get("vin").getAsString().equalsIgnoreCase(vin)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalogue's car (vin_carmodels.json) with this tid, or null. */
    static JsonObject model(StubServer s, String tid) {
        for (JsonElement e : s.data("vin_carmodels").getAsJsonArray()) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The VIN's types, each car_info given its catalogue car's names and picture. */
    private static JsonArray types(StubServer s, JsonObject car) {
        JsonArray types = new JsonArray();
        for (JsonElement t : car.getAsJsonArray("types")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            JsonObject info = type.getAsJsonObject("car_info");
            JsonObject m = model(s, info.get("tid").getAsString());
            info.add("c_oem_brand", m.get("brand_name"));
            info.add("c_oem_abbrebiation", m.get("factory_name"));
            info.add("c_series", m.get("series_name"));
            info.addProperty("c_model_name", m.get("brand_name").getAsString() + m.get("series_name").getAsString());
            info.add("c_model_year", m.get("c_model_year"));
            info.addProperty("c_timer_model_name", m.get("series_name").getAsString() + " " + m.get("c_timer_model_name").getAsString());
            info.add("c_timer_type_name", m.get("sales_name"));
            info.add("modepath", m.get("modepath"));
            types.add(type);
        }
        return types;
    }

    /** The car_info of the VIN's type with this tid (the first type when none has it). */
    private static JsonObject carInfo(StubServer s, String vin, String tid) {
        JsonObject car = car(s, vin);
        if (car == null) {
            return null;
        }
        JsonArray types = types(s, car);
        for (JsonElement t : types) {
            JsonObject info = t.getAsJsonObject().getAsJsonObject("car_info");
            if (info.get("tid").getAsString().equals(tid)) {
                return info;
            }
        }
        return types.get(0).getAsJsonObject().getAsJsonObject("car_info");
    }

    private static JsonObject expired() {
        JsonObject err = new JsonObject();
        err.addProperty("errmsg", "登录已过期");
        return StubServer.php(1601, "登录已过期，请重新登录", err);
    }

    static void register(StubServer s) {
        // 手选车型的品牌供应商: the stores vin_brand_stores.json gives the brand (factory_id is the brand id)
        s.on("udata/getstorelistbycarnature", req -> {
            if (s.sessions.get(req.param("access_token")) == null) {
                return expired();
            }
            JsonElement ids = s.data("vin_brand_stores").getAsJsonObject().get(req.param("factory_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("stores").getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                if (ids != null && ids.getAsJsonArray().contains(store.get("store_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("store_id", store.get("store_id"));
                    item.add("store_name", store.get("store_name"));
                    list.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        });
        // 品牌客服: the brand's service staff (vin_brand_services.json), one group for the brand
        s.on("application/getcustomerservice", req -> {
            JsonArray staff = new JsonArray();
            for (JsonElement e : s.data("vin_brand_services").getAsJsonArray()) {
                if (e.getAsJsonObject().get("brand_name").getAsString().equals(req.param("brand_name"))) {
                    staff.add(e);
                }
            }
            JsonArray groups = new JsonArray();
            if (staff.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("brand_name", req.param("brand_name"));
                group.add("data", staff);
                groups.add(group);
            }
            JsonObject result = new JsonObject();
            result.add("customerServiceList", groups);
            return StubServer.php(1000, "成功", result);
        });
        // 车架号查车型: every configuration of the car the VIN names; an unknown VIN has none
        s.on("udata/getcarmodeldetail", req -> {
            if (s.sessions.get(req.param("access_token")) == null) {
                return expired();
            }
            JsonObject car = car(s, req.param("vin"));
            return StubServer.php(1000, "成功", car == null ? null : types(s, car));
        });
        // 车架号查询页 (the "me" tab's web page): a VIN form, and the VIN's cars once one is asked
        s.on("site/mvin", req -> {
            String vin = req.param("vin").replaceAll("[^0-9A-Za-z]", "").toUpperCase();
            JsonObject car = car(s, vin);
            StringBuilder cars = new StringBuilder();
            for (JsonElement t : car == null ? new JsonArray() : car.getAsJsonArray("types")) {
                JsonObject m = model(s, t.getAsJsonObject().getAsJsonObject("car_info").get("tid").getAsString());
                cars.append("<li>").append(m.get("brand_name").getAsString()).append(' ').append(m.get("series_name").getAsString())
                        .append(' ').append(m.get("c_timer_model_name").getAsString()).append("</li>");
            }
            return MemberRoutes.page("车架号查询", "<form action=\"mvin\"><input name=\"vin\" value=\"" + vin + "\"><button>查询</button></form>"
                    + (vin.isEmpty() ? "" : car == null ? "<p>未查到该车架号对应的车型</p>" : "<ol>" + cars + "</ol>"));
        });
        // 车牌查车架号: an unknown plate answers an empty vin
        s.on("udata/getcarmodeldetailsbycarno", req -> {
            JsonObject result = new JsonObject();
            result.addProperty("vin", "");
            for (JsonElement e : s.data("vin_cars").getAsJsonArray()) {
                if (e.getAsJsonObject().get("license_plate").getAsString().equals(req.param("license_plate"))) {
                    result.add("vin", e.getAsJsonObject().get("vin"));
                }
            }
            return StubServer.php(1000, "成功", result);
        });
        // 易损件按车架号查车型: the catalogue's cars of the VIN's types
        s.on("interface/power/powercarmodel/getPowerCarModelByVin.do", req -> {
            JsonObject car = car(s, req.param("vin"));
            JsonArray data = new JsonArray();
            for (JsonElement t : car == null ? new JsonArray() : car.getAsJsonArray("types")) {
                data.add(model(s, t.getAsJsonObject().getAsJsonObject("car_info").get("tid").getAsString()));
            }
            return StubServer.java("000000", "成功", data);
        });
        // 车架号查询记录: the login's lookups, newest first; the same VIN is kept once
        s.on("udata/framenumberadd", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            if (car(s, req.param("vin")) == null) {
                return StubServer.php(1001, "车架号不存在", null);
            }
            JsonArray records = s.data("vin_records").getAsJsonArray();
            int max = 0;
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                max = Math.max(max, Integer.parseInt(r.get("id").getAsString()));
                if (r.get("user_name").equals(user.get("user_name")) && r.get("vin").getAsString().equalsIgnoreCase(req.param("vin"))) {
                    records.remove(i);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(max + 1));
            record.add("user_name", user.get("user_name"));
            record.addProperty("vin", req.param("vin").toUpperCase());
            record.addProperty("tid", req.param("tid"));
            records.add(record);
            return StubServer.php(1000, "添加成功", null);
        });
        s.on("udata/framenumberviewlist", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            String key = req.param("search").trim().toUpperCase();
            JsonArray list = new JsonArray();
            JsonArray records = s.data("vin_records").getAsJsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                JsonObject info = carInfo(s, r.get("vin").getAsString(), r.get("tid").getAsString());
                if (!r.get("user_name").equals(user.get("user_name")) || info == null
                        || !r.get("vin").getAsString().contains(key) && !info.get("c_timer_model_name").getAsString().toUpperCase().contains(key)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("id", r.get("id"));
                item.add("vin", r.get("vin"));
                item.add("car_data", info);
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return StubServer.php(1000, "成功", result);
        });
        s.on("udata/framenumberdel", req -> {
            JsonObject user = s.sessions.get(req.param("access_token"));
            if (user == null) {
                return expired();
            }
            JsonArray records = s.data("vin_records").getAsJsonArray();
            for (int i = 0; i < records.size(); i++) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (r.get("user_name").equals(user.get("user_name")) && r.get("id").getAsString().equals(req.param("id"))) {
                    records.remove(i);
                    return StubServer.php(1000, "删除成功", null);
                }
            }
            return StubServer.php(1001, "记录不存在", null);
        });
        // 品牌下的厂商和车系: grouped by maker, the series filtered by the typed key word
        s.on("interface/power/powercarmodel/searchOemAndSeries.do", req -> {
            String brand = req.param("c_oem_brand");
            String key = req.param("key_word").trim();
            Map<String, JsonObject> makers = new LinkedHashMap<>();
            for (JsonElement e : s.data("vin_carmodels").getAsJsonArray()) {
                JsonObject car = e.getAsJsonObject();
                String series = car.get("series_name").getAsString();
                if (!car.get("brand_name").getAsString().equals(brand) || !series.contains(key)) {
                    continue;
                }
                String factory = car.get("factory_name").getAsString();
                JsonObject maker = makers.get(factory);
                if (maker == null) {
                    maker = new JsonObject();
                    // car_select reads "id" where selectcarstyle2 reads brand_id: both are the brand's id
                    maker.add("id", car.get("brand_id"));
                    maker.add("brand_id", car.get("brand_id"));
                    maker.add("brand_name", car.get("brand_name"));
                    maker.addProperty("factory_name", factory);
                    maker.addProperty("c_oem_name_show", factory);
                    maker.add("series_list", new JsonArray());
                    makers.put(factory, maker);
                }
                JsonArray names = maker.getAsJsonArray("series_list");
                if (!names.contains(car.get("series_name"))) {
                    names.add(series);
                }
            }
            JsonArray list = new JsonArray();
            makers.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.java("000000", "成功", data);
        });
        // 车系下的车型: grouped by model year, filtered by the typed key word (model name or year)
        s.on("interface/power/powercarmodel/searchCarModel.do", req -> {
            String brandId = req.param("brand_id");
            String series = req.param("c_series_name");
            String key = req.param("key_word").trim();
            Map<String, JsonObject> years = new LinkedHashMap<>();
            int id = 0;
            for (JsonElement e : s.data("vin_carmodels").getAsJsonArray()) {
                JsonObject car = e.getAsJsonObject();
                id++;
                String name = car.get("c_timer_model_name").getAsString();
                if (!car.get("brand_id").getAsString().equals(brandId) || !car.get("series_name").getAsString().equals(series)
                        || !name.contains(key) && !car.get("c_model_year").getAsString().contains(key)) {
                    continue;
                }
                String year = car.get("c_model_year").getAsString();
                JsonObject group = years.get(year);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("c_model_year", year);
                    group.add("model_list", new JsonArray());
                    years.put(year, group);
                }
                JsonObject model = car.deepCopy();
                model.addProperty("id", id);
                group.getAsJsonArray("model_list").add(model);
            }
            JsonArray list = new JsonArray();
            years.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.java("000000", "成功", data);
        });
    }
}
