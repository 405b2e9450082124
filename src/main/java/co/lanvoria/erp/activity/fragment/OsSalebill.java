/*
 * Shows the outstanding sale bills of the ledger named by Common.osLedgerName for the current
 * company, as a list with a total, and lets the user share them as a PDF. onCreateView loads every
 * bill of that ledger. Later, populateData reloads only the bills inside the StartDate/EndDate
 * range kept in LocalPref, which setTime and moveTimeSelection write before calling it.
 * dashbordList holds the loaded bills and feeds the total, the adapter and the PDF, while
 * ledgerPageSummList is a copy shown after each reload. Sharing runs from the options menu to a
 * SharePrintOptionView dialog, back through onSharePdfClicked to performShareAction, which checks
 * storage permission before ShareUtils builds the PDF.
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
import android.text.Html;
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
import co.lanvoria.erp.adapter.OsBillSaleAdapter;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OutstandingRealmController;
import co.lanvoria.erp.realm.pojo.Outstanding;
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

public class OsSalebill extends Fragment implements FragmentLifecycle, SharePrintOptionView.OnSharePdfClicked,SharePrintOptionView.OnShareExcelClicked,
        SharePrintOptionView.OnShareTextClicked, SharePrintOptionView.OnPrintClicked, PDFPreviewFragment.SharePDFInterface {


    /**
     * These are static, so every instance shares them; getTableData overwrites them with the
     * company and ledger names of the last bill it writes.
     */
    public static String companyName = "", subject="";

    private static final int PERMISSION_REQUEST_CODE = 1;

    OsBillSaleAdapter myAdapter;
    TextView noDataText;
    /**
     * Sum of oSAmt over the bills loaded in onCreateView; populateData keeps its own local total
     * instead of this field.
     */
    Double myOstotal = 0.0;
    RecyclerView recyclerView;
    ImageView noDataImage;
    TextView txt_outStanding_amount_os;
    String wantPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The period currently chosen; it starts as the current year and becomes the custom date once
     * the picker delivers a range.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    private Context context;
    private Date startDateSal, endDateSal;
    /**
     * Static period offsets shared by all instances; in this class only THIS_YEAR and CUSTOM_DATE
     * are read, and CUSTOM_DATE scales the shift applied to a custom range in setTime.
     */
    private static int TODAY, THIS_WEEK, THIS_MONTH, THIS_QUARTER,
            THIS_YEAR, LAST_YEAR, CUSTOM_DATE, YESTERDAY;

    /**
     * Restores the default offsets; with CUSTOM_DATE at 1, the next non-picker setTime on a custom
     * range moves both dates by the range's length in days plus one.
     */
    public static void resetTimeFilter() {
        YESTERDAY = -1;TODAY = 0;THIS_WEEK = 0;THIS_MONTH = 0;THIS_QUARTER = 0;THIS_YEAR = 0;LAST_YEAR = -1;CUSTOM_DATE = 1;
    }

    private ArrayList<Outstanding> dashbordList = new ArrayList<>();
    private ArrayList<Outstanding> ledgerPageSummList = new ArrayList<>();

    /**
     * Set by the share dialog callbacks and read by performShareAction; the empty default matches
     * none of its branches.
     */
    private String sharePrintAction = "";

    private String contactPersonName = "";
    private String contactPersonMobNo = "";
    private String contactPersonCity = "";

    /**
     * Two decimals without grouping, used for the PDF cells and the PDF total, e.g. 1500.5 becomes
     * "1500.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Records PDF as the chosen action and builds it at once; the other three share callbacks do
     * nothing here.
     */
    @Override
    public void onSharePdfClicked() {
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

    public OsSalebill() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Kept for toasts, permission checks and the share footer, which run later, outside view
        // creation.
        context = container.getContext();

        View rootView = inflater.inflate(R.layout.fragment_os_salebill, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_ossale);

        final Integer companyId = LocalPref.getIntValue(getContext(), "CompanyId");

        // Loads every bill of the ledger regardless of date, appending to dashbordList rather than
        // replacing it.
        dashbordList.addAll(OutstandingRealmController.with(getActivity()).getAllLedgersDetails(companyId, Common.osLedgerName));

        Log.e("MyDatata", dashbordList.toString());

        noDataImage = (ImageView) rootView.findViewById(R.id.noDataImage);
        noDataText = (TextView) rootView.findViewById(R.id.noDataText);
        txt_outStanding_amount_os = (TextView) rootView.findViewById(R.id.txt_outStanding_amount_os);

        for(Outstanding forData: dashbordList) {
            myOstotal = myOstotal + forData.getoSAmt();
        }

        // The share header takes its contact details from the first bill; with no bills they stay
        // empty strings.
        if (!dashbordList.isEmpty()) {
            contactPersonName = dashbordList.get(0).getContactPerson();
            contactPersonMobNo = dashbordList.get(0).getMobile();
            contactPersonCity = dashbordList.get(0).getCity();
        }


        // String.format with Locale.US always writes a dot as the decimal mark, so Double.valueOf
        // can parse it; e.g. 1234567.456 becomes "1234567.46" and then 1234567.46.
        final Double twoDecimalOsTotal = Double.valueOf(String.format(Locale.US, "%.2f", myOstotal));
        // DecimalFormat groups by the interval after the last separator in the pattern, which is
        // three digits, so 1234567.46 prints as "1,234,567.46" in a US-style locale.
        final String formattedOsTotal = new DecimalFormat("##,##,##,##0.00").format(twoDecimalOsTotal);
        txt_outStanding_amount_os.setText(getActivity().getString(R.string.Rs) + formattedOsTotal);

        if (dashbordList.isEmpty()) {
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter is set even when the list is empty, so populateData can later call
        // notifyDataSetChanged on it.
        myAdapter = new OsBillSaleAdapter(getActivity(), dashbordList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myAdapter);

        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the share
        // item would not appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Each time the host fires this lifecycle callback, the list is rebuilt from the stored date
     * range.
     */
    @Override
    public void onResumeFragment(Context container) {
        populateData(container);
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The show/hide calls go by position in R.menu.main, so reordering that menu changes which
        // items appear.
        inflater.inflate(R.menu.main, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(4).setVisible(false);
        menu.getItem(3).setVisible(true);

    }

    /**
     * Home, filter and logout are consumed with no action; share opens a dialog offering PDF and
     * CSV, with this fragment as all four listeners, then falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        if (id == android.R.id.home) {
            return true;
        } else if (id == R.id.action_filter) {
            return true;
        } else if (id == R.id.action_logout) {
            return true;

        } else if(id == R.id.action_share) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            List<String> list = new ArrayList<>();
            list.add(SharePrintOptionView.PDF);
            list.add(SharePrintOptionView.CSV);
            SharePrintOptionView sharePrintOptionView = SharePrintOptionView.newInstance(list);
            sharePrintOptionView.setListeners(this,this,this,this);
            sharePrintOptionView.show(ft, "dialog");
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Copies the loaded bills into the list that the screen and its total show.
     */
    private void initPartyListToView() {
        ledgerPageSummList.addAll(dashbordList);
    }

    @Override
    public void populateData(Context context) {

        // This local shadows the field, so each reload starts its total from zero.
        Double myOstotal = 0.0;

        final Date sDate = new Date(LocalPref.getLongValue(context, "StartDate"));
        final Date eDate = new Date(LocalPref.getLongValue(context, "EndDate"));
        final String filterForOStype = Common.osLedgerName;
        final Integer companyId = LocalPref.getIntValue(context, "CompanyId");

        // Both lists are cleared first, so repeated reloads do not stack duplicate bills.
        dashbordList.clear();
        ledgerPageSummList.clear();

        Log.e("MYDATATATTT", sDate.toString());
        dashbordList.addAll(OutstandingRealmController.with(this).getAllFiltersDetials(companyId,filterForOStype,sDate,eDate));

        initPartyListToView();

        for(Outstanding forData: ledgerPageSummList) {
            myOstotal = myOstotal + forData.getoSAmt();
        }

        // The same two-step rounding and grouped formatting as in onCreateView, applied to the
        // filtered total.
        txt_outStanding_amount_os.setText(getActivity().getString(R.string.Rs) + new DecimalFormat("##,##,##,##0.00").format(Double.valueOf(String.format(Locale.US, "%.2f", myOstotal))));

        Log.e("MYSSSSSS", "" + ledgerPageSummList.size());
        if (ledgerPageSummList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            // A new adapter is made only when there are rows; when the result is empty, the old
            // adapter stays but the list is hidden.
            myAdapter = new OsBillSaleAdapter(context, ledgerPageSummList);

            recyclerView.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();

    }

    /**
     * Works out the start and end dates for the chosen period, stores them in LocalPref, then
     * reloads. Periods other than current year and custom date end up as today to today. For
     * custom date with the picker, the dialog is asynchronous, so this call goes on and saves the
     * unchanged range; the dialog's callback later calls moveTimeSelection(0).
     */
    public void setTime(String currentTimeSel, boolean customDatePicker) {

        if (!DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSel)) {
            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(getContext(), "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(getContext(), "EndDate"));
        }

        if (DateListEnum.CURRENT_YEAR.getName().equals(currentTimeSel)) {
            // The current year is a financial year; its first and last days come from the stored
            // begin and end months, shifted by THIS_YEAR.
            Integer beginMonth = LocalPref.getIntValue(getContext(), "FinancialBeginMonth");
            Integer endMonth = LocalPref.getIntValue(getContext(), "FinancialEndMonth");
            startDateSal = DateUtility.getFirstDayOfYear1(startDateSal, beginMonth, THIS_YEAR);
            endDateSal = DateUtility.getLastDayOfYear1(endDateSal, endMonth, THIS_YEAR);
        } else if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSel)) {
            if (customDatePicker) {
                // Presets the picker to the stored range; Calendar.MONTH is zero-based, as the
                // dialog's month arguments are.
                Calendar fDateCal = Calendar.getInstance();
                fDateCal.setTime(startDateSal);
                Calendar tDateCal = Calendar.getInstance();
                tDateCal.setTime(endDateSal);

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog datePickerDialog, int fYear, int fMonth, int fDay, int tYear, int tMonth, int tDay) {

                                startDateSal = DateUtility.getCustomDatePicker(fDay, fMonth, fYear, "start_time");

                                endDateSal = DateUtility.getCustomDatePicker(tDay, tMonth, tYear, "end_time");
                                // Zero, passed on again by moveTimeSelection(0), makes the
                                // following setTime shift the picked range by 0 days, so it stays
                                // as chosen.
                                CUSTOM_DATE = 0;

                                currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();


                                LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
                                LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());

                                moveTimeSelection(0);

                            }
                        }, fDateCal.get(Calendar.YEAR),
                        fDateCal.get(Calendar.MONTH),
                        fDateCal.get(Calendar.DATE),
                        tDateCal.get(Calendar.YEAR),
                        tDateCal.get(Calendar.MONTH),
                        tDateCal.get(Calendar.DATE)
                );


                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            } else {
                // The span is counted in whole days, with any part day dropped. E.g. March 1 to
                // March 7 gives 6 days; with CUSTOM_DATE 1 both dates get an offset of 7, with -1
                // an offset of -7, with 0 none.
                long diff = startDateSal.getTime() - endDateSal.getTime();

                long mDiff = TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.MILLISECONDS);

                startDateSal = DateUtility.getTodayDate(startDateSal, (int) (CUSTOM_DATE * mDiff) + CUSTOM_DATE);
                endDateSal = DateUtility.getTodayDate(endDateSal, (int) (CUSTOM_DATE * mDiff) + CUSTOM_DATE);

            }
        }

        // Saved so that populateData and the share header's period line read the same range.
        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());

        populateData(getContext());

    }

    /**
     * For a custom range, selRequest becomes the CUSTOM_DATE multiplier before setTime shifts the
     * range; the current choice is also saved under CurrentTimeSelect.
     */
    public void moveTimeSelection(int selRequest) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal))
            CUSTOM_DATE = selRequest;

        LocalPref.putStringValue(getContext(), "CurrentTimeSelect", currentTimeSelSal);

        setTime(currentTimeSelSal, false);

    }

    /**
     * Called by the PDF preview with the file path; the file is shared with the company heading
     * and the standard footer.
     */
    @Override
    public void sendPDF(String uri) {

        File pdfFile = new File(uri);
        ShareUtils.shareFileFra(this, "", headingStringShare(), ShareUtils.getStdFooter(context),pdfFile);

    }


    /**
     * String concatenation turns Common.cmpy into text for the heading.
     */
    private String headingStringShare() {
        return "" + Common.cmpy;
    }


    private void performShareAction() {
        if(sharePrintAction == null)
            return;

        if(sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PDF)) {

            String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime.format(DateUtility.getCurrentDate()) + ".pdf";

            // Without permission, it only asks for it and returns, so the user must tap share
            // again after granting.
            if (!checkPermission(wantPermission)){
                requestPermission(wantPermission);
            } else {

                if (dashbordList.isEmpty()) {
                    Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                } else {

                    // The PDF body is the header paragraph followed by the bill table, with the
                    // total line added by ShareUtils.
                    ShareUtils.sharePdfWithTotal(getActivity(),this, "", fileName, headingStringShare(), footerStringShare(),
                            new Element[]{getAdditionalParagraph(), getTableData()}, getTotalInfo(),false);

                }

            }

        } else if(sharePrintAction.equalsIgnoreCase(SharePrintOptionView.CSV)) {
            if (dashbordList.isEmpty()) {
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
            } else {
                String fileName = "Receipt Report" + DateUtility.dateFormatWithOutTime1.format(new Date()) + ".csv";
                String shareText = headingStringShare() + getAdditionalInfo();
            }

        } else if(sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PRINT)) {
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
     * Html.fromHtml returns styled text, but appending it to a StringBuilder keeps only the
     * characters, so the title ends up plain. The period line reads the stored range through
     * DateUtility's string round trip.
     */
    private String getAdditionalInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(Html.fromHtml("<b>Outstanding Bills (Sale)</b>"));
        sb.append("\n\n");
        sb.append(Common.osLedgerName);
        sb.append("\n");
        sb.append("Contact Person : " + contactPersonName);
        sb.append("\n");
        sb.append("Mobile : " + contactPersonMobNo);
        sb.append("\n");
        sb.append("City : " + contactPersonCity);
        sb.append("\n");
        sb.append("Period : From ").append(DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "StartDate"))))).append(" to ")
                .append(DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "EndDate")))));
        sb.append("\n\n");
        return sb.toString();
    }

    /**
     * Sums oSAmt over dashbordList on its own, without reusing the total shown on screen; the
     * leading spaces push the line right, e.g. bills of 100.5 and 200 give "Total O.S Amount :
     * 300.50".
     */
    private String getTotalInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("                                                                                  ");
        Double other_balance = 0.0;
        sb.append("Total O.S Amount : ");
        for(Outstanding forData: dashbordList) {
            other_balance = other_balance + forData.getoSAmt();
        }

        sb.append(String.valueOf(df.format(other_balance)));

        return sb.toString();
    }

    private Paragraph getAdditionalParagraph() {
        return new Paragraph(getAdditionalInfo());
    }

    /**
     * Builds a seven-column table with equal relative widths, a header row, then one row per bill
     * in dashbordList order. Any error while filling it is printed, and the table is still
     * returned with whatever rows were added.
     */
    private Element getTableData() {
        PdfPTable table = new PdfPTable(7);
        try {
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{14f,14f,14f, 14f,14f,14f,14f});

            ShareUtils.addColumnNames(table, new
                    String[]{"Date","Bill No","Pmt. Term Days","Amt", "Paid Amt", "O.S. Amt","Days"});
            SummaryEntryPolulate summaryPopulate = new SummaryEntryPolulate();
            summaryPopulate.setCurrentBalanceCalculate(0.0);

            for (Outstanding outstanding : dashbordList) {
                subject = outstanding.getLedgerName();
                companyName = outstanding.getCompanyName();
                setRowData(table,outstanding, "", summaryPopulate);
            }
            setRowData(table,null, "Test : 2561654", summaryPopulate);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return table;
    }

    /**
     * Writes one row of seven cells in header order. The payment-term column is always " - ", and
     * the paid amount shows " - " when it is exactly 0.0.
     */
    private void setRowData(PdfPTable table, Outstanding entry, String typeValue,SummaryEntryPolulate polulate) {

        ShareUtils.addPhrase(table,entry.getBilldate());
        ShareUtils.addPhrase(table, entry.getBillNumber());
        ShareUtils.addPhrase(table," - ");
        ShareUtils.addPhrase(table,String.valueOf(df.format(entry.getBillAmt())));

        if(entry.getPaidAmt() != 0.0) {
            ShareUtils.addPhrase(table, String.valueOf(df.format(entry.getPaidAmt())));
        } else {
            ShareUtils.addPhrase(table, " - ");
        }

        ShareUtils.addPhrase(table,String.valueOf(df.format(entry.getoSAmt())));
        ShareUtils.addPhrase(table,entry.getDays());


    }

    /**
     * Below API 23, permissions are granted at install time, so this returns true without
     * checking.
     */
    private boolean checkPermission(String wantPermission) {

        boolean result = true;

        //Getting the permission status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(context, wantPermission)
                    != PackageManager.PERMISSION_GRANTED ? false : true;
        }

        return result;
    }

    //Requesting permission
    private void requestPermission(String wantPermission) {

        // The rationale toast shows only when the system reports an earlier refusal; the request
        // is sent either way, tagged with PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), wantPermission)) {
            Toast.makeText(context, "Write external storage permission allows us to write data. Please allow co App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(getActivity(), new String[]{wantPermission}, PERMISSION_REQUEST_CODE);
    }

    /**
     * An empty grantResults, as when the request is cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Displaying a toast
                    Toast.makeText(context, "Permission Granted. Now you can write data.", Toast.LENGTH_LONG).show();
                } else {
                    //Displaying another toast if permission is not granted
                    Toast.makeText(context, "Permission Denied. You cannot write data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Holds credit, debit and current balance totals, all starting at 0.0; getTableData makes one
     * per table and sets its current balance to zero.
     */
    class SummaryEntryPolulate{
        Double creditBalCalculate = 0.0;
        Double debitBalanceCalculate = 0.0;
        Double currentBalanceCalculate = 0.0;

        public SummaryEntryPolulate(){

        }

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
}
