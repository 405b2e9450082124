/*
 * Feeds company names to a ListView and filters them by name. The constructor keeps the caller's
 * list as the shown list and takes a separate copy of it. filter clears the shown list, refills it
 * from that copy and then redraws.
 */
package co.lanvoria.erp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.model.CompanyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {
    Activity activity;
    public List<CompanyInfo> companyInfolist;
    /**
     * Copy of the companies taken at construction; filter reads from it because the shown list is
     * cleared first.
     */
    public ArrayList<CompanyInfo> arraylist;

    TextView tvCmpName;
    TextView tvGuid;

    public ListViewAdapter(Activity activity, ArrayList<CompanyInfo> companyInfolist) {
        super();
        this.activity = activity;
        // The caller's own list object, so filter changes that list in place.
        this.companyInfolist = companyInfolist;
        arraylist = new ArrayList<CompanyInfo>();
        this.arraylist.addAll(companyInfolist);

    }

    @Override
    public int getCount() {
        return companyInfolist.size();
    }

    @Override
    public Object getItem(int position) {
        return companyInfolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.column_row, null);
        }
        tvCmpName = (TextView) convertView.findViewById(R.id.tv_companyName);
        tvCmpName.setText(companyInfolist.get(position).getCompanyName());
        // Tags the row with its position as text, e.g. "3" for the fourth row.
        convertView.setTag("" + position);
        return convertView;
    }


    public void filter(String charText) {
        // Matching is case-insensitive in the default locale. An empty query restores every
        // company from the copy, and any other query keeps the names that contain it, in the
        // copy's order.
        charText = charText.toLowerCase(Locale.getDefault());

        companyInfolist.clear();

        if (charText.length() == 0) {

            companyInfolist.addAll(arraylist);

        } else {
            for ( CompanyInfo company : arraylist) {
                if (company.getCompanyName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    companyInfolist.add(company);
                }
            }
        }
        notifyDataSetChanged();
    }
}
