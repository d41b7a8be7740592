/*
 * Groups the data for one recent-match row: ids, series name, a row type and four nested sections
 * (header, mini score, two teams), each declared as a non-static inner class. The nested classes
 * mix package-private fields with public ones, so outside the package some values are reachable
 * only through getters and others only through public fields. Every value is text stored as given;
 * nothing computes, parses or cross-checks scores, overs or dates. The sections hold more than
 * identifiers: both team classes carry batting-record fields, and Header carries personal profile
 * fields.
 */
package unnamed;

/**
 * One recent match. The nested sections stay null until createX or setX, and createX discards
 * any section already filled.
 */
public class RecentMatch {
    public String dataPath;
    public String matchId;
    public String seriesId;
    public String seriesName;
    /**
     * rowType is an int and reads 0 when unset.
     */
    public int rowType;
    /**
     * Inner-class instances keep a reference to this RecentMatch, so building one elsewhere needs
     * recentMatch.new Header() or createHeader.
     */
    public Header header;
    public MiniScore miniScore;
    /**
     * team1 and team2 use two different classes with nearly the same fields, so code that handles
     * both has to be written once for each type.
     */
    public FirstTeam team1;
    public SecondTeam team2;

    public String getMatchId() {
        return matchId;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setMiniScore(MiniScore miniScore) {
        this.miniScore = miniScore;
    }

    public void setTeam1(FirstTeam team1) {
        this.team1 = team1;
    }

    public void setTeam2(SecondTeam team2) {
        this.team2 = team2;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getRowType() {
        return rowType;
    }

    public SecondTeam getTeam2() {
        return team2;
    }

    public void createTeam2() {
        team2 = new SecondTeam();
    }

    public FirstTeam getTeam1() {
        return team1;
    }

    public void createTeam1() {
        team1 = new FirstTeam();
    }

    public MiniScore getMiniScore() {
        return miniScore;
    }

    public void createMiniScore() {
        miniScore = new MiniScore();
    }

    public Header getHeader() {
        return header;
    }

    public void createHeader() {
        header = new Header();
    }

    /**
     * Same field set as FirstTeam, but only some getters exist; other values are read through the
     * public fields.
     */
    public class SecondTeam {
        /**
         * Package-private: outside the package, id, name and shortName are reachable only through
         * the getters below.
         */
        String id;
        String name;
        String shortName;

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

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
        /**
         * These record fields are public; matches, runs and highest have setters but no getter in
         * this class, so they are read through the fields.
         */
        public String matches;
        public String runs;
        public String average;
        public String highest;
        public String hundreds;

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getHundreds() {
            return hundreds;
        }

        public void setHighest(String highest) {
            this.highest = highest;
        }

        public void setMatches(String matches) {
            this.matches = matches;
        }

        public void setHundreds(String hundreds) {
            this.hundreds = hundreds;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }
    }

    /**
     * Mirrors the fields of SecondTeam, but here getHighest exists as well, so only matches and
     * runs must be read through their public fields.
     */
    public class FirstTeam {
        String id;
        String name;
        String shortName;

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

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
        public String matches;
        public String runs;
        public String average;
        public String highest;
        public String hundreds;

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getHighest() {
            return highest;
        }

        public void setHighest(String highest) {
            this.highest = highest;
        }

        public String getHundreds() {
            return hundreds;
        }

        public void setMatches(String matches) {
            this.matches = matches;
        }

        public void setHundreds(String hundreds) {
            this.hundreds = hundreds;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }
    }

    /**
     * Numbers such as overs and run rates are kept as text exactly as received; no derivation or
     * validation happens here.
     */
    public class MiniScore {
        /**
         * The batting and bowling sides are named by separate id fields; nothing here checks that
         * they differ or that they match the team1 or team2 ids.
         */
        public String batTeamId;
        public String batTeamScore;
        public String bowlTeamId;
        /**
         * Two independent overs values exist, bowlTeamOvers and overs; neither is derived from or
         * updated with the other.
         */
        public String bowlTeamOvers;
        public String bowlTeamScore;
        /**
         * partnership, currentRunRate, lastWicket, oversLeft, previousOvers and requiredRunRate
         * have setters only, so readers use the public fields.
         */
        public String partnership;
        public String currentRunRate;
        public String lastWicket;
        public String overs;
        public String oversLeft;
        public String previousOvers;
        public String requiredRunRate;

        public String getBatTeamId() {
            return batTeamId;
        }

        public void setBatTeamId(String batTeamId) {
            this.batTeamId = batTeamId;
        }

        public String getBatTeamScore() {
            return batTeamScore;
        }

        public void setBatTeamScore(String batTeamScore) {
            this.batTeamScore = batTeamScore;
        }

        public String getBowlTeamScore() {
            return bowlTeamScore;
        }

        public void setBowlTeamId(String bowlTeamId) {
            this.bowlTeamId = bowlTeamId;
        }

        public String getOvers() {
            return overs;
        }

        public void setBowlTeamScore(String bowlTeamScore) {
            this.bowlTeamScore = bowlTeamScore;
        }

        public String getBowlTeamOvers() {
            return bowlTeamOvers;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setBowlTeamOvers(String bowlTeamOvers) {
            this.bowlTeamOvers = bowlTeamOvers;
        }

        public void setRequiredRunRate(String requiredRunRate) {
            this.requiredRunRate = requiredRunRate;
        }

        public void setCurrentRunRate(String currentRunRate) {
            this.currentRunRate = currentRunRate;
        }

        public void setPartnership(String partnership) {
            this.partnership = partnership;
        }

        public void setPreviousOvers(String previousOvers) {
            this.previousOvers = previousOvers;
        }

        public void setLastWicket(String lastWicket) {
            this.lastWicket = lastWicket;
        }

        public void setOversLeft(String oversLeft) {
            this.oversLeft = oversLeft;
        }
    }

    /**
     * Match header; most fields have only setters and are read through the public fields. All
     * values are text, stored unparsed.
     */
    public class Header {
        /**
         * Package-private like the team ids, so outside the package these four values are read
         * only through their getters.
         */
        String matchNumber;
        String state;
        String timestamp;
        String status;

        public String getMatchNumber() {
            return matchNumber;
        }

        public void setMatchNumber(String matchNumber) {
            this.matchNumber = matchNumber;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        /**
         * Every one of these public fields has a setter, but only dateOfBirth, battingStyle, age
         * and country also have getters.
         */
        public String shortName;
        public String nickname;
        public String placeOfBirth;
        public String debutDate;
        public String debutMatch;
        public String bowlingStyle;
        public String height;
        public String battingStyle;
        /**
         * age is stored separately from dateOfBirth; setting one never updates the other, so the
         * two can disagree.
         */
        public String age;
        public String testDebut;
        public String odiDebut;
        public String t20Debut;
        /**
         * Dates such as this one, debutDate and the three format debuts are plain strings with no
         * enforced format, so ordering or age math must parse them first.
         */
        public String dateOfBirth;
        public String nationality;
        public String country;
        public String role;
        public String retirement;
        public String teamName;
        public String photoUrl;

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getBattingStyle() {
            return battingStyle;
        }

        public void setBowlingStyle(String bowlingStyle) {
            this.bowlingStyle = bowlingStyle;
        }

        public String getAge() {
            return age;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getCountry() {
            return country;
        }

        public void setOdiDebut(String odiDebut) {
            this.odiDebut = odiDebut;
        }

        public void setT20Debut(String t20Debut) {
            this.t20Debut = t20Debut;
        }

        public void setTestDebut(String testDebut) {
            this.testDebut = testDebut;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setBattingStyle(String battingStyle) {
            this.battingStyle = battingStyle;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setPlaceOfBirth(String placeOfBirth) {
            this.placeOfBirth = placeOfBirth;
        }

        public void setDebutMatch(String debutMatch) {
            this.debutMatch = debutMatch;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setRetirement(String retirement) {
            this.retirement = retirement;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDebutDate(String debutDate) {
            this.debutDate = debutDate;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
