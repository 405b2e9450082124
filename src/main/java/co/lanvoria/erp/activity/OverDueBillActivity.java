/*
 * Shows a ledger's overdue sale and purchase bills in two tabs, backed by a ViewPager and a
 * TabLayout. onCreate loads the overdue records for the stored company id and
 * Common.overDueLedgerName, and keeps one record's contact fields for an info dialog. The filter
 * menu item opens a list of DateListEnum names. Picking one runs setTime, which works out a start
 * and end date, writes them to LocalPref as "StartDate" and "EndDate", updates filterText and then
 * calls populateData. The static offset fields are shared by every instance of this activity and
 * are reset each time the duration list opens.
 */
package co.lanvoria.erp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.DueSaleBillFragment;
import co.lanvoria.erp.adapter.DueBillPager;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OverDueRealmController;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.resources.DateListEnum;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.storage.LocalPref;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OverDueBillActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, FragmentLifecycle {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    TextView btn_selectTimeDurDash, filterText;
    /**
     * Offset values for each period, set only by resetTimeFilter and onDateSet. In this class only
     * THIS_YEAR (passed to the financial-year helpers) and CUSTOM_DATE (the multiplier for
     * shifting a custom range) are read.
     */
    private static int YESTERDAY;
    private static int TODAY;
    private static int THIS_WEEK;
    private static int THIS_MONTH;
    private static int THIS_QUARTER;
    private static int THIS_YEAR;
    private static int LAST_YEAR;
    private static int CUSTOM_DATE;
    private Date startDateSal;
    private Date endDateSal;
    private Button btnSelTimeDurSal;
    private ArrayList<OverDue> overDueList = new ArrayList<OverDue>();
    String ledger = "";
    ImageView showInfo;
    String mobile, gst, city, state, contactPerson;
    /**
     * Holds the selection that moveTimeSelection replays. It changes only when a custom range is
     * picked, so any other list choice leaves it at CURRENT_YEAR.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    LinearLayout ll;

    /**
     * Gives the offsets their starting values: 0 for the current period, -1 for the previous one,
     * and 1 for CUSTOM_DATE. With CUSTOM_DATE at 1, a replayed custom range moves forward by its
     * own span plus one day.
     */
    public static void resetTimeFilter() {
        YESTERDAY = -1;
        TODAY = 0;
        THIS_WEEK = 0;
        THIS_MONTH = 0;
        THIS_QUARTER = 0;
        THIS_YEAR = 0;
        LAST_YEAR = -1;
        CUSTOM_DATE = 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_due_bill);
        btn_selectTimeDurDash = (TextView) findViewById(R.id.btn_selectTimeDurDash);
        filterText = (TextView) findViewById(R.id.filterText);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Overdue Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Used only as display text, in the header and the popup title. The records are queried by
        // Common.overDueLedgerName, not by this extra.
        ledger = getIntent().getStringExtra("ledger");
        int companyId = LocalPref.getIntValue(getApplicationContext(), "CompanyId");
        Log.w("CCODE IS ", "" + companyId);

        Log.w("Ledger name is ", "" + Common.overDueLedgerName);

        // addAll appends to the list, so records from earlier calls are kept. If no record
        // matches, the contact fields below stay null.
        overDueList.addAll(OverDueRealmController.with(this).overDue(companyId, Common.overDueLedgerName));

        // The contact details of the last matching record are shown in the info popup
        for (OverDue overDue : overDueList) {
            mobile = overDue.getMobile();
            gst = overDue.getGstinNo();
            city = overDue.getCity();
            state = overDue.getState();
            contactPerson = overDue.getContactPerson();
        }

        btn_selectTimeDurDash.setText(this.ledger);


        tabLayout = (TabLayout) findViewById(R.id.due_tabLayout);
        showInfo = (ImageView) findViewById(R.id.shoeInfo);
        ll = (LinearLayout) findViewById(R.id.infoll);
        btn_selectTimeDurDash = (TextView) findViewById(R.id.btn_selectTimeDurDash);

        // Creating TabItems
        tabLayout.addTab(tabLayout.newTab().setText("Sale"));
        tabLayout.addTab(tabLayout.newTab().setText("Purchase"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // Initializing viewPager
        viewPager = (ViewPager) findViewById(R.id.due_pager);

        // Creating TabPagerAdapter adapter
        DueBillPager pagerAdapter = new DueBillPager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        // The listener is set before setupWithViewPager, so tab taps still reach onTabSelected and
        // move the pager.
        tabLayout.setupWithViewPager(viewPager);

        // The info icon, the info row and the header text all open the same contact popup.
        showInfo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        ll.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        btn_selectTimeDurDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });



    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the pager page index, so tab order and page order
        // must match.
        int pos = tab.getPosition();
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Items are found by position, not by id, so this relies on the item order in R.menu.main.
        // Item 1 is not touched, and a menu with fewer than five items would make getItem throw.
        MenuItem dateItem = menu.getItem(0);
        dateItem.setVisible(false);
        MenuItem filterItem = menu.getItem(2);
        filterItem.setVisible(true);
        MenuItem shareItem = menu.getItem(3);
        shareItem.setVisible(false);
        MenuItem infoItem = menu.getItem(4);
        infoItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_logout:
                // The logout item only finishes this activity and does not clear any stored state.
                finish();
                return true;
            case R.id.action_filter:
                showDatePickerDialogue();
                return true;

            case R.id.action_info:
                showPopup();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Resetting first means every selection made from this list starts with THIS_YEAR = 0 and
     * CUSTOM_DATE = 1.
     */
    private void showDatePickerDialogue() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        resetTimeFilter();
        alert.setTitle("Select Time Duration");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        DateListEnum[] dateListEnum = DateListEnum.values();
        // The list follows the enum's declaration order, so the tapped index maps back to a name
        // through the adapter.
        for (DateListEnum eachDate : dateListEnum) {
            adapter.add(eachDate.getName());
        }

        alert.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }
        );

        alert.setAdapter(adapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        String selTime = adapter.getItem(which);
                        setTime(selTime, true);
                        // The choice is saved after setTime returns. For a custom range this
                        // happens before the user has picked any dates.
                        LocalPref.putStringValue(OverDueBillActivity.this, "CurrentTimeSelect", selTime);
                    }
                }
        );
        alert.show();
    }


    /**
     * Only the CURRENT_YEAR and CUSTOM_DATE branches change the dates. Every other selection
     * leaves both start and end at the current date.
     */
    public void setTime(String timeSelection, boolean isShowPicker) {

        if (!DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            // For a custom selection, the stored range is the starting point, both for seeding the
            // picker and for shifting.
            startDateSal = new Date(LocalPref.getLongValue(this, "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(this, "EndDate"));
        }

        // The range comes from the financial begin and end months stored in LocalPref, with
        // THIS_YEAR as the year offset, which is 0 after a reset.
        if (DateListEnum.CURRENT_YEAR.getName().equals(timeSelection)) {
            Integer financialBeginMonth = LocalPref.getIntValue(this, "FinancialBeginMonth");
            Integer financialEndMonth = LocalPref.getIntValue(this, "FinancialEndMonth");
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, financialBeginMonth, THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, financialEndMonth, THIS_YEAR);




        }  else if (DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            // Calendar months are zero-based and are passed to the picker as they are. Because
            // show() returns at once, the rest of setTime first runs with the previously stored
            // range.
            if (isShowPicker) {
                Calendar startCal = Calendar.getInstance();

                startCal.setTime(startDateSal);
                int startDay = startCal.get(Calendar.DAY_OF_MONTH);
                int startMonth = startCal.get(Calendar.MONTH);
                int startYear = startCal.get(Calendar.YEAR);

                Calendar endCal = Calendar.getInstance();

                endCal.setTime(endDateSal);
                int endDay = endCal.get(Calendar.DAY_OF_MONTH);
                int endMonth = endCal.get(Calendar.MONTH);
                int endYear = endCal.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        startDateSal = DateUtility.getCustomDatePicker(dayOfMonth, monthOfYear, year, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(dayOfMonthEnd, monthOfYearEnd, yearEnd, "end_time");
                        // CUSTOM_DATE is set to 0 so that the replay through moveTimeSelection
                        // computes an offset of 0 and keeps the picked range as it is.
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        LocalPref.putLongValue(OverDueBillActivity.this, "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(OverDueBillActivity.this, "EndDate", endDateSal.getTime());
                        moveTimeSelection(CUSTOM_DATE);
                    }
                }, startYear, startMonth, startDay, endYear, endMonth, endDay);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            } else {
                // Shift the custom range by its own length times CUSTOM_DATE
                long diffInMillis = startDateSal.getTime() - endDateSal.getTime();
                // Worked example: start Jan 1, end Jan 10 gives an absolute span of 9 days. With
                // CUSTOM_DATE 1 the offset is 9*1+1 = 10. With 0 it is 0. With -1 it is -10.
                // TimeUnit.convert truncates, so a 9.5-day span counts as 9.
                int dayOffset = (int) ((CUSTOM_DATE * (TimeUnit.DAYS.convert(Math.abs(diffInMillis), TimeUnit.MILLISECONDS))) + CUSTOM_DATE);
                startDateSal = DateUtility.getTodayDate(startDateSal, dayOffset);
                endDateSal = DateUtility.getTodayDate(endDateSal, dayOffset);
            }
        }
        // The order is: show the range, persist it, then let the fragment read it. Persisting here
        // also overwrites the keys for non-custom selections.
        setTimeDurationSelForSal(timeSelection, startDateSal, endDateSal);
        LocalPref.putLongValue(this, "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(this, "EndDate", endDateSal.getTime());
        populateData(this);
    }

    private void setTimeDurationSelForSal(String timeSelection, Date stDate, Date enDate) {
        // Each date is turned into a string and parsed back with DateUtility before display,
        // giving "start - end". The timeSelection argument is not read.
        filterText.setText(DateUtility.toDate(DateUtility.toDateString(stDate)) + " - " + DateUtility.toDate(DateUtility.toDateString(enDate)));
    }


    /**
     * moveCount is applied only when the current selection is CUSTOM_DATE. Otherwise the current
     * selection is simply saved and recomputed.
     */
    public void moveTimeSelection(int moveCount) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            CUSTOM_DATE = moveCount;
        }

        LocalPref.putStringValue(OverDueBillActivity.this, "CurrentTimeSelect", currentTimeSelSal);
        // Passing false skips the picker, so the custom branch shifts the stored range instead.
        setTime(currentTimeSelSal, false);
    }

    public void showPopup() {
        // A new dialog is built on each call and filled from the contact fields captured in
        // onCreate.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        TextView tv_ledger = (TextView) dialog.findViewById(R.id.text);
        TextView popup_gst = (TextView) dialog.findViewById(R.id.popup_gst);
        TextView popup_mobileNum = (TextView) dialog.findViewById(R.id.popup_mobileNum);
        TextView popup_cityName = (TextView) dialog.findViewById(R.id.popup_cityName);
        TextView popup_state = (TextView) dialog.findViewById(R.id.popup_state);
        TextView popup_contactPerson = (TextView) dialog.findViewById(R.id.popup_contactPerson);

        tv_ledger.setText(ledger);
        popup_gst.setText(gst);
        popup_mobileNum.setText(mobile);
        popup_cityName.setText(city);
        popup_state.setText(state);
        popup_contactPerson.setText(contactPerson);


        TextView btnOk = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // This is set after show(). Taps outside the dialog do not close it, so the OK button is
        // the on-screen way out.
        dialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment(Context context) {

    }

    @Override
    public void populateData(Context cx) {
        // Only page 0 is refreshed. While the purchase tab is showing, a date change does not
        // reach any fragment.
        if (viewPager.getCurrentItem() == 0) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            DueSaleBillFragment salesScFragment =
                    (DueSaleBillFragment) (pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem()));
            salesScFragment.onResumeFragment(cx);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
