/*
 * Carries a named coordinate as three public, mutable fields and can be sent through a Parcel. The
 * coordinates are boxed Doubles, so an unknown latitude or longitude can be null.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CyleraLocation implements Parcelable {

    public String name;
    public Double latitude;
    public Double longitude;

    public CyleraLocation() {
    }

    protected CyleraLocation(Parcel in) {
        // Parcel.readValue restores whatever writeValue stored, null included. The read order of
        // latitude, longitude, then name must match writeToParcel exactly.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, which lets null coordinates survive the
        // round trip.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<CyleraLocation> CREATOR = new Parcelable.Creator<CyleraLocation>() {

        @Override
        public CyleraLocation createFromParcel(Parcel source) {
            return new CyleraLocation(source);
        }

        @Override
        public CyleraLocation[] newArray(int size) {
            return new CyleraLocation[size];
        }

    };

    @Override
    public String toString() {
        // The second and third lines begin with a space, giving for example "name:x\n
        // latitude:1.0\n longitude:2.0".
        String string = "name:"+name+"\n"+
                " latitude:"+latitude+"\n"+
                " longitude:"+longitude;
        return string;
    }
}
