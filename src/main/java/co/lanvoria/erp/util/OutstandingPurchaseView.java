package co.lanvoria.erp.util;

/**
 * One outstanding purchase bill as the server sends it (report "ospurchasebills"): the keys of an
 * outstanding sale bill, but its GSTIN key is "gstinNo".
 */
public class OutstandingPurchaseView extends OutstandingView {
    private String gstinNo;

    public String getGstinNo() {
        return gstinNo;
    }
}
