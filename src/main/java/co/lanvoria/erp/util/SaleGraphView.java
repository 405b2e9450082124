/*
 * Serializable record of one bill row with the same fields as the purchase record: company code
 * and name, ledger name, bill date and number as text, and the amount. Every field stays null
 * until set, and no values are checked or converted.
 */
package co.lanvoria.erp.util;

import java.io.Serializable;

public class SaleGraphView implements Serializable {
    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String billdate;
    private String billNo;
    /**
     * Whole-number amount in a boxed Integer; reading it into an int while unset throws
     * NullPointerException.
     */
    private Integer billAmt;

    public Integer getcCode() {
        return cCode;
    }

    public void setcCode(Integer cCode) {
        this.cCode = cCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Integer getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(Integer billAmt) {
        this.billAmt = billAmt;
    }
}
