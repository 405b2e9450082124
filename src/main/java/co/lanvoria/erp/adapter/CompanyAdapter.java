/*
 * Shows company names in a RecyclerView with a search filter. It keeps the full list and a shown
 * list; the Filter builds a new shown list of companies whose names contain the query ignoring
 * case, then publishResults swaps it in, copies it to CompanyListActivity.companyList and redraws.
 * Binding and item count read only the shown list.
 */
package co.lanvoria.erp.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.realm.pojo.Company;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> implements Filterable {
    private List<Company> companyList;
    private List<Company> companyListFilter;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ViewHolder(View view) {
            super(view);
            name = (TextView)view.findViewById(R.id.name);
        }
    }

    public CompanyAdapter(List<Company> companyList){
        this.companyList = companyList;
        // Both fields start as the same list, so every company shows until a filter runs.
        this.companyListFilter = companyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company_row,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Company c = companyListFilter.get(position);
        holder.name.setText(c.getCompanyName());
    }

    @Override
    public int getItemCount() {
        return companyListFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Company> shownList;
                // An empty query restores the full list itself rather than a copy.
                if (TextUtils.isEmpty(charString)) {
                    shownList = companyList;
                } else {
                    List<Company> filterList = new ArrayList<>();
                    for (Company company : companyList) {
                        // Both sides are lowercased, so the query "ab" matches a company named
                        // "Abc Stores".
                        if (company.getCompanyName().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(company);
                        }
                    }
                    shownList = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs publishResults on the UI thread, so replacing the list and notifying
                // here stays in step with drawing.
                companyListFilter = (List<Company>) filterResults.values;
                // Keeps the activity's static list identical to the rows on screen, so a row
                // position there points at the same company.
                CompanyListActivity.companyList = companyListFilter;
                notifyDataSetChanged();
            }
        };
    }

}
