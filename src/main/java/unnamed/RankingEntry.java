/*
 * One row of a ranking table: id, name, country and rank-related values, all kept as strings
 * exactly as received. Because they are text, rank and rating compare as text, not as numbers,
 * unless a caller parses them. avg, difference and highestRank have setters only and are read
 * through the public fields, while toString prints every field for logging.
 */
package unnamed;

public class RankingEntry {
    public String id;
    public String name;
    public String country;
    /**
     * Text, not int: sorting on this field directly puts "10" before "9", so parse it before
     * ordering.
     */
    public String currentRank;
    public String currentRating;
    public String matchTypeId;
    public String avg;
    public String difference;
    /**
     * Stored unparsed; nothing here checks which values trend may take.
     */
    public String trend;
    public String highestRank;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(String currentRank) {
        this.currentRank = currentRank;
    }

    public String getCurrentRating() {
        return currentRating;
    }

    public void setCurrentRating(String currentRating) {
        this.currentRating = currentRating;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public String getTrend() {
        return trend;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public void setHighestRank(String highestRank) {
        this.highestRank = highestRank;
    }

    @Override
    public String toString() {
        // The label differs from the class name; every field appears, with nulls shown as the text
        // null.
        return "RankindData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", currentRank='" + currentRank + '\'' +
                ", currentRating='" + currentRating + '\'' +
                ", matchTypeId='" + matchTypeId + '\'' +
                ", avg='" + avg + '\'' +
                ", difference='" + difference + '\'' +
                ", trend='" + trend + '\'' +
                ", highestRank='" + highestRank + '\'' +
                '}';
    }
}
