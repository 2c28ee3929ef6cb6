// The stand-in server's EPC parts catalogue paths for the seeded car models (by tid): a car's catalogue groups
// (epc_catalogue.json: the standard groups by timer, or the factory's assemblies), the pictures of a group or
// a factory sub-assembly (epc_pictures.json), the numbered parts of a picture (epc_parts.json), answered as
// {code:"000000", message, data}; and one OE part's replacements (epc_replacements.json) with the cars whose
// catalogue holds it, answered as {code:1000, message, result}. The pictures themselves are placeholders.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class EpcRoutes {
    private EpcRoutes() {
    }

    static void register(StubServer s) {
        // 车型的 EPC 目录: a car without a catalogue gets empty lists
        s.on("interface/timer/standardparts/getAllCatalogue.do", req -> {
            JsonElement cat = s.data("epc_catalogue").getAsJsonObject().get(req.param("tid"));
            JsonObject data = new JsonObject();
            data.add("timer_list", cat == null ? new JsonArray() : cat.getAsJsonObject().get("timer_list"));
            data.add("assembly_list", cat == null ? new JsonArray() : cat.getAsJsonObject().get("assembly_list"));
            return StubServer.java("000000", "成功", data);
        });
        // 标准目录下一组的图片
        s.on("interface/timer/carpart/getPicInfoByAssemblyId.do", req ->
                pictures(s, req.param("tid"), "timer_assembly_id", req.param("timer_assembly_id"), null, null));
        // 原厂目录下一个分总成的图片
        s.on("interface/timer/carpart/getPicInfoByFactoryType.do", req ->
                pictures(s, req.param("tid"), "assembly", req.param("assembly"), "sub_assembly", req.param("sub_assembly")));
        // 图片上编号的配件, 按图(pic_path)分组
        s.on("interface/timer/carpart/listCarPartByEpcAndTid.do", req -> {
            JsonObject picture = null;
            for (JsonElement e : s.data("epc_pictures").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "tid").equals(req.param("tid")) && str(p, "pic_num").equals(req.param("pic_num"))) {
                    picture = p;
                }
            }
            if (picture == null) {
                return StubServer.java("100001", "未找到该图片", new JsonObject());
            }
            Map<String, JsonArray> byPath = new LinkedHashMap<>();
            for (JsonElement e : s.data("epc_parts").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "tid").equals(req.param("tid")) && str(p, "pic_num").equals(req.param("pic_num"))) {
                    JsonObject part = p.deepCopy();
                    part.add("pic_name", picture.get("pic_name"));
                    part.add("timer_sub_assembly", picture.get("timer_sub_assembly"));
                    byPath.computeIfAbsent(str(p, "pic_path"), k -> new JsonArray()).add(part);
                }
            }
            JsonArray picPaths = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byPath.entrySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("pic_path", e.getKey());
                one.add("list", e.getValue());
                picPaths.add(one);
            }
            JsonObject data = new JsonObject();
            data.add("picPaths", picPaths);
            return StubServer.java("000000", "成功", data);
        });
        // 配件详情: the OE's factory and brand replacements, and the car models whose catalogue has it
        s.on("udata/partsinfobytidandoe", req -> {
            JsonArray cars = new JsonArray();
            boolean inThisCar = false;
            for (JsonElement e : s.data("epc_parts").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "kps_code").equals(req.param("oe"))) {
                    continue;
                }
                inThisCar |= str(p, "tid").equals(req.param("tid"));
                // the car of the one catalogue, as the enquiry paths give it
                JsonObject car = EnquiryRoutes.car(s, str(p, "tid"));
                if (car != null && !containsTid(cars, str(car, "tid"))) {
                    JsonObject model = new JsonObject();
                    model.add("id", car.get("tid"));
                    model.add("tid", car.get("tid"));
                    model.add("c_oem_brand", car.get("c_oem_brand"));
                    model.add("c_timer_model_name", car.get("c_timer_model_name"));
                    model.add("c_series_BBG", car.get("c_series"));
                    cars.add(model);
                }
            }
            if (!inThisCar) {
                return StubServer.php(1001, "未找到该配件", new JsonObject());
            }
            JsonElement rep = s.data("epc_replacements").getAsJsonObject().get(req.param("oe"));
            JsonObject result = new JsonObject();
            result.add("factory_replace", rep == null ? new JsonArray() : rep.getAsJsonObject().get("factory_replace"));
            result.add("brand_replace", rep == null ? new JsonArray() : rep.getAsJsonObject().get("brand_replace"));
            result.add("car_model_list", cars);
            return StubServer.php(1000, "成功", result);
        });
    }

    /** The pictures of a car whose key (and second key, when given) match. */
    private static JsonObject pictures(StubServer s, String tid, String key, String value, String key2, String value2) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data("epc_pictures").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "tid").equals(tid) && str(p, key).equals(value) && (key2 == null || str(p, key2).equals(value2))) {
                JsonObject pic = new JsonObject();
                for (String k : new String[] {"pic_num", "pic_path", "pic_name", "timer_sub_assembly", "enable"}) {
                    pic.add(k, p.get(k));
                }
                list.add(pic);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.java("000000", "成功", data);
    }

    private static boolean containsTid(JsonArray cars, String tid) {
        for (JsonElement c : cars) {
            if (str(c.getAsJsonObject(), "tid").equals(tid)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
