/*
 * Shows the overdue purchase bills for one ledger in a two-tab pager, with a popup of the party's
 * contact details and a date-range filter. onCreate loads overdue records from
 * OverDueRealmPurchaseController, keeps the contact fields of the last record, and wires up the
 * tabs, the pager and three views that open the popup. The filter menu item lists the DateListEnum
 * names. A choice goes through setTime, which works out the start and end dates, shows them in
 * filterText, stores them in LocalPref under StartDate and EndDate, and asks the first page to
 * reload. A custom range opens a range picker, whose callback re-enters setTime through
 * moveTimeSelection.
 */
package co.lanvoria.erp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.DuePurchaseBillFragment;
import co.lanvoria.erp.adapter.DuePurchaseBillPager;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OverDueRealmPurchaseController;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.resources.DateListEnum;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.storage.LocalPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OverDueBillPurchaseActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, FragmentLifecycle {
    /**
     * These static offsets are shared by every instance of this activity. They start at 0 as Java
     * defaults, and only resetTimeFilter and the custom-date callback change them. THIS_YEAR is
     * passed to the year-range helpers, and CUSTOM_DATE scales the custom-range shift in setTime.
     */
    private static int YESTERDAY;
    private static int TODAY;
    private static int THIS_WEEK;
    private static int THIS_MONTH;
    private static int THIS_QUARTER;
    private static int THIS_YEAR;
    private static int LAST_YEAR;
    private static int CUSTOM_DATE;
    LinearLayout ll;
    private Button btnSelTimeDurSal;
    private Date endDateSal;
    private Date startDateSal;
    /**
     * moveTimeSelection replays this selection. It begins as the current-year name and changes to
     * the custom-date name only after a range is picked.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView showInfo;
    /**
     * Holds the ledger name from the launching intent, shown on the header view and as the popup
     * title. getStringExtra replaces the empty default, with null if the extra is absent.
     */
    String ledger = "";
    /**
     * These contact details are shown by showPopup and copied from the overdue records in
     * onCreate. They stay null when no record is found.
     */
    String mobile;
    String gst;
    String city;
    String state;
    String contactPerson ;
    TextView filterText;



    private ArrayList<OverDuePurchase> overDueList = new ArrayList<>();

    /**
     * Runs before the duration list is shown, so a selection starts from these values rather than
     * from what an earlier custom pick left in CUSTOM_DATE.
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
    TextView btn_selectTimeDurDash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_due_bill);
        btn_selectTimeDurDash=(TextView)findViewById(R.id.btn_selectTimeDurDash);
        filterText=(TextView) findViewById(R.id.filterText);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Overdue Purchase");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ledger = getIntent().getStringExtra("ledger");


      int companyId = LocalPref.getIntValue(getApplicationContext(), "CompanyId");
        // The query uses Common.overDueLedgerName, not the ledger extra read above, so the contact
        // details come from whichever ledger that shared value names.
        overDueList.addAll(OverDueRealmPurchaseController.with(OverDueBillPurchaseActivity.this).overDue(companyId, Common.overDueLedgerName));

        // Each pass overwrites the fields, so after the loop they hold the last record's values.
        for (OverDuePurchase overDue : overDueList) {
            mobile = overDue.getMobile();
            gst = overDue.getGstinNo();
            city= overDue.getCity();
            state= overDue.getState();
            contactPerson=overDue.getContactPerson();
        }



        btn_selectTimeDurDash.setText(ledger);

        tabLayout = (TabLayout) findViewById(R.id.due_tabLayout);
        showInfo=(ImageView) findViewById(R.id.shoeInfo);
        ll=(LinearLayout) findViewById(R.id.infoll);
        btn_selectTimeDurDash=(TextView) findViewById(R.id.btn_selectTimeDurDash);
        tabLayout.addTab(tabLayout.newTab().setText("Sale"));
        tabLayout.addTab(tabLayout.newTab().setText("Purchase"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.due_pager);


        // The pager is sized from the two tabs added above, so the count must be read before
        // setupWithViewPager rebuilds the tab strip from the adapter's pages.
        DuePurchaseBillPager adapter = new DuePurchaseBillPager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);


        // The info icon, the info row and the ledger header all open the same contact popup.
        showInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopup();
            }
        });


        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });


        btn_selectTimeDurDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPopup();

            }
        });





    }





    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's position, so tab index and page index must match.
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
        // Items are hidden or shown by position, not by id, so R.menu.main needs at least five
        // items, and reordering it changes which items appear. Item 1 keeps its XML visibility.
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // The logout item only finishes this activity.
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a list dialog with every DateListEnum name in declaration order. Tapping a name
     * applies it through setTime with the picker enabled and saves it under CurrentTimeSelect.
     */
    private void showDatePickerDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        resetTimeFilter();
        builder.setTitle("Select Time Duration");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        for(DateListEnum dle : DateListEnum.values()){
            arrayAdapter.add(dle.getName());
        }
        builder.setNegativeButton(
                "cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String timeSelectionSal = arrayAdapter.getItem(which);
                setTime(timeSelectionSal, true);
                LocalPref.putStringValue(OverDueBillPurchaseActivity.this, "CurrentTimeSelect", timeSelectionSal);

            }


        });
        builder.show();


    }

    /**
     * Works out the range for a selection name. A non-custom name starts both ends at the current
     * date, and the custom name starts from the range saved in LocalPref. Only the current-year
     * and custom names adjust further, so any other name leaves both ends on the current date.
     * Every path then updates filterText, saves the range and refreshes the first page.
     */
    public void setTime(String timeSelection, boolean showPicker) {

        if (!DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(OverDueBillPurchaseActivity.this, "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(OverDueBillPurchaseActivity.this, "EndDate"));
        }
        if (DateListEnum.CURRENT_YEAR.getName().equals(timeSelection)) {
            // The financial begin and end months saved in LocalPref go to the year helpers along
            // with the THIS_YEAR offset.
            Integer financialBeginMonth = LocalPref.getIntValue(OverDueBillPurchaseActivity.this, "FinancialBeginMonth");
            Integer financialEndMonth = LocalPref.getIntValue(OverDueBillPurchaseActivity.this, "FinancialEndMonth");
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, financialBeginMonth, THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, financialEndMonth, THIS_YEAR);
        } else if (DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            // The dialog opens pre-filled with the saved range. This call still continues below
            // and applies the saved range at once, and the picked range arrives later through
            // onDateSet.
            if (showPicker) {
                Calendar start = Calendar.getInstance();
                start.setTime(startDateSal);
                Calendar end = Calendar.getInstance();
                end.setTime(endDateSal);

                com.borax12.materialdaterangepicker.date.DatePickerDialog.newInstance(new com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        // The callback stores the picked range, marks the selection as custom and
                        // replays it through moveTimeSelection(0), which re-enters setTime with
                        // the picker off.
                        startDateSal = DateUtility.getCustomDatePicker(dayOfMonth, monthOfYear, year, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(dayOfMonthEnd, monthOfYearEnd, yearEnd, "end_time");
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        LocalPref.putLongValue(OverDueBillPurchaseActivity.this, "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(OverDueBillPurchaseActivity.this, "EndDate", endDateSal.getTime());
                        moveTimeSelection(0);
                    }
                }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "Datepickerdialog");

            } else {
                // Both ends shift by CUSTOM_DATE times the range length in whole days, truncated,
                // plus CUSTOM_DATE. For example, a 6-day range with CUSTOM_DATE 1 gives 1*6+1 = 7.
                // With CUSTOM_DATE 0, as moveTimeSelection(0) sets, the shift is 0.
                long diff = startDateSal.getTime() - endDateSal.getTime();
                startDateSal = DateUtility.getTodayDate(startDateSal, (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS)) + CUSTOM_DATE);
                endDateSal = DateUtility.getTodayDate(endDateSal, (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS)) + CUSTOM_DATE);
            }
        }
        setTimeDurationSelForSal(timeSelection, startDateSal, endDateSal);

        // Update this in shared preference
        LocalPref.putLongValue(OverDueBillPurchaseActivity.this, "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(OverDueBillPurchaseActivity.this, "EndDate", endDateSal.getTime());
        populateData(OverDueBillPurchaseActivity.this);

    }



    private void setTimeDurationSelForSal(String timeSelection, Date startDate, Date endDate) {
        filterText.setText(DateUtility.toDate(DateUtility.toDateString(startDate)) + " - " + DateUtility.toDate(DateUtility.toDateString(endDate)));
    }
    /**
     * Sets the custom offset to amount only while the custom selection is active, then saves the
     * selection name and re-runs setTime without opening the picker.
     */
    public void moveTimeSelection(int amount) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            CUSTOM_DATE = amount;
        }
        LocalPref.putStringValue(OverDueBillPurchaseActivity.this, "CurrentTimeSelect", currentTimeSelSal);
        setTime(currentTimeSelSal, false);
    }

    /**
     * Fills a dialog from the cached ledger and contact fields, and a null field shows as empty
     * text.
     */
    public void showPopup(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);

        // set the custom dialog components - text and button
        TextView ledger = (TextView) dialog.findViewById(R.id.text);
        TextView popup_gst = (TextView) dialog.findViewById(R.id.popup_gst);
        TextView mobileNum = (TextView) dialog.findViewById(R.id.popup_mobileNum);
        TextView cityName = (TextView) dialog.findViewById(R.id.popup_cityName);
        TextView state = (TextView) dialog.findViewById(R.id.popup_state);
        TextView contacPerson = (TextView) dialog.findViewById(R.id.popup_contactPerson);

        ledger.setText(this.ledger);
        popup_gst.setText(this.gst);
        mobileNum.setText(this.mobile);
        cityName.setText(this.city);
        state.setText(this.state);
        contacPerson.setText(this.contactPerson);


        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Touches outside the dialog do not close it. The OK view or the back key does.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment(Context context) {

    }

    @Override
    public void populateData(Context context) {
        // Only page 0 is refreshed, and it is cast to DuePurchaseBillFragment. While another page
        // is showing, a new range is saved but no page is told to reload.
        if (viewPager.getCurrentItem() == 0) {
            // instantiateItem is used to reach the page's fragment, whose onResumeFragment reloads
            // with the range saved just before.
            DuePurchaseBillFragment fragment = (DuePurchaseBillFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            fragment.onResumeFragment(context);
        }

    }
}
