/*
 * Binds a list of overdue purchase bills to rows of the due bill layout, one OverDuePurchase per
 * row. Dates, bill number and due days are set as given; the three amounts are rounded to two
 * decimals, grouped with separators and prefixed with the R.string.Rs text.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DueBillPurchaseAdapter extends RecyclerView.Adapter<DueBillPurchaseAdapter.CustomViewHolder> {

    private Context context;
    private ArrayList<OverDuePurchase> bills;


    public DueBillPurchaseAdapter(Context context, ArrayList<OverDuePurchase> bills)
    {
        this.bills = bills;
        this.context=context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_bill_sale_fragment, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        OverDuePurchase s=bills.get(position);
        holder.txt_billDate.setText(s.getBilldate());
        holder.txt_bill_no.setText(s.getBillNo());
        holder.txt_due_date.setText(s.getDueDate());
        // getDueDays() returns an object, and calling toString() on it requires it to be non-null.
        holder.txt_due_days.setText(s.getDueDays().toString());

        // Locale.US fixes a dot as the decimal mark so Double.valueOf can parse the text back; a
        // comma locale would make that parse fail. E.g. 1234.567 gives "1234.57" and then 1234.57.
        Double paidDouble = Double.valueOf(String.format(Locale.US, "%.2f", s.getPaidAmt()));
        Double billAmtDouble = Double.valueOf(String.format(Locale.US, "%.2f", s.getBillAmt()));
        Double osAmountDouble = Double.valueOf(String.format(Locale.US, "%.2f", s.getOsAmt()));

        // DecimalFormat groups by the interval after the last comma in the pattern, three digits
        // here, so 1234567.89 prints as 1,234,567.89; the trailing zeros force two decimals, so 5
        // prints as 5.00.
        String paid = new DecimalFormat("##,##,##,##0.00").format(paidDouble);
        String billAmt = new DecimalFormat("##,##,##,##0.00").format(billAmtDouble);
        String osAmount = new DecimalFormat("##,##,##,##0.00").format(osAmountDouble);

        // The currency text comes from resources and is joined with no space.
        holder.txt_billAmt.setText(context.getString(R.string.Rs)+billAmt);
        holder.txt_paidAmount.setText(context.getString(R.string.Rs)+paid);
        holder.txt_osAmount.setText(context.getString(R.string.Rs)+osAmount);



    }

    @Override
    public int getItemCount()
    {
        // Row count tracks the list passed in; the caller must notify the adapter after changing
        // it.
        return bills.size();
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder
    {

        public LinearLayout groupName_ll;
        public TextView txt_billDate,txt_bill_no,txt_due_date,txt_due_days,txt_billAmt,txt_osAmount,txt_paidAmount;

        public CustomViewHolder(View itemView)
        {
            super(itemView);
            this.txt_billDate = (TextView) itemView.findViewById(R.id.txt_billDate);
            this.txt_bill_no = (TextView) itemView.findViewById(R.id.txt_bill_no);
            this.txt_due_date = (TextView) itemView.findViewById(R.id.txt_due_date);
            this.txt_due_days = (TextView) itemView.findViewById(R.id.txt_due_days);
            this.txt_billAmt = (TextView) itemView.findViewById(R.id.txt_billAmt);
            this.txt_osAmount = (TextView) itemView.findViewById(R.id.txt_osAmount);
            this.txt_paidAmount = (TextView) itemView.findViewById(R.id.txt_paidAmount);


        }
    }

}
