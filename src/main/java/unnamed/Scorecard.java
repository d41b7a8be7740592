package unnamed;

import java.util.ArrayList;

/**
 * Built stepwise: createCurrentInnings replaces currentInnings, which must be added to inningsList
 * before the next call or it is lost.
 */
public class Scorecard {
    public String title;
    /**
     * Package-private and null until setInningsList is called.
     */
    ArrayList<Innings> inningsList;
    public Innings currentInnings;
    public String note;

    public ArrayList<Innings> getInningsList() {
        return inningsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInningsList(ArrayList<Innings> inningsList) {
        this.inningsList = inningsList;
    }

    public void createCurrentInnings() {
        currentInnings = new Innings();
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Non-static inner class; create it through createCurrentInnings so it has its enclosing
     * Scorecard.
     */
    public class Innings {
        ArrayList<BattingEntry> entries;
        public BattingEntry currentEntry;

        public ArrayList<BattingEntry> getEntries() {
            return entries;
        }

        public void setEntries(ArrayList<BattingEntry> entries) {
            this.entries = entries;
        }

        /**
         * Replaces currentEntry; add the earlier entry to entries first.
         */
        public void createCurrentEntry() {
            currentEntry = new BattingEntry();
        }
    }

    /**
     * All numbers are kept as received text, so sorting or summing needs parsing first; several
     * fields have only setters.
     */
    public class BattingEntry {
        public String playerName;
        public String playerId;
        public String runs;
        public String balls;
        public String fours;
        public String sixes;
        public String strikeRate;
        public String minutes;
        public String dismissal;
        public String dismissedBy;
        public String fielder;
        public String bowler;
        public String remarks;

        public String getBowler() {
            return bowler;
        }

        public void setBowler(String bowler) {
            this.bowler = bowler;
        }

        public String getSixes() {
            return sixes;
        }

        public void setFielder(String fielder) {
            this.fielder = fielder;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public String getBalls() {
            return balls;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getFours() {
            return fours;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public String getRuns() {
            return runs;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }

        public String getDismissal() {
            return dismissal;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setDismissal(String dismissal) {
            this.dismissal = dismissal;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setDismissedBy(String dismissedBy) {
            this.dismissedBy = dismissedBy;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }
    }
}
