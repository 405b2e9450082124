/*
 * Lists financial-year options with a radio button each. A row's checked state is computed at bind
 * time from the begin and end months stored in LocalPref, not from mSelectedItem; clicking a name
 * or radio records the row in mSelectedItem and rebinds every row.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.setting.FinancialYearEnum;
import co.lanvoria.erp.storage.LocalPref;

import java.util.List;

public class FinancialYearAdapter extends RecyclerView.Adapter<FinancialYearAdapter.ViewHolder> {
    private List<FinancialYearEnum> financialYearEnumList;
    public Context context;
    /**
     * Starts at 0 and is written by the click listener; binding does not read it.
     */
    public int mSelectedItem = 0;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton mRadio;
        public ViewHolder(View view) {
            super(view);
            name = (TextView)view.findViewById(R.id.name);
            mRadio = (RadioButton) view.findViewById(R.id.mradio);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return NO_POSITION, -1, while the adapter has pending
                    // updates.
                    mSelectedItem = getAdapterPosition();
                    // Rebinding resets each radio to the stored months, so a click alone does not
                    // keep a new radio checked until the months are saved.
                    notifyDataSetChanged();
                }
            };
            name.setOnClickListener(clickListener);
            mRadio.setOnClickListener(clickListener);
        }
    }

    public FinancialYearAdapter(List<FinancialYearEnum> financialYearEnumList, Context context){
        this.financialYearEnumList = financialYearEnumList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_financial_year_row,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FinancialYearEnum financialYear = financialYearEnumList.get(position);
        // Stored values 3 and 2 join to "3-2", which equals APRIL_MARCH's id, so only that row is
        // checked.
        holder.name.setText(financialYear.getName());
        // Checked when the stored begin/end months match this entry's id
        holder.mRadio.setChecked(financialYear.getId().equals(LocalPref.getIntValue(context, "FinancialBeginMonth") + "-" + LocalPref.getIntValue(context, "FinancialEndMonth")));

    }

    @Override
    public int getItemCount() {
        return financialYearEnumList.size();
    }
}
