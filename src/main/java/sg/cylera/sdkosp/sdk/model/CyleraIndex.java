/*
 * Holds a three-part place key made of a category plus a first-level and a second-level id. As a
 * Parcelable it can travel between Android components. getPlace resolves the key to a CyleraPlace
 * through CyleraPlaceUtil.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import sg.cylera.sdkosp.tool.CyleraPlaceUtil;

public class CyleraIndex implements Parcelable {

    private String category;
    private String levelOneId;
    private String levelTwoId;

    public CyleraIndex() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: category, levelOneId,
     * levelTwoId. Reordering either side would swap values on arrival.
     */
    protected CyleraIndex(Parcel in) {
        category = in.readString();
        levelOneId = in.readString();
        levelTwoId = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<CyleraIndex> CREATOR = new Creator<CyleraIndex>() {
        @Override
        public CyleraIndex createFromParcel(Parcel in) {
            return new CyleraIndex(in);
        }

        @Override
        public CyleraIndex[] newArray(int size) {
            return new CyleraIndex[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevelOneId() {
        return levelOneId;
    }

    public void setLevelOneId(String levelOneId) {
        this.levelOneId = levelOneId;
    }

    public String getLevelTwoId() {
        return levelTwoId;
    }

    public void setLevelTwoId(String levelTwoId) {
        this.levelTwoId = levelTwoId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so fields left unset by the
        // no-arg constructor come back as null.
        dest.writeString(category);
        dest.writeString(levelOneId);
        dest.writeString(levelTwoId);
    }

    /**
     * Looks up the place that exactly matches this index.
     */
    public CyleraPlace getPlace() {

        // Requires an exact match on the index; the result comes from CyleraPlaceUtil.
        return CyleraPlaceUtil.getPlacesByIndexExactly(this);
    }

    @Override
    public String toString() {
        // Puts one field on each line. For example, category "a" with ids "b" and "c" gives
        // "category:a\nlevelOneId:b\nlevelTwoId:c".
        String string = "category:"+category+"\n"+
                "levelOneId:"+levelOneId+"\n"+
                "levelTwoId:"+levelTwoId;
        return string;
    }


}
