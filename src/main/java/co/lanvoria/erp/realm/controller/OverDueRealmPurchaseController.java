/*
 * Persists OverDuePurchase rows in the default Realm and retrieves them by company code, ledger
 * name and ldate range. The with overloads hand out one lazily built controller, and its
 * constructor opens the static realm that every method shares, so a with call must come first.
 * Filtered reads skip a condition when cCode is null or 0 or when ledgerName is null or empty.
 * They sort by ledgerName and return copies detached from Realm, while overDue returns live
 * results.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.lanvoria.erp.realm.pojo.OverDuePurchase;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OverDueRealmPurchaseController {

    /**
     * Null until a with overload creates it; a direct constructor call leaves it unset.
     */
    protected static OverDueRealmPurchaseController instance;

    protected static Realm realm;


    public OverDueRealmPurchaseController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Yields null if nothing is cached and the fragment is not attached to an activity.
     */
    public static OverDueRealmPurchaseController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new OverDueRealmPurchaseController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static OverDueRealmPurchaseController with(Activity activity) {
        if (instance == null) {
            instance = new OverDueRealmPurchaseController(activity.getApplication());
        }
        return instance;
    }

    public static OverDueRealmPurchaseController with(Application application) {
        if (instance == null) {
            instance = new OverDueRealmPurchaseController(application);
        }
        return instance;
    }

    public void add(final OverDuePurchase overdue) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(overdue);
            }
        });
    }
    /**
     * One transaction covers the whole list, so if any copy throws, none of the rows are kept.
     */
    public void addAll(final List<OverDuePurchase> overDueList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(overDueList);
            }
        });
    }

    /**
     * Collapses the ledgerName-sorted results with distinct, giving one row per ledger. For
     * example, company 7 with rows for P, Q, Q returns two rows.
     */
    public List<OverDuePurchase> getOverDue(Integer cCode, String ledgerName){
        List<OverDuePurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDuePurchase> query = realm.where(OverDuePurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);
            // copyFromRealm returns unmanaged objects that do not track later writes and need no
            // transaction to edit.
            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName").distinct("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDuePurchase>emptyList() : rdata);
    }

    /**
     * Keeps duplicates, so the company 7 example returns all three rows.
     */
    public List<OverDuePurchase> getOverDueDetails(Integer cCode, String ledgerName){
        List<OverDuePurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDuePurchase> query = realm.where(OverDuePurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);
            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDuePurchase>emptyList() : rdata);
    }

    /**
     * Runs the same query as getOverDueDetails.
     */
    public List<OverDuePurchase> getAllObverDueList(Integer cCode, String ledgerName){
        List<OverDuePurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDuePurchase> query = realm.where(OverDuePurchase.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDuePurchase>emptyList() : rdata);
    }
    /**
     * No sort is applied, so the order is not by ledgerName as in the copied lists.
     */
    public List<OverDuePurchase> overDue(Integer cCode, String ledgerName){
        // Live results. Both arguments always filter; null, 0 or empty are not wildcards.
        return realm.where(OverDuePurchase.class).equalTo("ledgerName", ledgerName).equalTo("cCode",cCode).findAll();
    }


    public List<OverDuePurchase> getAllFiltersDetials(Integer cCode, String ledgerName, Date startDate, Date endDate){
        List<OverDuePurchase> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDuePurchase> query = realm.where(OverDuePurchase.class);

            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            // Filters by date only when both dates are set.
            if(startDate != null && endDate != null){
                // same instant: match exactly, otherwise use the range
                if(startDate.equals(endDate)){

                    // Equality on a Date is to the millisecond, so equal bounds at midnight miss
                    // rows timed later that day.
                    query.equalTo("ldate", startDate);
                }else{
                    // The range is inclusive at both ends; when startDate is after endDate, no row
                    // qualifies.
                    query.lessThanOrEqualTo("ldate", endDate)
                            .greaterThanOrEqualTo("ldate", startDate);
                }
            }

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDuePurchase>emptyList() : rdata);
    }
}
