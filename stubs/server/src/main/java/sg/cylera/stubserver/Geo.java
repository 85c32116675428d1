/*
 * Replacement for the SDK's REST server (which can't be had here): distances, bearings and the
 * time format that the SDK parses.
 */
package sg.cylera.stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Great-circle geometry and +08:00 timestamps. */
final class Geo {

    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Singapore");

    private Geo() {
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Degrees clockwise from north, 0 to 360. */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * The SDK reads timestamps with "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"; on the JVM that hosts it here
     * that pattern reads the offset as +0800, so that is the form sent. Both +0800 and +08:00 are
     * read.
     */
    private static SimpleDateFormat format(String zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS" + zone, Locale.US);
        f.setTimeZone(ZONE);
        return f;
    }

    static String time(long millis) {
        return format("Z").format(new Date(millis));
    }

    /** Epoch milliseconds of a timestamp, or -1 when it is missing or can't be read. */
    static long parse(String time) {
        if (time == null) {
            return -1;
        }
        for (String zone : new String[]{"Z", "XXX"}) {
            try {
                return format(zone).parse(time).getTime();
            } catch (Exception e) {
                // try the other offset form
            }
        }
        return -1;
    }

    /** The start of the day (in Singapore) that holds the instant. */
    static long dayStart(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance(ZONE);
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
