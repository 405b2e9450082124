// Stand-in for material-date-range-picker's com.borax12.materialdaterangepicker.date.DatePickerDialog: picks a start and an end date
// (months 0-based) and hands both to OnDateSetListener when OK is pressed.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener; // lost if the fragment is recreated; the dates are kept in its arguments

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = callBack;
        Bundle args = new Bundle();
        args.putIntArray("dates", new int[]{year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd});
        d.setArguments(args);
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] v = getArguments().getIntArray("dates");
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        // Two stock DatePicker widgets, stacked in a scrolling AlertDialog, take the place of the
        // library's own calendar view, which switches between the start and end dates on tabs.
        final DatePicker start = picker(box, "From", v[0], v[1], v[2]), end = picker(box, "To", v[3], v[4], v[5]);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(box);
        return new AlertDialog.Builder(getActivity()).setView(scroll)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null)
                        listener.onDateSet(this, start.getYear(), start.getMonth(), start.getDayOfMonth(), end.getYear(), end.getMonth(), end.getDayOfMonth());
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    private DatePicker picker(LinearLayout box, String label, int year, int month, int day) {
        TextView t = new TextView(getActivity());
        t.setText(label);
        t.setPadding(32, 16, 32, 0);
        DatePicker p = new DatePicker(getActivity());
        p.init(year, month, day, null);
        box.addView(t);
        box.addView(p);
        return p;
    }
}
