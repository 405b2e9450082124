/*
 * Shows outstanding purchase bills in a RecyclerView, one row per bill. Each row has the bill
 * date, a bill-number line only when the bill has a number, the paid, billed and outstanding
 * amounts as formatted money, and the pending days. The item count comes from filterResult and the
 * row data from bills. Rows use the same layout as the sale adapter. publishResults swaps in a
 * published result only when it is non-empty, and performFiltering builds none.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OsBillPurchaseAdapter extends RecyclerView.Adapter<OsBillPurchaseAdapter.CustomViewHolder> implements Filterable {
    /**
     * Source of each bound row's data, read by position.
     */
    private ArrayList<OutstandingPurchase> bills;
    /**
     * The list whose size sets the number of rows; a non-empty published filter result replaces
     * it.
     */
    private ArrayList<OutstandingPurchase> filterResult;
    private Context context;


    public OsBillPurchaseAdapter(Context context, ArrayList<OutstandingPurchase> bills) {
        this.context = context;
        this.bills = bills;
        // Both fields start as the same list object. Rows are read from bills by position, so
        // positions only match the count while the two lists are the same.
        filterResult = bills;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_os_bill_sale_fragment, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        // An empty filterResult binds nothing, so no position is read from bills.
        if (filterResult.size() != 0) {
            OutstandingPurchase outstanding = bills.get(position);
            holder.txt_billDate.setText(outstanding.getBilldate());

            if (!outstanding.getGroupName().equals("")) {

                holder.txt_bill_no.setText(outstanding.getBillNumber());
            }

            // The bill-number row shows only for a bill with a number, so a recycled row that
            // showed one hides it again.
            if (!outstanding.getBillNumber().isEmpty()) {
                holder.billNum_ll.setVisibility(View.VISIBLE);
                holder.txt_bill_no.setText(outstanding.getBillNumber());

            } else {
                holder.billNum_ll.setVisibility(View.GONE);
            }

            // Each amount is rounded to two places through a Locale.US string, whose dot decimal
            // separator Double.valueOf can parse; e.g. 2500.5 becomes 2500.50 and is printed as
            // 2,500.50, since DecimalFormat groups by the pattern's last interval of three digits
            // in a default locale that groups with commas.
            Double paidAmt = Double.valueOf(String.format(Locale.US, "%.2f", outstanding.getPaidAmt()));
            Double billAmt = Double.valueOf(String.format(Locale.US, "%.2f", outstanding.getBillAmt()));
            Double osAmt = Double.valueOf(String.format(Locale.US, "%.2f", outstanding.getoSAmt()));

            // A new DecimalFormat is built for each amount; its two-decimal pattern pads the
            // fraction, so 0 prints as 0.00.
            String paidAmt1 = new DecimalFormat("##,##,##,##0.00").format(paidAmt);
            String billAmt1 = new DecimalFormat("##,##,##,##0.00").format(billAmt);
            String osAmt1 = new DecimalFormat("##,##,##,##0.00").format(osAmt);


            // Amounts get the R.string.Rs text in front, with no separator.
            holder.txt_paidAmount.setText(context.getString(R.string.Rs) + paidAmt1);
            holder.txt_billAmount.setText(context.getString(R.string.Rs) + billAmt1);

            holder.txt_osAmount.setText(context.getString(R.string.Rs) + osAmt1);

            holder.txt_pendingDays.setText(outstanding.getDays());


        }
    }

    @Override
    public int getItemCount() {
        // A null filterResult counts as zero rows.
        return filterResult != null ? filterResult.size() : 0;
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
                        // A zero-count result is ignored, so the rows on screen stay as they were.
                        if (filterResults.count != 0) {
                            filterResult = (ArrayList<OutstandingPurchase>) filterResults.values;
                            // refresh the list with filtered data
                            notifyDataSetChanged();
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }


        };
    }


    //To initialize all the respective views with their relative ids
    public class CustomViewHolder extends RecyclerView.ViewHolder {


        public TextView txt_bill_no, txt_gstNum, txt_groupName, txt_billDate;
        public TextView txt_paidAmount, txt_osAmount, txt_billAmount, txt_pendingDays;

        /**
         * Container of the bill-number line, shown or hidden as a whole in onBindViewHolder.
         */
        public LinearLayout billNum_ll;


        /**
         * Each view is looked up once per holder, so binding a recycled row only sets values.
         */
        public CustomViewHolder(View view) {
            super(view);


            txt_billDate = (TextView) view.findViewById(R.id.txt_billDate);

            txt_bill_no = (TextView) view.findViewById(R.id.txt_bill_no);

            txt_paidAmount = (TextView) view.findViewById(R.id.txt_paidAmount);
            txt_billAmount = (TextView) view.findViewById(R.id.txt_billAmount);
            billNum_ll = (LinearLayout) view.findViewById(R.id.billNum_ll);

            txt_osAmount = (TextView) view.findViewById(R.id.txt_osAmount);

            txt_pendingDays = (TextView) view.findViewById(R.id.txt_pendingDays);


        }


    }
}
