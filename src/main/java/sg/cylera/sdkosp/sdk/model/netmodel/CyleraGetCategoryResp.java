/*
 * Holds the list of place categories returned by a lookup.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;

public class CyleraGetCategoryResp {
    public List<CyleraPlaceCategory> categories;
}
