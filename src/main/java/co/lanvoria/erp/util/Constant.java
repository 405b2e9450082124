/*
 * Fixed text pieces for shared reports: a date label prefix and a footer ending in a newline.
 */
package co.lanvoria.erp.util;

public class Constant {
    public static final String REPORT_GENERATED_DATE="Report generated Date : ";
    public static final String LINK_SENT_THROUGH="Sent through Ledgerline App\n" +
            "https://ledgerline.example/\n";
}
