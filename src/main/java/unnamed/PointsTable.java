/*
 * Models a series' points table as groups of team rows, built step by step. createCurrentGroup and
 * Group.createCurrentEntry open fresh objects in the "current" slots, and setters fill them. The
 * caller adds them to the lists it supplied through setGroups and setEntries. Every standings
 * value is stored as a string.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Built stepwise: createCurrentGroup replaces currentGroup, which must be added to groups
 * before the next call or it is lost.
 */
public class PointsTable {
    public String seriesId;
    /**
     * Package-private and null until setGroups is called.
     */
    ArrayList<Group> groups;
    public Group currentGroup;
    public String seriesName;

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setGroups(ArrayList<Group> groups) {
        this.groups = groups;
    }

    public void createCurrentGroup() {
        currentGroup = new Group();
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Non-static inner class; create it through createCurrentGroup so it has its enclosing
     * PointsTable.
     */
    public class Group {
        /**
         * Null until setEntries is called.
         */
        ArrayList<TeamEntry> entries;
        /**
         * Replaced by each createCurrentEntry call, so add it to entries before the next call or
         * it is lost.
         */
        public TeamEntry currentEntry;

        public ArrayList<TeamEntry> getEntries() {
            return entries;
        }

        public void setEntries(ArrayList<TeamEntry> entries) {
            this.entries = entries;
        }

        public void createCurrentEntry() {
            currentEntry = new TeamEntry();
        }
    }

    /**
     * Non-static inner class; Group.createCurrentEntry can build it because a Group already has
     * its enclosing PointsTable.
     */
    public class TeamEntry {
        public String forValue;
        public String againstValue;
        public String points;
        public String lost;
        public String noResults;
        public String played;
        public String tie;
        public String won;
        public String runRate;
        /**
         * teamId, tie, draw, quotient, forValue and againstValue have setters but no getters; they
         * are read through the public fields.
         */
        public String quotient;
        public String teamId;
        public String teamName;
        public String draw;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getPlayed() {
            return played;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getWon() {
            return won;
        }

        public void setPlayed(String played) {
            this.played = played;
        }

        public String getLost() {
            return lost;
        }

        public void setWon(String won) {
            this.won = won;
        }

        public String getNoResults() {
            return noResults;
        }

        public void setLost(String lost) {
            this.lost = lost;
        }

        public String getPoints() {
            return points;
        }

        public void setTie(String tie) {
            this.tie = tie;
        }

        public String getRunRate() {
            return runRate;
        }

        public void setNoResults(String noResults) {
            this.noResults = noResults;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setRunRate(String runRate) {
            this.runRate = runRate;
        }

        public void setDraw(String draw) {
            this.draw = draw;
        }

        public void setQuotient(String quotient) {
            this.quotient = quotient;
        }

        public void setForValue(String forValue) {
            this.forValue = forValue;
        }

        public void setAgainstValue(String againstValue) {
            this.againstValue = againstValue;
        }
    }
}
