/*
 * Stores SaleVsPurchaseGraph rows in the default Realm and returns them as live results for one
 * company code, either all rows or only those whose bookName is SALE or PURC. One lazily created
 * controller holds the static realm its constructor opens, and the writes run as synchronous
 * transactions.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import co.lanvoria.erp.realm.pojo.SaleVsPurchaseGraph;

import io.realm.Realm;

import java.util.List;

public class SaleVsPurchaseGraphRealmController {

    protected static SaleVsPurchaseGraphRealmController instance;

    protected static Realm realm;


    public SaleVsPurchaseGraphRealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static SaleVsPurchaseGraphRealmController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new SaleVsPurchaseGraphRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static SaleVsPurchaseGraphRealmController with(Activity activity) {
        if (instance == null) {
            instance = new SaleVsPurchaseGraphRealmController(activity.getApplication());
        }
        return instance;
    }

    public static SaleVsPurchaseGraphRealmController with(Application application) {
        if (instance == null) {
            instance = new SaleVsPurchaseGraphRealmController(application);
        }
        return instance;
    }

    public void add(final SaleVsPurchaseGraph saleVsPurchaseGraph) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(saleVsPurchaseGraph);
            }
        });
    }
    /**
     * The list is copied in one transaction, so an exception on any element stores none of it.
     */
    public void addAll(final List<SaleVsPurchaseGraph> saleVsPurchaseGraphList) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(saleVsPurchaseGraphList);
            }
        });
    }

    /**
     * Returns every bookName for the company, so rows outside SALE and PURC appear here but in
     * neither getSaleAll nor getPurchaseAll.
     */
    public List<SaleVsPurchaseGraph> getAll(Integer cCode) {
        // No logout or company change deletes these rows, so they are read for one company only.
        return realm.where(SaleVsPurchaseGraph.class).equalTo("cCode", cCode).findAll();
    }

    /**
     * Example: company 2 with bookNames SALE, PURC, SALE gives two rows here and one from
     * getPurchaseAll.
     */
    public List<SaleVsPurchaseGraph> getSaleAll(Integer cCode) {
        return realm.where(SaleVsPurchaseGraph.class).equalTo("cCode", cCode).equalTo("bookName","SALE").findAll();
    }

    /**
     * Matches the four-letter value PURC exactly, since equalTo on strings is case sensitive by
     * default.
     */
    public List<SaleVsPurchaseGraph> getPurchaseAll(Integer cCode) {
        return realm.where(SaleVsPurchaseGraph.class).equalTo("cCode", cCode).equalTo("bookName","PURC").findAll();
    }
}
