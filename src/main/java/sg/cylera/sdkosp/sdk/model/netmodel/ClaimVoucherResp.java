/*
 * Holds the single user voucher returned after a claim.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.UserVoucher;

public class ClaimVoucherResp {
    public UserVoucher user_voucher;
}
