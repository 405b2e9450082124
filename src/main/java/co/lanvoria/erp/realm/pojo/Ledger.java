/*
 * Stores one ledger posting per row in the default Realm and supplies the distinct ledger names
 * from it. getLedgerList checks the Realm first: if any Ledger row exists, it returns the names
 * from those rows and ignores the JSON array. Otherwise it maps each array element through
 * JsonUtil into a LedgerView, copies and converts its fields into a new Ledger, commits that row
 * in its own transaction and collects its name. It opens the default Realm instance itself and
 * closes it on each path it returns through.
 */
package co.lanvoria.erp.realm.pojo;

import android.util.Log;

import co.lanvoria.erp.resources.JsonUtil;
import co.lanvoria.erp.util.LedgerView;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class Ledger extends RealmObject {


    public Integer dateTime;

    public Double currentAmount;

    /**
     * Set to the element's index in the response array. Indexes are unique within one call, and
     * rows are only inserted when the table held none, so a new key does not meet a stored one.
     */
    @PrimaryKey
    private Integer pkId;
    /**
     * Date parsed with the dd/MM/yyyy pattern from the string that is also kept in date.
     */
    private Date ldate;
    private String accName;
    private Long cCode;
    private String companyName;
    private String groupName;
    private String city;
    private String contactPerson;
    private String mobile;
    private String gstinno;
    private String state;
    private String date;
    private String bookname;
    private String docno;
    /**
     * The three amounts are converted from the view with Double.valueOf. A value it rejects with
     * NumberFormatException is stored as 0.00.
     */
    private Double opBal;
    private Double crAmount;
    private Double drAmount;
    private String narration;
    private String ledgerName;
    private String flagDrCr;
    private String ledgerAmount;

    public Ledger() {
    }


    public Integer getDateTime() {
        return dateTime;
    }

    public void setDateTime(Integer dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getPkId() {
        return pkId;
    }

    public void setPkId(Integer pkId) {
        this.pkId = pkId;
    }

    public Double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(Double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public Date getLdate() {
        return this.ldate;
    }

    public void setLdate(Date ldate) {
        this.ldate = ldate;
    }

    public String getAccName() {
        return this.accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Long getcCode() {
        return this.cCode;
    }

    public void setcCode(Long cCode) {
        this.cCode = cCode;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getGstinno() {
        return this.gstinno;
    }

    public void setGstinno(String gstinno) {
        this.gstinno = gstinno;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBookname() {
        return this.bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getDocno() {
        return this.docno;
    }

    public void setDocno(String docno) {
        this.docno = docno;
    }

    public Double getOpBal() {
        return this.opBal;
    }

    public void setOpBal(Double opBal) {
        this.opBal = opBal;
    }

    public Double getCrAmount() {
        return this.crAmount;
    }

    public void setCrAmount(Double crAmount) {
        this.crAmount = crAmount;
    }

    public Double getDrAmount() {
        return this.drAmount;
    }

    public void setDrAmount(Double drAmount) {
        this.drAmount = drAmount;
    }

    public String getNarration() {
        return this.narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getLedgerName() {
        return this.ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }


    public String getFlagDrCr() {
        return this.flagDrCr;
    }

    public void setFlagDrCr(String flagDrCr) {
        this.flagDrCr = flagDrCr;
    }


    public String getLedgerAmount() {
        return this.ledgerAmount;
    }

    public void setLedgerAmount(String ledgerAmount) {
        this.ledgerAmount = ledgerAmount;
    }

    // Returns the distinct ledger names; if ledgers are already stored, they are read from Realm,
    // otherwise the JSON array is parsed and each ledger is inserted.
    public static ArrayList<String> getLedgerList(JSONArray responseArray) {

        // Holds at most one entry at a time: each parsed ledger is added, inserted and cleared
        // within the same iteration.
        final List<Ledger> ledgerList = new ArrayList<>();
        // Raw set shared by both paths. Names repeated across rows collapse to one entry.
        Set ledgerSet = new HashSet();

        ArrayList ledgerNames = null;
        Realm realm = null;
        try {

            realm = Realm.getDefaultInstance();

            RealmResults ledgerRealmResults = realm.where(Ledger.class).findAll();

            // Any stored row makes this path win: the response is not read and nothing is
            // inserted, so new data only lands once the Ledger table is empty. These names come
            // back in HashSet order, unsorted, and a null name is kept.
            if (ledgerRealmResults.size() > 0) {

                for (Object ledger : ledgerRealmResults) {

                    ledgerSet.add(((Ledger) ledger).getLedgerName());

                }
                ledgerNames = new ArrayList<>(ledgerSet);
                // Closed here because the early return skips the close at the end of the try.
                realm.close();
                return new ArrayList<>(ledgerNames);
            }

            // Null elements are skipped but still use up their index, so primary keys can have
            // gaps.
            for (int i = 0; i < responseArray.length(); i++) {

                if (responseArray.get(i) != null) {
                    LedgerView ledgerView = JsonUtil.toObject(responseArray.get(i).toString().getBytes(), LedgerView.class);
                    Ledger ledger = new Ledger();
                    // Parsed before any field is set or the name is collected. A string the
                    // pattern cannot read throws ParseException, and the outer catch then ends the
                    // loop. This element and all later ones are lost, while earlier inserts stay
                    // committed.
                    Date finalDate = new SimpleDateFormat("dd/MM/yyyy").parse(ledgerView.getDate());
                    ledger.setPkId(i);
                    ledger.setLdate(finalDate);
                    ledger.setcCode(ledgerView.getcCode());
                    ledger.setBookname(ledgerView.getBookname());
                    ledger.setCity(ledgerView.getCity());
                    ledger.setLedgerName(ledgerView.getLedgerName());
                    // The name enters the set before the amounts are converted and the row is
                    // inserted. An element that fails later in this iteration still contributes
                    // its name.
                    ledgerSet.add(ledgerView.getLedgerName());
                    ledger.setCompanyName(ledgerView.getCompanyName());
                    ledger.setContactPerson(ledgerView.getContactPerson());
                    // Only NumberFormatException is handled here. Any other exception from the
                    // conversion goes to the outer catch and stops the loop.
                    try {
                        ledger.setCrAmount(Double.valueOf(ledgerView.getCrAmount()));

                    } catch (NumberFormatException e) {

                        ledger.setCrAmount(0.00);
                    }
                    try {
                        ledger.setDrAmount(Double.valueOf(ledgerView.getDrAmount()));

                    } catch (NumberFormatException e) {

                        ledger.setDrAmount(0.00);
                    }

                    ledger.setGroupName(ledgerView.getGroupName());
                    ledger.setDate(ledgerView.getDate());
                    ledger.setDocno(ledgerView.getDocno());
                    ledger.setGstinno(ledgerView.getGstinNo());
                    ledger.setcCode(ledgerView.getcCode());
                    ledger.setMobile(ledgerView.getMobile());
                    try {
                        Log.w("OPBAL IS ", ledger.getLedgerName() + "  ---  " + ledgerView.getOpBal());

                        ledger.setOpBal(Double.valueOf(ledgerView.getOpBal()));
                    } catch (NumberFormatException e) {

                        Log.w("NUM EXECP OPBAL ", "" + ledgerView.getOpBal());

                        ledger.setOpBal(0.00);
                    }
                    ledger.setNarration(ledgerView.getNarration());
                    ledger.setState(ledgerView.getState());
                    ledger.setAccName(ledgerView.getAccName());
                    ledgerList.add(ledger);
                    // Each element is committed in its own transaction. A failure on a later
                    // element does not undo rows already inserted.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm1) {

                            realm1.insert(ledgerList);

                        }
                    });
                    // Cleared so the next transaction inserts only the next ledger. Inserting this
                    // one again would repeat its primary key.
                    ledgerList.clear();
                }

            }

            // Closes on the normal path. The isClosed check matches the catch block, so an
            // instance is not closed twice.
            if ((realm != null) && (!realm.isClosed())) {
                realm.close();
            }
            // Prints the list size, which is zero here because every iteration clears the list.
            Log.d("===================>", "" + ledgerList.size());
        } catch (Exception ex) {
            // The error is only printed. The method still returns the names gathered before the
            // failure.
            ex.printStackTrace();
            if ((realm != null) && (!realm.isClosed())) {
                realm.close();
            }
        }

        // Names from the parsed response are sorted by natural string order. A null name is
        // dropped first, as the sort cannot order it.
        ledgerSet.remove(null);
        ArrayList<String> distinctSortedArrayList = new ArrayList<>(ledgerSet);

        Collections.sort(distinctSortedArrayList);

        return new ArrayList<>(distinctSortedArrayList);
    }

}
