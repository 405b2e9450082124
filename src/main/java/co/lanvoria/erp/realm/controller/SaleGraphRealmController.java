/*
 * Writes SaleGraph rows to the default Realm and reads all of them back, using one controller
 * built lazily by the with overloads and a static realm opened in its constructor.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import co.lanvoria.erp.realm.pojo.SaleGraph;

import io.realm.Realm;

import java.util.List;

public class SaleGraphRealmController {

    protected static SaleGraphRealmController instance;

    /**
     * Static and shared; each construction replaces it.
     */
    protected static Realm realm;


    public SaleGraphRealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns null if no controller exists yet and the fragment has no activity.
     */
    public static SaleGraphRealmController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new SaleGraphRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static SaleGraphRealmController with(Activity activity) {
        if (instance == null) {
            instance = new SaleGraphRealmController(activity.getApplication());
        }
        return instance;
    }

    public static SaleGraphRealmController with(Application application) {
        if (instance == null) {
            instance = new SaleGraphRealmController(application);
        }
        return instance;
    }

    /**
     * Synchronous write; a failure inside copyToRealm cancels the transaction and the exception is
     * rethrown.
     */
    public void add(final SaleGraph saleGraph) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(saleGraph);
            }
        });
    }
    public void addAll(final List<SaleGraph> saleGraphList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(saleGraphList);
            }
        });
    }

    /**
     * Live, unfiltered results with no sort; they update as rows are added and must stay on the
     * realm's thread.
     */
    public List<SaleGraph> getAll() {
        return realm.where(SaleGraph.class).findAll();
    }
}
