/*
 * Holds one sales-graph bill: company, ledger, bill number, date and amount, each filled by Gson
 * from the matching JSON key.
 */
package co.lanvoria.erp.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaleGraphModel {

    @SerializedName("companyName")
    @Expose
    private String companyName;

    /**
     * Integer rather than int, so a missing key leaves null instead of 0.
     */
    @SerializedName("cCode")
    @Expose
    private Integer cCode;

    @SerializedName("ledgerName")
    @Expose
    private String ledgerName;

    /**
     * Kept as raw text; nothing here parses the date, so its format is whatever the JSON sends.
     */
    @SerializedName("Billdate")
    @Expose
    private String Billdate;

    @SerializedName("BillNo")
    @Expose
    private String BillNo;

    /**
     * Integer, so amounts are whole numbers; Gson rejects a value with a fraction, and a missing
     * key leaves null.
     */
    @SerializedName("BillAmt")
    @Expose
    private Integer BillAmt;

    /**
     * The accessor name follows the field spelling cCode, which bean-style tools may read as
     * property "cCode".
     */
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
        return Billdate;
    }

    public void setBilldate(String billdate) {
        Billdate = billdate;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public Integer getBillAmt() {
        return BillAmt;
    }

    public void setBillAmt(Integer billAmt) {
        BillAmt = billAmt;
    }
}
