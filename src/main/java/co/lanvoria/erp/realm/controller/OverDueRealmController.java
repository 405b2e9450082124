/*
 * Saves OverDue rows to the default Realm and queries them by company code, ledger name and an
 * optional ldate window. The with overloads lazily create one shared controller, and its
 * constructor sets the static realm that all methods use. The copying queries add no condition for
 * a null or 0 cCode or a null or empty ledgerName; their results are sorted by ledgerName and
 * detached. overDue instead returns live, unsorted results.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.lanvoria.erp.realm.pojo.OverDue;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OverDueRealmController {

    protected static OverDueRealmController instance;

    /**
     * Reassigned by each construction and shared by every instance; Realm instances may only be
     * used on the thread that opened them.
     */
    protected static Realm realm;


    public OverDueRealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static OverDueRealmController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new OverDueRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    /**
     * The activity is dereferenced only while instance is null, so later calls ignore it.
     */
    public static OverDueRealmController with(Activity activity) {
        if (instance == null) {
            instance = new OverDueRealmController(activity.getApplication());
        }
        return instance;
    }

    public static OverDueRealmController with(Application application) {
        if (instance == null) {
            instance = new OverDueRealmController(application);
        }
        return instance;
    }

    /**
     * executeTransaction runs the copy synchronously and cancels the transaction if it throws.
     */
    public void add(final OverDue overdue) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(overdue);
            }
        });
    }
    public void addAll(final List<OverDue> overDueList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(overDueList);
            }
        });
    }

    /**
     * distinct keeps one row per ledgerName. Example: with cCode 0 and ledgerName "", rows for
     * ledgers X, X, Y across all companies yield two rows.
     */
    public List<OverDue> getOverDue(Integer cCode, String ledgerName){
        List<OverDue> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDue> query = realm.where(OverDue.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);
            // The copies are unmanaged: they can be edited without a transaction, but they are not
            // updated when the stored rows change.
            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName").distinct("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDue>emptyList() : rdata);
    }

    /**
     * Runs the same query without distinct, so the X, X, Y rows from the example above come back
     * as three rows.
     */
    public List<OverDue> getOverDueDetails(Integer cCode, String ledgerName){
        List<OverDue> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDue> query = realm.where(OverDue.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);
            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDue>emptyList() : rdata);
    }

    /**
     * Same query and result as getOverDueDetails.
     */
    public List<OverDue> getAllObverDueList(Integer cCode, String ledgerName){
        List<OverDue> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDue> query = realm.where(OverDue.class);
            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDue>emptyList() : rdata);
    }
    public List<OverDue> overDue(Integer cCode, String ledgerName){
        // Live results. cCode and ledgerName are always filtered, even when 0 or empty.
        return realm.where(OverDue.class).equalTo("ledgerName", ledgerName).equalTo("cCode",cCode).findAll();
    }


    public List<OverDue> getAllFiltersDetials(Integer cCode, String ledgerName, Date startDate, Date endDate){
        List<OverDue> rdata = new ArrayList<>();
        if (realm != null) {
            RealmQuery<OverDue> query = realm.where(OverDue.class);

            if (null != cCode && 0 != cCode)
                query.equalTo("cCode", cCode);
            if (!TextUtils.isEmpty(ledgerName))
                query.equalTo("ledgerName",ledgerName);

            // The date filter applies only when both dates are non-null.
            if(startDate != null && endDate != null){
                // same instant: match exactly, otherwise use the range
                if(startDate.equals(endDate)){

                    // Matches the exact millisecond only, so two equal midnight dates exclude rows
                    // timed later that day.
                    query.equalTo("ldate", startDate);
                }else{
                    // Both bounds are inclusive; a startDate after endDate leaves nothing to
                    // match.
                    query.lessThanOrEqualTo("ldate", endDate)
                            .greaterThanOrEqualTo("ldate", startDate);
                }
            }

            rdata = realm.copyFromRealm(query.findAllSorted("ledgerName"));
        }
        return (rdata == null ? Collections.<OverDue>emptyList() : rdata);
    }
}
