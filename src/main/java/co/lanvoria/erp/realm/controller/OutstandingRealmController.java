/*
 * Queries and writes Outstanding objects in the default Realm through one lazily created
 * controller sharing a static Realm. Most readers skip the company filter for a null or 0 code and
 * the ledger filter for an empty name, then return detached copies; outStanding and getAll instead
 * hand back managed RealmResults tied to the Realm's thread. Only the first with() call constructs
 * anything, so the Realm used is the one opened on that call's thread.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.lanvoria.erp.realm.pojo.Outstanding;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OutstandingRealmController {
    protected static Realm realm;
    protected static OutstandingRealmController instance;

    public OutstandingRealmController(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * Builds the instance only for an attached fragment; otherwise returns whatever exists, which
     * is null on a first call.
     */
    public static OutstandingRealmController with(Fragment fragment){
        if(instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null){
            instance = new OutstandingRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static OutstandingRealmController with(Activity activity){
        if(instance == null){
            instance = new OutstandingRealmController(activity.getApplication());
        }
        return instance;
    }

    public static OutstandingRealmController with(Application application){
        if(instance == null){
            instance = new OutstandingRealmController(application);
        }
        return instance;
    }

    /**
     * copyToRealm runs inside executeTransaction, which commits when execute returns and cancels
     * the transaction if it throws.
     */
    public void add(final Outstanding outstanding){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(outstanding);
            }
        });
    }

    /**
     * All items are copied in one transaction, so if one copy throws none of the list is stored.
     */
    public void addAll(final List<Outstanding> outstandingList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(outstandingList);
            }
        });
    }

    /**
     * Sorted, then distinct on ledgerName, giving one row per ledger: rows for L1, L1, L2 return
     * two entries.
     */
    public List<Outstanding> getOutstanding(Integer cCode, String  ledgerName){
        List<Outstanding> list = new ArrayList<>();

        if (realm != null) {
            RealmQuery query = realm.where(Outstanding.class);
            if(cCode != null && cCode != 0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            RealmResults<Outstanding> lst = query.findAllSorted("ledgerName").distinct("ledgerName");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Outstanding>emptyList() : list);
    }

    /**
     * Keeps every matching row sorted by ledgerName; its filters and sort equal
     * getAllLedgersDetails, so both return the same list.
     */
    public List<Outstanding> getOutstandingDetails(Integer cCode, String  ledgerName){
        List<Outstanding> list = new ArrayList<>();

        if (realm != null) {
            RealmQuery query = realm.where(Outstanding.class);
            if(cCode != null && cCode != 0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            RealmResults<Outstanding> lst = query.findAllSorted("ledgerName");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Outstanding>emptyList() : list);
    }

    public List<Outstanding> getAllLedgersDetails(Integer cCode, String ledgerName){
        List<Outstanding> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Outstanding.class);
            if(cCode != null && cCode !=0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }

            RealmResults<Outstanding> lst = query.findAllSorted("ledgerName");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Outstanding>emptyList() : list);
    }

    /**
     * Adds an optional ldate filter to the getOutstandingDetails query; rows still sort by
     * ledgerName, not by date, and one null bound drops the date filter.
     */
    public List<Outstanding> getAllFiltersDetials(Integer cCode, String ledgerName, Date startDate, Date endDate) {
        List<Outstanding> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Outstanding.class);
            if(cCode != null && cCode !=0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            if (startDate!= null && endDate!=null) {
                // Dates count as the same when they are the same instant. Then only
                // rows whose ldate equals startDate exactly are kept; otherwise the inclusive
                // range applies.
                if (startDate.equals(endDate)) {
                    query.equalTo("ldate", startDate);
                } else {
                    query.between("ldate", startDate, endDate);
                }
            }
            RealmResults<Outstanding> lst = query.findAllSorted("ledgerName");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Outstanding>emptyList() : list);
    }

    /**
     * Both filters always apply with no skipping, so a cCode of 0 matches only rows stored with 0
     * rather than every company, and rows come unsorted.
     */
    public  List<Outstanding> outStanding(Integer cCode, String ledgerName){
        // The results are live, not copied.
        RealmResults<Outstanding> list = realm.where(Outstanding.class).equalTo("ledgerName",ledgerName).
                equalTo("cCode", cCode).findAll();
       return  list;
    }

    public List<Outstanding> getAll(){
        // findAllAsync returns at once with results not yet loaded; they fill in later on this
        // Realm's thread, which must have a Looper.
        RealmResults<Outstanding> list = realm.where(Outstanding.class).findAllAsync();
        return list;
    }
}
