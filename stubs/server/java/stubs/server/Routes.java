// The stand-in server's paths, each answering from the in-memory data in the shape its caller parses
// (notes/endpoints.md lists them).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        // 开机启动页: the guide pictures; none gives an empty result
        s.on("application/startlist", req -> {
            JsonObject list = s.data("startlist").getAsJsonObject();
            JsonArray pics = list.getAsJsonArray("start_list");
            return StubServer.php(1000, "成功", pics.size() == 0 ? null : list);
        });
    }
}
