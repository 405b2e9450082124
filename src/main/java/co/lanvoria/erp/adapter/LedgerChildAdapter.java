/*
 * Binds Ledger records into transaction rows: date, document number, book name, account name, the
 * GSTIN text in the narration view, and one amount shown either as a red credit or as a green
 * debit. Rows and the item count come from ledgerListFilter, which starts as the same list object
 * as ledgerList. The filter builds no result in performFiltering. publishResults replaces the
 * shown list only with a non-empty result, so an empty result keeps the rows already on screen.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.realm.pojo.Ledger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LedgerChildAdapter extends RecyclerView.Adapter<LedgerChildAdapter.ViewHolder> implements Filterable {
    private Context context;
    private List<Ledger> ledgerList;
    /**
     * The displayed list; positions passed to onBindViewHolder index into it.
     */
    private List<Ledger> ledgerListFilter;
    private TextView txtAmount;
    private String EX_TAG = "LedgerChildAdapter";

    public LedgerChildAdapter(List<Ledger> ledgerList, Context context) {

        this.context = context;
        this.ledgerList = ledgerList;
        ledgerListFilter = ledgerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_party_child_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            Double clAmt = 0.0;
            Ledger ledger;
            // Nothing is bound while the shown list is empty, and an index past its end is caught
            // and logged.
            if (ledgerListFilter.size() != 0) {
                ledger = ledgerListFilter.get(position);
                holder.transDate.setText(ledger.getDate());
                holder.docNo.setText(ledger.getDocno());

                holder.bookName.setText(ledger.getBookname());
                Log.w("chidAdaptor book","book "+ledger.getBookname());
                Log.w("chidAdaptor doc","doc "+ledger.getDocno());
                Log.w("chidAdaptor grp","grp "+ledger.getGroupName());
                Log.w("chidAdaptor acc","acc "+ledger.getAccName());

                // The narration view is filled from getGstinno, not from a narration value.
                holder.narration.setText(ledger.getGstinno());
                holder.accName.setText(ledger.getAccName());
                // Logged before the amount is set, so the amount text here is whatever the
                // recycled row last showed.
                Log.d(holder.transDate.getText().toString(), holder.amount.getText().toString() + " == " + ledger.getCrAmount());

                // A credit that is present and non-zero takes precedence; otherwise the debit is
                // shown, so a row with credit 0 and debit 1500 reads as a Dr amount.
                if (ledger.getCrAmount() != null && ledger.getCrAmount() != 0) {
                    // Rounds to two places by formatting with Locale.US, whose dot decimal
                    // separator Double.valueOf can parse back; e.g. 1234567.456 becomes
                    // 1234567.46, which the pattern prints as 1,234,567.46 in a default locale
                    // that groups with commas, because DecimalFormat groups by the pattern's last
                    // interval, three digits.
                    Double roundedAmount = Double.valueOf(String.format(Locale.US, "%.2f", ledger.getCrAmount()));
                    String indianNumberFormat = new DecimalFormat("##,##,##,##0.00").format(roundedAmount);
                    // The R.string.Rs text goes in front and Cr is appended with no space.
                    holder.amount.setText(context.getString(R.string.Rs) + indianNumberFormat + "Cr");
                    holder.amount.setTextColor(context.getResources().getColor(R.color.red_color));

                } else {
                    // Same rounding and grouping as the credit branch, applied to the debit amount
                    // and ending in Dr.
                    Double roundedAmount = Double.valueOf(String.format(Locale.US, "%.2f", ledger.getDrAmount()));
                    String indianNumberFormat = new DecimalFormat("##,##,##,##0.00").format(roundedAmount);
                    holder.amount.setText(context.getString(R.string.Rs) + indianNumberFormat + "Dr");
                    holder.amount.setTextColor(context.getResources().getColor(R.color.green_color));

                }


            }
        } catch (IndexOutOfBoundsException e) {
            Log.d(EX_TAG, e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return ledgerListFilter != null ? ledgerListFilter.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Builds no result; publishResults treats a null result as no change.
                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                System.out.println("===========publishResults()==========");
                if (filterResults != null) {
                    try {
                        // A zero-count result is ignored, so filtering down to nothing keeps the
                        // previous rows instead of clearing the list.
                        if (filterResults.count != 0) {
                            ledgerListFilter = (ArrayList<Ledger>) filterResults.values;
                            // refresh the list with filtered data
                            notifyDataSetChanged();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.d(EX_TAG, e.getMessage());
                    }
                }
            }


        };
    }

    //To initialize all the respective textviews with their relative ids
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView accName,transDate,  clAmount,amount,narration;
        public TextView bookName,docNo;

        /**
         * Each view is looked up once per holder, so binding a recycled row only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            narration = (TextView) view.findViewById(R.id.txtNarration);
            transDate = (TextView) view.findViewById(R.id.txt_transDate);
            bookName = (TextView) view.findViewById(R.id.txtBookName);
            docNo = (TextView) view.findViewById(R.id.txtDocNo);
            accName = (TextView) view.findViewById(R.id.txt_accName);
            amount= (TextView)view.findViewById(R.id.txtAmount);
        }
    }
}
