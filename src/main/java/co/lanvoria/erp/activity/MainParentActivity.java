/*
 * Base activity that listens for connectivity changes only while in the foreground: onResume
 * registers a NetworkChangeReceiver for CONNECTIVITY_ACTION and onPause unregisters it.
 */
package co.lanvoria.erp.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.NetworkChangeReceiver;

public class MainParentActivity extends AppCompatActivity {
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        AppData.printlog("On Resume of base activity");
        // The null check prevents a second registration, and clearing the field in onPause lets
        // the next onResume register again.
        if (mReceiver == null) {
            mReceiver = new NetworkChangeReceiver();
            registerReceiver(mReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            AppData.printlog("Register Receiver");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppData.printlog("On Pause of base activity");
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            AppData.printlog("Unregister Receiver");
            mReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
