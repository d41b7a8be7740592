/*
 * Holds one scheduled or played match as strings: ids, teams, description, dates and times in
 * several forms, venue, series, trend, alert and result. Only some fields have getters, so other
 * readers use the public fields directly, and toString prints nearly all of them.
 */
package unnamed;

public class Match {
    public String alert;
    public String matchId;
    public String dayCode;
    public String matchTypeId;
    public String isTest;
    public String desc;
    public String team1;
    public String team2;
    /**
     * Date values are kept in several parallel strings (dom, nextDay, dt, ddt, ddtCode, startDate,
     * startTime, monthYear). None is derived from another, so each must be set on its own.
     */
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

    /**
     * Getters exist only for venue, seriesName, seriesId, desc, dt and result.
     */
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

    /**
     * There is no getter for matchId, so read it through the public field.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getDesc(){
        return this.desc;
    }
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getDt(){
        return this.dt;
    }

    public void setNextDay(String nextDay) {
        this.nextDay = nextDay;
    }

    public String getResult(){
        return this.result;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setTrend(String trend) {
        this.trend = trend;
    }

    public void setDom(String dom) {
        this.dom = dom;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setDdt(String ddt) {
        this.ddt = ddt;
    }

    public void setDdtCode(String ddtCode) {
        this.ddtCode = ddtCode;
    }

    public void setDayCode(String dayCode) {
        this.dayCode = dayCode;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setResult(String result){
        this.result = result;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }



    /**
     * Prints each field as name='value' under abbreviated labels, for example nextDay as nxt_day,
     * trend as tr, startTime as strttm and venue as vnu, and opens with SettingScheduleData rather
     * than the class name. seriesName is not printed, and a null field shows as 'null' in quotes,
     * like matchid='null'.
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
