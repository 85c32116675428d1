/*
 * Forwards AR click events, tagged with the current user id, and user location reports to
 * HttpHelper.
 */
package sg.cylera.sdkosp.tool;

import sg.cylera.sdkosp.net.HttpHelper;

public class ReportUtil {

    public static void reportArClick(String sourceType) {
        HttpHelper.reportArEvents(sourceType, CyleraUserUtil.getUserId());
    }

    public static void reportUserLocation(String log, String lat, Double srcLatitude, Double srcLongitude) {
        HttpHelper.reportUserLocation(log, lat, srcLatitude, srcLongitude);
    }
}
