/*
 * Callback for a server call's result, delivered as Android Message objects; onSuccess may throw
 * JSONException.
 */
package co.lanvoria.erp.interfaces;

import android.os.Message;

import org.json.JSONException;

public interface ServerResponse {

    void onSuccess(Message responseMessage) throws JSONException;

    void onFailure(Message responseMessage);

    void onInternetConnectionUnavailable();


}
