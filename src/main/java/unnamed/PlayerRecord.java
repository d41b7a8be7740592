/*
 * Holds one player's statistics row as strings and implements Serializable so it can be written
 * with Java serialization. toString prints most of its fields.
 */
package unnamed;

import java.io.Serializable;

public class PlayerRecord implements Serializable {

    /**
     * Counts such as Runs, Matches and Hundreds stay strings, so any sorting or arithmetic needs
     * parsing by the reader.
     */
    public String Runs;
    public String Innings;
    public String Hundreds;
    /**
     * img has only a setter, so read it through the field.
     */
    public String img;
    public String Matches;
    public String Id;
    public String Avg;
    public String Name;
    /**
     * StrikeRateOrBest has a getter but no setter, so it is filled through the public field.
     */
    public String StrikeRateOrBest;

    public String getStrikeRateOrBest() {
        return StrikeRateOrBest;
    }



    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMatches() {
        return Matches;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInnings() {
        return Innings;
    }

    public void setMatches(String matches) {
        Matches = matches;
    }

    public String getRuns() {
        return Runs;
    }

    public void setInnings(String innings) {
        Innings = innings;
    }

    public String getAvg() {
        return Avg;
    }

    public void setRuns(String runs) {
        Runs = runs;
    }
    public String getHundreds() {
        return Hundreds;
    }



    public void setAvg(String avg) {
        Avg = avg;
    }

    public void setHundreds(String hundreds) {
        Hundreds = hundreds;
    }


    /**
     * Prints Id, img, name and the counts under lower-case labels headed RecordData, and
     * StrikeRateOrBest is left out.
     */
    @Override
    public String toString() {
        return "RecordData{" +
                "Id='" + Id + '\'' +
                ", img='" + img + '\'' +
                ", name='" + Name + '\'' +
                ", matches='" + Matches + '\'' +
                ", innings='" + Innings + '\'' +
                ", runs='" + Runs + '\'' +
                ", avg='" + Avg + '\'' +
                ", hundreds='" + Hundreds + '\'' +
                '}';
    }
}
