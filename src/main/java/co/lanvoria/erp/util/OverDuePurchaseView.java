package co.lanvoria.erp.util;

/**
 * One overdue purchase bill as the server sends it (report "OverDuePurcbills"): the same keys as
 * an overdue sale bill.
 */
public class OverDuePurchaseView extends OverDueView {
}
