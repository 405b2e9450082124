/*
 * Turns a JSON array of overdue bills into stored Realm records and collects the ledger names
 * found in them. getOverDueList decodes each non-null element into an OverDuePurchaseView through
 * JsonUtil and copies its fields onto a new OverDuePurchase. It then inserts that record at once,
 * in a transaction of its own, on the default Realm. Alongside, each ledger name goes into a set,
 * which after the loop loses its null entry and is sorted to form the returned list. The Realm
 * instance is opened before the loop and closed in a finally block, whether the loop finishes or
 * throws.
 */
package co.lanvoria.erp.realm.pojo;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.OverDuePurchaseView;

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
 * Realm model for one outstanding bill. The bill date is kept twice: as the text received in
 * billdate, and as a parsed Date in ldate.
 */
public class OverDuePurchase extends RealmObject {

    private Date ldate;
    private Boolean type;
    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String gstinNo;
    private String state;

    private String billdate;
    private String dueDate;
    private Integer dueDays;
    private String billNo;
    private Double billAmt;
    private Double paidAmt;
    private Double osAmt;

    public OverDuePurchase() {
    }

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



    /**
     * Returns the distinct non-null ledger names in natural String order, which is case-sensitive:
     * for names "beta", "Alpha", "beta" the result is ["Alpha", "beta"]. Any exception from
     * decoding, date parsing or a transaction reaches the caller. Records inserted for earlier
     * elements are already committed and stay stored.
     */
    public static ArrayList<String> getOverDueList(JSONArray jsonArray) throws Exception {
        // Holds at most one record at a time, because it is filled, inserted and cleared for each
        // element. It is final so the anonymous transaction below can capture it.
        final List<OverDuePurchase> overDueList = new ArrayList<OverDuePurchase>();
        Set<String> ledgerSet = new HashSet<>();
        // Obtained before the try, so the finally block always has an instance to close.
        Realm realm = Realm.getDefaultInstance();


        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    OverDuePurchaseView overDueView = JsonUtil.toObject(jsonArray.get(i).toString().getBytes(), OverDuePurchaseView.class);
                    if (overDueView != null) {
                        OverDuePurchase overDuePurchase = new OverDuePurchase();
                        // The pattern reads the day first, then the month, then a four-digit year,
                        // separated by slashes. A bill date in another layout makes parse throw
                        // ParseException, which ends the whole call. Lenient parsing, the default,
                        // accepts an out-of-range field such as day 32 and rolls it into the next
                        // month.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        overDuePurchase.setLdate(sdf.parse(overDueView.getBilldate()));
                        overDuePurchase.setBilldate(overDueView.getBilldate());
                        overDuePurchase.setBillAmt(overDueView.getBillAmt());
                        overDuePurchase.setDueDate(overDueView.getDueDate());
                        overDuePurchase.setDueDays(overDueView.getDueDays());
                        overDuePurchase.setBillNo(overDueView.getBillNo());
                        overDuePurchase.setcCode(overDueView.getcCode());
                        overDuePurchase.setCompanyName(overDueView.getCompanyName());
                        overDuePurchase.setCity(overDueView.getCity());
                        overDuePurchase.setContactPerson(overDueView.getContactPerson());
                        overDuePurchase.setGroupName(overDueView.getGroupName());
                        overDuePurchase.setGstinNo(overDueView.getGstinNo());
                        overDuePurchase.setLedgerName(overDueView.getLedgerName());
                        // The set drops repeated ledger names. A null name is dropped before the
                        // sort below.
                        ledgerSet.add(overDueView.getLedgerName());
                        overDuePurchase.setMobile(overDueView.getMobile());
                        overDuePurchase.setOsAmt(overDueView.getOsAmt());
                        overDuePurchase.setPaidAmt(overDueView.getPaidAmt());
                        overDuePurchase.setState(overDueView.getState());
                        overDueList.add(overDuePurchase);

                        // A separate transaction per element means a failure at a later element
                        // leaves the earlier records committed. insert writes copies of the list's
                        // objects into Realm without returning managed ones, which is why the list
                        // can be cleared right after.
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
            realm.close();
        }
        // Dropping null first matters because natural ordering cannot compare a null element, and
        // the sort would fail on it.
        ledgerSet.remove(null);
        ArrayList<String> ledgerNames = new ArrayList<>(ledgerSet);
        // The sort runs after the Realm is closed, so only the in-memory set is involved; the
        // return wraps the sorted names in one more new ArrayList.
        Collections.sort(ledgerNames);

        return new ArrayList<>(ledgerNames);
    }


}
