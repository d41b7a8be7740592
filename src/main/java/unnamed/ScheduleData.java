/*
 * Describes one schedule section with an id, title and description, plus filters held as key/value
 * pairs in a list and a single working filter. Both the class and its Filter are Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleData implements Serializable {


    public String id;
    public String title;
    public String desc;
    public ScheduleData.Filter filterObject;
    public ArrayList<ScheduleData.Filter> filterArrayList;

    public ArrayList<ScheduleData.Filter> getFilterArrayList() { return this.filterArrayList; }

    public void setId(String id) {
        this.id = id;
    }



    public void setFilterArrayList(ArrayList<ScheduleData.Filter> filterArrayList) { this.filterArrayList = filterArrayList; }

    /**
     * Replaces the working filter with an empty one bound to this ScheduleData, and does not add
     * it to filterArrayList.
     */
    public void createFilterObject() {
        this.filterObject = new ScheduleData.Filter();
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public String getId(){
        return this.id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle(){
        return this.title;
    }

    public String getDesc(){
        return this.desc;
    }

    /**
     * Filter does not override toString, so the filter object and list elements print as class
     * name and hash code.
     */
    @Override
    public String toString() {
        return "ScheduleData{" +
                "id='" + this.id + '\'' +
                ", title='" + this.title + '\'' +
                ", desc='" + this.desc + '\'' +
                ", filterObject=" + this.filterObject +
                ", filterArrayList=" + this.filterArrayList +
                '}';
    }

    /**
     * Inner, not static, so each Filter keeps a hidden reference to its ScheduleData, and
     * serialising a Filter also serialises that owner.
     */
    public class Filter implements Serializable {

        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


    }

}
