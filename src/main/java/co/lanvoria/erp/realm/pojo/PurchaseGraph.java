/*
 * Decodes a JSON array of purchase bill entries into PurchaseGraph records and writes each one to
 * the default Realm. getPurchaseGraphList turns each non-null element into a PurchaseGraphView via
 * JsonUtil. It copies company code and name, ledger, bill number, bill date and amount onto a new
 * PurchaseGraph, and inserts that record in a transaction of its own. Errors are handled inside
 * the method: the stack trace is printed, the Realm is closed on either path, and the caller gets
 * the list object rather than an exception.
 */
package co.lanvoria.erp.realm.pojo;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.PurchaseGraphView;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Realm model for one purchase bill. The bill date stays as the text received, and the amount is a
 * whole number.
 */
public class PurchaseGraph extends RealmObject {

    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String billdate;
    private String billNo;
    private Integer billAmt;


    public PurchaseGraph() {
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




    /**
     * Declares no checked exception. A decode or insert failure stops processing at that element,
     * while the records inserted before it remain committed.
     */
    public static ArrayList<PurchaseGraph> getPurchaseGraphList(JSONArray jsonArray) {
        List<PurchaseGraph> purchaseGraphList = new ArrayList<PurchaseGraph>();
        // Starts as null so that the close checks can tell whether getDefaultInstance itself
        // failed.
        Realm realm = null;
        try{
            realm = Realm.getDefaultInstance();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    PurchaseGraphView purchaseGraphView = JsonUtil.toObject(jsonArray.get(i).toString().getBytes(), PurchaseGraphView.class);
                    if (purchaseGraphView != null) {
                        PurchaseGraph purchaseGraph = new PurchaseGraph();
                        purchaseGraph.setBilldate(purchaseGraphView.getBilldate());
                        purchaseGraph.setBillAmt(purchaseGraphView.getBillAmt());
                        purchaseGraph.setBillNo(purchaseGraphView.getBillNo());
                        purchaseGraph.setcCode(purchaseGraphView.getcCode());
                        purchaseGraph.setCompanyName(purchaseGraphView.getCompanyName());
                        purchaseGraph.setLedgerName(purchaseGraphView.getLedgerName());
                        purchaseGraph.setBillAmt(purchaseGraphView.getBillAmt());
                        purchaseGraph.setBillNo(purchaseGraphView.getBillNo());
                        purchaseGraphList.add(purchaseGraph);

                        // Each element is committed on its own. Clearing the list afterwards makes
                        // the next transaction insert only the next record instead of re-inserting
                        // earlier ones.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insert(purchaseGraphList);
                            }
                        });
                        purchaseGraphList.clear();
                    }

                }
            }
            // Closes on the normal path. The catch block repeats the check, so the instance is
            // closed exactly once whichever way the try ends.
            if(realm != null && !realm.isClosed())
                realm.close();

        }catch (Exception e){
            e.printStackTrace();
            if(realm != null && !realm.isClosed())
                realm.close();
        }

       // The cast holds because purchaseGraphList was created as an ArrayList.
       return (ArrayList<PurchaseGraph>) purchaseGraphList;
    }

}
