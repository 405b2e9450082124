/*
 * Lists the overdue purchase bills of the ledger in Common.overDueLedgerName for the stored
 * company, shows their summed outstanding amount and lets the user export them as a PDF.
 * onCreateView loads every overdue row with no date range. populateData reloads rows between the
 * StartDate and EndDate values kept in LocalPref; onResumeFragment and setTime call it. setTime
 * and moveTimeSelection work out that range, write it back to LocalPref and then reload, because
 * populateData reads dates only from the preferences. Sharing runs from the share menu item
 * through the SharePrintOptionView dialog and performShareAction to ShareUtils, which builds the
 * PDF from dashbordList and calls back into sendPDF.
 */
package co.lanvoria.erp.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.DueBillPurchaseAdapter;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OverDueRealmPurchaseController;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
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

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DuePurchaseBillFragment extends Fragment
        implements FragmentLifecycle, SharePrintOptionView.OnSharePdfClicked,SharePrintOptionView.OnShareExcelClicked,
        SharePrintOptionView.OnShareTextClicked,SharePrintOptionView.OnPrintClicked, PDFPreviewFragment.SharePDFInterface {


    /**
     * Taken from the parent container in onCreateView; later used for toasts, permission checks
     * and the share footer.
     */
    private Context context;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    DueBillPurchaseAdapter myAdapter;
    /**
     * Running total of outstanding amounts for the rows loaded in onCreateView; it starts at 0.00
     * and is only added to.
     */
    Double myOsAmount = 0.00;
    ImageView noDataImage;
    TextView noDataText, txt_due_purchase_amount;
    /**
     * Rows from the overdue controller; after a reload it holds the filtered rows, and it is the
     * source for the PDF table and the total line.
     */
    private ArrayList<OverDuePurchase> dashbordList = new ArrayList<>();
    /**
     * Copy of dashbordList made after each filtered reload; the on-screen total and the
     * replacement adapter use it.
     */
    private ArrayList<OverDuePurchase> ledgerPageSummList = new ArrayList<>();
    /**
     * Bounds of the selected range, set by setTime and by the date picker callback.
     */
    private Date startDateSal, endDateSal;
    /**
     * Name of the current range choice, defaulting to the current year; moveTimeSelection stores
     * it as "CurrentTimeSelect" and hands it to setTime.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    private static int TODAY = 0;
    private static int YESTERDAY = 0;
    private static int THIS_WEEK = 0;
    private static int THIS_MONTH = 0;
    private static int THIS_QUARTER = 0;
    private static int THIS_YEAR = 0;
    private static int LAST_YEAR = 0;
    /**
     * Static, so every instance shares it; it is the step multiplier used to shift a custom range
     * in setTime, and it is reset to 0 when a new range is picked.
     */
    private static int CUSTOM_DATE = 0;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    String wantPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Public and static; getTableData overwrites both for each row, so after a table build they
     * hold the last row's ledger and company names.
     */
    public static String companyName = "", subject = "";
    /**
     * Set by an option callback just before performShareAction reads it.
     */
    private String sharePrintAction = "";

    /**
     * Two decimals and no grouping, e.g. 1500.5 becomes "1500.50"; the decimal separator comes
     * from the default locale.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_due_purchase_bill, container, false);
        context = container.getContext();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_due_purchase);
        noDataImage = (ImageView) rootView.findViewById(R.id.noDataImage);
        noDataText = (TextView) rootView.findViewById(R.id.noDataText);
        txt_due_purchase_amount = (TextView) rootView.findViewById(R.id.txt_due_purchase_amount);

        // The company id comes from preferences; this call passes no date range, unlike the
        // filtered load in populateData.
        int companId = LocalPref.getIntValue(getContext(), "CompanyId");
        dashbordList.addAll(OverDueRealmPurchaseController.with(getActivity()).getAllObverDueList(companId, Common.overDueLedgerName));

        for (OverDuePurchase due : dashbordList) {
            myOsAmount += due.getOsAmt();
        }

       // Rounding through Locale.US keeps a dot separator, so Double.valueOf can parse the string
       // on any device locale. With several grouping separators in the pattern, DecimalFormat uses
       // only the last interval (3), so 1234567.5 shows as "1,234,567.50".
       Double twoDecimalOsTotal =Double.valueOf(String.format(Locale.US, "%.2f", myOsAmount));
         DecimalFormat formatter = new DecimalFormat("##,##,##,##0.00");
         String formattedOsTotal = formatter.format(twoDecimalOsTotal);
         txt_due_purchase_amount.setText(getActivity().getString(R.string.Rs) + formattedOsTotal);

        // With no rows, the list is hidden and the empty image and text are shown instead.
        if (dashbordList.isEmpty()) {
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // This adapter is bound to dashbordList; populateData replaces it only when a reload
        // returns rows.
        myAdapter = new DueBillPurchaseAdapter(getActivity(), dashbordList);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myAdapter);


        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onResumeFragment(Context context) {
        // Reloads using the date range already stored in preferences.
        populateData(context);
    }

    @Override
    public void onPauseFragment() {

    }


    /**
     * Items are picked by position, so the order of entries in the menu resource decides which
     * items get shown or hidden.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        menu.getItem(0).setVisible(false);//action_date
        menu.getItem(2).setVisible(true);//action_filter
        menu.getItem(4).setVisible(false);//action_user
        menu.getItem(3).setVisible(true);//action_share
    }

    /**
     * Only the share item does any work. Home, filter and logout are consumed by returning true,
     * and the date item falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_date:
                break;
            case android.R.id.home:
                return true;
            case R.id.action_share:

                FragmentTransaction ft =
                        getFragmentManager().beginTransaction();
                // Only PDF and CSV are offered in the dialog, and this fragment receives every one
                // of its callbacks.
                List optList = new ArrayList();
                optList.add(SharePrintOptionView.PDF);
                optList.add(SharePrintOptionView.CSV);
                SharePrintOptionView newFragment = SharePrintOptionView.newInstance(optList);
                newFragment.setListeners(this, this, this, this);
                newFragment.show(ft, "dialog");
                break;
            case R.id.action_filter:
                return true;
            case R.id.action_logout:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs onCreateView to have run first, because it writes to the views and to myAdapter. Both
     * lists are cleared before the filtered fetch, so repeated calls do not stack rows.
     */
    @Override
    public void populateData(final Context context) {
        Date fromDate = new Date(LocalPref.getLongValue(context, "StartDate"));
        Date toDate = new Date(LocalPref.getLongValue(context, "EndDate"));
        final String ledgerName = Common.overDueLedgerName;
        int companyId = LocalPref.getIntValue(context, "CompanyId");
        dashbordList.clear();
        ledgerPageSummList.clear();
        Log.e("MYDATATATTT",fromDate.toString());
        // Rows are limited to the company, ledger and date range read from preferences just above.
        dashbordList.addAll(OverDueRealmPurchaseController.with(this).getAllFiltersDetials(companyId, ledgerName, fromDate, toDate));

        // Must run before the sum below, which adds up ledgerPageSummList and not dashbordList.
        initPartyListToView();
        double osTotal = 0.0;
        for (OverDuePurchase ledSumm : ledgerPageSummList) {
            osTotal = osTotal + ledSumm.getOsAmt();
        }

        // The sum is shown as on open, e.g. 1500.5 shows as "1,500.50".
        txt_due_purchase_amount.setText(getActivity().getString(R.string.Rs) + new DecimalFormat("##,##,##,##0.00").format(Double.valueOf(String.format(Locale.US, "%.2f", osTotal))));

        if (ledgerPageSummList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);

            myAdapter = new DueBillPurchaseAdapter(context, ledgerPageSummList);
            recyclerView.setAdapter(myAdapter);
        }
        // When the reload is empty, no new adapter is made and the existing one is simply
        // notified.
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Holds three Double running values that all start at 0.0; getTableData creates one per table
     * and passes it to every setRowData call.
     */
    class SummaryEntryPolulate {
        Double creditBalCalculate = 0.0;
        Double debitBalanceCalculate = 0.0;
        Double currentBalanceCalculate = 0.0;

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

    /**
     * Appends rather than replaces, so it relies on populateData having cleared the list first.
     */
    private void initPartyListToView() {
        ledgerPageSummList.addAll(dashbordList);
    }

    /**
     * Any choice other than custom sets both ends of the range to the current date. A custom
     * choice starts from the stored range and either opens the range picker or shifts that range
     * by CUSTOM_DATE steps. The picker is asynchronous, so the lines after the if block store and
     * reload the unchanged range straight away, and the picked range arrives later through
     * onDateSet.
     */
    public void setTime(String timeSelection, boolean isShow) {
        if (!DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(getContext(), "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(getContext(), "EndDate"));
        }

        if (DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            if (isShow) {
                // Seeds the picker with the currently stored start and end dates.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDateSal);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(endDateSal);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int sYear, int sMonthOfYear, int sDayOfMonth, int eYear, int eMonthOfYear, int eDayOfMonth) {
                        startDateSal = DateUtility.getCustomDatePicker(sDayOfMonth, sMonthOfYear, sYear, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(eDayOfMonth, eMonthOfYear, eYear, "end_time");
                        // Setting custom as the current choice makes moveTimeSelection(0) take the
                        // custom, no-dialog path; an offset of 0 there keeps the dates just
                        // picked.
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        // Stored here because the custom branch of setTime reads the range back
                        // from preferences.
                        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
                        moveTimeSelection(0);
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH),endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            } else {
                // Example: with a range running from the 1st to the 7th, the gap converts to 6
                // whole days. CUSTOM_DATE 1 then gives an offset of 1*6+1 = 7 for both ends, -1
                // gives -7, and 0 gives 0.
                long diff = startDateSal.getTime() - endDateSal.getTime();
                startDateSal = DateUtility.getTodayDate(startDateSal,
                        (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS)) + CUSTOM_DATE);
                endDateSal = DateUtility.getTodayDate(endDateSal,
                        (int) (CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS)) + CUSTOM_DATE);
            }

        }
        // Written back because populateData reads the range from preferences and not from these
        // fields.
        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
        populateData(getContext());
    }

    /**
     * The value is stored only when custom is the current choice; for other choices it is ignored,
     * and setTime resets the range to the current date.
     */
    public void moveTimeSelection(int value) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            CUSTOM_DATE = value;
        }
        LocalPref.putStringValue(getContext(), "CurrentTimeSelect", currentTimeSelSal);
        setTime(currentTimeSelSal, false);
    }


    @Override
    public void sendPDF(String fileName) {
        ShareUtils.shareFileFra(DuePurchaseBillFragment.this, "", headingStringShare(), ShareUtils.getStdFooter(context), new File(fileName));
    }

    @Override
    public void onSharePdfClicked() {
        // The action has to be set before performShareAction runs, since that method branches on
        // it.
        this.sharePrintAction = SharePrintOptionView.PDF;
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

    /**
     * Concatenating with "" turns a null Common.cmpy into the text "null".
     */
    private String headingStringShare() {
        return Common.cmpy + "";
    }

    /**
     * When the write permission is missing, this only asks for it and stops;
     * onRequestPermissionsResult shows a toast but does not retry, so the user has to tap share
     * again. When the permission is held, the PDF gets the heading paragraph and the table, in
     * that order, followed by the total line.
     */
    private void performShareAction() {
        if (this.sharePrintAction == null) {
            return;
        }
        if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PDF)) {
            String filename = "Receipt Report" + DateUtility.dateFormatWithOutTime.format(DateUtility.getCurrentDate()) + ".pdf";
            if (!checkPermission(wantPermission)) {
                requestPermission(wantPermission);
            } else {
                if (dashbordList.isEmpty()) {
                    Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                } else {
                    ShareUtils.sharePdfWithTotal(getActivity(), this, "", filename, headingStringShare(),
                            footerStringShare(), new Element[]{getAdditionalParagraph(), getTableData()}, getTotalInfo(), false);
                }
            }
        } else if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.CSV)) {
            if (dashbordList.isEmpty()) {
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String filename = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".csv";
                String heading1 = headingStringShare() + getAdditionalInfo();
            }
        } else if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PRINT)) {
            if (dashbordList.isEmpty()) {
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String filename = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".pdf";
            }
        }

    }

    private String footerStringShare() {
        return ShareUtils.getStdFooter(context);
    }

    /**
     * Builds a title, the ledger name and the stored date range, with each date passed through
     * toDateString and then toDate, and ends in a blank line.
     */
    private String getAdditionalInfo() {
        return "OverDue Bills (Purchase)\n\n" + Common.overDueLedgerName + "\nFrom "
                + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "StartDate")))) + " to "
                + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "EndDate"))))
                + "\n\n";
    }

    /**
     * The label is preceded by a fixed run of spaces. The total sums dashbordList, so it matches
     * the rows in the table, e.g. 1000 and 1500.5 give "2500.50".
     */
    private String getTotalInfo() {
        String info = "";
        Double total = 0.0;
        info += "                                                                                     " +
                "Total O.S Amount : ";
        for (OverDuePurchase ledgerdeta : dashbordList) {
            total = total + ledgerdeta.getOsAmt();
        }
        info += String.valueOf(df.format(total));
        return info;
    }

    private Paragraph getAdditionalParagraph() {
        return new Paragraph(getAdditionalInfo());
    }

    /**
     * Runtime permissions exist only from API 23 (M); on older versions they are granted at
     * install, so this returns true.
     */
    private boolean checkPermission(String perName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, perName);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private Element getTableData() {
        // Eight columns of equal relative width fill the whole page width. The header holds eight
        // names and setRowData adds eight cells per row, and these counts must stay equal.
        PdfPTable table = new PdfPTable(8);
        try {
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f});
            String[] fields = {"Date", "Due Date",
                    "Bill No", "Pmt. Term Days",
                    "Amt", "Paid Ant", "O.S. Amt", "Days"};

            ShareUtils.addColumnNames(table, fields);

            // Entries
            SummaryEntryPolulate entryPopulate = new SummaryEntryPolulate();
            // Each row overwrites the static subject and companyName fields. Any error is caught,
            // and the table built up to that point is still returned.
            entryPopulate.setCurrentBalanceCalculate(0.0);
            for (OverDuePurchase ledgerdeta : dashbordList) {
                subject = ledgerdeta.getLedgerName();
                companyName = ledgerdeta.getCompanyName();
                setRowData(table, ledgerdeta, "", entryPopulate);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return table;
    }

    /**
     * Adds cells in header order. The payment term column always shows " - ", and a paid amount of
     * exactly 0 also shows " - ". For example, a bill of 1000 with nothing paid gives the cells
     * "1000.00", " - " and "1000.00".
     */
    private void setRowData(PdfPTable table, OverDuePurchase ledgerSumm, String openingBalance,
                            SummaryEntryPolulate entryPopulate) {
            ShareUtils.addPhrase(table, ledgerSumm.getBilldate());
            ShareUtils.addPhrase(table, ledgerSumm.getDueDate());
            ShareUtils.addPhrase(table, ledgerSumm.getBillNo());
            ShareUtils.addPhrase(table, " - ");
            ShareUtils.addPhrase(table, String.valueOf(df.format(ledgerSumm.getBillAmt())));
        if(ledgerSumm.getPaidAmt()!=0) {
            ShareUtils.addPhrase(table, String.valueOf(df.format(ledgerSumm.getPaidAmt())));
        }else{
            ShareUtils.addPhrase(table, " - ");
        }
            ShareUtils.addPhrase(table, String.valueOf(df.format(ledgerSumm.getOsAmt())));
            ShareUtils.addPhrase(table, String.valueOf(ledgerSumm.getDueDays()));
    }

    private void requestPermission(String perName) {
        // The explanation toast appears only when the system asks for a rationale; the request
        // itself is made every time.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perName)) {
            Toast.makeText(context, "Write external storage permission allows us to write data. " +
                    "Please allow co App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(getActivity(), new String[]{perName}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(context, "Permission Granted. Now you can write data.", Toast.LENGTH_LONG).show();
                else {
                    Toast.makeText(context, "Permission Denied. You cannot write data.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }
}
