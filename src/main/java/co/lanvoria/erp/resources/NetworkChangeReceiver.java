package co.lanvoria.erp.resources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.lanvoria.erp.R;

/**
 * Registered for connectivity changes; tells the user when the connection is gone.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!new HttpManager().haveNetworkConnection(context)) {
            AppData.showMsg(context, context.getString(R.string.conn_msg), true);
        }
    }
}
