/*
 * Holds seven public string fields (key, value, hint, label, id, name and teamId), with no logic
 * beyond accessors.
 */
package unnamed;

public class NamedItem {
    /**
     * All fields start null, and none is derived from another.
     */
    public String key;
    public String value;
    public String hint;
    /**
     * label has a setter but no getter, so it is read through the public field.
     */
    public String label;
    public String id;
    public String name;
    public String teamId;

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

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHint() {
        return hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
