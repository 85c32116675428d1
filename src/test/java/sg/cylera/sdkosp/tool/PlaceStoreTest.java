/*
 * Exercises the static place and category stores. The first test covers lookups before anything is
 * saved, saving places, and finding them by category or by an index of category, level one and
 * level two. It also checks membership and removal on a caller's own list. The second test checks
 * how places and plan results compare and how a percentage voucher prints its amount.
 */
package sg.cylera.sdkosp.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.UserVoucher;

/** The stored places and categories the jobs look places up in, and the models they compare. */
public class PlaceStoreTest extends SdkTestSupport {

    /**
     * Builds a place with a derived name, an optional category (none when category is null) and
     * the two level ids that index lookups match on.
     */
    private static CyleraPlace place(int id, String category, Integer levelOne, String levelTwo) {
        CyleraPlace place = new CyleraPlace(id);
        place.name = "Place " + id;
        if (category != null) {
            place.category = new CyleraPlaceCategory();
            place.category.name = category;
        }
        place.level_one_id = levelOne;
        place.level_two_id = levelTwo;
        return place;
    }

    @Test
    public void lookupsAnswerBeforeAnythingIsStoredAndForTopLevelPlacesWithoutACategory() {
        // The session's first answers are not in yet.
        assertNull(CyleraPlaceUtil.getPlaceById(101));
        assertNull(CyleraPlaceUtil.getPlaceById(CyleraPlaceUtil.getPlaces(), 101));
        // Both category-derived id lists start empty.
        assertTrue(CyleraCategoryUtil.getThirdClassIds().isEmpty());
        assertTrue(CyleraCategoryUtil.getBusStopsId().isEmpty());
        // With nothing stored yet, updatePlaces is called and nothing about its result is
        // asserted.
        CyleraPlaceUtil.updatePlaces(Arrays.asList(place(12, null, null, null)));

        CyleraPlace top = place(12, null, null, null);
        CyleraPlace other = place(14, "Attractions", null, null);
        // Place 12 has no category. Places 13 and 15 sit under level one 12, and 15 also has level
        // two "x". Place 14 is a top-level Attractions place.
        CyleraPlaceUtil.savePlaces(Arrays.asList(top, place(13, "Attractions", 12, null),
                place(15, "Attractions", 12, "x"), other));
        // The category lookup keeps the saved order and leaves out 12, which has no category,
        // giving 13, 15, 14.
        assertEquals(Arrays.asList(13, 15, 14), ids(CyleraPlaceUtil.getPlacesByCategory("Attractions")));
        CyleraIndex index = index("Attractions", 12);
        index.setLevelTwoId("x");
        // Adding level two "x" narrows the match to 15; the exact variant returns that single
        // place instead of a list.
        assertEquals(Arrays.asList(15), ids(CyleraPlaceUtil.getPlacesByIndex(index)));
        assertEquals(15, CyleraPlaceUtil.getPlacesByIndexExactly(index).id);

        // A mutable copy is needed because removePlace changes the list it is given, and a bare
        // Arrays.asList list cannot shrink.
        List<CyleraPlace> chosen = new ArrayList<>(Arrays.asList(top, other));
        assertTrue(CyleraPlaceUtil.isContains(chosen, top));
        CyleraPlaceUtil.removePlace(chosen, top);
        assertEquals(Arrays.asList(14), ids(chosen));
        assertFalse(CyleraPlaceUtil.isContains(chosen, top));
    }

    @Test
    public void placesAndPlansCompareByIdAndAPercentageVoucherShowsItsPercentage() {
        // Two places with id 5 but different categories collapse to one set entry, so equality and
        // hash go by id alone.
        assertEquals(1, new HashSet<>(Arrays.asList(place(5, null, null, null), place(5, "Dining", null, null))).size());
        // A plan result built with an id differs from one built without. "a" and "A" land in one
        // set entry, so the comparison ignores case.
        assertFalse(new CyleraPlanResult("a").equals(new CyleraPlanResult()));
        assertEquals(1, new HashSet<>(Arrays.asList(new CyleraPlanResult("a"), new CyleraPlanResult("A"))).size());
        UserVoucher voucher = new UserVoucher();
        voucher.discount_type = "percentage";
        voucher.discount_percentage = 15;
        // A percentage of 15 prints as the number followed by a percent sign.
        assertEquals("15%", voucher.discountAmountPrintable(app));
    }

    /**
     * Reduces places to their ids in order, so list assertions compare plain integers.
     */
    private static List<Integer> ids(List<CyleraPlace> places) {
        List<Integer> ids = new ArrayList<>();
        for (CyleraPlace place : places) {
            ids.add(place.id);
        }
        return ids;
    }
}
