/*
 * Queries and writes Ledger objects in the default Realm through one lazily created controller
 * whose Realm sits in a static field. Instance query methods treat a null or 0 company code and an
 * empty ledger name as no filter, then copy results out with copyFromRealm so callers get detached
 * lists they can keep. The static sum methods and getLedgers read the static realm without a null
 * check, so a with() overload must have run first on the same thread.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.resources.ParentLedgerEnum;
import co.lanvoria.erp.resources.VoucherTypeEnum;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LedgerRealmController {
    /**
     * Static, so every instance and the static methods share the Realm opened by the last
     * construction.
     */
    protected static Realm realm;
    protected static LedgerRealmController instance;

    public LedgerRealmController(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * Creates the instance only when the fragment is attached to an activity; a detached fragment
     * on the first call gets null back.
     */
    public static LedgerRealmController with(Fragment fragment){
        if(instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null){
            instance = new LedgerRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static LedgerRealmController with(Activity activity){
        if(instance == null){
            instance = new LedgerRealmController(activity.getApplication());
        }
        return instance;
    }

    public static LedgerRealmController with(Application application){
        if(instance == null){
            instance = new LedgerRealmController(application);
        }
        return instance;
    }

    public void add(final Ledger ledger){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(ledger);
            }
        });
    }

    public void addAll(final List<Ledger> ledgerList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(ledgerList);
            }
        });
    }

    /** Deletes all ledger records from the realm DB.
     */
    public void deleteAll() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Ledger.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Sorted by ledgerName, then distinct keeps one row per name: rows for A, A, B yield two
     * ledgers, A and B.
     */
    public List<Ledger> getAllLedgers(Integer ccode, String ledgerName){
        List<Ledger> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Ledger.class);
            if(ccode != null && ccode !=0){
                query.equalTo("cCode",ccode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            RealmResults<Ledger> lst = query.findAllSorted("ledgerName").distinct("ledgerName");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Ledger>emptyList() : list);
    }

    /**
     * Same query as getAllLedgers, but reads only the names from the managed results, so nothing
     * is copied.
     */
    public List<String> getAllLedgersName(Integer ccode, String ledgerName){
        List<String> list = new ArrayList<>();

        if (realm != null) {
            RealmQuery query = realm.where(Ledger.class);
            if(ccode != null && ccode !=0){
                query.equalTo("cCode",ccode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            RealmResults lst = query.findAllSorted("ledgerName").distinct("ledgerName");
            if (lst!=null){
                for (Object ledger : lst) list.add(((Ledger) ledger).getLedgerName());
            }
        }
        return (list == null ? Collections.<String>emptyList() : list);
    }

    /**
     * Takes no date bounds: returns every matching row ordered by ldate, with no distinct step, so
     * one ledger name can appear many times.
     */
    public List<Ledger> getLedgerDetailsByDate(Integer ccode, String ledgerName){
        List<Ledger> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Ledger.class);
            if(ccode != null && ccode !=0){
                query.equalTo("cCode",ccode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }

            RealmResults<Ledger> lst = query.findAllSorted("ldate");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return list;
    }

    public List<Ledger> getAllLedgersDetails(Integer cCode, String ledgerName,  Date startDate, Date endDate){
        List<Ledger> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Ledger.class);
            if(cCode != null && cCode !=0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            // Dates filter only when both are given; one null bound disables the range entirely.
            if (startDate!= null && endDate!=null) {
                // This compares references: only the same Date object takes equalTo, while two
                // distinct Dates with equal times go to between, whose inclusive bounds pick the
                // same rows.
                if (startDate == endDate) {
                    query.equalTo("ldate", startDate);
                } else {
                    query.between("ldate", startDate, endDate);
                }
            }
            RealmResults<Ledger> lst = query.findAllSorted("ldate");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Ledger>emptyList() : list);
    }

    /**
     * Adds an exact groupName match to the usual company and ledger filters; rows come back by
     * ldate with duplicates kept.
     */
    public List<Ledger> getLedgersByGroupName(Integer cCode, String ledgerName, String groupName){
        List<Ledger> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Ledger.class);
            if(cCode != null && cCode !=0){
                query.equalTo("cCode",cCode);
            }
            if (!TextUtils.isEmpty(ledgerName)) {
                query.equalTo("ledgerName", ledgerName);
            }
            if (!TextUtils.isEmpty(groupName)) {
                query.equalTo("groupName", groupName );
            }

            RealmResults<Ledger> lst = query.findAllSorted("ldate");
            if (lst!=null){
                list =  realm.copyFromRealm(lst);
            }
        }
        return (list == null ? Collections.<Ledger>emptyList() : list);
    }

    /**
     * Matches rows whose linked ledgers field has this ledgerName and actualParent, then keeps in
     * Java only those whose own companyName equals ledgerType, copying each kept row. A 0 in
     * either date bound disables the date filter: startDate = endDate = 500 selects voucherDate
     * 500 exactly, while 0 and 900 apply no date filter.
     */
    public List<Ledger> getLedgers(String ledgerType, String companyName, String groupName, String voucherType,
                                   long startDate, long endDate){
        RealmQuery query = realm.where(Ledger.class).
                equalTo("ledgers.ledgerName",ledgerType)
                .equalTo("ledgers.actualParent", companyName);
        if (startDate != 0 && endDate != 0) {
            if (startDate == endDate) {
                query.equalTo("voucherDate", startDate);
            } else {
                query.between("voucherDate", startDate, endDate);
            }
        }
        // Null, empty or the all-groups name adds nothing; any other name adds a second
        // actualParent match alongside companyName.
        if(groupName != null && !TextUtils.isEmpty(groupName) &&
                !ParentLedgerEnum.All_GROUPS.getName().equals(groupName)){
            query.equalTo("ledgers.actualParent", groupName);
        }
        // voucherType is used as a field name, and rows pass only where that boolean field is
        // true; the all-types value skips this.
        if (voucherType != null && !TextUtils.isEmpty(voucherType) &&
                !VoucherTypeEnum.ALL_TYPE.getVchType().equals(voucherType)){
            query.equalTo(voucherType, true);
        }
        RealmResults<Ledger> list = query.findAll();
        List<Ledger> ledgers= new ArrayList<>();
        for (Ledger ledger :list){
            if (!TextUtils.isEmpty(ledger.getCompanyName()) && ledger.getCompanyName().equals(ledgerType)){
                Ledger child = null; if(ledger!=null)child=realm.copyFromRealm(ledger);
                if(child != null){
                    ledgers.add(child); }
            }
        }

        return ledgers;

    }

    /**
     * Sums grossAmount over rows where the boolean field named by ledgerName is true, within the
     * date bounds if both are given. Dates go from milliseconds to whole seconds by integer
     * division before comparing with voucherDate, so a Date at 1,700,999 ms compares as 1700;
     * equal dates are found by compareTo, so equal times match exactly.
     */
    public static Double getNetAmountOfLedger(String ledgerName, Date startDate, Date endDate) {
        RealmQuery<Ledger> query = realm.where(Ledger.class);
        if (ledgerName != null && !TextUtils.isEmpty(ledgerName)) {
            query.equalTo(ledgerName, true);
        }
        if (startDate != null && endDate != null) {
            if (startDate.compareTo(endDate) == 0) {
                query.equalTo("voucherDate", startDate.getTime() / 1000);
            } else {
                query.between("voucherDate", startDate.getTime() / 1000, endDate.getTime() / 1000);
            }
        }
        return query.sum("grossAmount").doubleValue();
    }

    /**
     * Same as getNetAmountOfLedger plus a match on the linked ledgers.ledgerName; it runs findAll
     * first so an empty match returns 0.0 without calling sum.
     */
    public static Double getNetAmountOfPartyWise(String ledgerName, String companyName, Date startDate, Date endDate) {
        RealmQuery<Ledger> query = realm.where(Ledger.class);
        if (ledgerName != null && !TextUtils.isEmpty(ledgerName)) {
            query.equalTo(ledgerName, true);
        }
        if (companyName != null && !TextUtils.isEmpty(companyName)) {
            query.equalTo("ledgers.ledgerName", companyName);
        }
        if (startDate != null && endDate != null) {
            if (startDate.compareTo(endDate) == 0) {
                query.equalTo("voucherDate", startDate.getTime() / 1000);
            } else {
                query.between("voucherDate", startDate.getTime() / 1000, endDate.getTime() / 1000);
            }
        }
        RealmResults<Ledger> list = query.findAll();

        if(list.isEmpty()){
            return 0.0;
        }else {
            return query.sum("grossAmount").doubleValue();
        }
    }

    /**
     * Updates the shared Realm, and results drawn from it, to its latest committed state.
     */
    public void refresh() {
        realm.refresh();
    }

    /**
     * Never creates: returns null until a with() overload has built the instance.
     */
    public static LedgerRealmController getInstance() {
        return instance;
    }

    /**
     * Exposes the shared static Realm, so callers are bound to its thread and must not close it
     * while this controller still uses it.
     */
    public Realm getRealm() {
        return realm;
    }
}
