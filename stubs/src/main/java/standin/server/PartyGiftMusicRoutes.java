// Part of the app's HTTP server stand-in (see HttpStandin): party rooms' gifts (/lparty/v1/gift/...), songs
// (/lparty/v1/music/...) and guard ranks (/lparty/v1/guard/...).
// What it keeps lives here; the users, groups and rooms come from the Store.
package standin.server;

final class PartyGiftMusicRoutes {
    private final HttpStandin http;

    PartyGiftMusicRoutes(HttpStandin http) {
        this.http = http;
    }
}
