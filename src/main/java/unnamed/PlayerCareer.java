package unnamed;

/**
 * Career holder. The nested sections stay null until createX or setX, and createX discards any
 * section already filled.
 */
public class PlayerCareer {
    public String playerId;
    public String fullName;
    public String born;
    public String role;
    /**
     * age is an int and reads 0 when unset, while PlayerBio keeps its own age as text; the two are
     * not kept in step.
     */
    public int age;
    public PlayerBio bio;
    public CareerSummary careerSummary;
    public OdiStats odiStats;
    public T20Stats t20Stats;

    public String getFullName() {
        return fullName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBio(PlayerBio bio) {
        this.bio = bio;
    }

    public void setCareerSummary(CareerSummary careerSummary) {
        this.careerSummary = careerSummary;
    }

    public void setOdiStats(OdiStats odiStats) {
        this.odiStats = odiStats;
    }

    public void setT20Stats(T20Stats t20Stats) {
        this.t20Stats = t20Stats;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBorn() {
        return born;
    }

    public void setBorn(String born) {
        this.born = born;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public int getAge() {
        return age;
    }

    public T20Stats getT20Stats() {
        return t20Stats;
    }

    public void createT20Stats() {
        t20Stats = new T20Stats();
    }

    public OdiStats getOdiStats() {
        return odiStats;
    }

    public void createOdiStats() {
        odiStats = new OdiStats();
    }

    public CareerSummary getCareerSummary() {
        return careerSummary;
    }

    public void createCareerSummary() {
        careerSummary = new CareerSummary();
    }

    public PlayerBio getBio() {
        return bio;
    }

    public void createBio() {
        bio = new PlayerBio();
    }

    /**
     * Same field set as OdiStats, but only some getters exist; other values are read through the
     * public fields.
     */
    public class T20Stats {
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

    public class OdiStats {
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
     * Numbers such as average and economy are kept as text exactly as received; no derivation or
     * validation happens here.
     */
    public class CareerSummary {
        public String matches;
        public String innings;
        public String notOuts;
        public String runs;
        public String highScore;
        public String centuries;
        public String fifties;
        public String ducks;
        public String average;
        public String strikeRate;
        public String wickets;
        public String economy;

        public String getMatches() {
            return matches;
        }

        public void setMatches(String matches) {
            this.matches = matches;
        }

        public String getInnings() {
            return innings;
        }

        public void setInnings(String innings) {
            this.innings = innings;
        }

        public String getHighScore() {
            return highScore;
        }

        public void setNotOuts(String notOuts) {
            this.notOuts = notOuts;
        }

        public String getAverage() {
            return average;
        }

        public void setHighScore(String highScore) {
            this.highScore = highScore;
        }

        public String getRuns() {
            return runs;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setEconomy(String economy) {
            this.economy = economy;
        }

        public void setFifties(String fifties) {
            this.fifties = fifties;
        }

        public void setCenturies(String centuries) {
            this.centuries = centuries;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public void setDucks(String ducks) {
            this.ducks = ducks;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }
    }

    /**
     * Large bio holder; most fields have only setters and are read through the public fields. All
     * values are text, so dates and height are stored unparsed.
     */
    public class PlayerBio {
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
        public String shortName;
        public String nickname;
        public String placeOfBirth;
        public String debutDate;
        public String debutMatch;
        public String bowlingStyle;
        public String height;
        public String battingStyle;
        public String age;
        public String testDebut;
        public String odiDebut;
        public String t20Debut;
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
