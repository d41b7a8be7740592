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
        if ((m = Pattern.compile("/cbzandroid/3\\.0/match/(.+/)(commentary|scorecard|highlights)\\.json").matcher(path)).matches()) {
            JsonObject match = byId("matches", "data_path", m.group(1));
            if (match == null) {
                return null;
            }
            return m.group(2).equals("commentary") ? matchInfo(match)
                    : m.group(2).equals("scorecard") ? scorecard(match) : highlights(match);
        }
        if (path.equals("/cricbuzz-android/series/")) {
            JsonArray series = new JsonArray();
            for (JsonElement e : list("series")) {
                series.add(obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
            }
            JsonObject answer = new JsonObject();
            answer.add("series", series);
            return answer;
        }
        if ((m = Pattern.compile("/cricbuzz-android/series/(\\d+)").matcher(path)).matches()) {
            JsonArray matches = new JsonArray();
            for (JsonElement e : list("matches")) {
                if (str(e.getAsJsonObject(), "series_id").equals(m.group(1))) {
                    matches.add(liveMatch(e.getAsJsonObject()));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("matches", matches);
            return answer;
        }
        if (path.equals("/cbzandroid/2.0/sch_calendar.json")) {
            return scheduleCalendar();
        }
        if ((m = Pattern.compile("/cricbuzz-android/pointstable/series/(\\d+)").matcher(path)).matches()) {
            return pointsTable(series(m.group(1)));
        }
        if (path.equals("/cbzandroid/series-stats") || path.equals("/cbzandroid/top-stats")) {
            JsonObject types = new JsonObject();
            if (path.endsWith("series-stats")) {
                types.add("statsType", data.get("series_stats"));
            } else {
                types.add("battingStats", statTypes("batting"));
                types.add("bowlingStats", statTypes("bowling"));
            }
            JsonObject answer = new JsonObject();
            answer.add(path.substring(path.lastIndexOf('/') + 1), types);
            return answer;
        }
        if ((m = Pattern.compile("/cbzandroid/topStatistics/(\\w+)").matcher(path)).matches()) {
            return topStatistic(m.group(1));
        }
        if ((m = Pattern.compile("/cbzandroid/series-stats/(\\d+)/(mostRuns|mostWickets)").matcher(path)).matches()) {
            return seriesStatistic(m.group(1), m.group(2).equals("mostRuns"));
        }
        if ((m = Pattern.compile("/cbzios/news/index/page/(\\d+)").matcher(path)).matches()) {
            return newsPage(Integer.parseInt(m.group(1)));
        }
        if ((m = Pattern.compile("/cricbuzz-android/news/details-html/(\\d+)").matcher(path)).matches()) {
            return newsDetail(byId("news", "id", m.group(1)));
        }
        if (path.equals("/cricbuzz-android/quotes")) {
            JsonObject answer = new JsonObject();
            answer.add("quotes", data.get("quotes"));
            return answer;
        }
        if (path.equals("/android/profiles/popular/json")) {
            return popularPlayers();
        }
        if (path.equals("/android/profiles/search")) {
            return searchPlayers(query.replaceAll(".*ipstrng=([^&]*).*", "$1"));
        }
        if ((m = Pattern.compile("/cricbuzz-android/stats/player/(\\d+)").matcher(path)).matches()) {
            return playerStats(byId("players", "id", m.group(1)));
        }
        if ((m = Pattern.compile("/cbzandroid/rankings/(batting|bowling|allrounder)").matcher(path)).matches()) {
            return rankings(m.group(1));
        }
        if ((m = Pattern.compile("/cbzios/match/(\\d+)/over-commentary/(\\d+)/(\\d+)").matcher(path)).matches()) {
            return overCommentary(match(m.group(1)), m.group(2), m.group(3));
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
            // Here the run rates, partnership, previous overs and last wicket are fixed at zero or
            // empty, while a live score feed reports them for the match. Only the two sides'
            // scores and overs come from the data.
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

    // ----------------------------------------------------------------------------------------
    // One match

    static String shortName(JsonObject player) {
        String[] parts = str(player, "name").split(" ");
        String name = parts[0].charAt(0) + " " + parts[parts.length - 1];
        if (player.has("captain")) {
            name += " (c)";
        }
        if (player.has("keeper")) {
            name += " (wk)";
        }
        return name;
    }

    JsonArray squad(String teamId) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : list("players")) {
            if (str(e.getAsJsonObject(), "team_id").equals(teamId)) {
                ids.add(str(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /**
     * Both teams' players, with their full and short names.
     */
    JsonArray matchPlayers(JsonObject match) {
        JsonArray players = new JsonArray();
        for (JsonElement e : list("players")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "team_id").equals(str(match, "team1")) || str(p, "team_id").equals(str(match, "team2"))) {
                players.add(obj("id", str(p, "id"), "fName", str(p, "name"), "name", shortName(p), "role", str(p, "role")));
            }
        }
        return players;
    }

    static String date(JsonObject match, String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(Long.parseLong(str(match, "start_time")) * 1000));
    }

    /**
     * The match's teams, squads, officials and venue (commentary.json).
     */
    JsonObject matchInfo(JsonObject match) {
        JsonObject series = series(str(match, "series_id"));
        JsonObject venue = match.getAsJsonObject("venue");
        JsonObject info = obj("matchId", str(match, "match_id"), "srsid", str(series, "id"), "srs", str(series, "name"));
        for (String t : new String[]{"team1", "team2"}) {
            JsonObject team = team(str(match, t));
            JsonObject o = obj("id", str(team, "id"), "name", str(team, "name"));
            o.add("squad", squad(str(team, "id")));
            info.add(t, o);
        }
        info.add("players", matchPlayers(match));
        info.add("header", obj("startdt", date(match, "MMM dd yyyy"), "stTme", date(match, "HH:mm"),
                "status", str(match, "toss"), "vcity", str(venue, "city"), "vcountry", str(venue, "country")));
        JsonObject officials = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : match.getAsJsonObject("officials").entrySet()) {
            officials.add(e.getKey(), e.getValue().getAsString().isEmpty() ? new JsonObject() : obj("name", e.getValue().getAsString()));
        }
        info.add("official", officials);
        info.add("venueInfo", obj("city", str(venue, "city"), "capacity", str(venue, "capacity"), "ends", str(venue, "ends"),
                "homeTeam", str(venue, "home")));
        return info;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String ratio(String a, double b, double scale) {
        return b == 0 ? "0.00" : String.format(java.util.Locale.US, "%.2f", Double.parseDouble(a) * scale / b);
    }

    /**
     * Balls of an over as a number, for example "32.1" is 32 overs and 1 ball.
     */
    static double overs(String overs) {
        String[] parts = overs.split("\\.");
        return Integer.parseInt(parts[0]) + (parts.length > 1 ? Integer.parseInt(parts[1]) / 6.0 : 0);
    }

    /**
     * The batting, bowling, fall of wickets and powerplays of every innings of the match.
     */
    JsonObject scorecard(JsonObject match) {
        JsonObject card = new JsonObject();
        card.add("header", obj("status", str(match, "status"), "type", str(match, "type")));
        card.add("players", matchPlayers(match));
        JsonObject innings = new JsonObject();
        for (JsonElement e : match.getAsJsonArray("innings")) {
            JsonObject inn = e.getAsJsonObject();
            JsonObject o = obj("battingteam", str(team(str(inn, "bat")), "name"), "battingteamid", str(inn, "bat"),
                    "runs", str(inn, "score"), "wickets", str(inn, "wkts"), "overs", str(inn, "overs"));
            o.add("extras", inn.has("extras") ? inn.get("extras") : obj("total", "0", "byes", "0", "legByes", "0",
                    "wideBalls", "0", "noBalls", "0", "penalty", "0"));
            JsonArray batsmen = new JsonArray();
            for (JsonElement b : array(inn, "batsmen")) {
                JsonObject x = b.getAsJsonObject();
                batsmen.add(obj("batsmanId", str(x, "id"), "run", str(x, "run"), "ball", str(x, "ball"), "four", str(x, "four"),
                        "six", str(x, "six"), "sr", ratio(str(x, "run"), Double.parseDouble(str(x, "ball")), 100),
                        "outdescription", str(x, "out")));
            }
            JsonArray bowlers = new JsonArray();
            for (JsonElement b : array(inn, "bowlers")) {
                JsonObject x = b.getAsJsonObject();
                bowlers.add(obj("bowlerId", str(x, "id"), "over", str(x, "over"), "maiden", str(x, "maiden"), "run", str(x, "run"),
                        "wicket", str(x, "wicket"), "sr", ratio(str(x, "run"), overs(str(x, "over")), 1)));
            }
            JsonArray fow = new JsonArray();
            for (JsonElement b : array(inn, "fow")) {
                JsonObject x = b.getAsJsonObject();
                fow.add(obj("outBatsmanId", str(x, "id"), "wicketnbr", str(x, "wicket"), "overnbr", str(x, "over"), "run", str(x, "run")));
            }
            JsonArray powerPlays = new JsonArray();
            for (JsonElement b : array(inn, "powerPlays")) {
                JsonObject x = b.getAsJsonObject();
                powerPlays.add(obj("Runs", str(x, "runs"), "OverFrom", str(x, "from"), "OverTo", str(x, "to"), "type", str(x, "type")));
            }
            o.add("batsmen", batsmen);
            o.add("bowlers", bowlers);
            o.add("fow", fow);
            o.add("powerPlays", powerPlays);
            innings.add(str(inn, "id"), o);
        }
        card.add("Innings", innings);
        return card;
    }

    /**
     * Each innings' balls sorted into wickets, fours, sixes and the others that have commentary.
     */
    JsonObject highlights(JsonObject match) {
        JsonArray all = new JsonArray();
        for (JsonElement e : match.getAsJsonArray("innings")) {
            JsonObject inn = e.getAsJsonObject();
            JsonObject h = obj("Innings", str(inn, "id"));
            String[] keys = {"Wickets", "Fours", "Sixes", "Others"};
            String[] events = {"wicket", "four", "six", ""};
            for (int k = 0; k < keys.length; k++) {
                JsonArray rows = new JsonArray();
                for (JsonElement b : array(inn, "balls")) {
                    JsonObject ball = b.getAsJsonObject();
                    if (str(ball, "evt").equals(events[k])) {
                        rows.add(obj("header", str(ball, "header"), "commtxt", str(ball, "comm"), "ballno", str(ball, "no")));
                    }
                }
                h.add(keys[k], rows);
            }
            all.add(h);
        }
        JsonObject answer = new JsonObject();
        answer.add("highlights", all);
        return answer;
    }

    /**
     * The over's summary first, then each of its balls.
     */
    JsonArray overCommentary(JsonObject match, String inningsId, String over) {
        JsonArray balls = new JsonArray();
        balls.add(obj("o_no", over, "comm", "Over " + over));
        for (JsonElement e : match.getAsJsonArray("innings")) {
            JsonObject inn = e.getAsJsonObject();
            if (!str(inn, "id").equals(inningsId)) {
                continue;
            }
            for (JsonElement b : array(inn, "balls")) {
                JsonObject ball = b.getAsJsonObject();
                if (str(ball, "no").startsWith(over + ".")) {
                    String comm = str(ball, "header").isEmpty() ? str(ball, "comm") : str(ball, "header") + " " + str(ball, "comm");
                    balls.add(obj("o_no", str(ball, "no"), "comm", comm, "evt", str(ball, "evt")));
                }
            }
        }
        return balls;
    }

    // ----------------------------------------------------------------------------------------
    // Players and rankings

    /**
     * The popular players, and the trending ones under a key of their own with its own field names.
     */
    JsonObject popularPlayers() {
        JsonArray popular = new JsonArray();
        JsonArray trending = new JsonArray();
        for (JsonElement e : list("players")) {
            JsonObject p = e.getAsJsonObject();
            String team = str(team(str(p, "team_id")), "name");
            if (p.has("popular") && p.get("popular").getAsBoolean()) {
                popular.add(obj("id", str(p, "id"), "fullName", str(p, "name"), "teamName", team, "teamId", str(p, "team_id")));
            }
            if (p.has("trending")) {
                trending.add(obj("id", str(p, "id"), "name", str(p, "name"), "team_name", team, "team_id", str(p, "team_id")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("popular", popular);
        answer.add("trending", trending);
        return answer;
    }

    /**
     * The players whose name holds the text, ignoring case.
     */
    JsonObject searchPlayers(String text) {
        JsonArray results = new JsonArray();
        for (JsonElement e : list("players")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "name").toLowerCase().contains(text.toLowerCase())) {
                results.add(obj("id", str(p, "id"), "fullName", str(p, "name"), "teamName", str(team(str(p, "team_id")), "name"),
                        "teamId", str(p, "team_id")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("responseResults", results);
        return answer;
    }

    /**
     * The player's place in one ranking list, from 1, or "" when not listed.
     */
    String rank(String playerId, String format, String category) {
        JsonArray ranks = data.getAsJsonObject("rankings").getAsJsonObject(format).getAsJsonArray(category);
        for (int i = 0; i < ranks.size(); i++) {
            if (str(ranks.get(i).getAsJsonObject(), "id").equals(playerId)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    JsonObject playerStats(JsonObject player) {
        if (player == null) {
            return null;
        }
        String team = str(team(str(player, "team_id")), "name");
        JsonObject info = obj("name", str(player, "name"), "nationality", team, "DoB", str(player, "born"),
                "birth_place", str(player, "birth_place"), "role", str(player, "role"));
        JsonArray teams = new JsonArray();
        teams.add(team);
        info.add("teams", teams);
        info.add("style", obj("bat", str(player, "bat"), "bowl", str(player, "bowl")));
        JsonObject rankings = new JsonObject();
        for (String category : new String[]{"batting", "bowling"}) {
            JsonObject byFormat = new JsonObject();
            for (String format : new String[]{"test", "odi", "t20"}) {
                byFormat.add(format, obj("current", rank(str(player, "id"), format, category)));
            }
            rankings.add(category, byFormat);
        }
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("rankings", rankings);
        return answer;
    }

    /**
     * One category's ranking in every format.
     */
    JsonObject rankings(String category) {
        JsonObject formats = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> f : data.getAsJsonObject("rankings").entrySet()) {
            JsonArray ranks = new JsonArray();
            JsonArray list = f.getValue().getAsJsonObject().getAsJsonArray(category);
            for (int i = 0; i < list.size(); i++) {
                JsonObject r = list.get(i).getAsJsonObject();
                JsonObject p = byId("players", "id", str(r, "id"));
                ranks.add(obj("id", str(r, "id"), "name", str(p, "name"), "country", str(team(str(p, "team_id")), "name"),
                        "currentRank", String.valueOf(i + 1), "currentRating", str(r, "rating"), "matchTypeId", f.getKey(),
                        "avg", str(r, "avg"), "difference", "0", "trend", str(r, "trend"), "highestRank", str(r, "highest")));
            }
            JsonObject ranked = new JsonObject();
            ranked.add("playerCurrentRanks", ranks);
            JsonObject byCategory = new JsonObject();
            byCategory.add(category, ranked);
            formats.add(f.getKey(), byCategory);
        }
        JsonObject answer = new JsonObject();
        answer.add("Player", formats);
        return answer;
    }

    // ----------------------------------------------------------------------------------------
    // Series, schedule and statistics

    /**
     * The categories with their filters, and every match of the calendar with its month, series
     * categories and countries.
     */
    JsonObject scheduleCalendar() {
        JsonObject answer = new JsonObject();
        answer.add("schedule_category", data.get("schedule_category"));
        answer.add("filter_desc", data.get("filter_desc"));
        JsonArray series = new JsonArray();
        for (JsonElement e : list("series")) {
            JsonObject o = obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name"));
            o.add("srs_category", e.getAsJsonObject().get("srs_category"));
            series.add(o);
        }
        answer.add("series", series);
        JsonArray countries = new JsonArray();
        for (JsonElement e : list("teams")) {
            countries.add(obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
        }
        answer.add("country", countries);
        JsonArray matches = new JsonArray();
        for (JsonElement e : list("matches")) {
            JsonObject match = e.getAsJsonObject();
            JsonObject venue = match.getAsJsonObject("venue");
            JsonObject o = obj("matchid", str(match, "match_id"), "seriesid", str(match, "series_id"), "nxt_day", "0",
                    "team1", str(team(str(match, "team1")), "name"), "team2", str(team(str(match, "team2")), "name"),
                    "desc", str(match, "match_desc"), "tr", "0", "dom", "0", "strttm", date(match, "HH:mm"),
                    "strtdt", date(match, "MMM dd yyyy"), "dt", date(match, "dd"), "ddt", date(match, "EEE, MMM dd"),
                    "ddtcode", date(match, "yyyyMMdd"), "daycode", date(match, "EEE"),
                    "vnu", str(venue, "ground") + ", " + str(venue, "city"), "mnth_yr", date(match, "MMM,yyyy"), "alert", "0",
                    "result", str(match, "state").equals("complete") ? str(match, "status") : "",
                    "isTest", str(match, "type").equals("TEST") ? "1" : "0", "matchTypeId", str(match, "type"));
            o.add("srs_category", series(str(match, "series_id")).get("srs_category"));
            JsonArray country = new JsonArray();
            country.add(str(match, "team1"));
            country.add(str(match, "team2"));
            o.add("country", country);
            matches.add(o);
        }
        answer.add("matches", matches);
        return answer;
    }

    /**
     * Each group's teams with their results in the series' complete matches: two points a win,
     * and the net run rate from the runs and overs of each side.
     */
    JsonElement pointsTable(JsonObject series) {
        if (series == null) {
            return new JsonArray();
        }
        JsonObject groups = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> g : series.getAsJsonObject("groups").entrySet()) {
            JsonArray teams = new JsonArray();
            for (JsonElement t : g.getValue().getAsJsonArray()) {
                String id = t.getAsString();
                int played = 0, won = 0;
                double runsFor = 0, oversFor = 0, runsAgainst = 0, oversAgainst = 0;
                for (JsonElement e : list("matches")) {
                    JsonObject match = e.getAsJsonObject();
                    if (!str(match, "series_id").equals(str(series, "id")) || !str(match, "state").equals("complete")
                            || !(str(match, "team1").equals(id) || str(match, "team2").equals(id))) {
                        continue;
                    }
                    played++;
                    won += str(match, "winner").equals(id) ? 1 : 0;
                    for (JsonElement i : match.getAsJsonArray("innings")) {
                        JsonObject inn = i.getAsJsonObject();
                        if (str(inn, "bat").equals(id)) {
                            runsFor += Double.parseDouble(str(inn, "score"));
                            oversFor += overs(str(inn, "overs"));
                        } else {
                            runsAgainst += Double.parseDouble(str(inn, "score"));
                            oversAgainst += overs(str(inn, "overs"));
                        }
                    }
                }
                double nrr = (oversFor == 0 ? 0 : runsFor / oversFor) - (oversAgainst == 0 ? 0 : runsAgainst / oversAgainst);
                // Here ties, draws and no-results are always zero, and every complete match that
                // is not won counts as lost. A real points table counts those results separately.
                teams.add(obj("teamName", str(team(id), "name"), "teamId", id, "played", String.valueOf(played),
                        "won", String.valueOf(won), "lost", String.valueOf(played - won), "tie", "0", "noresults", "0",
                        "pointsscored", String.valueOf(2 * won), "runrate", String.format(java.util.Locale.US, "%+.3f", nrr),
                        "draw", "0", "quotient", "0", "forValue", (int) runsFor + "/" + oversFor,
                        "againstValue", (int) runsAgainst + "/" + oversAgainst));
            }
            groups.add(g.getKey(), teams);
        }
        JsonObject answer = obj("seriesId", str(series, "id"), "seriesName", str(series, "name"));
        answer.add("group", groups);
        return answer;
    }

    JsonArray statTypes(String kind) {
        JsonArray types = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("records").getAsJsonArray(kind)) {
            types.add(obj("type", str(e.getAsJsonObject(), "type"), "header", str(e.getAsJsonObject(), "header")));
        }
        return types;
    }

    /**
     * The players of one record, batting ("0") or bowling ("1").
     */
    JsonObject topStatistic(String type) {
        for (String kind : new String[]{"batting", "bowling"}) {
            for (JsonElement e : data.getAsJsonObject("records").getAsJsonArray(kind)) {
                if (str(e.getAsJsonObject(), "type").equals(type)) {
                    JsonObject answer = obj("recordType", kind.equals("batting") ? "0" : "1");
                    answer.add("records", e.getAsJsonObject().get("players"));
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * The series' run scorers or wicket takers, added up over the scorecards of its matches,
     * the most first.
     */
    JsonObject seriesStatistic(String seriesId, boolean batting) {
        java.util.Map<String, double[]> totals = new java.util.LinkedHashMap<>();
        java.util.Map<String, java.util.Set<String>> matchesOf = new java.util.HashMap<>();
        java.util.Map<String, String> best = new java.util.HashMap<>();
        for (JsonElement e : list("matches")) {
            JsonObject match = e.getAsJsonObject();
            if (!str(match, "series_id").equals(seriesId)) {
                continue;
            }
            for (JsonElement i : match.getAsJsonArray("innings")) {
                for (JsonElement p : array(i.getAsJsonObject(), batting ? "batsmen" : "bowlers")) {
                    JsonObject x = p.getAsJsonObject();
                    double[] t = totals.computeIfAbsent(str(x, "id"), k -> new double[4]);
                    matchesOf.computeIfAbsent(str(x, "id"), k -> new java.util.HashSet<>()).add(str(match, "match_id"));
                    if (batting) {
                        t[0]++;
                        t[1] += Double.parseDouble(str(x, "run"));
                        t[2] += Double.parseDouble(str(x, "ball"));
                        t[3] += str(x, "out").equals("not out") ? 0 : 1;
                    } else {
                        t[0] += Math.round(overs(str(x, "over")) * 6);
                        t[1] += Double.parseDouble(str(x, "wicket"));
                        t[2] += Double.parseDouble(str(x, "run"));
                        String figures = str(x, "wicket") + "/" + str(x, "run");
                        if (!best.containsKey(str(x, "id")) || Integer.parseInt(best.get(str(x, "id")).split("/")[0]) < Integer.parseInt(str(x, "wicket"))) {
                            best.put(str(x, "id"), figures);
                        }
                    }
                }
            }
        }
        java.util.List<String> ids = new java.util.ArrayList<>(totals.keySet());
        ids.sort((a, b) -> Double.compare(totals.get(b)[1], totals.get(a)[1]));
        JsonArray records = new JsonArray();
        for (String id : ids) {
            double[] t = totals.get(id);
            String n = batting ? String.valueOf((int) t[0]) : (int) t[0] / 6 + "." + (int) t[0] % 6;
            records.add(obj("Id", id, "Name", str(byId("players", "id", id), "name"), "Matches", String.valueOf(matchesOf.get(id).size()),
                    "Innings", n, "Runs", String.valueOf((int) t[1]),
                    "Avg", batting ? ratio(String.valueOf(t[1]), t[3], 1) : ratio(String.valueOf(t[2]), t[0], 6),
                    "StrikeRateOrBest", batting ? ratio(String.valueOf(t[1]), t[2], 100) : best.get(id)));
        }
        JsonObject answer = obj("recordType", batting ? "0" : "1");
        answer.add("records", records);
        return answer;
    }

    // ----------------------------------------------------------------------------------------
    // News and quotes

    static final int NEWS_PAGE_SIZE = 2;

    /**
     * One page of the stories, in the order of the data; past the last page the list is empty.
     */
    JsonObject newsPage(int page) {
        JsonArray stories = new JsonArray();
        JsonArray news = list("news");
        for (int i = (page - 1) * NEWS_PAGE_SIZE; i >= 0 && i < news.size() && i < page * NEWS_PAGE_SIZE; i++) {
            JsonObject n = news.get(i).getAsJsonObject();
            stories.add(obj("id", str(n, "id"), "headline", str(n, "headline"), "summary", str(n, "summary"),
                    "timestamp", str(n, "timestamp"), "story_type", str(n, "story_type"), "source", str(n, "source"),
                    "image", str(n, "image")));
        }
        JsonObject answer = new JsonObject();
        answer.add("news_list", stories);
        return answer;
    }

    JsonObject newsDetail(JsonObject story) {
        if (story == null) {
            return null;
        }
        JsonObject answer = obj("hline", str(story, "headline"));
        if (story.has("location")) {
            answer.add("header", obj("location", str(story, "location")));
        }
        answer.add("story", story.get("story"));
        return answer;
    }
}
