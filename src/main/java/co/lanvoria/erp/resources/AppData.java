/*
 * Holds app-wide constants and the server endpoint URLs, plus small helpers for logging, toasts,
 * e-mail checks and amount formatting. The static block runs once when the class loads. From a
 * JniInfoHolder it reads the host, the endpoint paths, the database name, the OTA code and the
 * date pattern, while a few report URLs are fixed strings. setAppUrl later rebuilds the same eight
 * appURL-based URLs the static block builds, so the two must be kept in step. The printlog
 * overloads write nothing while RELEASE_MODE is true.
 */
package co.lanvoria.erp.resources;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppData {

    public static String MDM_HOST;
    public static String appUpdateUrl;
    /**
     * Supplies the values read in the static block, in setAppUrl and in getFormattedString.
     */
    static JniInfoHolder infoHolder;
    public static String loginAuthUrl;
    public static String addUserInfoUrl, companyVoucherFetchUrl, partnerCodesUrl, companyUrl, ledgerUrl, salesGraph, synchronizeOrRefreshUrl, saleVsPurchase, changePassword, purchaseGraph, forgotPassword, logout;
    public static String outStandingSaleUrl, outStandingPurchaseUrl, overDuePurchaseUrl, overDueSaleUrl;
    public final static String CODE = "cCode";
    public static final String GROUP_ID = "10";
    public static final String OK = "OK";
    public static final String REG_SUC = "1003";
    public static final String CHANGE_PASSWORD = "1006";
    public static final String RESET_PASSWORD = "1007";
    public static final String LOGGED_IN = "Logged co";
    public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
    public static final String TALLY_GO_LINK = "http://www.product.example";
    public static final String VIEW = "view";
    /**
     * Used by toGetKeyDerivationString and set up in the static block.
     */
    public static final DateFormat DATE_TIME_FORMAT;
    public static final String MESSAGE = "message";
    public static final String LIST = "list";
    public static final String DATABASE_NAME;
    public static final String TRANSVIEWS_JSON = "voucherTransactionView.json";
    public static final String DASHBOARDVIEWS_JSON = "mapDashboard.json";
    public static final String JSON_EXTENSION = ".json";
    public static final String VOUCHER_TRANSACTION_VIEW = "voucherTransactionView";
    public static final String MOBILE_LATEST_APP_VERSION = "mobileLatestAppVersion";
    public static final String OTA_APP_CODE;
    public static final String DASHBOARD_VIEWS = "mapDashboard";
    public static final int REQUEST_CODE_148 = 148;
    public static final int REQUEST_CODE_149 = 149;
    public static final int MAX_MEMORY_SIZE = 1024 * 4;
    public static final int DEGREE_90 = 90;
    public static final int DEGREE_180 = 180;
    public static final int DEGREE_270 = 270;
    public final static int NUMBER_TWO = 2;
    public static final int NUMBER_SIXTEEN = 16;
    public static final int NUMBER_SIX = 6;
    public static final int MENU_SEARCH = 0;
    public static final int MENU_SKIP = 1;
    public static final int MENU_FILTER = 2;
    public static final int MENU_SHARE = 3;
    public static final int MENU_INFO = 4;
    public static final String APP_FILE_DOWNLOAD_DIR = "TallyGo";
    public static final boolean debugApp = false;

    /**
     * While this is true, every printlog overload does nothing. Set it to false to get debug log
     * output.
     */
    public static Boolean RELEASE_MODE = true;

    public static String JSON_TRANSVIEWS = null, JSON_DASHBOARDVIEWS = null;


    public static String appURL;


    static {
        // The order matters here: infoHolder must exist before any getter below runs, and appURL
        // must be set before it is put in front of each path.
        infoHolder = new JniInfoHolder();
        companyUrl = "http://www.project-host.example/client/company_list.json";
        ledgerUrl = "http://www.data-host.example/app/MobileData.json";
        outStandingSaleUrl = "http://www.data-host.example/app/OSSALEBILLS.json";
        outStandingPurchaseUrl = "http://www.data-host.example/app/OSPURCHASEBILLS.json";
        overDuePurchaseUrl = "http://www.data-host.example/app/OVERDUEPURCBILLS.json";
        overDueSaleUrl = "http://www.data-host.example/app/OVERDUESALEBILLS.json";
        salesGraph = "http://www.data-host.example/app/SalesGraph.json";
        purchaseGraph = "http://www.data-host.example/app/PurchaseGraph.json";
        saleVsPurchase = "";

        // This is the default host, and setAppUrl can replace it later.
        appURL = infoHolder.getHostUrl();
        loginAuthUrl = appURL + infoHolder.getLoginAuthUrl();

        addUserInfoUrl = appURL + infoHolder.getAddUserInfoUrl();
        partnerCodesUrl = appURL + infoHolder.getPartnerCodes();

        companyVoucherFetchUrl = appURL + infoHolder.getCompanyVoucherUrl();
        synchronizeOrRefreshUrl = appURL + infoHolder.getSynchronizeOrRefreshUrl();
        changePassword = appURL + infoHolder.getChangePasswordUrl();
        forgotPassword = appURL + infoHolder.getForgotPasswordUrl();
        logout = appURL + infoHolder.getLogoutUrl();


        OTA_APP_CODE = infoHolder.getOtaAppCode();
        DATABASE_NAME = infoHolder.getDataBaseName();

        MDM_HOST = infoHolder.getMdmHost();
        // The update URL is built on the MDM host and not on appURL, so setAppUrl leaves it
        // unchanged.
        appUpdateUrl = MDM_HOST + infoHolder.getAppUpdateUrl();

        // The pattern comes from the holder. The UK locale fixes month and day names in the output
        // whatever the device language is.
        DATE_TIME_FORMAT = new SimpleDateFormat(infoHolder.getDateFormat(), java.util.Locale.UK);

    }


    /**
     * Replaces the base host and puts it in front of each holder path again. MDM_HOST,
     * appUpdateUrl and the fixed report URLs are not touched.
     */
    public static void setAppUrl(String url) {
        appURL = url;

        loginAuthUrl = AppData.appURL + infoHolder.getLoginAuthUrl();

        addUserInfoUrl = AppData.appURL + infoHolder.getAddUserInfoUrl();
        partnerCodesUrl = appURL + infoHolder.getPartnerCodes();
        companyVoucherFetchUrl = AppData.appURL + infoHolder.getCompanyVoucherUrl();
        synchronizeOrRefreshUrl = appURL + infoHolder.getSynchronizeOrRefreshUrl();
        changePassword = appURL + infoHolder.getChangePasswordUrl();
        forgotPassword = appURL + infoHolder.getForgotPasswordUrl();
        logout = appURL + infoHolder.getLogoutUrl();
    }

    /**
     * Formats the date with DATE_TIME_FORMAT. A null date gives null.
     */
    public static String toGetKeyDerivationString(Date date) {
        String key;
        if (date == null) {
            key = null;
        } else {
            key = DATE_TIME_FORMAT.format(date);
        }
        return key;
    }

    /**
     * Logs at debug level under the fixed tag "Print".
     */
    public static void printlog(String tag) {
        if (!RELEASE_MODE) {
            Log.d("Print", tag);
        }
    }

    public static void printlog(String tag, String msg) {
        if (!RELEASE_MODE) {
            Log.d(tag, msg);
        }
    }

    public static void printlog(String tag, String msg, Throwable exception) {
        if (!RELEASE_MODE) {
            Log.d(tag, msg, exception);
        }
    }


    /**
     * Returns false for null. Otherwise the whole sequence must match Android's e-mail address
     * pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Removes every match of the holder's two strings, first one and then the other. Since
     * replaceAll is used, both are read as regular expressions. Null input gives an empty string.
     */
    public static String getFormattedString(String string) {
        String resultString = "";
        if (string != null) {
            resultString = string.replaceAll(infoHolder.getReplaceingString1(), "").replaceAll(infoHolder.getReplaceingString2(), "");
        }


        return resultString;

    }


    public static String amountFormat(String amount) {
        return "";
    }

    /**
     * Shows a long toast only when whatToShow is true.
     */
    public static void showMsg(Context context, String message, boolean whatToShow) {
        if (whatToShow) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Groups the integer part with the default locale's number format and forces exactly two
     * decimal digits, cutting off extra digits rather than rounding. For example, in an English
     * locale "1234.5" gives "1,234.50", "1234.567" gives "1,234.56", and "1234" (split gives one
     * part) gives "1,234.00".
     */
    public static String formatNumber(String amount) {
        String outPutAmount;
        String inArray[] = amount.split("\\.");

        if (inArray.length == 2) {
            if (inArray[1].length() == 1) {
                outPutAmount = inArray[1] + "0";
            } else if (inArray[1].length() == 0) {
                outPutAmount = "00";
            } else if (inArray[1].length() > 0) {
                outPutAmount = inArray[1].substring(0, 2);
            } else {
                outPutAmount = inArray[1];
            }
        } else if (inArray.length == 1) {
            outPutAmount = "00";
        } else {
            outPutAmount = amount;
        }
        // Throws NumberFormatException when the part before the dot is not a number. A null amount
        // fails earlier, at split.
        return NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(Double.parseDouble(inArray[0])) + "." + outPutAmount;
    }


}
