/*
 * Serializable pair of a statistic type value and its display header, filled in by the series
 * stats parser for the list adapter; category has no setter and stays null unless it is assigned
 * through the public field.
 */
package unnamed;

import java.io.Serializable;

public class StatItem implements Serializable {
    public String value;
    public String header;
    public String category;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "IS_stateData{" +
                "value='" + value + '\'' +
                ", header='" + header + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
