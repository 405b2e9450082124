/*
 * Stores purchase bills that still have an amount outstanding in Realm and imports them from a
 * JSON array. getOutstandingList maps each array element to an OutstandingPurchaseView through
 * JsonUtil. It copies the view's fields onto a new instance, adds a Date parsed from the bill date
 * text, and inserts that instance in a transaction of its own. Along the way it gathers the ledger
 * names, which it returns without duplicates and sorted. Any exception is caught inside the
 * method, so the caller always gets a list back.
 */
package co.lanvoria.erp.realm.pojo;

import android.util.Log;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.OutstandingPurchaseView;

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
 * Extending RealmObject makes each non-static field a stored column; no field is marked as a
 * primary key, so importing the same bills twice stores them twice.
 */
public class OutstandingPurchase extends RealmObject{

    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String gstinNo;
    private String state;
    /**
     * Outstanding amount exactly as received; nothing here derives it from billAmt and paidAmt.
     */
    private Double oSAmt;
    /**
     * Bill date as text in day/month/year form, for example 05/03/2021; ldate holds the same date
     * parsed.
     */
    private String billdate;
    private String billNumber;
    private Double billAmt;
    private Double paidAmt;
    private Boolean type;
    /**
     * Copied unchanged from the view as text; nothing here parses or checks it.
     */
    private String days;
    /**
     * Midnight of the bill date in the device's default time zone, parsed leniently, so 31/02/2021
     * becomes 3 March 2021.
     */
    private Date ldate;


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

    public Double getoSAmt() {
        return oSAmt;
    }

    public void setoSAmt(Double oSAmt) {
        this.oSAmt = oSAmt;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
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

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public Date getLdate() {
        return ldate;
    }

    public void setLdate(Date ldate) {
        this.ldate = ldate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    // Stores each parsed row in Realm and returns the sorted distinct ledger names collected so far.
    public static ArrayList<String> getOutstandingList(JSONArray jsonArray){
        // Never holds more than one row: it is filled, inserted and cleared for each element, so
        // each row is committed separately.
        final List<OutstandingPurchase> outstandingList=new ArrayList<>();
        // The set collapses repeated names, so ten bills for one ledger give one entry; it may
        // also pick up null.
        Set<String> ledgerSet= new HashSet<>();
        // Declared outside the try so both the normal path and the catch can close it; it stays
        // null if getDefaultInstance throws, hence the null checks.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            for (int i=0;i<jsonArray.length();i++){
                if(jsonArray.get(i)!=null){
                    // Each element is turned back into JSON text and mapped onto the view class;
                    // only a non-null result is stored.
                    OutstandingPurchaseView outstanding =JsonUtil.toObject(jsonArray.get(i).toString().getBytes(),OutstandingPurchaseView.class);
                    if(outstanding != null){
                        OutstandingPurchase outstandingPurchase = new OutstandingPurchase();
                        // A missing or malformed bill date throws here, which ends the whole loop
                        // in the catch; rows stored before it stay committed.
                        outstandingPurchase.setLdate(new SimpleDateFormat("dd/MM/yyyy").parse(outstanding.getBilldate()));
                        outstandingPurchase.setBilldate(outstanding.getBilldate());
                        outstandingPurchase.setBillAmt(outstanding.getBillAmt());
                        outstandingPurchase.setBillNumber(outstanding.getBillNumber());
                        outstandingPurchase.setcCode(outstanding.getcCode());
                        outstandingPurchase.setCompanyName(outstanding.getCompanyName());
                        outstandingPurchase.setCity(outstanding.getCity());
                        outstandingPurchase.setContactPerson(outstanding.getContactPerson());
                        outstandingPurchase.setGroupName(outstanding.getGroupName());
                        outstandingPurchase.setGstinNo(outstanding.getGstinNo());
                        outstandingPurchase.setLedgerName(outstanding.getLedgerName());
                        ledgerSet.add(outstanding.getLedgerName());
                        outstandingPurchase.setMobile(outstanding.getMobile());
                        outstandingPurchase.setoSAmt(outstanding.getoSAmt());
                        outstandingPurchase.setPaidAmt(outstanding.getPaidAmt());
                        outstandingPurchase.setState(outstanding.getState());
                        outstandingPurchase.setType(outstanding.getType());
                        outstandingPurchase.setBillAmt(outstanding.getBillAmt());
                        outstandingPurchase.setBillNumber(outstanding.getBillNumber());
                        outstandingPurchase.setDays(outstanding.getDays());
                        outstandingList.add(outstandingPurchase);
                        // executeTransaction commits when execute returns and cancels if it
                        // throws; insert copies the objects into Realm without returning managed
                        // copies.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insert(outstandingList);
                            }
                        });
                        outstandingList.clear();
                    }
                }
            }

            // Realm instances are reference-counted per thread, so the instance this call opened
            // must be closed here.
            if(realm!=null&& !realm.isClosed())
                realm.close();

            Log.d("outstanding=====>  ",""+outstandingList.size());

        } catch (Exception e) {
            e.printStackTrace();
            if(realm!=null&& !realm.isClosed())
                realm.close();
        }
        // Null has to go before sorting, because Collections.sort compares with String.compareTo
        // and would throw on it.
        ledgerSet.remove(null);
        List<String> arrayList=new ArrayList<String>(ledgerSet);
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(arrayList);
        arrayList=new ArrayList<String>(arrayList);
        return (ArrayList<String>) arrayList;
    }


}
