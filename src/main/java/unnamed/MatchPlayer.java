/*
 * Player model with an id, two name forms and a role. It is Serializable so it can go into a
 * Bundle or Intent. Both equals and hashCode use only the id, so two objects with the same id but
 * different names count as one player in sets and maps.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable for passing between screens; equality is by player id alone.
 */
public class MatchPlayer implements Serializable {
    String id;
    String fullName;
    String name;
    String role;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * A null id on this object throws; hashCode below follows the same id.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object == null) {
            return false;
        } else {
            if (!(object instanceof MatchPlayer)) {
                return false;
            }
            // This is the only path to true; different ids fall through to result, which is false.
            if (this.getId().equals(((MatchPlayer) object).getId())) {
                return true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null id into "null", so hashCode does not throw even where equals
        // would.
        return String.valueOf(getId()).hashCode();
    }

}
