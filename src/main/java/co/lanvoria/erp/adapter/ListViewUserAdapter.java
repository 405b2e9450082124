package co.lanvoria.erp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BaseAdapter for users showing email and name, with a text filter over a copy taken when the
 * adapter is built.
 */
public class ListViewUserAdapter extends BaseAdapter {
    Activity activity;
    public List<UserInfo> userInfoList;
    public ArrayList<UserInfo> arraylist;

    TextView tvEmail;
    TextView tvUserName;

    public ListViewUserAdapter(Activity activity, ArrayList<UserInfo> userInfoList) {
        super();
        this.activity = activity;
        this.userInfoList = userInfoList;
        arraylist = new ArrayList<UserInfo>();
        // arraylist is a snapshot of the caller's list. filter() clears and refills the caller's
        // list in place, so later changes to the caller's list are lost on the next filter.
        this.arraylist.addAll(userInfoList);

    }
    // Here this method return the number of items in our data
    // list which will be used in ListView
    @Override
    public int getCount() {
        return userInfoList.size();
    }

    // with this method you return the data from your list
    @Override
    public Object getItem(int position) {
        return userInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // This is where you actually construct the view and the position argument
    // tells the current position in the listview.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.column_row_user, null);
        }
        tvEmail = (TextView) convertView.findViewById(R.id.tv_email);
        tvUserName = (TextView) convertView.findViewById(R.id.tv_userName);
        tvEmail.setText(userInfoList.get(position).getEmail());
        tvUserName.setText(userInfoList.get(position).getName());
        return convertView;
    }


    public void filter(String charText) {
        // Matching is case-insensitive in the default locale. Empty text restores every user.
        charText = charText.toLowerCase(Locale.getDefault());

        userInfoList.clear();

        if (charText.length() == 0) {

            // restore the full list
            userInfoList.addAll(arraylist);

        } else {
            for ( UserInfo user : arraylist) {
                // A user is kept when either the email or the name contains the text.
                if (user.getEmail().toLowerCase(Locale.getDefault()).contains(charText)|| user.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    userInfoList.add(user);
                }
            }
        }
        notifyDataSetChanged();
    }
}
