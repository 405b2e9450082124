/*
 * Saves PurchaseGraph rows to the default Realm in transactions and returns all of them as live
 * results, through one lazily created controller whose constructor opens the shared static realm.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import co.lanvoria.erp.realm.pojo.PurchaseGraph;

import io.realm.Realm;

import java.util.List;

public class PurchaseGraphRealmController {

    protected static PurchaseGraphRealmController instance;

    /**
     * Shared by every instance and replaced on each construction; it is usable only on the thread
     * that opened it.
     */
    protected static Realm realm;


    public PurchaseGraphRealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static PurchaseGraphRealmController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new PurchaseGraphRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static PurchaseGraphRealmController with(Activity activity) {
        if (instance == null) {
            instance = new PurchaseGraphRealmController(activity.getApplication());
        }
        return instance;
    }

    public static PurchaseGraphRealmController with(Application application) {
        if (instance == null) {
            instance = new PurchaseGraphRealmController(application);
        }
        return instance;
    }

    public void add(final PurchaseGraph purchaseGraph) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(purchaseGraph);
            }
        });
    }
    /**
     * All rows are copied in one synchronous transaction; if any copy throws, the transaction is
     * cancelled and none are stored.
     */
    public void addAll(final List<PurchaseGraph> purchaseGraphList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(purchaseGraphList);
            }
        });
    }

    /**
     * findAll returns unfiltered, unsorted live results that track later writes and belong to the
     * realm's thread.
     */
    public List<PurchaseGraph> getAll() {
        return realm.where(PurchaseGraph.class).findAll();
    }
}
