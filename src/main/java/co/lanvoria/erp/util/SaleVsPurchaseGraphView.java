/*
 * Serializable bill row with the same company, ledger, date, number and amount fields as the sale
 * and purchase records, plus a bookName text field. Because all fields are strings or boxed
 * integers, an instance can be written with Java serialization, and each field reads as null until
 * its setter is called.
 */
package co.lanvoria.erp.util;

import java.io.Serializable;

public class SaleVsPurchaseGraphView implements Serializable {
    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String billdate;
    private String billNo;
    private Integer billAmt;
    /**
     * Extra text field that only this record has; it is stored and returned unchanged.
     */
    private String bookName;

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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
