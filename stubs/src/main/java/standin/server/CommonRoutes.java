// Part of the app's HTTP server stand-in (see HttpStandin): the calls of the shared parts' background jobs.
// The device report the app sends once its agreement is accepted (/lmixer/v1/oppo/report, AgreementUtils) is kept as
// sent. The couple's love track that MessageService syncs (/home_love_track/v1/info/get, from the operation the app
// last has, opt_id): the tracks are the server's own entries of what a couple did, and nothing the app sends makes
// one, so the stand-in keeps none and answers the asker's love track with no tracks, replies or operations.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.HttpStandin.obj;

final class CommonRoutes {
    /** The reports kept, as sent: {path, uid, params}. */
    final List<JsonObject> reports = new ArrayList<>();

    CommonRoutes(HttpStandin http) {
        http.routes.put("/lmixer/v1/oppo/report", r -> {
            reports.add(obj("path", r.path, "uid", r.user == null ? 0 : r.user.uid, "params", r.p));
            return "";
        });
        http.routes.put("/home_love_track/v1/info/get", r -> {
            r.user();
            return obj("opt_list", new JsonArray(), "track_list", new JsonArray(), "reply_list", new JsonArray());
        });
    }
}
