/*
 * Holds one innings' highlight events in four lists (wickets, fours, sixes and others), plus a
 * working slot of each kind. A builder calls createX to start a fresh event in its slot, fills it
 * through setters, then adds it to the matching list. The lists stay null until their setters run.
 * The four event classes share the same ballNumber, header and commentary fields and differ only
 * in type.
 */
package unnamed;

import java.util.ArrayList;

public class InningsData {
    public String inningsNumber;
    /**
     * Null until setWickets is called, so code adding to it must set a list first.
     */
    public ArrayList<Wicket> wickets;
    /**
     * Working slot set by createWicket and read directly through the public field.
     */
    public Wicket wicket;
    public ArrayList<Four> fours;
    public Four four;
    public ArrayList<Six> sixes;
    public Six six;
    public ArrayList<Other> others;
    public Other other;

    public ArrayList<Wicket> getWickets() {
        return wickets;
    }

    public void setWickets(ArrayList<Wicket> wickets) {
        this.wickets = wickets;
    }

    public void setInningsNumber(String inningsNumber) {
        this.inningsNumber = inningsNumber;
    }

    public ArrayList<Four> getFours() {
        return fours;
    }

    public void setFours(ArrayList<Four> fours) {
        this.fours = fours;
    }

    public ArrayList<Six> getSixes() {
        return sixes;
    }

    public void setSixes(ArrayList<Six> sixes) {
        this.sixes = sixes;
    }

    public ArrayList<Other> getOthers() {
        return others;
    }

    public void setOthers(ArrayList<Other> others) {
        this.others = others;
    }

    /**
     * Replaces any earlier wicket, so add it to wickets first or it is lost.
     */
    public void createWicket() {
        wicket = new Wicket();
    }

    public void createFour() {
        // Like createWicket, this drops whatever four was in the slot.
        four = new Four();
    }

    public void createSix() {
        // Replaces the current six in the slot the same way.
        six = new Six();
    }

    public void createOther() {
        // Replaces the current other in the slot the same way.
        other = new Other();
    }

    public String getInningsNumber() {
        return inningsNumber;
    }

    /**
     * Inner (non-static) class: instances need an enclosing InningsData, as the createX methods
     * provide.
     */
    public class Wicket {
        public String ballNumber;
        public String header;
        public String commentary;

        public String getBallNumber() {
            return ballNumber;
        }

        public void setBallNumber(String ballNumber) {
            this.ballNumber = ballNumber;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }

    /**
     * Same ballNumber/header/commentary layout as Wicket; the four types are kept apart only by
     * their list.
     */
    public class Four {
        public String ballNumber;
        public String header;
        public String commentary;

        public String getBallNumber() {
            return ballNumber;
        }

        public void setBallNumber(String ballNumber) {
            this.ballNumber = ballNumber;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }

    /**
     * Same fields as Wicket; also non-static, so new Six() needs an enclosing InningsData.
     */
    public class Six {
        public String ballNumber;
        public String header;
        public String commentary;

        public String getBallNumber() {
            return ballNumber;
        }

        public void setBallNumber(String ballNumber) {
            this.ballNumber = ballNumber;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }

    /**
     * Same fields again; create it through createOther so it has its enclosing InningsData.
     */
    public class Other {
        public String ballNumber;
        public String header;
        public String commentary;

        public String getBallNumber() {
            return ballNumber;
        }

        public void setBallNumber(String ballNumber) {
            this.ballNumber = ballNumber;
        }

        public String getCommentary() {
            return commentary;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
