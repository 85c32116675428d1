/*
 * Holds plan request data, such as the plan built by CyleraPlanResult.getPlan, and moves it
 * through a Parcel. The parcel order differs from the declaration order; for example, leave_time
 * comes after user_id. The constructor follows the write order, not the field order. Nullable
 * boxed fields go through writeValue and readValue so that null stays null. place_ids travels as
 * an int array, and theme_ids as a generic array.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class CyleraPlan implements Parcelable {

    public Float budget;
    public String start_time;
    public String leave_time;
    public Integer start_place_id;
    /**
     * Primitive array written with writeIntArray. A null array reads back as null from
     * createIntArray.
     */
    public int[] place_ids;
    public Boolean no_order_change;
    public String name;
    public String user_id;
    public String id;
    public Integer[] theme_ids;
    public String trip_type;
    public Integer next_place_id;

    public CyleraPlan() { }

    protected CyleraPlan(Parcel in) {
        this.budget = (Float) in.readValue(Float.class.getClassLoader());
        this.start_time = in.readString();
        this.start_place_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.place_ids = in.createIntArray();
        this.no_order_change = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.name = in.readString();
        this.user_id = in.readString();
        this.leave_time = in.readString();
        this.id = in.readString();
        // readArray yields an Object[], so copy it into an Integer[]
        Object[] themeIds = in.readArray(Integer[].class.getClassLoader());
        // A null array written by writeArray reads back as null here. Arrays.copyOf into Integer[]
        // throws ArrayStoreException if any element is not an Integer.
        this.theme_ids = themeIds == null ? null : Arrays.copyOf(themeIds, themeIds.length, Integer[].class);
        this.trip_type = in.readString();
        this.next_place_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the layout that the Parcel constructor reads, including leave_time
        // placed after user_id.
        dest.writeValue(this.budget);
        dest.writeString(this.start_time);
        dest.writeValue(this.start_place_id);
        dest.writeIntArray(this.place_ids);
        dest.writeValue(this.no_order_change);
        dest.writeString(this.name);
        dest.writeString(this.user_id);
        dest.writeString(this.leave_time);
        dest.writeString(this.id);
        dest.writeArray(this.theme_ids);
        dest.writeString(this.trip_type);
        dest.writeValue(this.next_place_id);
    }

    public static final Parcelable.Creator<CyleraPlan> CREATOR = new Parcelable.Creator<CyleraPlan>() {
        @Override
        public CyleraPlan createFromParcel(Parcel source) {
            return new CyleraPlan(source);
        }

        @Override
        public CyleraPlan[] newArray(int size) {
            return new CyleraPlan[size];
        }
    };
}
