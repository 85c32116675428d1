/*
 * Robolectric tests that drive the SDK's suggestion and voucher screens against the test server.
 * The helpers create a plan on the server, fetch its first suggestion, sign the user in, and have
 * the SDK manager check that suggestion. The screen this starts from the host is then launched,
 * and the tests wait until the suggestion's message_1 text is shown. Each test then taps through
 * the flow. It asserts on the screens started next, the dialogs shown, and the server's state
 * afterwards, read back through call, placeIdsOf and the suggestions endpoint.
 */
package sg.cylera.sdkosp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.tool.CyleraActivityUtil;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;

/** J42-J50: suggestions, claiming, listing and redeeming vouchers, and the real-time queue. */
public class SuggestionJobsTest extends SdkTestSupport {

    /** The server's current suggestion for a new plan of the user with these stops. */
    private static JsonObject suggestionFor(String userId, int... placeIds) throws Exception {
        // The new plan's id is put into the suggestions path. Only element 0 of the returned array
        // is used, so an empty array makes get(0) throw instead of returning null.
        String planId = createPlan(userId, placeIds);
        return call("GET", "itineraries/" + planId + "/suggestions", null).getAsJsonArray("suggestions").get(0).getAsJsonObject();
    }

    private Activity openSuggestion(String userId, JsonObject suggestion) {
        awaitSession();
        CyleraSDK.SignIn(userId);
        Activity host = host();
        // Only the suggestion's server id is passed in. The screen it starts is picked up from the
        // host's started intents by launchStarted on the next line.
        CyleraSDK.getSDKManager().checkSuggestion(userId, suggestion.get("id").getAsInt());
        Activity screen = launchStarted(host);
        // The screen counts as ready only once message_1 appears somewhere in its view tree, which
        // shows that the suggestion data has been bound to it.
        idleUntil(() -> texts(screen.getWindow().getDecorView()).contains(suggestion.get("message_1").getAsString()));
        return screen;
    }

    /** A voucher suggestion near Studios Park; returns the voucher suggestion screen. */
    private VoucherSuggestionActivity voucherOffer(String userId) throws Exception {
        JsonObject suggestion = suggestionFor(userId, 104);
        assertEquals("voucher", suggestion.get("type").getAsString());
        Activity card = openSuggestion(userId, suggestion);
        // A tap on the voucher card leads on, as the update button does.
        View vouchers = card.findViewById(R.id.singleVoucherList);
        // The card shows either a single or a double voucher list. If the single one is not
        // visible, the double one is tapped without checking its own visibility.
        vouchers = vouchers.getVisibility() == View.VISIBLE ? vouchers : card.findViewById(R.id.doubleVoucherList);
        vouchers.performClick();
        return next(card, VoucherSuggestionActivity.class);
    }

    @Test
    public void todaysPlanBringsUpItsSuggestion() throws Exception {
        awaitSession();
        createPlan("suggested-42", 101, 103);
        host(); // the host app is in the foreground
        CyleraSDK.SignIn("suggested-42");
        // Waits until the signed-in user's plan for today has been loaded, so the suggestion
        // service created next has a plan to work from.
        idleUntil(() -> sg.cylera.sdkosp.tool.CyleraPlanUtil.getTodaysPlan() != null);
        // Only create() is run on the service. Any activity start that follows comes from the
        // service itself, so the test polls the started intents for it.
        Robolectric.buildService(sg.cylera.sdkosp.ui.service.CyleraSuggestionService.class).create();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(CyleraSuggestionActivity.class.getName(), shown.getComponent().getClassName());
        // The default of 0 makes a missing SUGGESTION_MODE extra fail the check instead of passing
        // by chance.
        assertEquals(2, shown.getIntExtra("SUGGESTION_MODE", 0));

        // Outside the area the polling stops; back inside, it starts again.
        sg.cylera.sdkosp.tool.CyleraEventBusUtil.sendTagEvent(88, false);
        // Advancing the main looper by 61 seconds lets any timed polling run. With polling
        // stopped, no new activity may be started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        settle(500);
        // getNextStartedActivity removes the intent it returns, and the earlier one was already
        // taken, so null means nothing was started after leaving the area.
        assertNull(shadowOf(app).getNextStartedActivity());
        sg.cylera.sdkosp.tool.CyleraEventBusUtil.sendTagEvent(88, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void acceptingAReplacementChangesTodaysPlan() throws Exception {
        JsonObject suggestion = suggestionFor("suggested-44", 101, 103);
        // For a plan with stops 101 and 103, the server's first suggestion is expected to be of
        // type replace.
        assertEquals("replace", suggestion.get("type").getAsString());
        Activity screen = openSuggestion("suggested-44", suggestion);
        assertTrue(texts(screen.getWindow().getDecorView()).contains(suggestion.getAsJsonObject("item2").get("name").getAsString()));
        screen.findViewById(R.id.card_update).performClick();
        idleUntil(screen::isFinishing);
        int replacement = suggestion.getAsJsonObject("item2").get("id").getAsInt();
        // Accepting the suggestion is checked on the server: the plan's first stop becomes item2's
        // id.
        idleUntil(() -> placeIdsOf("suggested-44").get(0) == replacement);
    }

    @Test
    public void aDismissedSuggestionIsNotOfferedAgain() throws Exception {
        JsonObject suggestion = suggestionFor("suggested-45", 101, 103);
        Activity screen = openSuggestion("suggested-45", suggestion);
        screen.findViewById(R.id.card_close).performClick();
        // The close button finishes the screen at once, with no idling needed before the check.
        assertTrue(screen.isFinishing());
        idleUntil(() -> {
            JsonArray offered = call("GET", "itineraries/" + suggestion.get("itinerary_id").getAsString() + "/suggestions", null)
                    .getAsJsonArray("suggestions");
            // Passes only when the server offers exactly one suggestion and it carries a different
            // id, so the dismissed one was not offered again.
            return offered.size() == 1 && offered.get(0).getAsJsonObject().get("id").getAsInt() != suggestion.get("id").getAsInt();
        });
    }

    @Test
    public void aClaimedVoucherJoinsThePlanAndCanBeViewed() throws Exception {
        VoucherSuggestionActivity offer = voucherOffer("suggested-46");
        offer.findViewById(R.id.card_update).performClick();
        ClaimVoucherAlertActivity claimed = next(offer, ClaimVoucherAlertActivity.class);
        AlertDialog collected = shownAlert();
        assertTrue(texts(collected.getWindow().getDecorView()).contains("Palawan Kitchen"));
        assertTrue(texts(collected.getWindow().getDecorView()).contains("It expires in 30 days."));
        // Claiming adds a stop to the plan. The test expects two stops afterwards, with 105 first.
        idleUntil(() -> placeIdsOf("suggested-46").size() == 2 && placeIdsOf("suggested-46").get(0) == 105);
        // The negative button leads on to the voucher's detail screen, which is started from the
        // claim screen.
        collected.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        VoucherDetailActivity detail = next(claimed, VoucherDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("20% off lunch"));
    }

    @Test
    public void aVoucherClaimedFromItsDetailJoinsThePlanToo() throws Exception {
        VoucherSuggestionActivity offer = voucherOffer("suggested-46b");
        View view = offer.findViewById(R.id.viewSingleVoucherButton);
        (view.getVisibility() == View.VISIBLE ? view : offer.findViewById(R.id.viewDoubleVoucherButton1)).performClick();
        VoucherDetailActivity detail = next(offer, VoucherDetailActivity.class);
        detail.findViewById(R.id.use_button).performClick();
        next(detail, ClaimVoucherAlertActivity.class);
        assertTrue(texts(shownAlert().getWindow().getDecorView()).contains("Palawan Kitchen"));
        idleUntil(() -> placeIdsOf("suggested-46b").size() == 2 && placeIdsOf("suggested-46b").get(0) == 105);
    }

    @Test
    public void suggestionsWithoutTheirPlaceOrVouchersOpenAndOneThatNoLongerFitsCloses() throws Exception {
        // A round trip through Gson turns the server JSON into the SDK model, so that its public
        // fields can be changed before each showing.
        CyleraSuggestion offer = new com.google.gson.Gson().fromJson(suggestionFor("suggested-47", 104), CyleraSuggestion.class);
        awaitSession();
        // With item1 removed, the voucher screen still opens, but its real-time queue button is
        // hidden.
        offer.item1 = null;
        Activity card = showSuggestion(offer);
        View vouchers = card.findViewById(R.id.singleVoucherList);
        (vouchers.getVisibility() == View.VISIBLE ? vouchers : card.findViewById(R.id.doubleVoucherList)).performClick();
        assertEquals(View.GONE, next(card, VoucherSuggestionActivity.class).findViewById(R.id.viewRealTimeButton).getVisibility());

        // An empty voucher list must still leave the suggestion screen open rather than finishing
        // it.
        offer.place_vouchers = new java.util.ArrayList<>();
        assertFalse(showSuggestion(offer).isFinishing());

        // A switch of two stops that are no longer both in the plan changes nothing and closes.
        offer.type = "switch";
        offer.item1 = CyleraPlaceUtil.getPlaceById(101);
        offer.item2 = CyleraPlaceUtil.getPlaceById(103);
        Activity stale = showSuggestion(offer);
        // Stops 101 and 103 are no longer both in this user's plan, so the update changes nothing
        // and only finishes the screen.
        stale.findViewById(R.id.card_update).performClick();
        assertTrue(stale.isFinishing());
    }

    private Activity showSuggestion(CyleraSuggestion suggestion) {
        // This starts the screen straight from the model, without going through checkSuggestion or
        // the server.
        CyleraActivityUtil.startSuggestion(suggestion);
        return launchStarted(host());
    }

    @Test
    public void theRealTimeQueueOfTheNextStopIsShown() throws Exception {
        VoucherSuggestionActivity offer = voucherOffer("suggested-50");
        assertEquals(View.VISIBLE, offer.findViewById(R.id.viewRealTimeButton).getVisibility());
        offer.findViewById(R.id.viewRealTimeButton).performClick();
        RealTimeQueueActivity queue = next(offer, RealTimeQueueActivity.class);
        assertTrue(texts(queue.getWindow().getDecorView()).contains("Studios Park"));
    }

    @Test
    public void myVouchersAreListedAndRedeemedWithTheMerchantsCode() throws Exception {
        VoucherSuggestionActivity offer = voucherOffer("suggested-48");
        offer.findViewById(R.id.card_update).performClick();
        next(offer, ClaimVoucherAlertActivity.class);
        // The positive button ends the claim here, and the voucher list is then built on its own
        // to find the claimed voucher.
        shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Activity vouchers = Robolectric.buildActivity(UserVoucherActivity.class).setup().get();
        RecyclerView collected = vouchers.findViewById(R.id.recyclerview);
        // The adapter is set and filled asynchronously. The wait is for exactly one row, the
        // voucher claimed above.
        idleUntil(() -> collected.getAdapter() != null && collected.getAdapter().getItemCount() == 1);
        row(collected, 0).performClick();
        VoucherDetailActivity detail = next(vouchers, VoucherDetailActivity.class);

        detail.findViewById(R.id.use_button).performClick();
        AlertDialog code = shownAlert();
        // The code is typed into the first text field found in the dialog's view tree.
        findEdit(code.getWindow().getDecorView()).setText("4711");
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        VoucherRedemptionPaxActivity pax = next(detail, VoucherRedemptionPaxActivity.class);
        // The party size starts at 1, and add_button is then pressed once before confirming.
        assertEquals("1", ((android.widget.TextView) pax.findViewById(R.id.pax)).getText().toString());
        pax.findViewById(R.id.add_button).performClick();
        pax.findViewById(R.id.confirm_button).performClick();
        assertTrue(texts(shownAlert().getWindow().getDecorView()).contains("Palawan Kitchen"));
        JsonObject mine = call("GET", "user_vouchers?user_id=suggested-48", null).getAsJsonArray("user_vouchers").get(0).getAsJsonObject();
        // Redemption is checked on the server: the user's first voucher must now have the status
        // redeemed.
        assertEquals("redeemed", mine.get("current_status").getAsString());
    }

    /**
     * Depth-first search that checks a view before its children, in child order. It returns the
     * first EditText it meets, or null if the tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
