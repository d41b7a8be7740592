/*
 * Holds one squad list entry: id, name, role, and string flags for captain, keeper and header
 * rows.
 */
package unnamed;

public class SquadMember {
    public String Id;
    public String Name;
    public String Role;
    /**
     * Flags are strings, not booleans. isCaptain and isKeeper have no getter, and isKeeper has no
     * setter either, so both are used through the public fields.
     */
    public String isCaptain;
    public String isHeader;
    public String isKeeper;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getIsHeader() {
        return isHeader;
    }

    public void setIsCaptain(String isCaptain) { this.isCaptain = isCaptain; }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * Prints under the label SquadDetailData and includes isKeeper.
     */
    @Override
    public String toString() {
        return "SquadDetailData{" +
                "id='" + this.Id + '\'' +
                ", name='" + this.Name + '\'' +
                ", role='" + this.Role + '\'' +
                ", isCaptain='" + this.isCaptain + '\'' +
                ", isKeeper='" + this.isKeeper + '\'' +
                ", isHeader='" + this.isHeader + '\'' +
                '}';
    }
}
