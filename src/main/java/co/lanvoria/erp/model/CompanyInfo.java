/*
 * Plain data holder for one company record: identifiers, contact details, a sync marker and seven
 * long date-boundary values, exposed through getters and setters that store and return values as
 * given with no checks. Beside the fields sit string constants that name a table and its columns;
 * each column constant's text matches a field name exactly, so code mapping rows to objects can
 * use them as keys. It extends Model, which adds no members.
 */
package co.lanvoria.erp.model;

public class CompanyInfo extends Model {
    /**
     * These three start as empty strings, so their getters return non-null until a setter stores
     * null.
     */
    private String companyName = "";
    private String guid="";
    private String companyNo ="";

    /**
     * The contact fields have no initializer and return null until set.
     */
    private String address;
    private String pinCode;
    private String phoneNumber;
    private String stateName;
    private String email;

    /**
     * Both ids start at -1 until a setter runs, so an unset id reads differently from a stored 0.
     */
    private int companyId = -1;
    /**
     * The sync marker is a String, not a boolean, and starts empty.
     */
    private String isSync = "";
    private int customerId=-1;
    /**
     * The date-boundary longs have no initializer and so read 0 until set; this class fixes
     * neither their unit nor any order between start and end.
     */
    private long startingFrom;
    private long lastTransDate;
    private long thisYearStart;
    private long thisYearEnd;
    private long prevYearStart;
    private long prevYearEnd;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public long getStartingFrom() {
        return startingFrom;
    }

    public void setStartingFrom(long startingFrom) {
        this.startingFrom = startingFrom;
    }

    public long getThisYearStart() {
        return thisYearStart;
    }

    public void setThisYearStart(long thisYearStart) {
        this.thisYearStart = thisYearStart;
    }

    public long getThisYearEnd() {
        return thisYearEnd;
    }

    public void setThisYearEnd(long thisYearEnd) {
        this.thisYearEnd = thisYearEnd;
    }

    public long getPrevYearStart() {
        return prevYearStart;
    }

    public void setPrevYearStart(long prevYearStart) {
        this.prevYearStart = prevYearStart;
    }

    public long getPrevYearEnd() {
        return prevYearEnd;
    }

    public void setPrevYearEnd(long prevYearEnd) {
        this.prevYearEnd = prevYearEnd;
    }

    public long getLastTransDate() {
        return lastTransDate;
    }

    public void setLastTransDate(long lastTransDate) {
        this.lastTransDate = lastTransDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * TABLENAME gives the table name; every other constant's value equals the name of the field it
     * pairs with, for example PHONENO is "phoneNumber".
     */
    public static final String TABLENAME = "companyinfo";
    public static final String COMPANY_ID = "companyId";
    public static final String COMPANY_NAME = "companyName";
    public static final String GUID = "guid";
    public static final String COMPANY_NO = "companyNo";
    public static final String IS_SYNC = "isSync";
    public static final String CUSTOMER_ID = "customerId";
    public static final String STARTING_FROM = "startingFrom";
    public static final String THIS_YEAR_START = "thisYearStart";
    public static final String THIS_YEAR_END = "thisYearEnd";
    public static final String PREV_YEAR_START = "prevYearStart";
    public static final String PREV_YEAR_END = "prevYearEnd";
    public static final String LAST_TRANS_DATE = "lastTransDate";
    public static final String ADRRESS = "address";
    public static final String PINCODE = "pinCode";
    public static final String PHONENO = "phoneNumber";
    public static final String STATE_NAME = "stateName";
    public static final String EMAIL = "email";

}
