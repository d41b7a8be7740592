package unnamed;

/**
 * label has a setter but no getter, so it can only be read through the public field.
 */
public class NamedItem {
    public String key;
    public String value;
    public String hint;
    public String label;

    public String getValue() {
        return value;
    }

    public void setValue(String paramString) {
        this.value = paramString;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String paramString) {
        this.key = paramString;
    }

    public String getHint() {
        return hint;
    }

    public void setLabel(String paramString) {
        this.label = paramString;
    }

    public void setHint(String paramString) {
        this.hint = paramString;
    }
}
