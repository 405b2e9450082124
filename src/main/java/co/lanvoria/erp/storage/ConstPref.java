/*
 * Lists the string keys used to store and read app settings and session values; implementing
 * classes inherit them as constants.
 */
package co.lanvoria.erp.storage;

public interface ConstPref {

    String APP_BUILD_VER = "AppBuildVer";
    String APP_BUILD_VER_NAME = "AppBuildVerName";
    String APP_SESSION = "AppSession";
    String APP_UPDATE_STATE = "AppUpdateState";
    /**
     * COMPANY_CODE and COMPANY_ID hold the same text, so both name one stored entry and writing
     * through either overwrites the other.
     */
    String COMPANY_CODE = "CompanyId";
    String COMPANY_ID = "CompanyId";
    String COMPANY_NAME = "CompanyName";
    String CURRENT_TIME_SELECT = "CurrentTimeSelect";
    String CUSTOMER_ID = "CustomerId";
    String EMAIL = "MyEmail";
    String END_DATE = "EndDate";
    /**
     * endYear and startYear use camel-case names and values, unlike the other constants.
     */
    String endYear = "endYear";
    String EXPIRYDATE = "ExpiryDate";
    String FINANCIAL_BEGIN_MONTH = "FinancialBeginMonth";
    String FINANCIAL_END_MONTH = "FinancialEndMonth";
    String FINANCIAL_YEAR = "financialYear";
    String FTPDIRNAME = "FtpDirName";
    String GROUP_SELECT = "GroupSelect";
    String GUID = "GUID";
    String IS_MPIN_SET = "IsMpinSet";
    String ITEM_SELECT = "ItemSelect";
    String LAST_SYNCH_DATE = "LastSynchDate";
    String LAST_TRANS_DATE = "LastTransDate";
    String MOBSERVERNAME = "MobServerName";
    /**
     * Only the key name is stored here, not the password itself.
     */
    String MOBSERVERPWD = "MobServerPwd";
    String MOBSERVERUSER = "MobServerUser";
    String MPIN = "mPin";
    String MPIN_CALLER = "mPinCaller";
    /**
     * MYEMAIL and MYPASSWORD differ from EMAIL and PASSWORD, so each pair names separate entries.
     */
    String MYEMAIL = "MyNewEmail";
    String MYPASSWORD = "MyNewPassword";
    String NAME = "Name";
    String PASSWORD = "MyPassword";
    String PASSWORD_EXPIRE_ALERT = "PasswordExpireAlert";
    String REMEMBER_ME = "RememberMe";
    String SEARCH_VALUE = "SearchValue";
    String SORT_SELECT = "SortSelect";
    String START_DATE = "StartDate";
    String STR_CUST_ID = "StrCustId";
    /**
     * STR_CUST_ID and STR_CUSTOMER_ID are distinct keys, and both differ from CUSTOMER_ID.
     */
    String STR_CUSTOMER_ID = "StrCustomerId";
    String VTYPE_SELECT = "VTypeSelect";
    String startYear = "startYear";
    String WRITE_PERMISSION = "WritePermission";
}
