/*
 * Shows ledger names in a RecyclerView and narrows them with a search query through Android's
 * Filter. The adapter keeps the full list and a shown list; both start as the same object, and
 * rows and the item count come from the shown list. performFiltering builds a new shown list from
 * the full list on the filter's worker thread. publishResults then swaps it in on the UI thread,
 * copies it to HomeTabFragment.ledgerPageSummList and redraws, so after each published filter the
 * fragment's list matches what is displayed.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.HomeTabFragment;

import java.util.ArrayList;
import java.util.List;

public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.ViewHolder> implements Filterable {
    private Context context;
    private List<String> ledgerList;
    /**
     * The list currently displayed; each published filter result replaces it, while ledgerList
     * keeps the full set.
     */
    private List<String> ledgerListFilter;
    /**
     * Log tag used when an index error is caught.
     */
    private String EX_TAG = "LedgerChildAdapter";

    public LedgerAdapter(List<String> ledgerList, Context context) {

        this.context = context;
        this.ledgerList = ledgerList;
        // Shares the caller's list object, so until a filter is published the shown list and the
        // full list are one list.
        ledgerListFilter = ledgerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_ledger_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            String ledgerSumm;
            // An empty shown list binds nothing, and an index past its end is caught and logged
            // instead of breaking the bind.
            if (ledgerListFilter.size() != 0) {
                ledgerSumm = ledgerListFilter.get(position);

                holder.ledgerName.setText(ledgerSumm);

            }
        } catch (IndexOutOfBoundsException e) {
            Log.d(EX_TAG, e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return ledgerListFilter != null ? ledgerListFilter.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = null;
                // Defaults to the list on screen, so if an index error cuts the work below short,
                // the current rows are published again unchanged.
                List<String> shownList = ledgerListFilter;
                try {
                    System.out.println("===========getFilter()==========");
                    String query = charSequence.toString();
                    System.out.println("query -> " + query);


                    // Whitespace-only queries count as blank, since "  " trims to an empty string.
                    if (TextUtils.isEmpty(query.trim())) {

                        System.out.println("if -> ledgerListFilter -> " + ledgerListFilter.size());
                        // a blank query shows the whole list
                        System.out.println("if -> ledgerList -> " + ledgerList.size());
                        shownList = ledgerList;
                    } else {
                        List<String> filteredList = new ArrayList<>();
                        System.out.println("else -> ledgerList -> " + ledgerList.size());

                        // Keeps each entry whose lower-cased text contains the lower-cased query,
                        // in the full list's order and with duplicates kept; e.g. the query "CaSh"
                        // keeps "Petty Cash" and "Cash A/C" but drops "Bank".
                        for (String ledgerSumm : ledgerList) {
                            System.out.println("else -> ledger -> " + ledgerSumm);

                            if (ledgerSumm.toLowerCase().contains(query.toLowerCase())) {
                                System.out.println("else -> filteredList -> " + filteredList.size());

                                filteredList.add(ledgerSumm);

                            }

                        }
                        System.out.println("after -> ledgerListFilter -> " + ledgerListFilter.size());
                        shownList = filteredList;
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.d(EX_TAG, e.getMessage());
                }

                // The count is taken from the chosen list so the two fields of the result agree.
                filterResults = new FilterResults();
                filterResults.values = shownList;
                filterResults.count = shownList.size();

                System.out.println("after -> filterResults.values -> " + filterResults.values);
                System.out.println("after -> filterResults.count -> " + filterResults.count);
                System.out.println("after -> ledgerListFilter -> " + ledgerListFilter.size());

                // An empty result is replaced with a fresh ArrayList, so the cast in
                // publishResults still gets an ArrayList even when the full list is empty and of
                // another List type.
                if(filterResults.count==0){
                    List<String> filtered = new ArrayList<>();
                    filterResults.values= filtered;
                    filterResults.count= filtered.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                System.out.println("===========publishResults()==========");
                // A null result leaves both the shown list and the fragment's copy unchanged.
                if (filterResults != null) {
                    try {
                        // Every result, an empty one too, reaches HomeTabFragment and refreshes the view.
                            // The values are cast to ArrayList, so the list passed to the
                            // constructor has to be an ArrayList for a blank query to publish.
                            ledgerListFilter = (ArrayList<String>) filterResults.values;
                            /* The below statement is used to transfer the ledgerListFilter stored data to the static field ledgerPageSummList declared
                               in HomeTabFragment. The data which is getting filtered from the ledgerListFilter will transfer to ledgerPageSummList so it will be
                               simultaneously filtered with the ledgerSearchView to show proper ledger data to the user
                             */
                            HomeTabFragment.ledgerPageSummList = ledgerListFilter;
                            System.out.println("publishResults()== " + ledgerListFilter);
                            // refresh the list with filtered data
                            notifyDataSetChanged();
                    } catch (IndexOutOfBoundsException e) {
                        Log.d(EX_TAG, e.getMessage());
                    }
                }
            }

        };
    }

    //To initialize the row's textview with its id
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row's only text view, filled with the ledger name in onBindViewHolder.
         */
        public TextView  ledgerName;

        public ViewHolder(View view) {
            super(view);
            ledgerName = (TextView) view.findViewById(R.id.txt_ledgerName);

        }
    }
}
