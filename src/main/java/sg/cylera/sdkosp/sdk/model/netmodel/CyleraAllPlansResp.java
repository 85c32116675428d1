/*
 * Holds the list of plan results under an itineraries field.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class CyleraAllPlansResp {
    public List<CyleraPlanResult> itineraries;
}
