package unnamed;

import java.util.ArrayList;

/**
 * Holder for one match. The nested parts stay null until their createX or setX is called, so
 * readers must check for null.
 */
public class MatchInfo {
    public String matchId;
    /**
     * totalOvers is a primitive int and so reads 0 when never set, not null.
     */
    public int totalOvers;
    public String matchDate;
    public String matchResult;
    public String matchStatus;
    public String dataPath;
    public MatchSummary summary;
    public Umpires umpires;
    public Venue venue;
    public TeamBatting batting;
    public TeamBowling bowling;

    public String getMatchId() {
        return matchId;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setTotalOvers(int totalOvers) {
        this.totalOvers = totalOvers;
    }

    public void setSummary(MatchSummary summary) {
        this.summary = summary;
    }

    public void setBatting(TeamBatting batting) {
        this.batting = batting;
    }

    public void setBowling(TeamBowling bowling) {
        this.bowling = bowling;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setUmpires(Umpires umpires) {
        this.umpires = umpires;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getTotalOvers() {
        return totalOvers;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public Umpires getUmpires() {
        return umpires;
    }

    /**
     * Each createX discards any existing object of that type, including its filled fields.
     */
    public void createUmpires() {
        umpires = new Umpires();
    }

    public Venue getVenue() {
        return venue;
    }

    public void createVenue() {
        venue = new Venue();
    }

    public MatchSummary getSummary() {
        return summary;
    }

    public void createSummary() {
        summary = new MatchSummary();
    }

    public TeamBatting getBatting() {
        return batting;
    }

    public TeamBowling getBowling() {
        return bowling;
    }

    public void createBatting() {
        batting = new TeamBatting();
    }

    public void createBowling() {
        bowling = new TeamBowling();
    }

    /**
     * Inner classes here are non-static and need a MatchInfo instance to construct; the createX
     * methods supply it.
     */
    public class Umpires {
        public String umpireOne;
        public String umpireTwo;
        public String tvUmpire;
        public String matchReferee;
        public String id;
        public String name;
        public String shortName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getUmpireOne() {
            return umpireOne;
        }

        public void setUmpireOne(String umpireOne) {
            this.umpireOne = umpireOne;
        }

        public String getUmpireTwo() {
            return umpireTwo;
        }

        public void setUmpireTwo(String umpireTwo) {
            this.umpireTwo = umpireTwo;
        }

        public String getTvUmpire() {
            return tvUmpire;
        }

        public void setTvUmpire(String tvUmpire) {
            this.tvUmpire = tvUmpire;
        }

        /**
         * matchReferee has only a setter; it is read through the public field.
         */
        public void setMatchReferee(String matchReferee) {
            this.matchReferee = matchReferee;
        }
    }

    public class Venue {
        public String venueId;
        public String venueName;
        public String city;
        public String country;
        public String shortName;

        public String getVenueId() {
            return venueId;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * venueId has only a setter; it is read through the public field.
         */
        public void setVenueId(String venueId) {
            this.venueId = venueId;
        }
    }

    /**
     * player is the entry being built and players the collected list; createPlayer replaces player
     * without adding it anywhere.
     */
    public class TeamBatting {
        public String name;
        /**
         * Package-private, unlike the other fields, so only getPlayers exposes it outside the
         * package.
         */
        ArrayList<Player> players;
        public Player player;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayers(ArrayList<Player> players) {
            this.players = players;
        }

        public void createPlayer() {
            player = new Player();
        }

        public ArrayList<Player> getPlayers() {
            return players;
        }
    }

    public class TeamBowling {
        public String name;
        ArrayList<Player> players;
        public Player player;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayers(ArrayList<Player> players) {
            this.players = players;
        }

        public void createPlayer() {
            player = new Player();
        }

        public ArrayList<Player> getPlayers() {
            return players;
        }
    }

    /**
     * score and strikeRate are kept as text as received; no number parsing happens here.
     */
    public class Player {
        public String playerName;
        public String score;
        public String strikeRate;
        public String role;

        public String getScore() {
            return score;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getStrikeRate() {
            return strikeRate;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRole() {
            return role;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

    /**
     * Many fields have only setters; they are read through the public fields.
     */
    public class MatchSummary {
        public String summaryId;
        public String winnerTeam;
        public String marginText;
        public String resultText;
        public String tossResult;
        public String manOfMatch;
        public String highlights;
        public String commentary;
        public String report;
        public String matchDesc;
        public String state;
        public String startTime;

        public String getMatchDesc() {
            return matchDesc;
        }

        public void setMatchDesc(String matchDesc) {
            this.matchDesc = matchDesc;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getResultText() {
            return resultText;
        }

        public void setSummaryId(String summaryId) {
            this.summaryId = summaryId;
        }

        public String getManOfMatch() {
            return manOfMatch;
        }

        public void setResultText(String resultText) {
            this.resultText = resultText;
        }

        public String getMarginText() {
            return marginText;
        }

        public void setTossResult(String tossResult) {
            this.tossResult = tossResult;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setManOfMatch(String manOfMatch) {
            this.manOfMatch = manOfMatch;
        }

        public void setHighlights(String highlights) {
            this.highlights = highlights;
        }

        public void setMarginText(String marginText) {
            this.marginText = marginText;
        }

        public void setWinnerTeam(String winnerTeam) {
            this.winnerTeam = winnerTeam;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }
    }
}
