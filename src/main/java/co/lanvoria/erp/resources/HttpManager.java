package co.lanvoria.erp.resources;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The app's HTTP client (java.net.HttpURLConnection).
 */
public class HttpManager {

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GET of url when request is null (the parameters are in the URL), else POST of request as
     * JSON. Returns the response body; an HTTP error status throws IOException. Spaces in the URL
     * are sent as %20, as Android's own HttpURLConnection sends them.
     */
    public String createHttpConnPostLogin(String url, Context context, JSONObject request, String key) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Accept", "application/json");
            if (request != null) {
                byte[] body = request.toString().getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream res = new ByteArrayOutputStream();
            byte[] buf = new byte[AppData.MAX_MEMORY_SIZE];
            for (int n; (n = in.read(buf)) > 0; ) res.write(buf, 0, n);
            in.close();
            return res.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
