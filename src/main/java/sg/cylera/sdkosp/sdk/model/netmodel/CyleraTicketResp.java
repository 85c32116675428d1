/*
 * Holds a parsed ticket lookup answer: a status with a code and a message, and a data part with a
 * plan id, a visit date and a list of ticket products. Only the data part and its tickets
 * implement Parcelable, so they can go into an Intent or Bundle while the status cannot. Each
 * parcel constructor reads fields in exactly the order its writeToParcel writes them.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The ticket lookup's answer for one plan: a status, and the tickets on sale for the plan's
 * places on its visit date.
 */
public class CyleraTicketResp {
    /**
     * No setters; only the getters below expose these values.
     */
    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** The answer's status code and message. */
    public static class StatusBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }
    }

    /** The tickets found for one plan. */
    public static class DataBean implements Parcelable {
        private String itinerary_id;
        private String visit_date;
        private List<TicketBean> tickets;

        public String getItinerary_id() {
            return itinerary_id;
        }

        public List<TicketBean> getTickets() {
            return tickets;
        }

        /**
         * Read order must match writeToParcel exactly: two strings, then the list. Adding a field
         * means changing both methods in the same position.
         */
        protected DataBean(Parcel in) {
            itinerary_id = in.readString();
            visit_date = in.readString();
            // A null list written by writeTypedList is read back as null, not as an empty list.
            tickets = in.createTypedArrayList(TicketBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itinerary_id);
            dest.writeString(visit_date);
            dest.writeTypedList(tickets);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /** One ticket product of a place. */
    public static class TicketBean implements Parcelable {
        public int attraction_id;
        public String name;
        public double price;
        public String currency;
        public boolean available;
        public String booking_url;

        /**
         * Mirrors writeToParcel: int, string, double, string, byte, string; any change to one side
         * must be made to the other.
         */
        protected TicketBean(Parcel in) {
            attraction_id = in.readInt();
            name = in.readString();
            price = in.readDouble();
            currency = in.readString();
            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
            available = in.readByte() != 0;
            booking_url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attraction_id);
            dest.writeString(name);
            dest.writeDouble(price);
            dest.writeString(currency);
            // The boolean is stored as a byte, which Parcel supports on every API level.
            dest.writeByte((byte) (available ? 1 : 0));
            dest.writeString(booking_url);
        }

        public static final Creator<TicketBean> CREATOR = new Creator<TicketBean>() {
            @Override
            public TicketBean createFromParcel(Parcel in) {
                return new TicketBean(in);
            }

            @Override
            public TicketBean[] newArray(int size) {
                return new TicketBean[size];
            }
        };
    }
}
