/*
 * Carries a suggestion made of two message strings, itinerary ids, two optional CyleraPlace items,
 * a list of place ids and a list of UserVoucher objects. It parcels these by writing and reading
 * the fields in one fixed sequence. Nested places and vouchers are parcelled by their own classes,
 * so changing either of their layouts changes this one too.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CyleraSuggestion implements Parcelable {
    public String message_1;
    public String message_2;
    public int id;
    public String itinerary_id;
    public int itinerary_start_place_id;
    public String itinerary_user_id;
    public String type;
    public String description;

    public CyleraPlace item1;
    public CyleraPlace item2;

    public List<Integer> itinerary_place_ids;
    public List<UserVoucher> place_vouchers;

    public CyleraSuggestion() {
    }

    /**
     * description is read last, matching its position at the end of writeToParcel rather than its
     * declared position. item1 and item2 may read back as null.
     */
    protected CyleraSuggestion(Parcel in) {
        message_1 = in.readString();
        message_2 = in.readString();
        id = in.readInt();
        itinerary_id = in.readString();
        itinerary_start_place_id = in.readInt();
        itinerary_user_id = in.readString();
        type = in.readString();
        item1 = in.readParcelable(CyleraPlace.class.getClassLoader());
        item2 = in.readParcelable(CyleraPlace.class.getClassLoader());
        // A null itinerary_place_ids written with writeList reads back as this empty list.
        itinerary_place_ids = new ArrayList<Integer>();
        in.readList(itinerary_place_ids, Integer.class.getClassLoader());
        place_vouchers = in.createTypedArrayList(UserVoucher.CREATOR);
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message_1);
        dest.writeString(message_2);
        dest.writeInt(id);
        dest.writeString(itinerary_id);
        dest.writeInt(itinerary_start_place_id);
        dest.writeString(itinerary_user_id);
        dest.writeString(type);
        dest.writeParcelable(item1, flags);
        dest.writeParcelable(item2, flags);
        dest.writeList(itinerary_place_ids);
        // Each voucher is written through UserVoucher.writeToParcel, so UserVoucher's field
        // sequence is embedded inside this parcel.
        dest.writeTypedList(place_vouchers);
        dest.writeString(description);
    }

    public static final Creator<CyleraSuggestion> CREATOR = new Creator<CyleraSuggestion>() {
        @Override
        public CyleraSuggestion createFromParcel(Parcel in) {
            return new CyleraSuggestion(in);
        }

        @Override
        public CyleraSuggestion[] newArray(int size) {
            return new CyleraSuggestion[size];
        }
    };
}
