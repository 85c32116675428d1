/*
 * Wraps a claim request body under a single place_voucher field.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

public class ClaimVoucherRequest {
    public ClaimVoucherRequestBody place_voucher;
}
