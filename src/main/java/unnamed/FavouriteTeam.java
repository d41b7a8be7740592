package unnamed;

import java.io.Serializable;

/**
 * Serializable for passing between screens; equality is by teamId alone.
 */
public class FavouriteTeam implements Serializable {
    String teamId;
    String teamName;
    String teamLogo;
    String teamShortName;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    /**
     * A null teamId on this object throws; hashCode below follows the same teamId.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object == null) {
            return false;
        } else {
            if (!(object instanceof FavouriteTeam)) {
                return false;
            }
            if (this.getTeamId().equals(((FavouriteTeam) object).getTeamId())) {
                return true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return String.valueOf(getTeamId()).hashCode();
    }

}
