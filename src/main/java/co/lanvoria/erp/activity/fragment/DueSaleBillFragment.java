/*
 * Shows the overdue sale bills of the ledger named in Common.overDueLedgerName for the current
 * company, with the sum of their outstanding amounts, and shares them as a PDF report.
 * onCreateView loads every overdue row for the company and ledger from Realm. populateData reloads
 * the rows within the StartDate/EndDate range held in LocalPref. setTime and moveTimeSelection
 * compute that range, write it back to LocalPref, then call populateData. A PDF share goes from
 * the option dialog through performShareAction, a storage permission check and ShareUtils, which
 * builds the PDF from the header paragraph, the bill table and the total line.
 */
package co.lanvoria.erp.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.DueBillSaleAdapter;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OverDueRealmController;
import co.lanvoria.erp.realm.pojo.OverDue;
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

/**
 * Acts as the listener for the share dialog and the PDF preview. Both lists and the contact fields
 * are shared state between loading, display and export.
 */
public class DueSaleBillFragment extends Fragment implements FragmentLifecycle, SharePrintOptionView.OnSharePdfClicked, SharePrintOptionView.OnShareExcelClicked, SharePrintOptionView.OnShareTextClicked, SharePrintOptionView.OnPrintClicked,PDFPreviewFragment.SharePDFInterface{
    RecyclerView recyclerView;
    DueBillSaleAdapter myAdapter;
    ImageView noDataImage;
    TextView noDataText;
    /**
     * Checked before a PDF is written; if it is not granted, the share stops at the permission
     * request.
     */
    String wantPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Running total built in onCreateView only; populateData keeps its own local total.
     */
    Double myOsAmount=0.00;
    private Context context;
    private static final int PERMISSION_REQUEST_CODE = 1;
    TextView txt_due_sale_amount;
    /**
     * Static, so shared by every instance of this fragment. Of these counters, only THIS_YEAR is
     * read and only CUSTOM_DATE is written, by the picker callback and moveTimeSelection.
     */
    private static int TODAY;
    private static int THIS_WEEK;
    private static int THIS_QUARTER;
    private static int THIS_MONTH;
    private static int LAST_YEAR;
    private static int YESTERDAY;
    private static int THIS_YEAR;
    private static int CUSTOM_DATE;

    /**
     * The current period, mirrored to the StartDate/EndDate keys in LocalPref, which populateData
     * and the report header read back.
     */
    private Date startDateSal, endDateSal;
    /**
     * Starts as the current year and switches to custom only after a date range is picked.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    /**
     * Rows loaded from Realm; the empty check, the PDF table and the PDF total all read this list.
     */
    private ArrayList<OverDue> dashbordList = new ArrayList<>();
    /**
     * Copy of dashbordList that the adapter shows after populateData.
     */
    private ArrayList<OverDue> ledgerPageSummList = new ArrayList<>();
    /**
     * Static and public; getTableData overwrites both for every row, so after an export they hold
     * the last row's values.
     */
    public static String companyName = "", subject = "";
    private String sharePrintAction = "";
    /**
     * Filled from the first loaded row for the report header, and left empty when no rows load.
     */
    private String contactPersonName="",contactPersonMobNo="",contactPersonCity="";
    /**
     * Two decimals without grouping, used for the PDF cells and the total line, e.g. 1234.5
     * becomes "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public DueSaleBillFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_due_sale_bill, container,
                false);
        // Expects the fragment to be placed in a container view, since the context is taken from
        // it.
        context = container.getContext();
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_due_sale);
        noDataImage = v.findViewById(R.id.noDataImage);
        noDataText = v.findViewById(R.id.noDataText);
        txt_due_sale_amount = v.findViewById(R.id.txt_due_sale_amount);

        int compId = LocalPref.getIntValue(getContext(), "CompanyId");
        // This first load is not limited by the date range; only populateData applies
        // StartDate/EndDate.
        dashbordList.addAll(OverDueRealmController.with(getActivity()).getAllObverDueList(compId,Common.overDueLedgerName));
        // All rows are assumed to share one contact, so the first row supplies the header details.
        if (!dashbordList.isEmpty()) {
            contactPersonName=dashbordList.get(0).getContactPerson();
            contactPersonMobNo=dashbordList.get(0).getMobile();
            contactPersonCity=dashbordList.get(0).getCity();
        }

        Log.w("Dashbord size ", String.valueOf(dashbordList.size()));

        for(OverDue od : dashbordList){
            myOsAmount=myOsAmount+od.getOsAmt();
        }
        // Rounds to two places. Locale.US keeps '.' as the decimal mark so Double.valueOf can
        // parse it, e.g. 1234.567 becomes 1234.57.
        Double twoDecimalOsTotal = Double.valueOf(String.format(Locale.US, "%.2f", myOsAmount));
        // DecimalFormat uses the last grouping interval, here three digits, so 1234567.5 is shown
        // as "1,234,567.50".
        DecimalFormat formatter = new DecimalFormat("##,##,##,##0.00");
        String moneyString = formatter.format(twoDecimalOsTotal);

        txt_due_sale_amount.setText(getActivity().getString(R.string.Rs) + moneyString);

        // Either the list or the no-data image and text are visible, never both.
        if (dashbordList.isEmpty()) {
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // This adapter is bound to dashbordList itself; populateData later replaces it when rows
        // exist.
        myAdapter = new DueBillSaleAdapter(getActivity(), dashbordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myAdapter);

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResumeFragment(Context context) {
        // Reloads with the range stored in LocalPref each time the fragment is resumed by its
        // host.
        populateData(context);
    }

    @Override
    public void onPauseFragment() {

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are addressed by position in R.menu.main, so reordering that menu changes which
        // ones are hidden or shown.
        inflater.inflate(R.menu.main, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(4).setVisible(false);
        menu.getItem(3).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // These items are consumed here with no action.
        if (id == android.R.id.home || id == R.id.action_filter || id == R.id.action_logout) {
            return true;
        }
        // The dialog offers PDF and CSV, and this fragment is passed as all four listeners.
        if (id == R.id.action_share) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            List<String> actions = new ArrayList<>();
            actions.add(SharePrintOptionView.PDF);
            actions.add(SharePrintOptionView.CSV);
            SharePrintOptionView dialog = SharePrintOptionView.newInstance(actions);
            dialog.setListeners(this, this, this, this);
            dialog.show(ft, "dialog");
        }
        // Share still falls through to the superclass after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void populateData(Context context) {
        Double myTotalAmount=0.00;
        Date startTime = new Date(LocalPref.getLongValue(context, "StartDate"));
        Date endTime = new Date(LocalPref.getLongValue(context, "EndDate"));
        String ledgerName = Common.overDueLedgerName;
        int compId = LocalPref.getIntValue(context, "CompanyId");
        // Both lists are cleared first, so repeated calls replace the rows instead of appending to
        // them.
        dashbordList.clear();
        ledgerPageSummList.clear();
        Log.e("MYDATATATTT", startTime.toString());
        dashbordList.addAll(OverDueRealmController.with(this).getAllFiltersDetials(compId,ledgerName, startTime, endTime));
        // The displayed list is a copy of the filtered rows.
        initPartyListToView();

        for(OverDue od : ledgerPageSummList){
            myTotalAmount=myTotalAmount+od.getOsAmt();
        }
        // As in onCreateView, this total is rounded to two decimals and grouped. For example,
        // 1234.5 shows as "1,234.50".
        txt_due_sale_amount.setText(getActivity().getString(R.string.Rs) + new DecimalFormat("##,##,##,##0.00").format(Double.valueOf(String.format(Locale.US, "%.2f", myTotalAmount))));
        // On the empty path the adapter is kept, and the list it points to was cleared above.
        if (ledgerPageSummList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            // A new adapter is built over ledgerPageSummList, replacing the one bound to
            // dashbordList in onCreateView.
            myAdapter = new DueBillSaleAdapter(context, ledgerPageSummList);
            recyclerView.setAdapter(myAdapter);
        }
        // Refreshes whichever adapter is current, including the empty case.
        myAdapter.notifyDataSetChanged();
    }

    private void initPartyListToView() {
        ledgerPageSummList.addAll(dashbordList);
    }

    public void setTime(String timeSelection, boolean openDatePicker) {
        // Preset choices start from today. A custom range starts from the stored range so it can
        // be moved or shown in the picker.
        if (!DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(getContext(), "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(getContext(), "EndDate"));
        }
        // The current year is derived from the financial begin and end months kept in LocalPref
        // together with THIS_YEAR. Other non-custom choices leave both ends at today.
        if (DateListEnum.CURRENT_YEAR.getName().equals(timeSelection)) {
            Integer beginMonth = LocalPref.getIntValue(getContext(), "FinancialBeginMonth");
            Integer endMonth = LocalPref.getIntValue(getContext(), "FinancialEndMonth");

            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, beginMonth, THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, endMonth, THIS_YEAR);
        } else if (DateListEnum.CUSTOM_DATE.getName().equals(timeSelection)) {
            // The picker opens on the stored range. Its month fields are 0-based, like
            // Calendar.MONTH.
            if (openDatePicker) {

                Calendar now = Calendar.getInstance();
                now.setTime(startDateSal);
                Calendar endtime = Calendar.getInstance();
                endtime.setTime(endDateSal);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        startDateSal = DateUtility.getCustomDatePicker(dayOfMonth, monthOfYear, year, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(dayOfMonthEnd, monthOfYearEnd, yearEnd, "end_time");
                        // Resets the shift to 0, stores the picked range, and reruns setTime
                        // through moveTimeSelection without the picker, so the range is reloaded
                        // unshifted.
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
                        moveTimeSelection(0);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), endtime.get(Calendar.YEAR), endtime.get(Calendar.MONTH), endtime.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            } else {
                // shift the range by CUSTOM_DATE times its own length in days
                long milliseconds = startDateSal.getTime() - endDateSal.getTime();
                // abs makes the order of subtraction irrelevant, and DAYS.convert drops any part
                // of a day.
                long spanDays = TimeUnit.DAYS.convert(Math.abs(milliseconds), TimeUnit.MILLISECONDS);
                // Equals CUSTOM_DATE × (spanDays + 1). A range from day 1 to day 7 gives spanDays
                // 6, so CUSTOM_DATE 1 gives 7 days, moving the range to days 8 to 14, and -1 moves
                // it back seven days.
                int days = (int) (CUSTOM_DATE * spanDays) + CUSTOM_DATE;
                startDateSal = DateUtility.getTodayDate(startDateSal, days);
                endDateSal = DateUtility.getTodayDate(endDateSal, days);
            }
        }
        // Stored before populateData, which reads the range from LocalPref rather than from these
        // fields.
        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
        populateData(getContext());
    }

    public void moveTimeSelection(int value) {
        // The step value is kept only in custom mode; otherwise it is ignored and the preset range
        // is recomputed.
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal)) {
            CUSTOM_DATE = value;
        }
        LocalPref.putStringValue(getContext(), "CurrentTimeSelect", currentTimeSelSal);
        // false skips the picker, so the stored custom range is shifted by CUSTOM_DATE periods.
        setTime(currentTimeSelSal, false);
    }

    @Override
    public void sendPDF(String filePath) {
        // Called from the PDF preview with the written file; it is shared with the company name as
        // heading and the standard footer.
        ShareUtils.shareFileFra(DueSaleBillFragment.this, "", headingStringShare(), ShareUtils.getStdFooter(context), new File(filePath));
    }

    @Override
    public void onShareTextClicked() {
    }

    @Override
    public void onSharePdfClicked() {
        // The chosen action is recorded before performShareAction, which branches on it.
        sharePrintAction = SharePrintOptionView.PDF;
        performShareAction();
    }
    private String headingStringShare() {
        // The empty-string concatenation makes a null company value appear as the text "null".
        return "" + Common.cmpy;
    }
    private void performShareAction() {
        if (this.sharePrintAction == null) return;
        if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PDF)) {
            String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime.format(DateUtility.getCurrentDate()) + ".pdf";
            // Without permission the request is made and nothing is shared; the user must choose
            // share again after granting it.
            if (!checkPermission(wantPermission)) {
                requestPermission(wantPermission);
            } else {
                // The check uses dashbordList, which after populateData holds the filtered rows.
                if (dashbordList.isEmpty()) {
                    Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                } else {
                    // The header paragraph comes before the table, and the total line comes from
                    // getTotalInfo.
                    ShareUtils.sharePdfWithTotal(getActivity(),this,"", fileName, headingStringShare(), footerStringShare(), new Element[]{getAdditionalParagraph(), getTableData()}, getTotalInfo(), false);
                }
            }
        } else if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.CSV)) {
            if (dashbordList.isEmpty()) {
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".csv";
                String headingString = headingStringShare();
                String additionalInfo = getAdditionalInfo();
                new StringBuilder().append(headingString).append(additionalInfo);
            }
        } else if (this.sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PRINT)) {
            if (dashbordList.isEmpty()) {
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".pdf";
            }
        }
    }
    private String footerStringShare() {
        return ShareUtils.getStdFooter(context);
    }
    /**
     * The period comes from the stored range, not from startDateSal/endDateSal, so it matches what
     * populateData loaded.
     */
    private String getAdditionalInfo() {
        String LedgerName=Common.overDueLedgerName;
        String  contactPersonStr="Contact Person : "+ contactPersonName;
        String mobileNoStr="Mobile : "+ contactPersonMobNo;
        String cityName="City : "+ contactPersonCity;
        String duration= "Period : From " + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "StartDate"))))
                + " to " + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "EndDate"))));
        return "Over Due Bills (Sale)\n\n"+LedgerName + "\n"+contactPersonStr+"\n"+ mobileNoStr+"\n"+cityName+"\n"+duration + "\n\n";
    }

    private String getTotalInfo() {
        Double myTotalOsAmount=0.00;
        // The leading spaces push the total label toward the right side of the page.
        String totalLabel = "                                                                                      Total O.S Amount : ";
        StringBuilder sb = new StringBuilder().append(totalLabel);
        // Sums the same rows that fill the PDF table, so the total matches its O.S. Amt column.
        for(OverDue od : dashbordList){ myTotalOsAmount=myTotalOsAmount+od.getOsAmt();}
        return sb.append(String.valueOf(df.format(myTotalOsAmount))).toString();
    }
    private Paragraph getAdditionalParagraph() {
        return new Paragraph(getAdditionalInfo());
    }

    private Element getTableData() {
        // Eight equal relative widths give each column one eighth of the full page width.
        PdfPTable table = new PdfPTable(8);
        try {
            float width = 100.0f;
            table.setWidthPercentage(width);
            float columnWidth[] = new float[]{16, 16, 16, 16, 16, 16, 16,16};
            table.setWidths(columnWidth);
            // These headers must stay in the same order as the eight cells added in setRowData.
            String[] columnName = new String[]{"Date", "Due Date", "Bill No", "Pmt. Term Days", "Amt", "Paid Ant", "O.S. Amt", "Days"};
            ShareUtils.addColumnNames(table, columnName);
            SummaryEntryPolulate summaryPopulate = new SummaryEntryPolulate();
            // The holder starts at zero and is passed to every row.
            summaryPopulate.setCurrentBalanceCalculate(0.0);
            for (OverDue overDue : dashbordList) {
                DueSaleBillFragment.subject = overDue.getLedgerName();
                DueSaleBillFragment.companyName = overDue.getCompanyName();
                setRowData(table, overDue, "", summaryPopulate);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return table;
    }
    /**
     * Adds exactly eight cells. PdfPTable starts a new row every eight cells, so a missing or
     * extra cell would misalign every later row.
     */
    private void setRowData(PdfPTable table, OverDue overDue, String dateStringToday, SummaryEntryPolulate sepCal) {
        ShareUtils.addPhrase(table, overDue.getBilldate());
        ShareUtils.addPhrase(table, overDue.getDueDate());
        ShareUtils.addPhrase(table, overDue.getBillNo());
        // The payment term column always shows a dash.
        ShareUtils.addPhrase(table, " - ");
        ShareUtils.addPhrase(table,String.valueOf(df.format(overDue.getBillAmt())));
        // A paid amount of exactly zero is shown as a dash instead of "0.00".
        if(overDue.getPaidAmt()!=0)
            ShareUtils.addPhrase(table,String.valueOf(df.format(overDue.getPaidAmt())));
        else
            ShareUtils.addPhrase(table, " - ");
        ShareUtils.addPhrase(table,String.valueOf(df.format(overDue.getOsAmt())));
        ShareUtils.addPhrase(table,String.valueOf(overDue.getDueDays()));
    }
    /**
     * Holds three running balances, each starting at 0.0.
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

    @Override
    public void onPrintClicked() {

    }

    @Override
    public void onShareExcelClicked() {

    }

    private boolean checkPermission(String permission) {
        // Before Android 6.0 permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
    private void requestPermission(String permission) {
        // The explanation toast appears only when the system reports that a rationale should be
        // shown; the request is made either way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            Toast.makeText(context, "Write external storage permission allows us to write data. Please allow co App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is cancelled, is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Permission Granted. Now you can write data.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Permission Denied. You cannot write data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


}
