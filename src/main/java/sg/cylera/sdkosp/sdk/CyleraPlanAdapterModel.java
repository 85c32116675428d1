/*
 * One list row whose layoutType, PLACE (1) or ROUTE (2), marks whether it carries a place or a
 * route.
 */
package sg.cylera.sdkosp.sdk;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;

public class CyleraPlanAdapterModel {

    public static final int PLACE = 1;
    public static final int ROUTE = 2;

    public CyleraPlace place;
    public CyleraRoute route;
    public int layoutType;

}
