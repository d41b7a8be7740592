/*
 * Notification record for one match: identifiers, team and series names, a start time, an int
 * notify id and a url, all stored as given. Identity for equals and hashCode comes from match id,
 * series id and start time only, so two records that differ only in name, url or notifyId count as
 * the same key in a HashSet or HashMap. toString prints every field for logging.
 */
package unnamed;

public class MatchNotification {
    public String matchId;
    public String matchName;
    public String teamA;
    public String teamB;
    public String seriesName;
    public String seriesId;
    public String startTime;
    public String originalStamp;
    /**
     * int, so 0 when never set; it plays no part in equality or hashing.
     */
    public int notifyId;
    public String url;

    public String getMatchId() {
        return matchId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Equal by match id, series id and start time; hashCode follows the same three values.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object == null) {
            return false;
        } else {
            // Returns false for any argument that is not a MatchNotification, and whenever this
            // object's match id equals the empty string, before any field is compared.
            if (!(object instanceof MatchNotification) || this.getMatchId().equals("")) {
                return false;
            }
            // Calls equals on this object's values, so this object's matchId, seriesId and
            // startTime must be non-null for the comparison to return a result.
            if (this.getMatchId().equals(((MatchNotification) object).getMatchId()) && this.getSeriesId().equals(((MatchNotification) object).getSeriesId())
                    && this.getStartTime().equals(((MatchNotification) object).getStartTime())) {
                return true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Joins the three keys with '/' before hashing; for example match "12", series "3" and
        // start "900" hash the string "12/3/900". A null part becomes the text "null" in the
        // joined string.
        return (getMatchId() + "/" + getSeriesId() + "/" + getStartTime()).hashCode();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getOriginalStamp() {
        return originalStamp;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setOriginalStamp(String originalStamp) {
        this.originalStamp = originalStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Keys in this string use different spellings from the field names, for example
        // starttm_stamp for startTime, so search logs by these keys.
        return "NotificationData{" +
                "MatchId='" + matchId + '\'' +
                ", match_name='" + matchName + '\'' +
                ", teamaName='" + teamA + '\'' +
                ", teambName='" + teamB + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", starttm_stamp='" + startTime + '\'' +
                ", original_Stamp='" + originalStamp + '\'' +
                ", notifyId=" + notifyId +
                ", url='" + url + '\'' +
                '}';
    }
}
