/*
 * Stores bills that are past their due date in Realm and imports them from a JSON array.
 * getOverDueList maps each element to an OverDueView through JsonUtil. It copies the view's fields
 * onto a new instance with a Date parsed from the bill date, then inserts that instance in its own
 * transaction. It returns the distinct ledger names, sorted. Realm is closed on every path, and
 * failures reach the caller.
 */
package co.lanvoria.erp.realm.pojo;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.OverDueView;

import io.realm.Realm;
import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Each non-static field is a stored column; with no primary key declared, re-importing the same
 * bills adds new rows.
 */
public class OverDue extends RealmObject{

    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String state;
    private String gstinNo;
    private String billdate;
    private String billNo;
    private Double billAmt;
    private Double paidAmt;
    /**
     * Copied as received; dueDate stays text, and only billdate is parsed into ldate.
     */
    private Integer dueDays;
    private String dueDate;
    private Double osAmt;
    private Boolean type;
    /**
     * Midnight of the bill date in the device's default time zone, parsed leniently, so 32/12/2020
     * rolls over to 1 January 2021.
     */
    private Date ldate;


    public Date getLdate() {
        return ldate;
    }

    public void setLdate(Date ldate) {
        this.ldate = ldate;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGstinNo() {
        return gstinNo;
    }

    public void setGstinNo(String gstinNo) {
        this.gstinNo = gstinNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Integer getDueDays() {
        return dueDays;
    }

    public void setDueDays(Integer dueDays) {
        this.dueDays = dueDays;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Double getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(Double billAmt) {
        this.billAmt = billAmt;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Double getOsAmt() {
        return osAmt;
    }

    public void setOsAmt(Double osAmt) {
        this.osAmt = osAmt;
    }

    // Stores each parsed row in Realm and returns the sorted distinct ledger names.
    public static ArrayList<String> getOverDueList(JSONArray jsonArray) throws Exception {
        // Refilled with one row, inserted and cleared for each element, so it never carries rows
        // from one transaction into the next.
        List<OverDue> overDueList=new ArrayList<>();
        // Collects ledger names; the set drops repeats and may hold null until it is removed
        // below.
        Set<String> customerName=new HashSet<>();
        // Obtained before the try, so if getDefaultInstance throws there is nothing to close and
        // the exception goes straight to the caller.
        Realm realm = Realm.getDefaultInstance();
        try {
            for (int i=0;i<jsonArray.length();i++){
                if(jsonArray.get(i)!=null){
                    // The element is turned back into JSON text and mapped onto the view; a null
                    // result is skipped.
                    OverDueView overDue = JsonUtil.toObject(jsonArray.get(i).toString().getBytes(), OverDueView.class);
                    if(overDue!=null){
                        OverDue overDueObj = new OverDue();
                        // A missing or malformed bill date throws here and aborts the import.
                        overDueObj.setLdate(new SimpleDateFormat("dd/MM/yyyy").parse(overDue.getBilldate()));
                        overDueObj.setBilldate(overDue.getBilldate());
                        overDueObj.setBillAmt(overDue.getBillAmt());
                        overDueObj.setDueDate(overDue.getDueDate());
                        overDueObj.setDueDays(overDue.getDueDays());
                        overDueObj.setBillNo(overDue.getBillNo());
                        overDueObj.setcCode(overDue.getcCode());
                        overDueObj.setCompanyName(overDue.getCompanyName());
                        overDueObj.setCity(overDue.getCity());
                        overDueObj.setContactPerson(overDue.getContactPerson());
                        overDueObj.setGroupName(overDue.getGroupName());
                        overDueObj.setGstinNo(overDue.getGstinNo());
                        overDueObj.setLedgerName(overDue.getLedgerName());
                        customerName.add(overDue.getLedgerName());
                        overDueObj.setMobile(overDue.getMobile());
                        overDueObj.setOsAmt(overDue.getOsAmt());
                        overDueObj.setPaidAmt(overDue.getPaidAmt());
                        overDueObj.setState(overDue.getState());
                        overDueList.add(overDueObj);
                        // One transaction per element: if element 5 of 10 has a bad date, elements
                        // 1 to 4 are already stored and stay stored.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insert(overDueList);
                            }
                        });
                        overDueList.clear();
                    }
                }
            }
        } finally {
            // Runs on both paths; on failure the exception then propagates, so the caller gets no
            // name list even though earlier rows were committed.
            realm.close();
        }
        // Null must be removed before sorting, because String.compareTo would throw on it.
        customerName.remove(null);
        List<String> arrayList=new ArrayList<String>(customerName);
        // Case-sensitive natural order puts upper-case names before lower-case ones.
        Collections.sort(arrayList);
        arrayList = new ArrayList<String>(arrayList);
        // The cast holds because arrayList was just built as an ArrayList.
        return (ArrayList<String>) arrayList;
    }
}
