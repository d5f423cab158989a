// Part of the app's HTTP server stand-in (see HttpStandin): the calls of the shared modules' background jobs.
// The reports the app only sends are kept as sent (Store.reports): the device report once its agreement is accepted
// (/lmixer/v1/oppo/report, AgreementUtils), the party's statistics (/lstats/do_stat: a look at a party home tab, a song
// sung to its accompaniment) and the task progress it reports (/ltask/v1/index/upload_do: tid, progress; the beat
// screen's taps at the day's limit, a game played or a song sung in a party room).
// The couple's love track that MessageService syncs (/home_love_track/v1/info/get, from the operation the app last
// has, opt_id): the tracks are the server's own entries of what a couple did, and nothing the app sends makes one, so
// the stand-in keeps none and answers the asker's love track with no tracks, replies or operations.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.HttpStandin.obj;

final class CommonRoutes {
    CommonRoutes(HttpStandin http) {
        for (String report : new String[]{"/lmixer/v1/oppo/report", "/lstats/do_stat", "/ltask/v1/index/upload_do"}) {
            http.routes.put(report, r -> keep(http.store, r));
        }
        http.routes.put("/home_love_track/v1/info/get", r -> {
            r.user();
            return obj("opt_list", new JsonArray(), "track_list", new JsonArray(), "reply_list", new JsonArray());
        });
    }

    /** Keeps what the app sent to the request's path, as sent (Store.reports); the answer to a report. */
    static String keep(Store store, HttpStandin.Req r) {
        store.reports.add(obj("path", r.path, "uid", r.user == null ? 0 : r.user.uid, "params", r.params));
        return "";
    }
}
