/*
 * Models one innings as plain string-valued holders that callers fill in step by step. An Innings
 * carries its score, number, name, tag and code, an Extras breakdown, and a Batsman container
 * created by initBatting. That container keeps four lists, one each of BatsmanRow, BowlerFigures,
 * FallOfWicket and PowerPlay, plus one current object of each type that its newX methods replace;
 * the lists arrive whole through the setters. Apart from Extras, the nested classes are inner
 * classes, so every instance is tied to the Innings that created it.
 */
package unnamed;

import java.util.ArrayList;

public class Innings {
    /**
     * All values stay strings as received, and nothing here parses or checks them as numbers.
     */
    public String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
    /**
     * It has a getter but no setter, so it is assigned through the public field.
     */
    public String inningsNumber;

    public String getInningsNumber() {
        return inningsNumber;
    }
    /**
     * Null until setInfo is called.
     */
    public Innings.Extras info;
    public String name;
    public String tag;
    public String code;
    /**
     * Null until initBatting runs. Each call replaces it with an empty container, dropping any
     * lists set on the old one.
     */
    public Innings.Batsman batting;

    /**
     * Package-private and never initialised here, so getItems returns null until setItems stores a
     * list. The list is kept by reference, so later changes by the caller show through.
     */
    ArrayList<Innings.Batsman> items;


    public Innings.Extras getInfo() {
        return this.info;
    }

    public void setInfo(Innings.Extras info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<Innings.Batsman> items) {
        this.items = items;
    }

    public String getName() {
        return this.name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public ArrayList<Innings.Batsman> getItems() {
        return this.items;
    }

    /**
     * Creates the Batsman with this Innings as its implicit outer instance, so the rows, figures
     * and other objects it later makes belong to this Innings too.
     */
    public void initBatting() {
        this.batting = new Batsman();
    }

    /**
     * Static, unlike the other nested classes, so it can be built without an Innings. It has no
     * setters, so values stay as constructed unless the public fields are written.
     */
    public static class Extras {
        public String total;
        public String byes;
        public String penalty;
        public String legByes;
        public String wides;
        public String noBalls;

        /**
         * The argument order is total, byes, legByes, wides, noBalls, penalty. Penalty comes
         * last, not in the order the fields are declared, so callers must pass values in this
         * order.
         */
        public Extras(String total, String byes, String legByes, String wides, String noBalls, String penalty) {
            this.total = total;
            this.byes = byes;
            this.legByes = legByes;
            this.wides = wides;
            this.noBalls = noBalls;
            this.penalty = penalty;
        }

        public String getByes() {
            return this.byes;
        }

        public String getTotal() {
            return this.total;
        }

        public String getNoBalls() {
            return this.noBalls;
        }

        public String getPenalty() {
            return this.penalty;
        }

        public String getWides() {
            return this.wides;
        }

        public String getLegByes() {
            return this.legByes;
        }
    }

    /**
     * Holds one batting line: player id, name, balls, fours, sixes, strike rate and dismissal
     * text. As an inner class it needs an enclosing Innings, as in innings.new BatsmanRow() or
     * through Batsman.newBatsmanRow.
     */
    public class BatsmanRow {
        public String playerId;
        public String name;
        public String balls;
        public String fours;
        public String sixes;
        public String strikeRate;
        public String outDescription;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBalls() {
            return balls;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public String getFours() {
            return fours;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public String getSixes() {
            return sixes;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public String getStrikeRate() {
            return strikeRate;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }

        public String getOutDescription() {
            return outDescription;
        }

        public void setOutDescription(String outDescription) {
            this.outDescription = outDescription;
        }


        /**
         * Besides the batting line, the row also has team-level fields: team name, runs, wickets,
         * team id, overs, extras, target and score. They are independent strings, so setting runs
         * or wickets does not update score.
         */
        public String teamName;

        public String runs;
        public String wickets;
        public String teamId;
        public String overs;
        public String extras;
        public String target;
        public String score;

        public String getScore() {
            return this.score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWickets() { return this.wickets; }

        public void setWickets(String wickets) { this.wickets = wickets; }

        public String getRuns() {
            return this.runs;
        }

        public void setRuns(String runs) { this.runs = runs; }

        public String getTeamId() { return this.teamId; }

        public void setTeamId(String teamId) { this.teamId = teamId; }

        public String getOvers() { return this.overs; }

        public void setOvers(String overs) { this.overs = overs; }

        public String getExtras() { return this.extras; }

        public void setExtras(String extras) { this.extras = extras; }

        public String getTarget() {
            return this.target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTeamName() {
            return this.teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }

    /**
     * Holds one bowling line of overs, maidens, runs, wickets and economy as strings, with no
     * check that economy agrees with runs and overs.
     */
    public class BowlerFigures {
        public String playerId;
        public String name;
        public String overs;
        public String maidens;
        public String runs;
        public String wickets;
        public String economy;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public String getMaidens() {
            return maidens;
        }

        public void setMaidens(String maidens) {
            this.maidens = maidens;
        }

        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public String getWickets() {
            return wickets;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public String getEconomy() {
            return economy;
        }

        public void setEconomy(String economy) {
            this.economy = economy;
        }


        /**
         * A second group of match-level fields (date, description, match id, status, format,
         * result and series name) sits on the same object and is set separately from the bowling
         * figures.
         */
        public String date;
        public String matchDesc;
        public String matchId;
        public String status;
        public String format;
        public String result;
        public String seriesName;

        public String getMatchId() {
            return this.matchId;
        }

        public void setMatchId(String matchId) { this.matchId = matchId; }

        public String getFormat() {
            return this.format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getResult() {
            return this.result;
        }

        public void setResult(String result) { this.result = result; }

        public String getDate() {
            return this.date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMatchDesc() {
            return this.matchDesc;
        }

        public void setMatchDesc(String matchDesc) {
            this.matchDesc = matchDesc;
        }

        public String getSeriesName() {
            return this.seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }

    /**
     * Holds runs between overFrom and overTo as given. The range is not checked, so overTo below
     * overFrom is stored unchanged.
     */
    public class PowerPlay {
        public String runs;
        public String overFrom;
        public String overTo;

        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public String getOverFrom() {
            return overFrom;
        }

        public void setOverFrom(String overFrom) {
            this.overFrom = overFrom;
        }

        public String getOverTo() {
            return overTo;
        }

        public void setOverTo(String overTo) {
            this.overTo = overTo;
        }


        /**
         * Team fields on the same object; id has only a setter, so read it through the public
         * field.
         */
        public String shortName;
        public String id;
        public String name;
        public String captain;
        public String flag;

        public String getName() {
            return this.name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShortName() { return this.shortName; }

        public void setName(String name) { this.name = name; }

        public String getFlag() { return this.flag; }

        public void setShortName(String shortName) { this.shortName = shortName; }

        public String getCaptain() { return this.captain; }

        public void setFlag(String flag) { this.flag = flag; }

        public void setCaptain(String captain) {
            this.captain = captain;
        }
    }

    /**
     * Records one dismissal point with the batter's id and name, the wicket number, the over
     * number and the runs.
     */
    public class FallOfWicket {
        public String batsmanId;
        public String batsmanName;
        public String wicketNumber;
        public String overNumber;
        public String runs;

        public String getBatsmanId() {
            return batsmanId;
        }

        public void setBatsmanId(String batsmanId) {
            this.batsmanId = batsmanId;
        }

        public String getBatsmanName() {
            return batsmanName;
        }

        public void setBatsmanName(String batsmanName) {
            this.batsmanName = batsmanName;
        }

        public String getWicketNumber() {
            return wicketNumber;
        }

        public void setWicketNumber(String wicketNumber) {
            this.wicketNumber = wicketNumber;
        }

        public String getOverNumber() {
            return overNumber;
        }

        public void setOverNumber(String overNumber) {
            this.overNumber = overNumber;
        }

        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        /**
         * A separate set of status, key, type, value and text fields also lives here, each with a
         * getter and setter, and the code does not link them to the wicket fields above.
         */
        public String status;
        public String key;
        public String type;
        public String value;
        public String text;

        public String getKey() {
            return this.key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return this.text;
        }

        public void setText(String text) { this.text = text; }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Holds the tables of one innings. Each table has a list and a single current object: newX
     * builds a fresh current object tied to the same Innings and discards the previous one unless
     * the caller has already put it in a list, and setX stores a whole list by reference. Nothing
     * here adds the current object to its list, so that step is the caller's.
     */
    public class Batsman {

        /**
         * All four lists start null, and their getters return null until the matching setter runs.
         */
        ArrayList<BatsmanRow> batsmanRows;
        public BatsmanRow batsmanRow;

        ArrayList<BowlerFigures> bowlerFiguresList;
        public BowlerFigures bowlerFigures;

        ArrayList<FallOfWicket> fallOfWickets;
        public FallOfWicket fallOfWicket;

        ArrayList<PowerPlay> powerPlays;
        public PowerPlay powerPlay;

        /**
         * Qualified as Innings.BatsmanRow, but created with this Batsman's enclosing Innings as
         * its outer instance.
         */
        public void newBatsmanRow() {
            this.batsmanRow = new Innings.BatsmanRow();
        }

        public void setBatsmanRows(ArrayList<BatsmanRow> batsmanRows) {
            this.batsmanRows = batsmanRows;
        }

        public void newBowlerFigures() {
            this.bowlerFigures = new Innings.BowlerFigures();
        }

        /**
         * Although named setBowlerFigures, it takes the list and writes bowlerFiguresList, not the
         * bowlerFigures object that newBowlerFigures fills.
         */
        public void setBowlerFigures(ArrayList<BowlerFigures> bowlerFiguresList) {
            this.bowlerFiguresList = bowlerFiguresList;
        }

        public void newFallOfWicket() {
            this.fallOfWicket = new Innings.FallOfWicket();
        }

        public void setFallOfWickets(ArrayList<FallOfWicket> fallOfWickets) {
            this.fallOfWickets = fallOfWickets;
        }

        public void newPowerPlay() {
            this.powerPlay = new Innings.PowerPlay();
        }

        public void setPowerPlays(ArrayList<PowerPlay> powerPlays) {
            this.powerPlays = powerPlays;
        }



        public ArrayList<BatsmanRow> getBatsmanRows() {
            return this.batsmanRows;
        }

        /**
         * Returns the list, not the current bowlerFigures object.
         */
        public ArrayList<BowlerFigures> getBowlerFigures() {
            return this.bowlerFiguresList;
        }

        public ArrayList<FallOfWicket> getFallOfWickets() {
            return this.fallOfWickets;
        }

        public ArrayList<PowerPlay> getPowerPlays() {
            return this.powerPlays;
        }
    }
}
