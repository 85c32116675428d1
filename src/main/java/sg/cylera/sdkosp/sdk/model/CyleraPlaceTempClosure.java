/*
 * Holds one closure period as a pair of date strings and moves the pair through a Parcel, start
 * first and then end.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CyleraPlaceTempClosure implements Parcelable {
    public  String startDate;
    public  String endDate;

    public CyleraPlaceTempClosure() {
    }

    /**
     * Reads in the same order that writeToParcel writes. CyleraPlace rebuilds lists of these
     * through CREATOR with createTypedArrayList.
     */
    protected CyleraPlaceTempClosure(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    public static final Parcelable.Creator<CyleraPlaceTempClosure> CREATOR = new Parcelable.Creator<CyleraPlaceTempClosure>() {
        @Override
        public CyleraPlaceTempClosure createFromParcel(Parcel source) {
            return new CyleraPlaceTempClosure(source);
        }

        @Override
        public CyleraPlaceTempClosure[] newArray(int size) {
            return new CyleraPlaceTempClosure[size];
        }
    };
}
