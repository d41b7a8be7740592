/*
 * Holds the app's shared strings: key names, endpoint addresses of a remote cricket data API
 * grouped by players, teams, series, news, matches, rankings and schedules, and one email check.
 * Callers build a request by appending an id, path segment or query value to a prefix. Every field
 * is public static and not final, so any code can reassign it, and the new value is then seen
 * app-wide.
 */
package unnamed;

import android.util.Patterns;

public class ApiUrls {

    /**
     * These are plain key strings, not addresses, and nothing in this class reads them.
     */
    public static String allowNotificationKey = "allow_notification";
    public static String allowSoundKey = "allow_sound";
    public static String allowVibrationKey = "allow_vibration";
    /**
     * Ends with the query parameter name and '=', so the caller appends the search text directly
     * after it.
     */
    public static String playerSearchUrl = "https://api2.cricbuzz.com/a/stats/v1/player/search?plrN=";
    /**
     * This field and the next hold the same prefix ending in '/', so a caller appends a path such
     * as a player id. Changing one does not change the other.
     */
    public static String playerStatsDetailUrl = "https://api2.cricbuzz.com/a/stats/v1/player/";
    public static String playerStatsUrl = "https://api2.cricbuzz.com/a/stats/v1/player/";
    public static String trendingPlayersUrl = "https://api2.cricbuzz.com/a/stats/v1/player/trending";
    public static String dataRefreshKey = "data_refresh";
    /**
     * These two team prefixes hold the same value, while the four fields after them fix a category
     * segment in the path.
     */
    public static String teamUrl = "https://api2.cricbuzz.com/a/teams/v1/";
    public static String teamDetailUrl = "https://api2.cricbuzz.com/a/teams/v1/";
    public static String womenTeamsUrl = "https://api2.cricbuzz.com/a/teams/v1/women";
    public static String internationalTeamsUrl =   "https://api2.cricbuzz.com/a/teams/v1/International";
    public static String domesticTeamsUrl = "https://api2.cricbuzz.com/a/teams/v1/Domestic";
    public static String leagueTeamsUrl =  "https://api2.cricbuzz.com/a/teams/v1/league";
    /**
     * The series prefixes ending in '/' share one value across seriesDetailUrl, seriesUrl,
     * seriesInfoUrl and seriesDataUrl. The Domestic, league, women and International fields add a
     * fixed category instead.
     */
    public static String seriesDetailUrl = "https://api2.cricbuzz.com/a/series/v1/";
    public static String domesticSeriesUrl =  "https://api2.cricbuzz.com/a/series/v1/Domestic";
    public static String seriesUrl = "https://api2.cricbuzz.com/a/series/v1/";
    public static String seriesInfoUrl = "https://api2.cricbuzz.com/a/series/v1/";
    public static String leagueSeriesUrl = "https://api2.cricbuzz.com/a/series/v1/league";
    public static String womenSeriesUrl = "https://api2.cricbuzz.com/a/series/v1/women";
    public static String internationalSeriesUrl = "https://api2.cricbuzz.com/a/series/v1/International";
    public static String seriesNewsListUrl = "https://api2.cricbuzz.com/a/news/v1/series/";
    /**
     * Three fields share one identical detail prefix, and a caller appends the item to fetch after
     * the trailing '/'.
     */
    public static String newsDetailUrl = "https://api2.cricbuzz.com/a/news/v1/detail/";
    public static String newsDetailPageUrl = "https://api2.cricbuzz.com/a/news/v1/detail/";
    public static String newsDetailItemUrl = "https://api2.cricbuzz.com/a/news/v1/detail/";
    public static String newsCategoryUrl = "https://api2.cricbuzz.com/a/news/v1/cat";
    public static String playerNewsUrl = "https://api2.cricbuzz.com/a/news/v1/player/";
    public static String seriesNewsUrl = "https://api2.cricbuzz.com/a/news/v1/series/";
    public static String newsTopicsUrl = "https://api2.cricbuzz.com/a/news/v1/topics";
    public static String timestampKey = "timestamp";
    public static String seriesIdKey = "series_id";
    public static String upcomingMatchesUrl = "https://api2.cricbuzz.com/a/matches/v1/upcoming";
    public static String matchIdKey = "match_id";
    public static String seriesDataUrl = "https://api2.cricbuzz.com/a/series/v1/";


    /**
     * Five fields share one identical match-center prefix, and each expects a match path appended
     * after '/'.
     */
    public static String matchCenterUrl = "https://api2.cricbuzz.com/a/mcenter/v1/";
    public static String matchCenterInfoUrl = "https://api2.cricbuzz.com/a/mcenter/v1/";
    public static String matchCenterDetailUrl = "https://api2.cricbuzz.com/a/mcenter/v1/";
    public static String matchCenterDataUrl = "https://api2.cricbuzz.com/a/mcenter/v1/";
    public static String matchCenterItemUrl = "https://api2.cricbuzz.com/a/mcenter/v1/";


    /**
     * Rankings URLs end in 'formatType=', so the caller must append the format value or the
     * request goes out with it empty.
     */
    public static String allRounderRankingsUrl = "https://api2.cricbuzz.com/a/stats/v1/rankings/allrounders?formatType=";
    public static String batsmenRankingsUrl = "https://api2.cricbuzz.com/a/stats/v1/rankings/batsmen?formatType=";
    public static String bowlerRankingsUrl = "https://api2.cricbuzz.com/a/stats/v1/rankings/bowlers?formatType=";
    public static String teamRankingsUrl = "https://api2.cricbuzz.com/a/stats/v1/rankings/teams?formatType=";
    public static String seriesStatsListUrl = "https://api2.cricbuzz.com/a/stats/v1/series/";
    public static String seriesStatsDetailUrl = "https://api2.cricbuzz.com/a/stats/v1/series/";
    public static String seriesStatsUrl = "https://api2.cricbuzz.com/a/stats/v1/series/";
    public static String teamStatsUrl = "https://api2.cricbuzz.com/a/stats/v1/team/";




    //urls
    public static String quotesUrl = "http://m.cricbuzz.com/cricbuzz-android/quotes"; // Quotes
    /**
     * These endpoints use plain http on other hosts, while most others here use https on the API
     * host.
     */
    public static String archiveMatchesUrl = "http://mapps.cricbuzz.com/cbzandroid/2.0/archivematches.json"; // ArchiveList
    public static String topStatisticsUrl = "http://m.cricbuzz.com/cbzandroid/topStatistics/"; // TopStats
    public static String domesticScheduleUrl = "https://api2.cricbuzz.com/a/schedule/v1/Domestic"; // DomesticLIst
    public static String womenScheduleUrl = "https://api2.cricbuzz.com/a/schedule/v1/women";
    public static String internationalScheduleUrl = "https://api2.cricbuzz.com/a/schedule/v1/International";
    public static String leagueScheduleUrl = "https://api2.cricbuzz.com/a/schedule/v1/league";
    /**
     * The query string already carries fixed deviceapi, appver and country values, so nothing is
     * meant to be appended.
     */
    public static String homeScreenUrl = "http://mapps2.cricbuzz.com/cbzandroid/2.0/homescreen.php?deviceapi=22&appver=3.2.5&country=INDIA";
    public static String liveMatchesUrl= "http://mapps.cricbuzz.com/cbzios/match/livematches"; // LiveCricketScore


    public static String topStatsUrl = "http://m.cricbuzz.com/cbzandroid/top-stats";





    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }




}
