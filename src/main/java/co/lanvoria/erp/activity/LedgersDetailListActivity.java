/*
 * Shows the entries of one ledger for the company stored in preferences over a date range, with
 * opening and closing balances, and can export them as a PDF. The range is kept in preferences as
 * StartDate and EndDate. The toolbar filter, the previous/next buttons and the custom range picker
 * all go through moveTimeSelection or setTime, which work out new dates, write them to preferences
 * and then call populateData to query and redraw. populateData fills two static lists: the full
 * query result, used for export, and a display copy. It also leaves the formatted balances in
 * tempOpening and tempClosing, which the PDF export reuses. The step offsets for year and custom
 * navigation live in static fields that resetTimeFilter sets back to their start values.
 */
package co.lanvoria.erp.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.LedgerChildAdapter;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.interfaces.HomeTabCallback;
import co.lanvoria.erp.manager.CustomLLManager;
import co.lanvoria.erp.realm.controller.LedgerRealmController;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.DateListEnum;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.resources.PDFPreviewFragment;
import co.lanvoria.erp.resources.SharePrintOptionView;
import co.lanvoria.erp.resources.ShareUtils;
import co.lanvoria.erp.storage.LocalPref;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;

import io.realm.Realm;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LedgersDetailListActivity extends AppCompatActivity implements FragmentLifecycle, HomeTabCallback, SharePrintOptionView.OnSharePdfClicked,
                                                                           SharePrintOptionView.OnShareExcelClicked, SharePrintOptionView.OnShareTextClicked, SharePrintOptionView.OnPrintClicked, PDFPreviewFragment.SharePDFInterface {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * These offsets are static, so every instance of this activity shares them and they outlive
     * it. Of them, only THIS_YEAR and CUSTOM_DATE are read by the date code below.
     */
    private static int YESTERDAY;
    private static int TODAY;
    private static int THIS_WEEK;
    private static int THIS_MONTH;
    private static int THIS_QUARTER;
    private static int THIS_YEAR;
    private static int LAST_YEAR;
    private static int CUSTOM_DATE;
    /**
     * Full query result for the current range, opening balance entries included; the PDF export
     * walks this list. Both lists are static and are cleared at the start of every populateData.
     */
    public static List<Ledger> ledgerModelSummList = new ArrayList<>();
    /**
     * Display copy of ledgerModelSummList with the opening balance entries of non-zero balance
     * removed; it backs the RecyclerView adapter.
     */
    public static List<Ledger> ledgerPageSummList = new ArrayList<>();
    private static String openingBalance, parentLedger, ledgerName;
    public static String subject = "";
    public static String companyName = "";
    private static int spinSelSal = 1;
    int firstVisibleItem;
    ImageView imgNoData;
    int visibleItemCount;
    int totalItemCount;
    private int visibleThreshold = 5;
    private String sharePrintAction = "";
    HomeTabCallback mCallback;
    String wantPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Spinner spinSortSal;
    private Spinner spinStkItmSal;
    private Spinner spinParGrpSal;
    private TextView tvSpinTypSal;
    /**
     * Formatted balance strings from the last populateData. After a range pick, tempOpening goes
     * into the first exported row, and tempClosing always goes into the PDF total line.
     */
    String tempClosing, tempOpening;
    private RecyclerView recyclerViewSumm;
    private LedgerChildAdapter ledgerChildSummAdapter;
    private Button btnSelTimeDurSal;
    private ImageButton imgBtnGrpPrevSal;
    private ImageButton imgBtnGrpNextSal;
    private Date startDateSal;
    private Date endDateSal;
    /**
     * Name of the active DateListEnum range, which moveTimeSelection replays. It starts at the
     * current year and changes only for CURRENT_YEAR or once a custom range has been picked.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    private TextView txtAmount;
    TextView txtOpeningBal, txtClosingBal, tvSummary;
    Toolbar toolbar;
    String opBalance = "";
    Double tempOpBal = 0.0;
    Double finalOperningBal = 0.0;
    Double finalClosingBal = 0.0;
    private SearchView searchViewSal;
    /**
     * Set when the user opens the range chooser. The next PDF row built reads it, prints
     * tempOpening in its Op Bal column and then clears it.
     */
    private Boolean isDateFilter = false;

    Realm realm = Realm.getDefaultInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_detail_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both the toolbar title and the query use the static Common.ledgerName, so it must be set
        // before this activity starts.
        getSupportActionBar().setTitle(Common.ledgerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialize();
    }


    private void initialize() {
        tvSummary = (TextView) findViewById(R.id.txt_title_summary_frag);
        imgNoData = (ImageView) findViewById(R.id.img_summary);
        txtOpeningBal = (TextView) findViewById(R.id.txt_opening_balance);
        txtClosingBal = (TextView) findViewById(R.id.txt_closing_balance);
        recyclerViewSumm = (RecyclerView) findViewById(R.id.recycler_view_summ);

        // getExtras() must return non-null here, so the launching intent has to carry extras.
        openingBalance = getIntent().getExtras().getString("openingBalance");
        CustomLLManager mLayoutManager = new CustomLLManager(this);
        recyclerViewSumm.setLayoutManager(mLayoutManager);
        recyclerViewSumm.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerViewSumm.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerViewSumm, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, final int position) {

            }
        }));


        btnSelTimeDurSal = (Button) findViewById(R.id.btn_selectTimeDur);


        btnSelTimeDurSal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        imgBtnGrpPrevSal = (ImageButton) findViewById(R.id.imgBtnGrpPrev);
        imgBtnGrpNextSal = (ImageButton) findViewById(R.id.imgBtnGrpNext);

        // Next and previous step the active range forward or back by one unit through
        // moveTimeSelection.
        imgBtnGrpNextSal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTimeSelection(1);
            }
        });

        imgBtnGrpPrevSal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveTimeSelection(-1);
            }
        });

        // Resetting first puts THIS_YEAR back to 0, so a new screen opens on the current financial
        // year whatever earlier instances left in the static offsets. moveTimeSelection(0) already
        // stores the range and loads data through setTime, so the populateData call that follows
        // loads the same range a second time.
        resetTimeFilter();
        moveTimeSelection(0);
        populateData(this);

    }


    @Override
    public void onResumeFragment(Context fcontext) {
    }

    @Override
    public void onPauseFragment() {
    }


    @Override
    public void populateData(Context toContext) {
        // The query runs over the stored range. The stored dates come from the
        // preferences that setTime writes just before calling this method.
        Date fdate = new Date(LocalPref.getLongValue(toContext, "StartDate"));
        Date tdate = new Date(LocalPref.getLongValue(toContext, "EndDate"));
        // The query key is the ledger name, scoped by the company id stored in preferences.
        String lid = Common.ledgerName;
        int companyId = LocalPref.getIntValue(toContext, "CompanyId");
        Double crTotal = 0.0, drTotal = 0.0, opBal = 0.0, tempOpBal = 0.0;
        // Both lists are cleared before they are refilled, so repeated calls do not pile up
        // entries.
        ledgerModelSummList.clear();
        ledgerPageSummList.clear();

        ledgerModelSummList.addAll(LedgerRealmController.with(this).getAllLedgersDetails(companyId, lid, fdate, tdate));

        Log.w("LEDGERLIST", ledgerModelSummList.toString());

        // If there are several OPBAL entries, the opening balance of the last one wins.
        for(int i=0; i<ledgerModelSummList.size(); i++){
            if("OPBAL".equals(ledgerModelSummList.get(i).getBookname())){
                opBal = ledgerModelSummList.get(i).getOpBal();

            }
        }

        if(opBal == 0.0 && !ledgerModelSummList.isEmpty()){
            opBal = ledgerModelSummList.get(0).getCurrentAmount();
            tempOpBal = ledgerModelSummList.get(0).getCurrentAmount();
        }

       // When the list has entries, this block sets opBal again from the first entry and replaces
       // what the steps above found. Worked example: a first entry with current amount 500 and
       // credit 200 gives 700; with debit 300 instead it gives 200; with neither it stays 500.
       if(ledgerModelSummList.size() != 0){

            // Opening balance is the first entry's running amount with its own movement undone
            if(ledgerModelSummList.get(0).getCrAmount() != 0){
                opBal = ledgerModelSummList.get(0).getCurrentAmount()+ledgerModelSummList.get(0).getCrAmount();
                tempOpBal = ledgerModelSummList.get(0).getCurrentAmount()+ledgerModelSummList.get(0).getCrAmount();
                Log.w("IF op bal getcr", ledgerModelSummList.get(0).getCurrentAmount() +"  ----  "+ ledgerModelSummList.get(0).getCrAmount());

            }else if(ledgerModelSummList.get(0).getDrAmount() != 0){
                opBal = ledgerModelSummList.get(0).getCurrentAmount()-ledgerModelSummList.get(0).getDrAmount();
                tempOpBal = ledgerModelSummList.get(0).getCurrentAmount()-ledgerModelSummList.get(0).getDrAmount();
                Log.w("elseiF op bal getcr", ledgerModelSummList.get(0).getCurrentAmount() +"  ----  "+ ledgerModelSummList.get(0).getDrAmount());

            }else {
                opBal = ledgerModelSummList.get(0).getCurrentAmount();
                tempOpBal = ledgerModelSummList.get(0).getCurrentAmount();
                Log.w("else op bal getcr", ledgerModelSummList.get(0).getCurrentAmount()+ "");

            }
            Log.w("IF OPBALSSP", tempOpBal+"");

        }

        // The totals run over every entry, opening balance entries included, and feed the closing
        // balance below.
        for (Ledger ledger : ledgerModelSummList) {
            crTotal += ledger.getCrAmount();
            drTotal += ledger.getDrAmount();
        }

        if (ledgerModelSummList.size() != 0) {
            if (tvSummary != null) {
                tvSummary.setVisibility(View.INVISIBLE);
                imgNoData.setVisibility(View.INVISIBLE);
            }
            initPartyListToView();

            // Iterator.remove is used because removing through the list inside a for-each loop
            // would throw ConcurrentModificationException. Only the display copy loses these
            // entries; ledgerModelSummList keeps them for the export.
            Iterator<Ledger> iter = ledgerPageSummList.iterator();

            while (iter.hasNext()) {
                Ledger ledger = iter.next();

                // Drop opening balance entries with a non-zero balance from the list shown

                if (ledger.getBookname() != null) {

                    if(ledger.getBookname().equals("OPBAL")){
                        if(ledger.getOpBal() != 0.0){
                            Log.w("opbal remove", "" + ledger.getOpBal());
                            iter.remove();
                        }

                    }

                }

            }
            ledgerChildSummAdapter = new LedgerChildAdapter(ledgerPageSummList, toContext);
            if(opBal < 0){
                txtOpeningBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            } else if (opBal == 0.0) {
                txtOpeningBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            } else {
                txtOpeningBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            }
            // Debits raise the balance and credits lower it: opening 700, debits 0 and credits 200
            // give 500.
            Double closingBal = (opBal + drTotal) - crTotal;
            if (closingBal < 0) {
                txtClosingBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            } else if (closingBal == 0.0) {
                txtClosingBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            } else {
                txtClosingBal.setTextColor(toContext.getResources().getColor(R.color.white_gray));

            }

            // Locale.US makes the rounded text use a dot, which Double.valueOf can parse; a locale
            // with a decimal comma would give text such as 12,50, which it rejects. Example:
            // 1234.567 becomes "1234.57" and then 1234.57.
            Double round_number = Double.valueOf(String.format(Locale.US, "%.2f", closingBal));

            // DecimalFormat uses only the last grouping interval in the pattern, so this groups by
            // threes: 1234.57 becomes 1,234.57 and 1234567.5 becomes 1,234,567.50.
            DecimalFormat formatter = new DecimalFormat("##,##,##,##0.00");
            tempClosing = formatter.format(round_number);
            // The opening text is the currency string followed by tempOpBal passed through
            // AppData.formatNumber, while tempClosing above carries no currency prefix.
            tempOpening = toContext.getResources().getString(R.string.Rs) + " " + AppData.formatNumber((TextUtils.isEmpty("" + tempOpening) ? "0" : tempOpBal) + "");
        } else {
            if (tvSummary != null) {
                tvSummary.setVisibility(View.VISIBLE);
                imgNoData.setVisibility(View.VISIBLE);
            }
            // With no rows, an empty adapter and zero balances are shown and the no-data views
            // become visible.
            ledgerChildSummAdapter = new LedgerChildAdapter(Collections.EMPTY_LIST, toContext);
            tempOpening = toContext.getResources().getString(R.string.Rs) + " 0.00";
            tempClosing = toContext.getResources().getString(R.string.Rs) + " 0.00";

        }

        txtOpeningBal.setText(tempOpening);
        txtClosingBal.setText(tempClosing);


     // The adapter is replaced on every call, so the list always shows what this call built.
     recyclerViewSumm.setAdapter(ledgerChildSummAdapter);
        ledgerChildSummAdapter.notifyDataSetChanged();


    }

@Override
public void changeTitle(String title){
}

    private void initPartyListToView() {
        // Appends instead of replacing, so it relies on populateData having cleared
        // ledgerPageSummList first.
        ledgerPageSummList.addAll(ledgerModelSummList);

    }

        @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void sendPDF(String filepath) {
        // Called back with the path of the generated PDF; it shares that file with the current
        // subject, the company heading and the standard footer.
        ShareUtils.shareFile(LedgersDetailListActivity.this, subject,
                headingStringShare(), ShareUtils.getStdFooter(LedgersDetailListActivity.this), new File(filepath));
    }

    @Override
    public void onSharePdfClicked() {
        // The chosen format is stored first, because performShareAction branches on
        // sharePrintAction.
        sharePrintAction = SharePrintOptionView.PDF;
        performShareAction();
    }
    @Override
    public void onShareExcelClicked() {

    }
    @Override
    public void onShareTextClicked() {

    }
    @Override
    public void onPrintClicked() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Menu items are addressed by position, so reordering R.menu.main changes which ones are
        // shown.
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(4).setVisible(false);
        menu.getItem(3).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Opens the range chooser, which also sets isDateFilter for the next export.
            case R.id.action_filter:
                showDatePickerDialogue();
                return true;
            case R.id.action_share:

                // Offers PDF and CSV and registers this activity for all four option callbacks.
                // This case breaks out to the superclass call instead of returning true.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                List<String> nameList = new ArrayList<>();
                nameList.add(SharePrintOptionView.PDF);
                nameList.add(SharePrintOptionView.CSV);
                SharePrintOptionView frag = SharePrintOptionView.newInstance(nameList);
                frag.setListeners(LedgersDetailListActivity.this, LedgersDetailListActivity.this, LedgersDetailListActivity.this, LedgersDetailListActivity.this);
                frag.show(ft, "dialog");
                break;
            // Logout here only finishes this activity.
            case R.id.action_logout:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkPermission(String permission) {
        // Before API 23, permissions are granted at install time, so the check counts as passed.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? ContextCompat.checkSelfPermission(this, permission) : PackageManager.PERMISSION_GRANTED;
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String permission) {
        // The rationale toast appears only when the system asks for it, and the request is made
        // either way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(LedgersDetailListActivity.this, permission)) {
            String info = "Write external storage permission allows us to write data. Please allow co App Settings for additional functionality.";
            Toast.makeText(LedgersDetailListActivity.this, info, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(LedgersDetailListActivity.this, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only one permission is requested, so only the first result is checked; an empty
                // result array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(LedgersDetailListActivity.this, "Permission Granted. Now you can write data.",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LedgersDetailListActivity.this, "Permission Denied. You cannot write data.",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void performShareAction() {
        if (sharePrintAction == null) return;

        if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PDF)) {

            // The file name is the prefix plus today's date in DateUtility.dateFormatWithOutTime.
            String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime.format(DateUtility.getCurrentDate()) + ".pdf";
            // When the permission is missing, it is requested and the export stops here. A grant
            // only shows a toast, so the user has to pick PDF again.
            if (!checkPermission(wantPermission)) {
                requestPermission(wantPermission);
            } else {
                if (ledgerModelSummList.isEmpty()) {
                    Toast.makeText(LedgersDetailListActivity.this, "Data not found.", Toast.LENGTH_LONG).show();
                } else {
                    // The body is the range paragraph followed by the ledger table, and
                    // getTotalInfo supplies the closing balance line, so tempClosing must already
                    // hold the result of the last populateData.
                    ShareUtils.sharePdfWithTotal(this, LedgersDetailListActivity.this, subject, fileName, headingStringShare(), footerStringShare(),
                            new Element[]{getAdditionalParagraph(), getTableData()}, getTotalInfo(), false);
                }
            }
        } else if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.CSV)) {
            if (ledgerModelSummList.isEmpty()) {
                Toast.makeText(LedgersDetailListActivity.this, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".csv";
                new StringBuilder().append(headingStringShare()).append(getAdditionalInfo());
            }
        } else if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PRINT)) {
            if (ledgerModelSummList.isEmpty()) {
                Toast.makeText(LedgersDetailListActivity.this, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".pdf";
            }
        }
    }

    private String headingStringShare() {
        String heading = "";

        // The heading is just Common.cmpy.
        heading += (Common.cmpy);

        return heading;
    }

    private String footerStringShare() {
        return ShareUtils.getStdFooter(LedgersDetailListActivity.this);
    }

    private String getAdditionalInfo() {
        // Text block above the PDF table: a title, the ledger name and the stored range. The dates
        // are read back from the StartDate and EndDate preferences, so they match the range
        // populateData queried.
        String additionalText ="GENERAL LEDGER" +"\n";
               additionalText += Common.ledgerName+ "\n";
               additionalText +=
                        "From "
                                + (DateUtility.toDate(DateUtility.toDateString(new Date (LocalPref.getLongValue(this,
                                "StartDate")))) + " to " +
                                (DateUtility.toDate(DateUtility.toDateString(new Date (LocalPref.getLongValue(this,
                                        "EndDate"))))))
                                + "\n\n";

        return additionalText;
    }

    private Paragraph getAdditionalParagraph() {
        return new Paragraph(getAdditionalInfo());
    }


    private String getTotalInfo() {
        String totalInfo = "";
        // Fixed leading spaces push the label to the right; tempClosing comes from the last
        // populateData.
        totalInfo += "                                                            Closing Balance : "+tempClosing;
        return totalInfo;
    }

    /**
     * THIS_YEAR 0 means the current year, and CUSTOM_DATE 1 means a forward step. This runs at
     * start-up and each time the range chooser opens.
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

    private void showDatePickerDialogue() {
        // isDateFilter is set when the chooser opens and cleared on cancel; picking an item leaves
        // it set.
        isDateFilter = true;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(LedgersDetailListActivity.this);
        resetTimeFilter();
        builderSingle.setTitle("Select Time Duration");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(LedgersDetailListActivity.this, android.R.layout.simple_list_item_1);
        // Every DateListEnum name is listed, and the tapped name goes straight to setTime.
        for (DateListEnum dle : DateListEnum.values()) {
            arrayAdapter.add(dle.getName());
        }

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDateFilter =false;
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);

                // Passing true makes a custom range open the date picker instead of stepping the
                // stored range.
                setTime(strName, true);
                LocalPref.putStringValue(LedgersDetailListActivity.this, "CurrentTimeSelect", strName);
                isDateFilter =true;
            }
        });
        builderSingle.show();



    }

    /**
     * Holder for running credit, debit and current totals, all starting at 0.0; one instance is
     * made per table build and passed to each row.
     */
    class SummaryEntryPolulate {

        Double creditBalCalculate = 0.0, debitBalanceCalculate = 0.0, currentBalanceCalculate = 0.0;

        public Double getCreditBalCalculate() {
            return creditBalCalculate;
        }

        public void setCreditBalCalculate(Double creditBalCalculate) {
            this.creditBalCalculate = creditBalCalculate;
        }

        public Double getDebitBalanceCalculate() {
            return debitBalanceCalculate;
        }

        public void setDebitBalanceCalculate(Double debitBalanceCalculate) {
            this.debitBalanceCalculate = debitBalanceCalculate;
        }

        public Double getCurrentBalanceCalculate() {
            return currentBalanceCalculate;
        }

        public void setCurrentBalanceCalculate(Double currentBalanceCalculate) {
            this.currentBalanceCalculate = currentBalanceCalculate;
        }
    }

    private Element getTableData() {
        // Eight columns, with a header row and then one row per ledger entry. The widths are
        // relative: seven columns take 16 parts each and Cl Bal takes 20 of the 132 parts, about
        // 15% of the width.
        PdfPTable pdfPTable = new PdfPTable(8);
        try {

            pdfPTable.setWidthPercentage(100);
            pdfPTable.setWidths(new float[] {16, 16, 16, 16, 16, 16, 16, 20});
            String[] columnName = new String[] {"Date", "Naration", "DocNo", "Book Name", "Op Bal", "Debit", "Credit", "Cl Bal"};
            ShareUtils.addColumnNames(pdfPTable, columnName);

                SummaryEntryPolulate summaryEntry = new SummaryEntryPolulate();
                summaryEntry.setCurrentBalanceCalculate(0.0);

                // Walks the full list, so the opening balance entries hidden on screen are
                // exported. Afterwards subject and companyName hold the last entry's ledger and
                // company names.
                for (Ledger ledger : ledgerModelSummList) {
                    subject = ledger.getLedgerName();
                    companyName = ledger.getCompanyName();

                    setRowData(pdfPTable, ledger, ledger.getBookname(), summaryEntry);
                }

            // The first row, holding the column names, repeats at the top of every page the table
            // spans.
            pdfPTable.setHeaderRows(1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return pdfPTable;
    }

    private void setRowData(PdfPTable table, Ledger ledger, String modeVal, SummaryEntryPolulate summaryEntry) {

        String mode = modeVal;
        // After a range pick, the first row built is forced into the opening balance mode.
        if(isDateFilter){

            mode = "OPBAL";

        }

        String date = ledger.getDate().split("/")[0];
        Log.d("pdf getDate", "getDate      ------   "+ ledger.getDate());
        Log.d("pdf getAccName", "getAccName      ------   "+ ledger.getAccName());
        Log.d("pdf getBookname", "getBookname      ------   "+ ledger.getBookname());
        Log.d("pdf getBookname", "getCrAmount      ------   "+ ledger.getCrAmount());
        Log.d("pdf getBookname", "getDrAmount      ------   "+ ledger.getDrAmount());
        ShareUtils.addPhrase(table, ledger.getDate());
        ShareUtils.addPhrase(table, ledger.getAccName());

       ShareUtils.addPhrase(table, ledger.getDocno());
       ShareUtils.addPhrase(table, ledger.getBookname());

        // Op Bal column: the first row after a range pick shows tempOpening and clears
        // isDateFilter. Later rows, and later exports, show each entry's own opBal for OPBAL rows
        // and "-" for the rest.
        if (mode.equals("OPBAL")) {
            if(isDateFilter){
                ShareUtils.addPhrase(table, tempOpening);
                isDateFilter = false;
            }else{
                Log.d("inside data pdf", "getOpBal      ------   "+ ledger.getOpBal());
                ShareUtils.addPhrase(table, String.valueOf(ledger.getOpBal()));
            }
            finalOperningBal = ledger.getOpBal()+ledger.getDrAmount()-ledger.getCrAmount();

                } else {
            ShareUtils.addPhrase(table, "-");
        }
        // Same grouping pattern as the on-screen closing balance.
        DecimalFormat formatter = new DecimalFormat("##,##,##,##0.00");

        ShareUtils.addPhrase(table, String.valueOf(formatter.format(ledger.getDrAmount())));
        ShareUtils.addPhrase(table, String.valueOf(formatter.format(ledger.getCrAmount())));
        Log.d("inside data pdf", "format(ledger.getCrAmount())      ------   "+formatter.format(ledger.getCrAmount()));
        Log.d("inside data pdf", "format(ledger.getDrAmount())      ------   "+formatter.format(ledger.getDrAmount()));


        // Cl Bal column: a positive running amount gets a Dr suffix, and a negative one loses its
        // minus sign and gets Cr, so -1500 becomes 1,500.00Cr. Zero prints 0.00 with no suffix.
        if (ledger.getCurrentAmount() > 0) {
            Log.d("inside data pdf", "currentAmount > 0      ------   "+formatter.format(ledger.getCurrentAmount())+"Dr");
            ShareUtils.addPhrase(table, formatter.format(ledger.getCurrentAmount())+"Dr");
        } else if(ledger.getCurrentAmount() < 0) {
            Log.d("inside data pdf", "currentAmount > 0      ------   "+formatter.format(ledger.getCurrentAmount())+"Cr");
            ShareUtils.addPhrase(table, String.valueOf(formatter.format(ledger.getCurrentAmount())).replaceAll("-","")+"Cr");

        } else {
            Log.d("inside data pdf", "currentAmount === 0      ------   "+formatter.format(ledger.getCurrentAmount())+"Dr");
            ShareUtils.addPhrase(table, formatter.format(ledger.getCurrentAmount())+"");

        }


        finalOperningBal = ledger.getCurrentAmount();



    }

    /**
     * Works out startDateSal and endDateSal for the named range, shows them on the range button,
     * stores them as StartDate and EndDate and reloads the list. Every name except CUSTOM_DATE
     * starts both ends at today's date; CUSTOM_DATE starts from the stored range.
     */
    public void setTime(String time, boolean isfromdatepicker) {
        if (!DateListEnum.CUSTOM_DATE.getName().equals(time)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(this, "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(this, "EndDate"));
        }

        if (DateListEnum.CURRENT_YEAR.getName().equals(time)) {
            Integer FINANCIAL_BEGIN_MONTH = LocalPref.getIntValue(this, "FinancialBeginMonth");
            Integer FINANCIAL_END_MONTH = LocalPref.getIntValue(this, "FinancialEndMonth");
            // The financial year bounds come from the stored begin and end months, with THIS_YEAR,
            // the offset the arrows build up, passed along.
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, FINANCIAL_BEGIN_MONTH, THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, FINANCIAL_END_MONTH, THIS_YEAR);
            currentTimeSelSal = time;
        } else if (DateListEnum.CUSTOM_DATE.getName().equals(time)) {

            if (isfromdatepicker) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startDateSal);
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endDateSal);

                // The picker opens on the stored range. Its result is written to preferences and
                // replayed through moveTimeSelection(0), which with CUSTOM_DATE at 0 reloads
                // without shifting.
                DatePickerDialog dpd = DatePickerDialog.newInstance(

                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

                                startDateSal = DateUtility.getCustomDatePicker(dayOfMonth, monthOfYear, year, "start_time");
                                endDateSal = DateUtility.getCustomDatePicker(dayOfMonthEnd, monthOfYearEnd, yearEnd, "end_time");
                                CUSTOM_DATE = 0;
                                currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                                LocalPref.putLongValue(LedgersDetailListActivity.this, "StartDate", startDateSal.getTime());
                                LocalPref.putLongValue(LedgersDetailListActivity.this, "EndDate", endDateSal.getTime());
                                moveTimeSelection(0);
                            }
                        },
                        startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH),
                        startCal.get(Calendar.DAY_OF_MONTH), endCal.get(Calendar.YEAR),
                        endCal.get(Calendar.MONTH),
                        endCal.get(Calendar.DAY_OF_MONTH));
                // show returns at once, so the rest of this method still runs now and relabels and
                // reloads with the previously stored range before the user picks.
                dpd.show(getFragmentManager(), "Datepickerdialog");
            } else {
                // Shift the range by its own length in the direction given by CUSTOM_DATE
                long diff = startDateSal.getTime() - endDateSal.getTime();
                // DAYS.convert truncates, so ends 9 days 23 hours apart count as 9 days. With
                // CUSTOM_DATE 1 the shift is 9 + 1 = 10, with -1 it is -10, and with 0 it is 0,
                // which leaves the range unchanged.
                int diffInDays = (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS));
                diffInDays += CUSTOM_DATE;
                startDateSal = DateUtility.getTodayDate(startDateSal, diffInDays);
                endDateSal = DateUtility.getTodayDate(endDateSal, diffInDays);
            }
        } else if (DateListEnum.GROUP_NAME.getName().equals(time)) {
            // This choice shows a titled dialog with no items, and the dates stay at today's date.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Ledger Name");
            builder.show();
        }

        setTimeDurationSelForSal(time, startDateSal, endDateSal);

        // These writes also feed getAdditionalInfo, so exported headings show this range.
        LocalPref.putLongValue(this, "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(this, "EndDate", endDateSal.getTime());

        populateData(this);
    }

    /**
     * The label is each end converted through toDateString and back through toDate, joined by a
     * dash.
     */
    private void setTimeDurationSelForSal(String time, Date startDate, Date endDate) {
        String sdate = DateUtility.toDateString(startDate);
        String edate = DateUtility.toDateString(endDate);
        btnSelTimeDurSal.setText(DateUtility.toDate(sdate) + " - " + DateUtility.toDate(edate));

    }


    public void moveTimeSelection(int val) {
        // val steps the custom range by its own length, and the current year by whole years.
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            // For a custom range the step replaces CUSTOM_DATE, so each press shifts the range
            // once. For other ranges THIS_YEAR adds up, so two presses of previous give -2.
            CUSTOM_DATE = val;
        } else {
            THIS_YEAR += val;
        }
        // Stores the active range name; setTime then works out the dates again and reloads.
        LocalPref.putStringValue(this, "CurrentTimeSelect", currentTimeSelSal);
        setTime(currentTimeSelSal, false);
    }
}
