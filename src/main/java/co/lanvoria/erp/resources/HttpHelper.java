package co.lanvoria.erp.resources;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one server request off the UI thread: execute(url, key). The result reaches the
 * ServerResponse on the UI thread with a String in msg.obj: what 0 = onSuccess (the response
 * body), 1 = onFailure (an error text), 2 = onInternetConnectionUnavailable.
 */
public class HttpHelper extends AsyncTask<String, Void, Message> {

    private static final String EX_TAG = "HttpHelper";
    private HttpManager mHttpConn = new HttpManager();
    private Context mContext;
    private ServerResponse mServerInterface;
    private JSONObject mRequestObject;
    /**
     * isLogin marks the sign-in calls; isGet means the parameters travel in the URL, so the
     * request body is not sent.
     */
    private boolean isLogin, isGet;

    public HttpHelper(Activity activity, JSONObject requestObject, ServerResponse serverResponse, boolean isLogin, boolean isGet) {
        mContext = activity;
        mRequestObject = requestObject;
        mServerInterface = serverResponse;
        this.isLogin = isLogin;
        this.isGet = isGet;
    }

    @Override
    protected Message doInBackground(String... params) {
        Message msg = new Message();
        try {
            if (!mHttpConn.haveNetworkConnection(mContext)) {
                msg.what = 2;
                msg.obj = "";
            } else {
                msg.obj = mHttpConn.createHttpConnPostLogin(params[0], mContext, isGet ? null : mRequestObject, params[1]);
                AppData.printlog(EX_TAG, (isLogin ? "Login response:" : "Response:") + msg.obj);
                msg.what = 0;
            }
        } catch (Exception | OutOfMemoryError e) {
            AppData.printlog(EX_TAG, e.toString());
            msg.what = 1;
            msg.obj = mContext.getString(R.string.msg_connection_error);
        }
        return msg;
    }

    @Override
    protected void onPostExecute(Message result) {
        if (result.what == 0)
            try {
                mServerInterface.onSuccess(result);
            } catch (JSONException e) {
                AppData.printlog(EX_TAG, e.toString());
            }
        else if (result.what == 1)
            mServerInterface.onFailure(result);
        else
            mServerInterface.onInternetConnectionUnavailable();
    }
}
