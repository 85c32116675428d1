/*
 * Holds the single place returned for an id lookup.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class GetPlaceByIdResp {
    public CyleraPlace place;
}
