/*
 * Shows a ledger's outstanding bills on a two-page pager, with a date-range filter and a popup of
 * contact details. onCreate loads the ledger's outstanding entries from Realm and keeps the
 * contact fields of the last entry for showPopup. A filter choice goes from showDatePickerDialogue
 * to setTime. setTime works out the start and end dates, stores them in LocalPref as StartDate and
 * EndDate, writes them to filterText and calls populateData to refresh the page-0 fragment. The
 * static time-filter fields are shared state: resetTimeFilter, onDateSet and moveTimeSelection
 * change them, and setTime reads them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.OsSalebill;
import co.lanvoria.erp.adapter.BillPager;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OutstandingRealmController;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.resources.DateListEnum;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.storage.LocalPref;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BillActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,FragmentLifecycle {
    /**
     * Holds the name that moveTimeSelection passes to setTime. It starts as the current-year name
     * and changes only in onDateSet, to the custom-range name.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    TextView btn_selectTimeDurDash,filterText;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    ImageView showInfo;
    String ledger,mobile,gst,city,state,contactPerson;
    LinearLayout infoLayout;
    /**
     * These hold Java's default 0 until resetTimeFilter first runs, so CUSTOM_DATE is 0 before any
     * filter dialog has been opened.
     */
    private static int YESTERDAY;
    private static int TODAY;
    private static int THIS_WEEK;
    private static int THIS_MONTH;
    private static int THIS_QUARTER;
    private static int THIS_YEAR;
    private static int LAST_YEAR;
    private static int CUSTOM_DATE;
    private Date startDateSal, endDateSal;
    private ArrayList<Outstanding> outstandingList = new ArrayList<Outstanding>();

    /**
     * These fields are static, so they are shared by every instance of this activity. CUSTOM_DATE
     * and THIS_YEAR are read in setTime, as the shift factor and the year offset.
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
        setContentView(R.layout.activity_bill);

        btn_selectTimeDurDash = (TextView) findViewById(R.id.btn_selectTimeDurDash);
        filterText=(TextView) findViewById(R.id.filterText);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Outstanding Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The header shows this intent extra, but the Realm query below filters on
        // Common.osLedgerName, so the two must name the same ledger for the popup to match the
        // header.
        ledger=getIntent().getStringExtra("ledger");
        btn_selectTimeDurDash.setText(ledger);
        int companyId = LocalPref.getIntValue(getApplicationContext(), "CompanyId");
        Log.w("ccode is ",""+companyId );
        Log.w("ledger name is ",""+Common.osLedgerName );

        // When the query returns nothing, the loop below never runs and every contact field stays
        // null for showPopup.
        outstandingList.addAll(OutstandingRealmController.with(this).outStanding(companyId,Common.osLedgerName));

        // Contact details of the last matching outstanding entry are shown in the info popup
        for (Outstanding ds: outstandingList){
            mobile=ds.getMobile();
            gst=ds.getGstinNo();
            city=ds.getCity();
            state=ds.getState();
            contactPerson=ds.getContactPerson();

        }
        Log.e("HKALAKJAJAJAK",""+outstandingList.toString());

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        showInfo=(ImageView)findViewById(R.id.shoeInfo);
        infoLayout=(LinearLayout)findViewById(R.id.infoll);
        this.btn_selectTimeDurDash = (TextView) findViewById(R.id.btn_selectTimeDurDash);

        tabLayout.addTab(tabLayout.newTab().setText("Sale Bills"));
        tabLayout.addTab(tabLayout.newTab().setText("Purchase Bills"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is given a page count of 2, taken from the two tabs added just above.
        final BillPager adapter = new BillPager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        tabLayout.setOnTabSelectedListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab
        // selection and the pager's page in step.
        tabLayout.setupWithViewPager(viewPager);
        showInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        // The ledger name in the header, the info icon and the info row all open the same contact
        // popup.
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
        // Items are picked by position in R.menu.main, so reordering that menu changes which items
        // show. Item 1 keeps whatever visibility the XML gives it.
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_logout:
                finish();
                break;

            case R.id.action_filter:
                showDatePickerDialogue();
                break;

            case R.id.action_info:
                showPopup();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the four handled items as consumed. Other ids fall through to the
        // superclass.
        return true;
    }

    private void showDatePickerDialogue() {
        AlertDialog.Builder build = new AlertDialog.Builder(BillActivity.this);
        // Resetting before the list opens means a choice made here always sees CUSTOM_DATE as 1
        // and THIS_YEAR as 0.
        this.resetTimeFilter();
        build.setTitle("Select Time Duration");
        // The list rows follow the declaration order of DateListEnum, so the index which in the
        // click handler matches that order.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(BillActivity.this, android.R.layout.simple_list_item_1);
        DateListEnum[] dates = DateListEnum.values();
        for (DateListEnum date : dates) {
            arrayAdapter.add(date.getName());
        }
        build.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                // setTime runs before the choice is saved under CurrentTimeSelect. Choosing here
                // does not change currentTimeSelSal.
                setTime(strName, true);
                LocalPref.putStringValue(BillActivity.this, "CurrentTimeSelect", strName);
            }
        });
        build.show();
    }

    public void setTime(String strName, boolean showPicker) {
        // Any choice other than the custom range starts from the current date. Only the
        // custom range reads the range stored in preferences, so the picker opens on the last
        // saved range.
        if (!DateListEnum.CUSTOM_DATE.getName().equals(strName)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(BillActivity.this, "StartDate"));
            endDateSal  = new Date(LocalPref.getLongValue(BillActivity.this, "EndDate"));
        }
        // Only the current-year and custom names change the dates. Any other name leaves both
        // start and end on the current date.
        if (DateListEnum.CURRENT_YEAR.getName().equals(strName)) {
            // THIS_YEAR is the year offset. With 0 the range covers the financial year that
            // contains today, bounded by the stored begin and end months.
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, LocalPref.getIntValue(BillActivity.this, "FinancialBeginMonth"), THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, LocalPref.getIntValue(BillActivity.this, "FinancialEndMonth"), THIS_YEAR);
        }
        // With showPicker true the picker only opens here, and the lines after this block still
        // run at once with the stored range. The picked range arrives later through onDateSet.
        if (DateListEnum.CUSTOM_DATE.getName().equals(strName)) {
            if (showPicker) {
                Calendar sdate = Calendar.getInstance();
                sdate.setTime(startDateSal);
                Calendar edate = Calendar.getInstance();
                edate.setTime(endDateSal);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        // The two tags ask for the start-of-day and end-of-day times of the chosen
                        // days.
                        startDateSal = DateUtility.getCustomDatePicker(dayOfMonth, monthOfYear, year, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(dayOfMonthEnd, monthOfYearEnd, yearEnd, "end_time");
                        // Setting the factor to 0 makes the moveTimeSelection call below pass an
                        // offset of 0, so the chosen range is stored and shown as picked.
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        // The range is saved before moveTimeSelection because setTime, on the
                        // custom branch, reads StartDate and EndDate back from preferences.
                        LocalPref.putLongValue(BillActivity.this, "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(BillActivity.this, "EndDate", endDateSal.getTime());
                        moveTimeSelection(0);
                    }
                }, sdate.get(Calendar.YEAR), sdate.get(Calendar.MONTH), sdate.get(Calendar.DAY_OF_MONTH), edate.get(Calendar.YEAR), edate.get(Calendar.MONTH), edate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            } else {
                // Shift the custom range by CUSTOM_DATE times its length in days
                long diff = startDateSal.getTime() - endDateSal.getTime();
                // The offset is CUSTOM_DATE times the whole days between the dates, plus
                // CUSTOM_DATE. For a 9-day gap, factor 1 gives 10, factor -1 gives -10 and factor
                // 0 gives 0. TimeUnit truncates partial days, so a gap of 9.9 days counts as 9.
                startDateSal = DateUtility.getTodayDate(startDateSal, (int)(CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS))+CUSTOM_DATE);
                endDateSal = DateUtility.getTodayDate(endDateSal, (int)(CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS))+CUSTOM_DATE);
            }
        }
        // All branches end here: the label is updated, the range is saved, and page 0 is refreshed
        // with the new dates.
        setTimeDurationSelForSal(strName, startDateSal, endDateSal);
        LocalPref.putLongValue(BillActivity.this, "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(BillActivity.this, "EndDate", endDateSal.getTime());
        populateData(BillActivity.this);
    }

    private void setTimeDurationSelForSal(String strName, Date startDate, Date endDate) {
        // Each date goes through toDateString and then toDate before the two are joined with " -
        // ".
        filterText.setText(DateUtility.toDate(DateUtility.toDateString(startDate)) + " - " +DateUtility.toDate(DateUtility.toDateString(endDate)));
    }

    /**
     * position only becomes the shift factor while the custom range is selected. currentTimeSelSal
     * changes only in onDateSet, so before that it is still the current-year name and the dates
     * fall back to the financial year.
     */
    public void moveTimeSelection(int position) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            // Other selections ignore position, so a call while currentTimeSelSal is still the
            // current-year name always recomputes the financial year.
            CUSTOM_DATE = position;
        }
        LocalPref.putStringValue(BillActivity.this, "CurrentTimeSelect", currentTimeSelSal);
        // Passing false recomputes from the stored range without reopening the picker, which would
        // otherwise reopen on every call.
        this.setTime(currentTimeSelSal, false);
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment(Context context) {

    }

    @Override
    public void populateData(Context mContext) {
        // Only the sale page is refreshed. When page 1 is showing, a new date range does not reach
        // any fragment.
        if (viewPager.getCurrentItem()== 0){
            PagerAdapter adapter = viewPager.getAdapter();
            // instantiateItem returns the fragment already held for page 0 or creates it. The cast
            // assumes that page is an OsSalebill and throws ClassCastException if it is not.
            OsSalebill f = (OsSalebill) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            f.onResumeFragment(mContext);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    public void showPopup(){
        // A new dialog is built on each call, so it always shows the current values of the contact
        // fields. Fields left null by an empty Realm result are passed to setText as null.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView popup_gst=(TextView)dialog.findViewById(R.id.popup_gst);

        TextView popup_mobileNum=(TextView)dialog.findViewById(R.id.popup_mobileNum);
        TextView popup_cityName=(TextView)dialog.findViewById(R.id.popup_cityName);
        TextView popup_state=(TextView)dialog.findViewById(R.id.popup_state);
        TextView popup_contactPerson=(TextView)dialog.findViewById(R.id.popup_contactPerson);

        text.setText(ledger);
        popup_gst.setText(gst);
        popup_mobileNum.setText(mobile);
        popup_cityName.setText(city);
        popup_state.setText(state);
        popup_contactPerson.setText(contactPerson);

        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }
        );
        dialog.show();
        // After this call a touch outside the dialog no longer closes it, so it closes through the
        // OK button or the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

}
