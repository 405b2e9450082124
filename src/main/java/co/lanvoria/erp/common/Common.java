/*
 * Global mutable state: public static year and financial-year strings, ledger-name strings, a
 * company string and code, readable and writable anywhere.
 */
package co.lanvoria.erp.common;

import java.util.ArrayList;

public class Common {



    public static String startYear = "";
    public static String endYear = "";
    public static String financialYear="";

    public static ArrayList<String> list;

    public static String ledgerName="";

    public static String osLedgerName = "";

    public static String overDueLedgerName ="";

    public static String cmpy="";
    public static int cCode;
}
