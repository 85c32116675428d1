/*
 * Holds an image URL string, a creation time string and a people count, and parcels them in a
 * fixed sequence.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueRecord implements Parcelable {
    public String image_url;
    public String created_at;
    public int number_of_people;

    public QueueRecord() {
    }

    /**
     * number_of_people sits between the two strings in the parcel, not last as declared.
     * writeToParcel uses the same sequence, so both must change together.
     */
    protected QueueRecord(Parcel in) {
        image_url = in.readString();
        number_of_people = in.readInt();
        created_at = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeInt(number_of_people);
        dest.writeString(created_at);

    }

    public static final Creator<QueueRecord> CREATOR = new Creator<QueueRecord>() {
        @Override
        public QueueRecord createFromParcel(Parcel in) {
            return new QueueRecord(in);
        }

        @Override
        public QueueRecord[] newArray(int size) {
            return new QueueRecord[size];
        }
    };
}
