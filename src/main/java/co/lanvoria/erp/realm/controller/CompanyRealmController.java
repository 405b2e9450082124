/*
 * Stores and reads Company objects in the default Realm through one lazily created shared
 * controller. The first with() call builds the instance, and the Realm it opens is held in a
 * static field, so every method works on the Realm, and thread, of that first call. Writes run
 * inside executeTransaction.
 */
package co.lanvoria.erp.realm.controller;

import android.app.Activity;
import android.app.Application;

import co.lanvoria.erp.realm.pojo.Company;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyRealmController {
    protected static Realm realm;
    protected static CompanyRealmController instance;

    /**
     * The Application argument is unused; each construction reassigns the static realm.
     */
    public CompanyRealmController(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * After the first call the argument is ignored and the existing instance is returned.
     */
    public static CompanyRealmController with(Activity activity){
        if(instance == null){
            instance = new CompanyRealmController(activity.getApplication());
        }
        return instance;
    }

    public static CompanyRealmController with(Application application){
        if(instance == null){
            instance = new CompanyRealmController(application);
        }
        return instance;
    }

    public void add(final Company company){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(company);
            }
        });
    }

    public void addAll(final List<Company> companyList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(companyList);
            }
        });
    }

    /** Here we will delete or clear all the realm data from the realm DB.
     */
    public void deleteAll() {
        // Clears every model class in the default Realm, not only Company, so ledger and
        // outstanding rows that the other controllers keep there are removed too.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    public void deleteCompanies() {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(Company.class).findAll().deleteAllFromRealm();
                }
            });
    }

    /**
     * Returns the managed RealmResults rather than copies, so items stay tied to this Realm and
     * its thread; an empty ArrayList comes back only when realm is null.
     */
    public List<Company> getAllCompany() {
        List<Company> list = new ArrayList<>();
        if (realm != null) {
            RealmQuery query = realm.where(Company.class);

            list = query.findAll();
        }
        return (list == null ? Collections.<Company>emptyList() : list);
    }
}
