/*
 * Mutable holder pairing a company code with its name; both fields are boxed and stay null until
 * set.
 */
package co.lanvoria.erp.util;

public class CompanyView {
    /**
     * Package-private fields, so code in this package can read or write them directly.
     */
    Integer CmpCode;
    String CompanyName;

    public Integer getCmpCode() {
        return CmpCode;
    }

    public void setCmpCode(Integer cmpCode) {
        CmpCode = cmpCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
