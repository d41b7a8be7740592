package unnamed;

import java.util.ArrayList;

/**
 * Mutable holder filled step by step: each createX replaces the matching "current" item, which the
 * caller fills and then adds to the list.
 */
public class SeriesStats {
    public String seriesName;
    /**
     * Lists stay null until their setter is called; getters may return null.
     */
    public ArrayList<TeamStats> teamList;
    public TeamStats teamStats;
    public ArrayList<BattingStats> battingList;
    public BattingStats battingStats;
    public ArrayList<FieldingStats> fieldingList;
    public FieldingStats fieldingStats;
    public ArrayList<BowlingStats> bowlingList;
    public BowlingStats bowlingStats;

    public ArrayList<TeamStats> getTeamList() {
        return teamList;
    }

    public void setTeamList(ArrayList<TeamStats> teamList) {
        this.teamList = teamList;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public ArrayList<BattingStats> getBattingList() {
        return battingList;
    }

    public void setBattingList(ArrayList<BattingStats> battingList) {
        this.battingList = battingList;
    }

    public ArrayList<FieldingStats> getFieldingList() {
        return fieldingList;
    }

    public void setFieldingList(ArrayList<FieldingStats> fieldingList) {
        this.fieldingList = fieldingList;
    }

    public ArrayList<BowlingStats> getBowlingList() {
        return bowlingList;
    }

    public void setBowlingList(ArrayList<BowlingStats> bowlingList) {
        this.bowlingList = bowlingList;
    }

    /**
     * Replaces any earlier teamStats, so add it to teamList first or it is lost.
     */
    public void createTeamStats() {
        teamStats = new TeamStats();
    }

    public void createBattingStats() {
        battingStats = new BattingStats();
    }

    public void createFieldingStats() {
        fieldingStats = new FieldingStats();
    }

    public void createBowlingStats() {
        bowlingStats = new BowlingStats();
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Inner (non-static) class: instances need an enclosing SeriesStats, as the createX methods
     * provide.
     */
    public class TeamStats {
        public String label;
        public String value;
        public String count;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same label/value/count layout as TeamStats; the four types are kept apart only by their
     * list.
     */
    public class BattingStats {
        public String label;
        public String value;
        public String count;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public class FieldingStats {
        public String label;
        public String value;
        public String count;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public class BowlingStats {
        public String label;
        public String value;
        public String count;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
