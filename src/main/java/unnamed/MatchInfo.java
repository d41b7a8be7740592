/*
 * Plain holder for one match row: top-level identifiers and text fields plus five optional
 * sections (summary, two teams, batting and bowling), each declared as a non-static inner class.
 * Nothing is parsed or validated; values are stored as given. Fields are public, so getters and
 * direct field access read the same data. Section fields stay null until the matching createX or
 * setX call, and each createX installs a fresh empty instance, so a section is filled only after
 * it is created.
 */
package unnamed;

import java.util.ArrayList;

public class MatchInfo {
    public String matchId;
    /**
     * rowType is a primitive int and so reads 0 when never set, not null.
     */
    public int rowType;
    /**
     * matchDate is plain text as received; nothing here parses or orders it, so any date
     * comparison must parse it first.
     */
    public String matchDate;
    public String seriesName;
    public String seriesId;
    public String dataPath;
    /**
     * Each section starts null and no getter creates one on demand, so readers must null-check or
     * call the matching create method first.
     */
    public MatchSummary summary;
    public SecondTeam team2;
    public FirstTeam team1;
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

    public void setRowType(int rowType) {
        this.rowType = rowType;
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

    public void setTeam1(FirstTeam team1) {
        this.team1 = team1;
    }

    public void setTeam2(SecondTeam team2) {
        this.team2 = team2;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getRowType() {
        return rowType;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public SecondTeam getTeam2() {
        return team2;
    }

    /**
     * Replaces any current team2 with an empty one, so values already set on the old object are
     * lost; call it before that section's setters, never after.
     */
    public void createTeam2() {
        team2 = new SecondTeam();
    }

    public FirstTeam getTeam1() {
        return team1;
    }

    /**
     * A new FirstTeam has every field null, and calling this again discards whatever was filled
     * in.
     */
    public void createTeam1() {
        team1 = new FirstTeam();
    }

    public MatchSummary getSummary() {
        return summary;
    }

    /**
     * A new MatchSummary has all twelve text fields null.
     */
    public void createSummary() {
        summary = new MatchSummary();
    }

    public TeamBatting getBatting() {
        return batting;
    }

    public TeamBowling getBowling() {
        return bowling;
    }

    /**
     * A new TeamBatting has both innings and currentInnings null; createInnings and setInnings
     * fill them independently of each other.
     */
    public void createBatting() {
        batting = new TeamBatting();
    }

    public void createBowling() {
        bowling = new TeamBowling();
    }

    /**
     * Besides team id and names, this section carries umpire and referee text; matchReferee has
     * only a setter and is read through its public field. As an inner class, each instance is tied
     * to the MatchInfo that created it, so building one elsewhere needs matchInfo.new SecondTeam()
     * or createTeam2.
     */
    public class SecondTeam {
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

        public void setMatchReferee(String matchReferee) {
            this.matchReferee = matchReferee;
        }
    }

    /**
     * Unlike SecondTeam it holds city and country but no officials; every field is a String that
     * stays null until set.
     */
    public class FirstTeam {
        public String id;
        public String name;
        public String city;
        public String country;
        public String shortName;

        public String getId() {
            return id;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
         * id has only a setter; it is read through the public field.
         */
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * currentInnings is the entry being built and innings the collected list; createInnings replaces
     * currentInnings without adding it anywhere.
     */
    public class TeamBatting {
        public String id;
        /**
         * Package-private, unlike the other fields, so only getInnings exposes it outside the
         * package.
         */
        ArrayList<InningsScore> innings;
        /**
         * The entry being filled is a separate object from the list, so its values reach innings
         * only if the caller adds it there.
         */
        public InningsScore currentInnings;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInnings(ArrayList<InningsScore> innings) {
            this.innings = innings;
        }

        public void createInnings() {
            currentInnings = new InningsScore();
        }

        /**
         * Returns the list field itself, so changes made by the caller show here too; null until
         * setInnings is called.
         */
        public ArrayList<InningsScore> getInnings() {
            return innings;
        }
    }

    /**
     * Same shape and rules as TeamBatting: innings stays null until setInnings, and createInnings
     * only replaces currentInnings.
     */
    public class TeamBowling {
        public String id;
        /**
         * Package-private, so outside the package the list is reachable only through getInnings.
         */
        ArrayList<InningsScore> innings;
        public InningsScore currentInnings;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInnings(ArrayList<InningsScore> innings) {
            this.innings = innings;
        }

        /**
         * Each call starts a fresh empty entry with id, score, wickets and overs all null.
         */
        public void createInnings() {
            currentInnings = new InningsScore();
        }

        public ArrayList<InningsScore> getInnings() {
            return innings;
        }
    }

    /**
     * score and wickets are kept as text as received; no number parsing happens here.
     */
    public class InningsScore {
        /**
         * id has a setter but no getter, so it is read through the public field.
         */
        public String id;
        public String score;
        public String wickets;
        public String overs;

        public String getScore() {
            return score;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWickets() {
            return wickets;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOvers() {
            return overs;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }
    }

    /**
     * Result and narrative text for the match. summaryId, winnerTeam, tossResult, highlights and
     * report have setters only, so readers use the public fields. state and startTime are stored
     * as received strings with no parsing of status or time.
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
