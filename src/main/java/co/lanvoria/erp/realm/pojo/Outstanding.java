/*
 * Stores one outstanding bill per row in the default Realm and returns the distinct ledger names
 * found in a JSON response. getOutstandingList maps each array element through JsonUtil into an
 * OutstandingView. It copies the view's fields into a new Outstanding, with the bill date also
 * parsed into a Date, and commits that row in its own transaction. Outstanding has no primary key,
 * and the method does not check stored rows first. Every call therefore appends one row per valid
 * element, even for entries already stored.
 */
package co.lanvoria.erp.realm.pojo;

import android.util.Log;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.OutstandingView;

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

public class Outstanding extends RealmObject {

    /**
     * Date form of billdate, parsed with the dd/MM/yyyy pattern. The original string stays in
     * billdate.
     */
    private Date ldate;
    private Integer cCode;
    private String companyName;
    private String groupName;
    private String ledgerName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String gstinNo;
    private String state;
    private String billdate;
    private String billNumber;
    /**
     * Amounts are copied from the view as they are, with no string conversion and no zero default.
     */
    private Double billAmt;
    private Double paidAmt;
    private Double oSAmt;
    private Boolean type;
    private String days;

    public Outstanding() {
    }

    public Integer getcCode() {
        return this.cCode;
    }

    public void setcCode(Integer cCode) {
        this.cCode = cCode;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLedgerName() {
        return this.ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGstinNo() {
        return this.gstinNo;
    }

    public void setGstinNo(String gstinNo) {
        this.gstinNo = gstinNo;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBilldate() {
        return this.billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getBillNumber() {
        return this.billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public Double getBillAmt() {
        return this.billAmt;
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

    public Double getoSAmt() {
        return this.oSAmt;
    }

    public void setoSAmt(Double oSAmt) {
        this.oSAmt = oSAmt;
    }

    public Boolean getType() {
        return this.type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public Date getLdate() {
        return this.ldate;
    }

    public void setLdate(Date ldate) {
        this.ldate = ldate;
    }

    public String getDays() {
        return this.days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    // Parses the JSON array, inserts each outstanding entry into Realm and returns the distinct ledger names.
    public static ArrayList<String> getOutstandingList(JSONArray responseArray) {

        Realm realm = null;
        // Holds one entry at a time: each iteration adds, inserts and clears it.
        final List<Outstanding> outstandingList = new ArrayList<>();

        Set ledgerSet = new HashSet();
        try {
            realm = Realm.getDefaultInstance();

            // Null elements are skipped, and so are elements that JsonUtil maps to null.
            for (int i = 0; i < responseArray.length(); i++) {
                if (responseArray.get(i) != null) {

                    OutstandingView outstandingView = JsonUtil.toObject(responseArray.get(i).toString().getBytes(), OutstandingView.class);

                    if (outstandingView != null) {
                        Outstanding outstanding = new Outstanding();
                        // Parsed first, so a bill date the pattern cannot read throws
                        // ParseException before anything from this element is stored or collected.
                        // The outer catch then ends the loop and drops all later elements.
                        Date finalDate = new SimpleDateFormat("dd/MM/yyyy").parse(outstandingView.getBilldate());
                        outstanding.setLdate(finalDate);
                        outstanding.setBilldate(outstandingView.getBilldate());
                        outstanding.setBillAmt(outstandingView.getBillAmt());
                        outstanding.setBillNumber(outstandingView.getBillNumber());
                        outstanding.setcCode(outstandingView.getcCode());
                        outstanding.setCompanyName(outstandingView.getCompanyName());
                        outstanding.setCity(outstandingView.getCity());
                        outstanding.setContactPerson(outstandingView.getContactPerson());
                        outstanding.setGroupName(outstandingView.getGroupName());
                        outstanding.setGstinNo(outstandingView.getGstinno());
                        outstanding.setLedgerName(outstandingView.getLedgerName());
                        // The name is collected before the insert, so an element whose transaction
                        // fails still adds its name.
                        ledgerSet.add(outstandingView.getLedgerName());
                        outstanding.setMobile(outstandingView.getMobile());
                        outstanding.setoSAmt(outstandingView.getoSAmt());
                        outstanding.setPaidAmt(outstandingView.getPaidAmt());
                        outstanding.setState(outstandingView.getState());
                        outstanding.setType(outstandingView.getType());
                        outstanding.setBillAmt(outstandingView.getBillAmt());
                        outstanding.setBillNumber(outstandingView.getBillNumber());
                        outstanding.setDays(outstandingView.getDays());

                        outstandingList.add(outstanding);

                        // Per-element transaction: rows committed for earlier elements survive a
                        // failure on a later one. The parameter realm shadows the outer variable
                        // and is the instance running the transaction.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insert(outstandingList);
                            }
                        });

                        // Cleared so the next transaction inserts only the next entry. Without it,
                        // each insert would add every earlier entry again, since no key rejects
                        // them.
                        outstandingList.clear();
                    }

                }

            }

            // Normal-path close. When an exception is thrown, the catch block closes the instance
            // instead.
            if ((realm != null) && (!realm.isClosed())) {
                realm.close();
            }
            // Always zero at this point, because the list is cleared after every insert.
            Log.d("outstanding=====>  ", "" + outstandingList.size());
        } catch (Exception ex) {
            // The exception is only printed. The names gathered so far are still returned.
            ex.printStackTrace();
            if ((realm != null) && (!realm.isClosed())) {
                realm.close();
            }
        }
        // Names are deduplicated and sorted by natural string order. A null name is dropped first,
        // as the sort cannot order it.
        ledgerSet.remove(null);
        ArrayList<String> distinctSortedArrayList = new ArrayList<>(ledgerSet);

        Collections.sort(distinctSortedArrayList);

        return new ArrayList<>(distinctSortedArrayList);
    }
}
