/*
 * Stores sale bill entries from a JSON array as SaleGraph records in the default Realm.
 * getSaleGraphList decodes each non-null element into a SaleGraphView through JsonUtil and copies
 * its bill, company and ledger fields onto a fresh SaleGraph. It then inserts that single record
 * in its own transaction before moving to the next element. Any exception is caught and printed,
 * the Realm instance is closed on both the normal and the failing path, and the list object is
 * returned either way.
 */
package co.lanvoria.erp.realm.pojo;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.SaleGraphView;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Realm model for one sale bill, with the date kept as text and the amount as a whole number.
 */
public class SaleGraph extends RealmObject {

    private Integer cCode;
    private String companyName;
    private String ledgerName;
    private String billdate;
    private String billNo;
    private Integer billAmt;


    public SaleGraph() {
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
     * Exceptions never reach the caller. Processing stops at the failing element, and records
     * committed for earlier elements remain in Realm.
     */
    public static ArrayList<SaleGraph> getSaleGraphList(JSONArray jsonArray) {
        List<SaleGraph> saleGraphList = new ArrayList<SaleGraph>();
        // Left null until getDefaultInstance succeeds; the null checks below rely on this when
        // that call throws.
        Realm realm = null;
        try{
            realm = Realm.getDefaultInstance();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    SaleGraphView saleGraphView = JsonUtil.toObject(jsonArray.get(i).toString().getBytes(), SaleGraphView.class);
                    if (saleGraphView != null) {
                        SaleGraph saleGraph = new SaleGraph();
                        saleGraph.setBilldate(saleGraphView.getBilldate());
                        saleGraph.setBillAmt(saleGraphView.getBillAmt());
                        saleGraph.setBillNo(saleGraphView.getBillNo());
                        saleGraph.setcCode(saleGraphView.getcCode());
                        saleGraph.setCompanyName(saleGraphView.getCompanyName());
                        saleGraph.setLedgerName(saleGraphView.getLedgerName());
                        saleGraph.setBillAmt(saleGraphView.getBillAmt());
                        saleGraph.setBillNo(saleGraphView.getBillNo());
                        saleGraphList.add(saleGraph);

                        // Inserting one record per transaction and then clearing the list keeps
                        // each commit limited to the element just decoded.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insert(saleGraphList);
                            }
                        });
                        saleGraphList.clear();
                    }

                }
            }
            // The isClosed check, repeated in the catch, keeps the two exit paths from closing the
            // same instance twice.
            if(realm != null && !realm.isClosed())
                realm.close();

        }catch (Exception e){
            e.printStackTrace();
            if(realm != null && !realm.isClosed())
                realm.close();
        }

       // The cast holds because saleGraphList was created as an ArrayList.
       return (ArrayList<SaleGraph>) saleGraphList;
    }

}
