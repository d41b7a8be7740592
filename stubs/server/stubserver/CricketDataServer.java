/*
 * Stand-in for the remote cricket data servers the app reads over plain http (the mapps and m
 * hosts): a small HTTP server on the loopback address that the JVM's http proxy setting points
 * the app at. It loads one data set from stubs/data/cricket.json and computes every answer from
 * the ids, paths and query of the request. Image requests get a 404.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CricketDataServer {
    private final JsonObject data;
    private final HttpServer server;

    private CricketDataServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on a free loopback port and points the JVM's http and https proxies at it.
     */
    public static CricketDataServer start() throws IOException {
        File file = new File("stubs/data/cricket.json");
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        CricketDataServer dataServer = new CricketDataServer(data);
        String port = String.valueOf(dataServer.server.getAddress().getPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        return dataServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        JsonElement answer = null;
        try {
            answer = answer(uri.getHost(), uri.getPath(), uri.getQuery());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to one request, or null for a 404.
     */
    JsonElement answer(String host, String path, String query) {
        if (host == null || path == null) {
            return null;
        }
        Matcher m;
        if (path.equals("/cbzios/match/livematches")) {
            return liveMatches();
        }
        if (path.equals("/cbzandroid/2.0/archivematches.json")) {
            return archiveMatches();
        }
        return null;
    }

    // ----------------------------------------------------------------------------------------
    // Data lookups

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject byId(String list, String key, String id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject team(String id) {
        return byId("teams", "id", id);
    }

    JsonObject series(String id) {
        return byId("series", "id", id);
    }

    JsonObject match(String id) {
        return byId("matches", "match_id", id);
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /**
     * The innings of the match, last first, batted by the given team.
     */
    static JsonArray inningsOf(JsonObject match, String teamId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : match.getAsJsonArray("innings")) {
            JsonObject inn = e.getAsJsonObject();
            if (str(inn, "bat").equals(teamId)) {
                result.add(obj("id", str(inn, "id"), "score", str(inn, "score"), "wkts", str(inn, "wkts"),
                        "overs", str(inn, "overs")));
            }
        }
        return result;
    }

    static JsonObject lastInnings(JsonObject match) {
        JsonArray innings = match.getAsJsonArray("innings");
        return innings.size() == 0 ? null : innings.get(innings.size() - 1).getAsJsonObject();
    }

    // ----------------------------------------------------------------------------------------
    // Match lists

    /**
     * One match in the shape of the live list and of a series' matches.
     */
    JsonObject liveMatch(JsonObject match) {
        JsonObject series = series(str(match, "series_id"));
        JsonObject m = obj("match_id", str(match, "match_id"), "series_id", str(match, "series_id"),
                "series_name", str(series, "name"), "data_path", str(match, "data_path"),
                "start_time", str(match, "start_time"), "state", str(match, "state"));
        m.add("header", obj("start_time", str(match, "start_time"), "end_time", str(match, "end_time"),
                "match_desc", str(match, "match_desc"), "state_title", str(match, "state_title"),
                "state", str(match, "state"), "type", str(match, "type"), "toss", str(match, "toss"),
                "status", str(match, "status")));
        JsonObject last = lastInnings(match);
        if (last != null) {
            String bat = str(last, "bat");
            String bowl = bat.equals(str(match, "team1")) ? str(match, "team2") : str(match, "team1");
            JsonObject batTeam = obj("id", bat);
            batTeam.add("innings", inningsOf(match, bat));
            JsonObject bowTeam = obj("id", bowl);
            bowTeam.add("innings", inningsOf(match, bowl));
            m.add("bat_team", batTeam);
            m.add("bow_team", bowTeam);
        }
        for (String t : new String[]{"team1", "team2"}) {
            JsonObject team = team(str(match, t));
            m.add(t, obj("id", str(team, "id"), "name", str(team, "name"), "s_name", str(team, "s_name"),
                    "flag", "team_" + str(team, "id") + ".png"));
        }
        return m;
    }

    /**
     * The matches of the current series.
     */
    JsonObject liveMatches() {
        JsonArray matches = new JsonArray();
        for (JsonElement e : list("matches")) {
            JsonObject match = e.getAsJsonObject();
            if (series(str(match, "series_id")).get("current").getAsBoolean()) {
                matches.add(liveMatch(match));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("matches", matches);
        return answer;
    }

    /**
     * Every complete match, in the archive's own shape.
     */
    JsonArray archiveMatches() {
        JsonArray matches = new JsonArray();
        for (JsonElement e : list("matches")) {
            JsonObject match = e.getAsJsonObject();
            if (!str(match, "state").equals("complete")) {
                continue;
            }
            JsonObject m = obj("matchId", str(match, "match_id"), "srsid", str(match, "series_id"),
                    "srs", str(series(str(match, "series_id")), "name"), "datapath", str(match, "data_path"));
            m.add("header", obj("start_time", str(match, "start_time"), "mnum", str(match, "match_desc"),
                    "type", str(match, "type"), "mchState", str(match, "state"), "status", str(match, "status")));
            JsonObject last = lastInnings(match);
            String bat = str(last, "bat");
            JsonArray innings = match.getAsJsonArray("innings");
            JsonObject before = innings.get(innings.size() - 2).getAsJsonObject();
            m.add("miniscore", obj("batteamid", bat, "batteamscore", str(last, "score") + "/" + str(last, "wkts"),
                    "bowlteamid", str(before, "bat"), "bowlteamscore", str(before, "score") + "/" + str(before, "wkts"),
                    "overs", str(last, "overs"), "bowlteamovers", str(before, "overs"), "rrr", "0", "crr", "0",
                    "cprtshp", "", "prevOvers", "", "lWkt", "", "oversleft", "0"));
            for (String t : new String[]{"team1", "team2"}) {
                JsonObject team = team(str(match, t));
                m.add(t, obj("id", str(team, "id"), "name", str(team, "name"), "fName", str(team, "name"),
                        "sName", str(team, "s_name"), "flag", "team_" + str(team, "id") + ".png"));
            }
            matches.add(m);
        }
        return matches;
    }
}
