/*
 * Holds one place's data as public fields, moves it through Android Parcels, and converts it into
 * a CyleraIndex or a CyleraLocation for other SDK code. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR links the two. A field added to one
 * must therefore be added at the same position in the other. Identity is the integer id alone.
 * layoutType also travels in the parcel and holds LAYOUT_HEADER or LAYOUT_ITEM, starting as
 * LAYOUT_ITEM.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

/**
 * Model of one place. Equality uses only id, while ordering uses the lower-cased name, so two
 * places can compare as 0 yet be unequal. hashCode is the id, so hash-based collections see equal
 * ids as one entry.
 */
public class CyleraPlace implements Parcelable,Cloneable,Comparable<CyleraPlace> {

    /**
     * Sole key for equals and hashCode, and the value copied into a null level_one_id by both
     * index conversions.
     */
    public int id;
    public String name;
    public String budget;
    public String operation_hours;
    public String getting_there;
    public Float price_range_start;
    public String region;
    public List<CyleraTheme> themes;
    public List<Bus> buses;
    public double lat;
    public double lng;
    public boolean is_indoor;
    public int visiting_time;
    public String crowd;
    public String rating;
    public String ldr_trail_thumbnail;
    public String ldr_trail_name;
    public int queue_time;
    public int low_budget_visiting_time;
    public String thumbnail;
    /**
     * Boxed so it can be null. The convert methods fill it with id when it is null, and
     * writeToParcel uses writeValue so that a null survives the round trip.
     */
    public Integer level_one_id;
    public String level_two_id;
    public CyleraPlaceCategory category;
    public String arriving_time;
    public String start_date;
    public String end_date;
    public String tripadvisor_reviews;
    public String occupancy;
    public Integer total_parking_lots;
    public Integer available_parking_lots;
    public String nearest_carpark;
    public String price_level;
    public Boolean free_admission;
    public Boolean has_ticket;
    public List<String> images;
    public QueueRecord latest_place_queue_record;
    public String all_tags;
    public List<String> original_all_tags;
    public String visible_tags;
    public  List<CyleraPlaceTempClosure> temp_closure;

    /**
     * Starts at 0 and is the last value in the parcel layout.
     */
    public long updated_at = 0;
    // parcelable attribute
    public int layoutType = LAYOUT_ITEM;
    /**
     * Values for layoutType. A new object starts as LAYOUT_ITEM, and layoutType is the first int
     * written to the parcel.
     */
    public static final int LAYOUT_HEADER = 1;
    public static final int LAYOUT_ITEM = 2;

    public CyleraPlace(int id) {
        this.id = id;
    }

    public CyleraPlace() {
    }

    /**
     * Builds an index from the category name and level_one_id as a decimal string. For example,
     * with level_one_id null and id 42, the id becomes "42". Throws NullPointerException when
     * category is null. Stores id into level_one_id on this object, so later calls and parcels
     * carry that value.
     */
    public CyleraIndex convertToCyleraIndex() {
        CyleraIndex index = new CyleraIndex();
        index.setCategory(category.name);

        if (level_one_id == null)
            level_one_id = id;

        index.setLevelOneId(level_one_id + "");
        index.setLevelOneId(level_one_id + "");

        return index;
    }


    /**
     * Same as convertToCyleraIndex, and also carries level_two_id when present. It too writes id
     * into a null level_one_id on this object.
     */
    public CyleraIndex convertToCyleraIndexWithLevelTwoId() {
        CyleraIndex index = new CyleraIndex();
        index.setCategory(category.name);

        if (level_one_id == null)
            level_one_id = id;

        // Both branches set the level-one id. The index's level-two id is set only when
        // level_two_id is non-null and is otherwise left as the index has it.
        if (level_two_id != null) {
            index.setLevelOneId(level_one_id + "");
            index.setLevelTwoId(level_two_id);
        } else {
            index.setLevelOneId(level_one_id + "");
        }

        return index;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. No field other than id is compared, so places differing in
        // name or coordinates are still equal.
        if (o instanceof CyleraPlace) {
            if (((CyleraPlace) o).id == id)
                return true;
            else
                return false;
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // Returns the id itself so that equal places hash alike; for example, id 7 hashes to 7.
        return id;
    }

    /**
     * Object.clone makes a shallow copy, so lists and nested objects such as category are shared
     * between the copy and this object.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Throws if CyleraSDK.getContext() is null. When the name equals the localized current_location
     * string, the name is left unset so it is not shown as a place name.
     */
    public CyleraLocation getLocation() {
        CyleraLocation location = new CyleraLocation();
        location.latitude = lat;
        location.longitude = lng;
        if(!CyleraSDK.getContext().getString(R.string.current_location).equals(name))
            location.name = name;
        return location;
    }

    @Override
    public int compareTo(@NonNull CyleraPlace cyleraPlace) {
        // Compares names after lower-casing both, so "apple" sorts before "Banana". Throws
        // NullPointerException if either name is null.
        return this.name.toLowerCase().compareTo(cyleraPlace.name.toLowerCase());
    }

    @Override
    public String toString() {
        // Shows only id and coordinates, each on its own line, for example "id:5", then "
        // lat:1.3", then " lng:103.8".
        return "id:" + this.id + "\n lat:" + this.lat + "\n lng:" + this.lng;
    }


    /**
     * Must read in the exact order and with the same types that writeToParcel writes. A single
     * mismatch shifts every later field.
     */
    protected CyleraPlace(Parcel in) {
        this.layoutType = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.operation_hours = in.readString();
        this.budget = in.readString();
        // is_indoor travels as one byte, and any nonzero byte reads back as true.
        this.is_indoor = in.readByte() != 0;
        this.thumbnail = in.readString();
        // readValue returns the boxed value or null, matching writeValue on the other side.
        this.level_one_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level_two_id = in.readString();
        this.category = in.readParcelable(CyleraPlaceCategory.class.getClassLoader());
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.visiting_time = in.readInt();
        this.low_budget_visiting_time = in.readInt();
        this.ldr_trail_thumbnail = in.readString();
        this.crowd = in.readString();
        this.queue_time = in.readInt();
        // createTypedArrayList returns null when a null list was written, so list fields keep
        // their null instead of becoming empty.
        this.buses = in.createTypedArrayList(Bus.CREATOR);
        this.themes = in.createTypedArrayList(CyleraTheme.CREATOR);
        this.getting_there = in.readString();
        this.nearest_carpark = in.readString();
        this.rating = in.readString();
        this.arriving_time = in.readString();
        this.ldr_trail_name = in.readString();
        this.region = in.readString();
        this.price_range_start = (Float) in.readValue(Float.class.getClassLoader());
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.visible_tags = in.readString();
        this.all_tags= in.readString();
        this.temp_closure = in.createTypedArrayList(CyleraPlaceTempClosure.CREATOR);
        this.original_all_tags = in.createStringArrayList();
        this.tripadvisor_reviews = in.readString();
        this.price_level = in.readString();
        this.free_admission = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.has_ticket = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.latest_place_queue_record = in.readParcelable(QueueRecord.class.getClassLoader());
        this.images = in.createStringArrayList();
        this.occupancy = in.readString();
        this.available_parking_lots = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total_parking_lots = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updated_at = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout, and the Parcel constructor must follow it
        // step by step.
        dest.writeInt(this.layoutType);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.operation_hours);
        dest.writeString(this.budget);
        dest.writeByte(this.is_indoor ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnail);
        // writeValue rather than writeInt, because level_one_id may be null.
        dest.writeValue(this.level_one_id);
        dest.writeString(this.level_two_id);
        // category is embedded with its own CyleraPlaceCategory layout and may be null.
        dest.writeParcelable(this.category, flags);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.visiting_time);
        dest.writeInt(this.low_budget_visiting_time);
        dest.writeString(this.ldr_trail_thumbnail);
        dest.writeString(this.crowd);
        dest.writeInt(this.queue_time);
        dest.writeTypedList(this.buses);
        dest.writeTypedList(this.themes);
        dest.writeString(this.getting_there);
        dest.writeString(this.nearest_carpark);
        dest.writeString(this.rating);
        dest.writeString(this.arriving_time);
        dest.writeString(this.ldr_trail_name);
        dest.writeString(this.region);
        dest.writeValue(this.price_range_start);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.visible_tags);
        dest.writeString(this.all_tags);
        dest.writeTypedList(this.temp_closure);
        dest.writeStringList(this.original_all_tags);
        dest.writeString(this.tripadvisor_reviews);
        dest.writeString(this.price_level);
        dest.writeValue(this.free_admission);
        dest.writeValue(this.has_ticket);
        // The queue record, like category, is embedded using its own parcel layout.
        dest.writeParcelable(this.latest_place_queue_record, flags);
        dest.writeStringList(this.images);
        dest.writeString(this.occupancy);
        dest.writeValue(this.available_parking_lots);
        dest.writeValue(this.total_parking_lots);
        dest.writeLong(this.updated_at);
    }

    /**
     * Rebuilds places from a Parcel, both directly and when CyleraPlanResult reads its place lists
     * with createTypedArrayList.
     */
    public static final Parcelable.Creator<CyleraPlace> CREATOR = new Parcelable.Creator<CyleraPlace>() {
        @Override
        public CyleraPlace createFromParcel(Parcel source) {
            return new CyleraPlace(source);
        }

        @Override
        public CyleraPlace[] newArray(int size) {
            return new CyleraPlace[size];
        }
    };
}
