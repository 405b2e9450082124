package co.lanvoria.erp.util;

/**
 * One overdue sale bill as the server sends it (report "OverDueSalebills"), read by Jackson:
 * the property names are the JSON keys.
 * Jackson fills the private fields (each has a public getter), so no setters are needed.
 */
public class OverDueView implements View {
    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String state;
    private String billdate;
    private Double billAmt;
    private Double paidAmt;
    private String gstinNo;
    private String billNo;
    private Double osAmt;
    private String dueDate;
    private Integer dueDays;

    public Integer getcCode() {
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

    public String getBilldate() {
        return billdate;
    }

    public Double getBillAmt() {
        return billAmt;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public String getGstinNo() {
        return gstinNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public Double getOsAmt() {
        return osAmt;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Integer getDueDays() {
        return dueDays;
    }
}
