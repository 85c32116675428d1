/*
 * Carries the voucher claim choice together with the rejected voucher ids.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

public class ClaimVoucherRequestBody {
    /**
     * Boxed, so it can stay null, while itinerary_suggestion_id, a primitive, defaults to 0 when
     * unset.
     */
    public Integer claim_voucher_id;
    public int itinerary_suggestion_id;

    public List<Integer> rejected_voucher_ids;
    public List<Integer> soft_rejected_voucher_ids;
    public String user_id;
}
