/*
 * Holds a planning result with places embedded as full CyleraPlace objects. getPlan converts it
 * back into a CyleraPlan request, and the result moves through a Parcel. Equality and hashing use
 * only the id, ignoring case. The Parcel constructor reads in the order writeToParcel writes.
 * Places, routes, warnings, suggestions and ticket data are each embedded with their own parcel
 * layouts.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;

/**
 * Result of planning, as opposed to the CyleraPlan request form. Places are embedded whole, and
 * getPlan reduces them to ids.
 */
public class CyleraPlanResult implements Parcelable {

    public Float budget;
    public CyleraPlace start_place;
    public CyleraPlace next_place;
    public String trip_start_time;
    public String trip_leave_time;
    public List<CyleraPlace> places;
    public List<CyleraWarning> warnings;
    public List<CyleraSuggestion> suggestions;
    public List<CyleraRoute> routes;
    public String user_id;
    public String id;
    public String name;
    public String updated_at;
    public String trip_type;
    public CyleraTicketResp.DataBean ticketData;
    /**
     * Plain string list, parcelled with writeStringList and read back with createStringArrayList.
     */
    public List<String> errors;

    public CyleraPlanResult() { }

    public CyleraPlanResult(String id) {
        this.id = id;
    }

    /**
     * Builds a CyleraPlan from this result. place_ids stays null for a null or empty places list
     * rather than becoming an empty array. Places given as [id 3, id 7] become {3, 7}, in the same
     * order.
     */
    public CyleraPlan getPlan() {
        // no_order_change and theme_ids are not set here, so they stay null in the returned plan.
        CyleraPlan plan = new CyleraPlan();
        plan.budget = this.budget;
        plan.start_time = this.trip_start_time;
        plan.leave_time = this.trip_leave_time;
        plan.user_id = this.user_id;
        plan.trip_type = this.trip_type;
        // next_place_id stays null when there is no next place, rather than becoming 0.
        if(next_place!=null){
            plan.next_place_id = next_place.id;
        }
        if (this.places != null && this.places.size() > 0) {
            int[] ids = new int[this.places.size()];
            for (int i = 0; i < this.places.size(); i++) {
                ids[i] = places.get(i).id;
            }
            plan.place_ids = ids;
        }
        // Like next_place_id, start_place_id stays null without a start place.
        if (this.start_place != null)
            plan.start_place_id = this.start_place.id;
        plan.id = this.id;
        plan.name = name;
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids case-insensitively, and returns false when either id is null.
        return o!=null && o instanceof CyleraPlanResult && id != null && id.equalsIgnoreCase(((CyleraPlanResult) o).id);
    }

    @Override
    public int hashCode() {
        // Lower-casing keeps the hash in step with equalsIgnoreCase. For example, ids "Ab12" and
        // "ab12" both hash as "ab12". A null id hashes to 0.
        return id == null ? 0 : id.toLowerCase().hashCode();
    }

    /**
     * The layout starts with id and name and ends with updated_at, and it must match writeToParcel
     * step by step.
     */
    protected CyleraPlanResult(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.trip_start_time = in.readString();
        this.trip_leave_time = in.readString();
        this.trip_type = in.readString();
        this.budget = (Float) in.readValue(Float.class.getClassLoader());
        // Embedded places use CyleraPlace's own parcel layout. A change there alters this result's
        // parcel as well.
        this.start_place = in.readParcelable(CyleraPlace.class.getClassLoader());
        this.next_place = in.readParcelable(CyleraPlace.class.getClassLoader());
        // Null lists written by writeTypedList read back as null here, not as empty lists.
        this.places = in.createTypedArrayList(CyleraPlace.CREATOR);
        this.routes = in.createTypedArrayList(CyleraRoute.CREATOR);
        this.warnings = in.createTypedArrayList(CyleraWarning.CREATOR);
        this.user_id = in.readString();
        this.errors = in.createStringArrayList();
        this.suggestions = in.createTypedArrayList(CyleraSuggestion.CREATOR);
        this.ticketData = in.readParcelable(CyleraTicketResp.DataBean.class.getClassLoader());
        this.updated_at = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the layout that the Parcel constructor reads. Here updated_at is
        // written as a string, whereas CyleraPlace writes it as a long.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.trip_start_time);
        dest.writeString(this.trip_leave_time);
        dest.writeString(this.trip_type);
        dest.writeValue(this.budget);
        // start_place and next_place may be null, and writeParcelable records that so
        // readParcelable returns null.
        dest.writeParcelable(this.start_place, flags);
        dest.writeParcelable(this.next_place, flags);
        dest.writeTypedList(this.places);
        dest.writeTypedList(this.routes);
        dest.writeTypedList(this.warnings);
        dest.writeString(this.user_id);
        dest.writeStringList(this.errors);
        dest.writeTypedList(this.suggestions);
        dest.writeParcelable(this.ticketData, flags);
        dest.writeString(this.updated_at);
    }

    /**
     * Rebuilds results from a Parcel and supplies typed arrays for them.
     */
    public static final Parcelable.Creator<CyleraPlanResult> CREATOR = new Parcelable.Creator<CyleraPlanResult>() {
        @Override
        public CyleraPlanResult createFromParcel(Parcel source) {
            return new CyleraPlanResult(source);
        }

        @Override
        public CyleraPlanResult[] newArray(int size) {
            return new CyleraPlanResult[size];
        }
    };
}
