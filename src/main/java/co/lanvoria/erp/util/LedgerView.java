package co.lanvoria.erp.util;

/**
 * One ledger entry as the server sends it (report "ledger"), read by Jackson: the property
 * names are the JSON keys. The amounts come as text.
 * Jackson fills the private fields (each has a public getter), so no setters are needed.
 */
public class LedgerView implements View {
    private String date;
    private Long cCode;
    private String companyName;
    private String ledgerName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String state;
    private String gstinNo;
    private String bookname;
    private String docno;
    private String accName;
    private String narration;
    private String opBal;
    private String crAmount;
    private String drAmount;

    public String getDate() {
        return date;
    }

    public Long getcCode() {
        return cCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCity() {
        return city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public String getState() {
        return state;
    }

    public String getGstinNo() {
        return gstinNo;
    }

    public String getBookname() {
        return bookname;
    }

    public String getDocno() {
        return docno;
    }

    public String getAccName() {
        return accName;
    }

    public String getNarration() {
        return narration;
    }

    public String getOpBal() {
        return opBal;
    }

    public String getCrAmount() {
        return crAmount;
    }

    public String getDrAmount() {
        return drAmount;
    }
}
