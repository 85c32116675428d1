/*
 * Describes a computed route as plain public fields and moves it across Android Parcels. A
 * CyleraRoute holds a route type, one MetaBean and a list of PathsBean, and each PathsBean holds a
 * PointsBean geometry plus a list of InstructionsBean steps. Every class writes its fields in
 * writeToParcel and reads them back through a protected Parcel constructor that its CREATOR calls,
 * so the read sequence must mirror the write sequence field for field. Nested objects are
 * parcelled by their own writeToParcel and CREATOR, so one CyleraRoute round trip walks the whole
 * tree.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CyleraRoute implements Parcelable {


    public int routeType;
    public MetaBean meta;
    public List<PathsBean> paths;

    /**
     * Values defined for routeType. The field is a plain int, and nothing in this class checks
     * that it holds one of these three.
     */
    public static final int ROUTE_WALK = 1;
    public static final int ROUTE_TRANSPORT = 2;
    public static final int ROUTE_GRAB = 3;

    public CyleraRoute() {
    }

    /**
     * Route-level data kept alongside the paths, including a list of transit legs. Its parcel
     * layout follows its own write sequence rather than the field declaration order.
     */
    public static class MetaBean implements Parcelable {

        public String format;
        public boolean points_encoded;
        public String weighting;
        public String vehicle;
        public boolean suggested;
        public long queue_time;
        public long next_arriving_time;
        public String steet_name;
        public List<String> point;
        public List<TransportationsBean> transportations;

        public String getSteet_name() {
            return steet_name;
        }

        public void setSteet_name(String steet_name) {
            this.steet_name = steet_name;
        }

        /**
         * One transit leg with named start and end stops, their coordinates, a stop count and a
         * route number, all flat primitives or strings.
         */
        public static class TransportationsBean implements Parcelable{

            public String start_stop_name;
            public double start_stop_latitude;
            public double start_stop_longitude;
            public String end_stop_name;
            public double end_stop_latitude;
            public double end_stop_longitude;
            public int number_of_stops;
            public int routeNumbers;

            /**
             * Reads in exactly the sequence writeToParcel below writes: string, two doubles,
             * string, two doubles, two ints. Swapping any two reads would silently assign bytes to
             * the wrong field.
             */
            protected TransportationsBean(Parcel in) {
                start_stop_name = in.readString();
                start_stop_latitude = in.readDouble();
                start_stop_longitude = in.readDouble();
                end_stop_name = in.readString();
                end_stop_latitude = in.readDouble();
                end_stop_longitude = in.readDouble();
                number_of_stops = in.readInt();
                routeNumbers = in.readInt();
            }

            public TransportationsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(start_stop_name);
                dest.writeDouble(start_stop_latitude);
                dest.writeDouble(start_stop_longitude);
                dest.writeString(end_stop_name);
                dest.writeDouble(end_stop_latitude);
                dest.writeDouble(end_stop_longitude);
                dest.writeInt(number_of_stops);
                dest.writeInt(routeNumbers);
            }

            /**
             * MetaBean's createTypedArrayList call uses this to rebuild each element of
             * transportations.
             */
            public static final Creator<TransportationsBean> CREATOR = new Creator<TransportationsBean>() {
                @Override
                public TransportationsBean createFromParcel(Parcel in) {
                    return new TransportationsBean(in);
                }

                @Override
                public TransportationsBean[] newArray(int size) {
                    return new TransportationsBean[size];
                }
            };
        }

        /**
         * Zero because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.format);
            // The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
            dest.writeByte(this.points_encoded ? (byte) 1 : (byte) 0);
            dest.writeString(this.weighting);
            dest.writeString(this.vehicle);
            dest.writeByte(this.suggested ? (byte) 1 : (byte) 0);
            dest.writeLong(this.queue_time);
            dest.writeStringList(this.point);
            dest.writeLong(this.next_arriving_time);
            // writeTypedList stores the size and then each TransportationsBean through its own
            // writeToParcel. A null list is written as size -1, which createTypedArrayList turns
            // back into null.
            dest.writeTypedList(this.transportations);
            dest.writeString(this.steet_name);
        }

        public MetaBean() {
        }

        /**
         * Mirror of writeToParcel above. point and transportations come back as new ArrayLists, or
         * as null when they were null on the writing side.
         */
        protected MetaBean(Parcel in) {
            this.format = in.readString();
            this.points_encoded = in.readByte() != 0;
            this.weighting = in.readString();
            this.vehicle = in.readString();
            this.suggested = in.readByte() != 0;
            this.queue_time = in.readLong();
            this.point = in.createStringArrayList();
            this.next_arriving_time = in.readLong();
            this.transportations = in.createTypedArrayList(TransportationsBean.CREATOR);
            this.steet_name = in.readString();
        }

        public static final Parcelable.Creator<MetaBean> CREATOR = new Parcelable.Creator<MetaBean>() {
            @Override
            public MetaBean createFromParcel(Parcel source) {
                return new MetaBean(source);
            }

            @Override
            public MetaBean[] newArray(int size) {
                return new MetaBean[size];
            }
        };
    }

    /**
     * One alternative path. It holds totals for distance, weight, time, ascend and descend, the
     * geometry in points, the step list in instructions and a bounding box as a list of doubles.
     */
    public static class PathsBean implements Parcelable {

        public int descend;
        public int ascend;
        public double distance;
        public double weight;
        public int time;
        public boolean points_encoded;
        public PointsBean points;
        public List<InstructionsBean> instructions;
        public List<Double> bbox;

        /**
         * Geometry with a type string and a list of coordinate lists, each inner list a sequence
         * of Double values.
         */
        public static class PointsBean implements Parcelable {

            public String type;
            public List<List<Double>> coordinates;

            public PointsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                // writeList stores each inner list through the generic value writer, so nested
                // lists of Double survive without a dedicated Parcelable type.
                dest.writeList(this.coordinates);
            }

            protected PointsBean(Parcel in) {
                this.type = in.readString();
                // readList needs an existing list to fill, so a fresh one is created first. A
                // coordinates list that was null when written reads back as this empty list, not
                // null.
                this.coordinates = new ArrayList<List<Double>>();
                in.readList(this.coordinates, Double.class.getClassLoader());
            }

            public static final Parcelable.Creator<PointsBean> CREATOR = new Parcelable.Creator<PointsBean>() {
                @Override
                public PointsBean createFromParcel(Parcel source) {
                    return new PointsBean(source);
                }

                @Override
                public PointsBean[] newArray(int size) {
                    return new PointsBean[size];
                }
            };
        }

        /**
         * One step of a path: start, end and next coordinates, distance, time, a sign code,
         * display text, a bus flag with route number, an interval list of Integers and a street
         * name.
         */
        public static class InstructionsBean implements Parcelable {



            public double first_lat;
            public double distance;
            public boolean is_bus;
            public int route_number;
            public int sign;

            public double last_lon;
            public String text;
            public int time;
            public double first_lon;
            public double last_lat;
            public List<Integer> interval;
            public String street_name;

            public double next_lat;
            public double next_lon;

            /**
             * The text covers the fields from first_lat through interval. street_name, next_lat
             * and next_lon do not appear in it.
             */
            @Override
            public String toString() {
                return "InstructionsBean{" +
                        "first_lat=" + first_lat +
                        ", distance=" + distance +
                        ", is_bus=" + is_bus +
                        ", route_number=" + route_number +
                        ", sign=" + sign +
                        ", last_lon=" + last_lon +
                        ", text='" + text + '\'' +
                        ", time=" + time +
                        ", first_lon=" + first_lon +
                        ", last_lat=" + last_lat +
                        ", interval=" + interval +
                        '}';
            }

            public InstructionsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.first_lat);
                dest.writeDouble(this.distance);
                dest.writeByte(this.is_bus ? (byte) 1 : (byte) 0);
                dest.writeInt(this.route_number);
                dest.writeInt(this.sign);
                dest.writeDouble(this.last_lon);
                dest.writeString(this.text);
                dest.writeInt(this.time);
                dest.writeDouble(this.first_lon);
                dest.writeDouble(this.last_lat);
                // next_lon is written before next_lat, and the reading constructor keeps that same
                // order. Reordering only one side would swap the two coordinates.
                dest.writeDouble(next_lon);
                dest.writeDouble(next_lat);
                dest.writeList(this.interval);
                dest.writeString(this.street_name);
            }

            protected InstructionsBean(Parcel in) {
                this.first_lat = in.readDouble();
                this.distance = in.readDouble();
                this.is_bus = in.readByte() != 0;
                this.route_number = in.readInt();
                this.sign = in.readInt();
                this.last_lon = in.readDouble();
                this.text = in.readString();
                this.time = in.readInt();
                this.first_lon = in.readDouble();
                this.last_lat = in.readDouble();
                this.next_lon = in.readDouble();
                this.next_lat = in.readDouble();
                // Same fill-an-empty-list pattern as PointsBean, so a null interval comes back as
                // an empty list.
                this.interval = new ArrayList<Integer>();
                in.readList(this.interval, Integer.class.getClassLoader());
                this.street_name = in.readString();
            }

            public static final Parcelable.Creator<InstructionsBean> CREATOR = new Parcelable.Creator<InstructionsBean>() {
                @Override
                public InstructionsBean createFromParcel(Parcel source) {
                    return new InstructionsBean(source);
                }

                @Override
                public InstructionsBean[] newArray(int size) {
                    return new InstructionsBean[size];
                }
            };
        }



        public PathsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.descend);
            dest.writeInt(this.ascend);
            dest.writeDouble(this.distance);
            dest.writeDouble(this.weight);
            dest.writeInt(this.time);
            dest.writeByte(this.points_encoded ? (byte) 1 : (byte) 0);
            // writeParcelable records the PointsBean class name before its fields so that
            // readParcelable can locate its CREATOR. A null points value reads back as null.
            dest.writeParcelable(this.points, flags);
            dest.writeTypedList(this.instructions);
            dest.writeList(this.bbox);
        }

        protected PathsBean(Parcel in) {
            this.descend = in.readInt();
            this.ascend = in.readInt();
            this.distance = in.readDouble();
            this.weight = in.readDouble();
            this.time = in.readInt();
            this.points_encoded = in.readByte() != 0;
            // The PointsBean class loader lets Parcel resolve the class name written by
            // writeParcelable.
            this.points = in.readParcelable(PointsBean.class.getClassLoader());
            this.instructions = in.createTypedArrayList(InstructionsBean.CREATOR);
            this.bbox = new ArrayList<Double>();
            in.readList(this.bbox, Double.class.getClassLoader());
        }

        public static final Parcelable.Creator<PathsBean> CREATOR = new Parcelable.Creator<PathsBean>() {
            @Override
            public PathsBean createFromParcel(Parcel source) {
                return new PathsBean(source);
            }

            @Override
            public PathsBean[] newArray(int size) {
                return new PathsBean[size];
            }
        };
    }


    /**
     * CREATOR calls this constructor. It reads routeType, then meta, then paths, the same sequence
     * writeToParcel uses.
     */
    protected CyleraRoute(Parcel in) {
        this.routeType = in.readInt();
        this.meta = in.readParcelable(MetaBean.class.getClassLoader());
        this.paths = in.createTypedArrayList(PathsBean.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the top level in the order the Parcel constructor reads it. meta and each path
        // then write their own nested fields inline in the same Parcel.
        dest.writeInt(this.routeType);
        dest.writeParcelable(this.meta, flags);
        dest.writeTypedList(this.paths);
    }


    /**
     * Android looks up this static CREATOR when unparcelling a CyleraRoute. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<CyleraRoute> CREATOR = new Creator<CyleraRoute>() {
        @Override
        public CyleraRoute createFromParcel(Parcel in) {
            return new CyleraRoute(in);
        }

        @Override
        public CyleraRoute[] newArray(int size) {
            return new CyleraRoute[size];
        }
    };
}
