/*
 * Carries the redeem fields; number_of_pax is boxed and may stay null.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

public class VoucherRedeemRequest {
    public int user_voucher_id;
    public String user_id;
    public String redeem_code;
    public Integer number_of_pax;
}
