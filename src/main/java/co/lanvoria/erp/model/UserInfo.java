/*
 * Mutable holder of one user's account, session and server fields, with a getter and a setter for
 * each. All fields start non-null, so getters return "" or -1 until a value is set.
 */
package co.lanvoria.erp.model;

/**
 * Data holder for the signed-in user. String fields start as "" (DataHelper calls length() on
 * each) and customerId as -1, which DataHelper reads as "not set".
 */
public class UserInfo extends Model {
    /**
     * The value -1 stays until setCustomerId is called.
     */
    private int customerId = -1;
    /**
     * A getter returns null only if its setter was given null.
     */
    private String name = "", countryCode = "", mobile = "", email = "", password = "", appSession = "";
    /**
     * The expiry date is kept as text in the form the value was set.
     */
    private String strCustId = "", expiryDate = "", mobServerName = "", mobServerUser = "";

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppSession() {
        return appSession;
    }

    public void setAppSession(String appSession) {
        this.appSession = appSession;
    }

    public String getStrCustId() {
        return strCustId;
    }

    public void setStrCustId(String strCustId) {
        this.strCustId = strCustId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getMobServerName() {
        return mobServerName;
    }

    public void setMobServerName(String mobServerName) {
        this.mobServerName = mobServerName;
    }

    public String getMobServerUser() {
        return mobServerUser;
    }

    public void setMobServerUser(String mobServerUser) {
        this.mobServerUser = mobServerUser;
    }
}
