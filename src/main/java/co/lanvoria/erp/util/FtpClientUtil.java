/*
 * Background task that logs into an FTP server and looks for company_list.json inside a folder
 * named by the stored "StrCustId" preference. A progress dialog is shown on the UI thread before
 * the work and dismissed afterwards. The work builds a Message in which what 0 carries a list of
 * found file names (zero or one entry) and what 1 carries the connection error text. The result is
 * then handed to the ServerResponse as onSuccess or onFailure. Each instance runs once, as an
 * AsyncTask allows.
 */
package co.lanvoria.erp.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.storage.LocalPref;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.json.JSONException;

public class FtpClientUtil extends AsyncTask<String,String, Message> {
    // checks for the company list json file on the ftp server
    private ServerResponse mServerInterface;
    /**
     * Names of matching files; rebuilt on each background run and returned as the success payload.
     */
    private ArrayList<String> arrayList;
    /**
     * Holds the login result; the branch below decides on the reply code instead.
     */
    boolean status = false;
    private String ip;
    private String user;
    private String pass;
    MainActivity context;
    private ProgressDialog dialog;

    public FtpClientUtil(MainActivity context, String ip, String user, String pass,
                         ServerResponse serverResponse) {
        this.ip = ip;
        this.user = user;
        this.pass = pass;
        this.mServerInterface = serverResponse;
        this.context=context;
        // Built in the constructor so it must run on a thread that can create UI objects.
        dialog = new ProgressDialog(context);
    }


    @Override
    protected void onPreExecute() {
        this.dialog.setMessage("Please Wait...");
        this.dialog.show();

    }


    @Override
    protected Message doInBackground(String... params) {
        // Starts as a failure message, so any exception that skips the reply check still returns
        // what 1 with the error text.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = context.getString(R.string.msg_connection_error);
        //Create an FTPClient instance
        FTPClient ftpClient = new FTPClient();
        try {
            arrayList = new ArrayList<String>();
            //Set Connection TImeout in 10 Seconds
            ftpClient.setConnectTimeout(10000);
            //Connect to the server
            ftpClient.connect(InetAddress.getByName(ip));
            //This will now logon to the server with supplied credentials
            status = ftpClient.login(user, pass);
            //This will check the response code and will reconfirm success of failure
            if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                //This will set the file type to ASCII
                ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
                //Use passive mode for data connections
                ftpClient.enterLocalPassiveMode();
                //This will list files
                FTPFile[] files = ftpClient.listFiles();
                String dirName = LocalPref.getStringValue(context, "StrCustId");
                Log.e("dir name ", dirName);
                Log.e("Size", String.valueOf(files.length));

                params[0].equals("company_url");
                // Search for the existence of the JSON file on the FTP site
                String path = "/" + dirName + "/company_list.json";

                // Listing an exact path gives that single file when it exists and an empty array
                // when it doesn't, which serves as an existence check.
                FTPFile[] found = ftpClient.listFiles(path);
                if (found.length > 0) {
                    System.out.println("File " + found[0].getName() + " exists");
                    arrayList.add(found[0].getName());
                } else {
                    System.out.println("File " + path + " does not exists");
                }
                // Set whether or not the file was found, so a missing file is reported as success
                // with an empty list.
                msg.what = 0;
                msg.obj = arrayList;
    }
            // Reached only when no exception was thrown; the finally block below still disconnects
            // on every path.
            ftpClient.logout();
}catch(SocketException e){
        e.printStackTrace();
        } catch(UnknownHostException e){
        e.printStackTrace();
        } catch(IOException e){
        e.printStackTrace();
        } finally {
            try {
                // Guarded because connect may have failed before a connection existed.
                if (ftpClient.isConnected()) ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return msg;
        }
    @Override
    protected void onPostExecute(Message result) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // 0 means the server accepted the login; the payload is the ArrayList, otherwise the error
        // string.
        if (result.what == 0) {
            try {
                // onSuccess may throw JSONException, which is printed here and not passed on to
                // onFailure.
                mServerInterface.onSuccess(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mServerInterface.onFailure(result);
        }
    }
}
