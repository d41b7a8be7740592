package unnamed;

/**
 * Row model for a match list. position is an int and defaults to 0 when unset.
 */
public class MatchListItem {
    public String matchId;
    public String date;
    public String status;
    public String time;
    public String venue;
    /**
     * series has only a setter; it is read through the public field.
     */
    public String series;
    public String matchName;
    public int position;

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVenue() {
        return venue;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public int getPosition() {
        return position;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
