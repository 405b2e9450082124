/*
 * Hands out one lazily created controller that opens the default Realm in its constructor and
 * exposes that realm to callers. Unlike the other controllers, its Fragment overload takes the
 * framework android.app.Fragment.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import co.lanvoria.erp.realm.pojo.Ledger;

import io.realm.Realm;

import java.util.List;

public class VoucherRealmController {

    protected static VoucherRealmController instance;

    protected static Realm realm;


    public VoucherRealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns null when nothing is cached and the fragment is detached from its activity.
     */
    public static VoucherRealmController with(Fragment fragment) {
        if (instance == null && fragment.getActivity() != null && fragment.getActivity().getApplication() != null) {
            instance = new VoucherRealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static VoucherRealmController with(Activity activity) {
        if (instance == null) {
            instance = new VoucherRealmController(activity.getApplication());
        }
        return instance;
    }

    public static VoucherRealmController with(Application application) {
        if (instance == null) {
            instance = new VoucherRealmController(application);
        }
        return instance;
    }

    /**
     * Creates nothing: it returns null until a with overload has run.
     */
    public static VoucherRealmController getInstance() {
        return instance;
    }

    /**
     * Returns the static realm shared by all instances, which belongs to the thread that opened
     * it.
     */
    public Realm getRealm() {
        return realm;
    }

    public List<Ledger> getLedgers(String ledgerName, String bookName, String fromDate, String toDate,
                                   long offset, long limit) throws Exception {
        return null;
    }
}
