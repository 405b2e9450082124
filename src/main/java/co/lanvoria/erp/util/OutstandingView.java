package co.lanvoria.erp.util;

/**
 * One outstanding sale bill as the server sends it (report "ossalebills"), read by Jackson: the
 * property names are the JSON keys. Its GSTIN key is "gstinno", unlike the other reports.
 * Jackson fills the private fields (each has a public getter), so no setters are needed.
 */
public class OutstandingView implements View {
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
    private String gstinno;
    private String billNumber;
    private Double oSAmt;
    private Boolean type;
    private String days;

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

    public String getGstinno() {
        return gstinno;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public Double getoSAmt() {
        return oSAmt;
    }

    public Boolean getType() {
        return type;
    }

    public String getDays() {
        return days;
    }
}
