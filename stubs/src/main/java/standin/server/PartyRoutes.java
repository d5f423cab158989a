// Part of the app's HTTP server stand-in (see HttpStandin): party rooms beyond create/list/enter/info (HttpStandin.party()):
// room config, seats (/lparty/v1/mike/...), public messages, settings, admins, black list, fans, online users.
// What it keeps lives here; the users, groups and rooms come from the Store.
package standin.server;

final class PartyRoutes {
    private final HttpStandin http;

    PartyRoutes(HttpStandin http) {
        this.http = http;
    }
}
