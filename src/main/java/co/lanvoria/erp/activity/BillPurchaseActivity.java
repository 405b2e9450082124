/*
 * Shows one party's outstanding purchase bills in a two-tab pager, with a date-range filter and a
 * pop-up of the party's contact details. onCreate reads the ledger name from the launching Intent
 * and loads outstanding records from OutstandingRealmPurchaseController for the stored company and
 * Common.osLedgerName. It then wires the tabs, the pager and three views that open the details
 * pop-up. The filter menu item lists every DateListEnum option. A choice runs setTime, which
 * computes startDateSal/endDateSal, shows them in filterText, saves them as StartDate/EndDate in
 * LocalPref and asks the first pager page to reload through populateData.
 */
package co.lanvoria.erp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.Ospurchasebill;
import co.lanvoria.erp.adapter.BillPurchasePager;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OutstandingRealmPurchaseController;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.resources.DateListEnum;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.storage.LocalPref;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BillPurchaseActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,FragmentLifecycle{

    /**
     * ledger comes from the Intent; the other five are copied from the loaded outstanding records
     * and shown only in the details pop-up.
     */
    String ledger,mobile,gst,city,state,contactPerson;
    /**
     * The current range, written by setTime and by the custom picker callback; it persists between
     * calls.
     */
    private Date startDateSal;
    private Date endDateSal;
    /**
     * Static, so shared by every instance of this activity, and 0 until resetTimeFilter runs; in
     * the shown code only CUSTOM_DATE and THIS_YEAR are read. CUSTOM_DATE is the multiplier used
     * by the stepping branch of setTime.
     */
    private static int TODAY,
            YESTERDAY,
            THIS_WEEK,
            THIS_MONTH,
            LAST_YEAR,
            THIS_QUARTER,
            THIS_YEAR,
            CUSTOM_DATE;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TextView btn_selectTimeDurDash,filterText;
    LinearLayout ll;
    /**
     * Filled once in onCreate; addAll appends, so the list holds exactly what the controller
     * returned at creation.
     */
    private ArrayList<OutstandingPurchase> outstandingList = new ArrayList<OutstandingPurchase>();
    ImageView showInfo;

    /**
     * Starts as the CURRENT_YEAR name; in the shown code only the custom picker callback reassigns
     * it, and moveTimeSelection replays whatever it holds.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    /**
     * Called each time the option list opens, so a later custom step starts from CUSTOM_DATE = 1
     * and THIS_YEAR = 0.
     */
    public static void resetTimeFilter() {
        TODAY = 0;
        YESTERDAY = -1;
        THIS_WEEK = 0;
        THIS_MONTH = 0;
        THIS_YEAR = 0;
        LAST_YEAR = -1;
        THIS_QUARTER = 0;
        CUSTOM_DATE = 1;

    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill);

        btn_selectTimeDurDash = (TextView)findViewById(R.id.btn_selectTimeDurDash);
        filterText = (TextView)findViewById(R.id.filterText);
        //setting up toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Outstanding Purchase");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Intent intent = getIntent();
        ledger = intent.getStringExtra("ledger");
        btn_selectTimeDurDash.setText(ledger);
        int companyId = LocalPref.getIntValue(getApplicationContext(), "CompanyId");
        // The query key is the CompanyId preference plus Common.osLedgerName, not the ledger extra
        // read just above.
        outstandingList.addAll(OutstandingRealmPurchaseController.with(this).outStanding(companyId,Common.osLedgerName));
        // Each pass overwrites the same fields, so they end up with the last record's values; with
        // an empty list they stay null.
        for (OutstandingPurchase outstanding : outstandingList) {

            // Getting data from realm table
            mobile = outstanding.getMobile();
            gst = outstanding.getGstinNo();
            city = outstanding.getCity();
            state = outstanding.getState();
            contactPerson = outstanding.getContactPerson();
        }
        Log.e("HKALAKJAJAJAK",outstandingList.toString());
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        showInfo = (ImageView) findViewById(R.id.shoeInfo);
        ll = (LinearLayout) findViewById(R.id.infoll);
        btn_selectTimeDurDash = (TextView) findViewById(R.id.btn_selectTimeDurDash);
        // Both tabs must exist before the adapter is built, because the adapter is given
        // tabLayout.getTabCount(), here 2.
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Sale Bills"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Purchase Bills"));
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        final BillPurchasePager adapter = new BillPurchasePager
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        this.tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        // The info icon, the info row and the ledger header all open the same pop-up.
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
        viewPager.setCurrentItem(tab.getPosition());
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
        // Items are addressed by position, so reordering R.menu.main changes which items are
        // hidden; the item at index 1 keeps its XML visibility.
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
            // Here the logout action only closes this screen.
            case R.id.action_logout:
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

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the shared static offsets first, then lists every DateListEnum name in declaration
     * order.
     */
    private void showDatePickerDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        BillPurchaseActivity.resetTimeFilter();

        builder.setTitle("Select Time Duration");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        DateListEnum[] dateList = DateListEnum.values();
        for (DateListEnum ds : dateList) {
            arrayAdapter.add(ds.getName());
        }
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The chosen name is saved under CurrentTimeSelect only after setTime has run with
        // isFirstTime true.
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedTime = arrayAdapter.getItem(which);
                setTime(selectedTime, true);
                LocalPref.putStringValue(BillPurchaseActivity.this, "CurrentTimeSelect", selectedTime);
            }
        });
        builder.show();
    }

    /**
     * Any option other than the custom one starts the range from today's date. The custom
     * option starts from the StartDate/EndDate values stored in preferences.
     */
    public void setTime(String curOption, boolean isFirstTime) {
        if (!DateListEnum.CUSTOM_DATE.getName().equals(curOption)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(this, "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(this, "EndDate"));
        }
        // CURRENT_YEAR replaces today's date with the result of the DateUtility year helpers,
        // using the FinancialBeginMonth/EndMonth preferences and THIS_YEAR, which is 0 after a
        // reset.
        if (DateListEnum.CURRENT_YEAR.getName().equals(curOption)) {
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, LocalPref.getIntValue(this, "FinancialBeginMonth"), THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, LocalPref.getIntValue(this, "FinancialEndMonth"), THIS_YEAR);
        }
        if (DateListEnum.CUSTOM_DATE.getName().equals(curOption)) {
            // The picker is seeded with the stored range. show does not block, so the method goes
            // on to display, save and reload that stored range before the user picks.
            if (isFirstTime) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startDateSal);
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endDateSal);
                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                        @Override
                                                                        public void onDateSet(DatePickerDialog view, int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) {
                                                                             // The new range must be saved before
                                                                             // moveTimeSelection, because the custom branch of
                                                                             // setTime reloads StartDate/EndDate from
                                                                             // preferences. CUSTOM_DATE = 0 makes that pass shift
                                                                             // by zero days, so it just redisplays and reloads
                                                                             // the picked range.
                                                                             startDateSal = DateUtility.getCustomDatePicker(day, month, year, "start_time");
                                                                             endDateSal = DateUtility.getCustomDatePicker(dayEnd, monthEnd, yearEnd, "end_time");
                                                                            BillPurchaseActivity.CUSTOM_DATE = 0;
                                                                            currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                                                                            LocalPref.putLongValue(BillPurchaseActivity.this, "StartDate", startDateSal.getTime());
                                                                            LocalPref.putLongValue(BillPurchaseActivity.this, "EndDate", endDateSal.getTime());
                                                                            moveTimeSelection(BillPurchaseActivity.CUSTOM_DATE);
                                                                        }
                                                                    }, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH),
                        startCal.get(Calendar.DAY_OF_MONTH), endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH),
                        endCal.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");

            } else { // for next and previous..
                // Example: a span of 9 days gives an absolute difference of 9 days; with
                // CUSTOM_DATE 1 the offset is 1*9+1 = 10, with -1 it is -10, and with 0 it is 0.
                // DAYS.convert truncates, so 9.5 days counts as 9.
                long millisecondsDifference = startDateSal.getTime() - endDateSal.getTime();
                startDateSal = DateUtility.getTodayDate(startDateSal, (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(millisecondsDifference), TimeUnit.MILLISECONDS)) + CUSTOM_DATE); // incrementing/decrementing date
                endDateSal = DateUtility.getTodayDate(endDateSal, (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(millisecondsDifference), TimeUnit.MILLISECONDS)) + CUSTOM_DATE); // incrementing/decrementing date

            }
        }

        // Saving here is what the custom branch reads back on the next call.
        setTimeDurationSelForSal(curOption, startDateSal, endDateSal);
        LocalPref.putLongValue(this, "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(this, "EndDate", endDateSal.getTime());
        populateData(this);
    }



    /**
     * Writes "start - end" into filterText, each date converted to a string and back through
     * DateUtility.
     */
    private void setTimeDurationSelForSal(String timeDurSel, Date startDate, Date endDate) {

        String startDateStr = DateUtility.toDateString(startDate);
        filterText.setText(DateUtility.toDate(startDateStr) + " - " + DateUtility.toDate(DateUtility.toDateString(endDate)));
    }

    /**
     * no becomes the step multiplier only when the current option is the custom one. Any other
     * option is recomputed from today's date, because setTime is called with isFirstTime false.
     */
    public void moveTimeSelection(int no) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            CUSTOM_DATE = no;
        }
        LocalPref.putStringValue(this, "CurrentTimeSelect", currentTimeSelSal);
        setTime(currentTimeSelSal, false);

    }
    //To show Party details in pop up
    public void showPopup() {
        // Fills R.layout.custom with the ledger name and the contact fields taken from the last
        // loaded record.
        final Dialog dialog = new Dialog(BillPurchaseActivity.this);
        dialog.setContentView(R.layout.custom);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView popup_gst = (TextView) dialog.findViewById(R.id.popup_gst);
        TextView popup_mobileNum = (TextView) dialog.findViewById(R.id.popup_mobileNum);
        TextView popup_cityName = (TextView) dialog.findViewById(R.id.popup_cityName);
        TextView popup_state = (TextView) dialog.findViewById(R.id.popup_state);
        TextView popup_contactPerson = (TextView) dialog.findViewById(R.id.popup_contactPerson);
        text.setText(ledger);
        popup_gst.setText(gst);
        popup_mobileNum.setText(mobile);
        popup_cityName.setText(city);
        popup_state.setText(state);
        popup_contactPerson.setText(contactPerson);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Set after show, so taps outside the pop-up do not close it; the OK button does.
        dialog.setCanceledOnTouchOutside(false);


    }



    @Override
    public void populateData(Context context) {
        // Only the first page is refreshed; when another page is showing, nothing reloads.
        if (viewPager.getCurrentItem() == 0) {
            // The cast requires the adapter's item at position 0 to be an Ospurchasebill.
            Ospurchasebill ospurchasebill = (Ospurchasebill) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            ospurchasebill.onResumeFragment(context);
        }



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * These FragmentLifecycle callbacks do nothing in this activity.
     */
    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment(Context context) {

    }

}
