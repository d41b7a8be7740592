package unnamed;

/**
 * Every value is a String, including isTest, matchTypeId and the dates and times. Nothing is
 * parsed or checked. Some fields have a setter but no getter, so they are read through their
 * public fields.
 */
public class Match {
    public String alert;
    public String matchId;
    public String dayCode;
    public String matchTypeId;
    public String isTest;
    public String desc;
    public String team1;
    public String team2;
    public String dom;
    public String nextDay;
    public String dt;
    public String ddt;
    public String ddtCode;
    public String seriesId;
    public String trend;
    public String result;
    public String startDate;
    public String startTime;
    public String monthYear;
    public String venue;
    public String seriesName;

    public String getVenue() {
        return venue;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setMatchId(String paramString) {
        this.matchId = paramString;
    }

    public String getDesc(){
        return this.desc;
    }
    public void setSeriesId(String paramString) {
        this.seriesId = paramString;
    }

    public String getDt(){
        return this.dt;
    }

    public void setNextDay(String paramString) {
        this.nextDay = paramString;
    }

    public String getResult(){
        return this.result;
    }

    public void setTeam1(String paramString) {
        this.team1 = paramString;
    }

    public void setTeam2(String paramString) {
        this.team2 = paramString;
    }

    public void setDesc(String paramString) {
        this.desc = paramString;
    }
    public void setTrend(String paramString) {
        this.trend = paramString;
    }

    public void setDom(String paramString) {
        this.dom = paramString;
    }

    public void setStartTime(String paramString) {
        this.startTime = paramString;
    }

    public void setStartDate(String paramString) {
        this.startDate = paramString;
    }

    public void setDt(String paramString) {
        this.dt = paramString;
    }

    public void setDdt(String paramString) {
        this.ddt = paramString;
    }

    public void setDdtCode(String paramString) {
        this.ddtCode = paramString;
    }

    public void setDayCode(String paramString) {
        this.dayCode = paramString;
    }

    public void setVenue(String paramString) {
        this.venue = paramString;
    }

    public void setMonthYear(String paramString) {
        this.monthYear = paramString;
    }

    public void setAlert(String paramString) {
        this.alert = paramString;
    }

    public void setResult(String paramString){
        this.result = paramString;
    }

    public void setIsTest(String paramString) {
        this.isTest = paramString;
    }

    public void setMatchTypeId(String paramString) {
        this.matchTypeId = paramString;
    }



    /**
     * The label "SettingScheduleData" and the short keys differ from the class and field names.
     * For example, trend prints as "tr", startTime as "strttm" and venue as "vnu". Log searches
     * must use these printed keys.
     */
    @Override
    public String toString() {
        return "SettingScheduleData{" +
                "matchid='" + this.matchId + '\'' +
                ", seriesid='" + this.seriesId + '\'' +
                ", nxt_day='" + this.nextDay + '\'' +
                ", team1='" + this.team1 + '\'' +
                ", team2='" + this.team2 + '\'' +
                ", desc='" + this.desc + '\'' +
                ", tr='" + this.trend + '\'' +
                ", dom='" + this.dom + '\'' +
                ", strttm='" + this.startTime + '\'' +
                ", strtdt='" + this.startDate + '\'' +
                ", dt='" + this.dt + '\'' +
                ", ddt='" + this.ddt + '\'' +
                ", ddtcode='" + this.ddtCode + '\'' +
                ", daycode='" + this.dayCode + '\'' +
                ", vnu='" + this.venue + '\'' +
                ", mnth_yr='" + this.monthYear + '\'' +
                ", alert='" + this.alert + '\'' +
                ", result='" + this.result + '\'' +
                ", isTest='" + this.isTest + '\'' +
                ", matchTypeId='" + this.matchTypeId + '\'' +
                '}';
    }
}
