// Stand-in for com.uphyca.stetho_realm.RealmInspectorModulesProvider (Stetho-Realm): hands on Stetho's default inspector modules.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;

public final class RealmInspectorModulesProvider {
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InspectorModulesProvider build() {
            // Gives only Stetho's defaults; the library also adds Realm browsing.
            return Stetho.defaultInspectorModulesProvider(context);
        }
    }
}
