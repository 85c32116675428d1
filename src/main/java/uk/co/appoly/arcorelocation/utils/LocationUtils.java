package uk.co.appoly.arcorelocation.utils;

/**
 * Distances and bearings between points given in degrees.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS_METERS = 6371000;

    /**
     * The distance in metres between two points, by the haversine formula, with the height
     * difference added by Pythagoras. Note the order: both latitudes, then both longitudes.
     */
    public static double distance(double lat1, double lat2, double lon1, double lon2, double el1, double el2) {
        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lon2 - lon1);
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double flat = EARTH_RADIUS_METERS * c;
        double height = el1 - el2;
        return Math.sqrt(flat * flat + height * height);
    }

    /** The initial bearing in degrees from the first point to the second, from -180 to 180. */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        return Math.toDegrees(Math.atan2(y, x));
    }
}
