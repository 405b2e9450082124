/*
 * Stores OutstandingPurchase rows in the default Realm and reads them back, filtered by company
 * code, ledger name and date. The with overloads lazily build one shared controller, and its
 * constructor opens the static realm that every method uses. Most reads treat a null or 0 cCode
 * and a null or empty ledgerName as no filter, sort by ledgerName and return detached copies.
 * outStanding and getAll instead return Realm-managed results.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.lanvoria.erp.realm.pojo.OutstandingPurchase;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OutstandingRealmPurchaseController {

    /**
     * Stays null until a with overload succeeds; calling the constructor directly does not set it.
     */
    protected static  OutstandingRealmPurchaseController instance;

    /**
     * Static, so every instance queries the realm opened by the latest construction, and that
     * realm is confined to the thread that opened it.
     */
    protected static Realm realm;


    public OutstandingRealmPurchaseController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns null when no instance exists yet and the fragment has no activity, as before attach
     * or after detach; once an instance exists the fragment is not examined.
     */
    public static OutstandingRealmPurchaseController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new OutstandingRealmPurchaseController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static OutstandingRealmPurchaseController with(Activity activity) {
        if (instance == null) {
            instance = new OutstandingRealmPurchaseController(activity.getApplication());
        }
        return instance;
    }

    public static OutstandingRealmPurchaseController with(Application application) {
        if (instance == null) {
            instance = new OutstandingRealmPurchaseController(application);
        }
        return instance;
    }

    /**
     * If copyToRealm throws, Realm cancels the transaction and rethrows the exception, so nothing
     * is stored.
     */
    public void add(final OutstandingPurchase outstanding) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(outstanding);
            }
        });
    }
    /**
     * The whole list goes in one transaction, so a failure on any element leaves none of it
     * stored.
     */
    public void addAll(final List<OutstandingPurchase> outstandingList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(outstandingList);
            }
        });
    }

    /**
     * Reduces the sorted results with distinct so each ledgerName appears once. Example: company 3
     * holds rows for ledgers B, A, A; getOutstanding(3, null) yields two rows, one for A and one
     * for B.
     */
    public List<OutstandingPurchase> getOutstanding(Integer cCode, String ledgerName){
        List<OutstandingPurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OutstandingPurchase> query = realm.where(OutstandingPurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);
            // copyFromRealm detaches the rows, so callers can edit them outside a transaction, but
            // the copies do not follow later database changes.
            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName").distinct("ledgerName"));
        }
        return (rdata == null ? Collections.<OutstandingPurchase>emptyList() : rdata);
    }

    /**
     * Uses the same filters as getOutstanding but skips distinct, so every matching row is
     * returned; the B, A, A example gives three rows.
     */
    public List<OutstandingPurchase> getOutstandingDetails(Integer cCode, String ledgerName){
        List<OutstandingPurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OutstandingPurchase> query = realm.where(OutstandingPurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OutstandingPurchase>emptyList() : rdata);
    }

    /**
     * Builds the same query as getOutstandingDetails and returns the same rows.
     */
    public List<OutstandingPurchase> getAllLedgersDetails(Integer cCode, String ledgerName){
        List<OutstandingPurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OutstandingPurchase> query = realm.where(OutstandingPurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OutstandingPurchase>emptyList() : rdata);
    }
    public List<OutstandingPurchase> getAllFiltersDetials(Integer cCode, String ledgerName, Date startDate, Date endDate){
        List<OutstandingPurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OutstandingPurchase> query = realm.where(OutstandingPurchase.class);

            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            // The date filter applies only when both bounds are given.
            if(startDate != null && endDate != null){
                // same instant: match exactly, otherwise use the range
                if(startDate.equals(endDate)){

                    // Date.equals compares milliseconds, so a start and end both at midnight match
                    // only rows stamped exactly at midnight, not later times that day.
                    query.equalTo("ldate", startDate);
                }else{
                    // between includes both bounds; a startDate later than endDate matches no row.
                    query.between("ldate", startDate, endDate);

                }
            }

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OutstandingPurchase>emptyList() : rdata);
    }
    public List<OutstandingPurchase> outStanding(Integer cCode, String ledgerName){
        // Returns live RealmResults. Unlike the methods above, both arguments are always applied
        // as filters, so 0 or empty is not a wildcard.
        return realm.where(OutstandingPurchase.class).equalTo("ledgerName", ledgerName).equalTo("cCode",cCode).findAll();
    }


    /**
     * findAllAsync returns at once and fills the results later, so the list may be empty until
     * isLoaded reports true. The calling thread needs a Looper.
     */
    public List<OutstandingPurchase> getAll() {
        return realm.where(OutstandingPurchase.class).findAllAsync();
    }
}
