/*
 * Holds the single plan result under an itinerary field.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class CyleraPlanBuildResp {
    public CyleraPlanResult itinerary;
}
