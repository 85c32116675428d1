package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bus line's next arrival at a stop: the line's name and the minutes until it arrives (0
 * means arriving).
 */
public class Bus implements Parcelable {
    public String name;
    public double next_arriving_time;

    public Bus() {
    }

    protected Bus(Parcel in) {
        name = in.readString();
        next_arriving_time = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(next_arriving_time);
    }

    public static final Creator<Bus> CREATOR = new Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };
}
