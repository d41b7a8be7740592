/*
 * Holds one player's id, full name, team name and team id as plain strings, with getters and
 * setters for each; toString prints all four under a label that differs from the class name.
 */
package unnamed;

public class PlayerData {
    public String id;
    public String fullName;
    public String team;
    public String teamId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }


    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        // Each of the four fields is printed, with a null value shown as the text null.
        return "BrowsePlayerData{" +
                "id='" + id + '\'' +
                ", fullName='" + fullName + '\'' +
                ", team='" + team + '\'' +
                ", teamId='" + teamId + '\'' +
                '}';
    }
}
