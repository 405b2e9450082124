/*
 * Lists the outstanding purchase bills of the ledger named in Common.osLedgerName, shows their
 * summed outstanding amount, and shares them as a PDF. onCreateView loads every bill for the
 * stored company and sums it. populateData, reached from onResumeFragment or setTime, reloads the
 * bills filtered by the StartDate and EndDate preferences and rebinds the list. setTime and
 * onDateSet write that date range, and populateData and the PDF heading read it back. Choosing PDF
 * from the share dialog checks the storage permission, then builds a heading paragraph, a
 * seven-column table and a total line from dashbordList.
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
import android.support.v4.app.FragmentManager;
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
import co.lanvoria.erp.adapter.OsBillPurchaseAdapter;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.realm.controller.OutstandingRealmPurchaseController;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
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
 * The four share-dialog callbacks are all registered on this instance in onOptionsItemSelected,
 * but only onSharePdfClicked does any work; sendPDF is called back with the path of the generated
 * file.
 */
public class Ospurchasebill extends Fragment implements FragmentLifecycle,SharePrintOptionView.OnSharePdfClicked,
        SharePrintOptionView.OnShareExcelClicked, SharePrintOptionView.OnShareTextClicked, SharePrintOptionView.OnPrintClicked, PDFPreviewFragment.SharePDFInterface{
    private Context context;
    RecyclerView recyclerView;
    TextView txt_outStanding_amount_purchase;
    /**
     * Only onDateSet changes this, to the custom name; moveTimeSelection passes it on to setTime.
     */
    private String currentTimeSelSal = DateListEnum.CURRENT_YEAR.getName();
    /**
     * Working date range that setTime and onDateSet compute and then save into the StartDate and
     * EndDate preferences.
     */
    private Date startDateSal, endDateSal;
    /**
     * Rows from the controller; onCreateView appends to it without clearing first. The PDF table,
     * the PDF total and the share empty checks all read this list.
     */
    private ArrayList<OutstandingPurchase> dashbordList = new ArrayList<>();
    /**
     * Copy of dashbordList made by populateData. The adapter shows it, and the on-screen total is
     * summed from it.
     */
    private ArrayList<OutstandingPurchase> ledgerPageSummList = new ArrayList<>();
    /**
     * Static, so shared by every instance. Of these, only CUSTOM_DATE is read here, as the
     * multiplier in setTime's day shift.
     */
    private static int TODAY, YESTERDAY, THIS_WEEK, THIS_MONTH, THIS_QUARTER, THIS_YEAR, LAST_YEAR, CUSTOM_DATE;
    private String sharePrintAction="";
    private static final int PERMISSION_REQUEST_CODE = 1;
    ImageView noDataImage;
    TextView noDataText;
    /**
     * Static, and overwritten for every row in getTableData, so after a PDF build both hold the
     * last row's values.
     */
    public static String subject = "";
    public static String companyName = "";
    /**
     * Two decimal places with no grouping, used for the PDF cells and the PDF total.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    String wantPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    OsBillPurchaseAdapter myAdapter;
    /**
     * Accumulated in onCreateView and never reset there, so each call adds onto the previous sum.
     */
    Double myOstotal=0.0;

    /**
     * Setting CUSTOM_DATE to 1 makes setTime's non-picker custom branch shift the range by its
     * span plus one day; onDateSet sets it to 0 so the range stays where it is.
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

    public Ospurchasebill() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_ospurchasebill, container, false);

        // The context comes from the container, so this expects a non-null parent view.
        context = container.getContext();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_ospurchase);
        noDataImage=(ImageView)rootView.findViewById(R.id.noDataImage);
        noDataText=(TextView)rootView.findViewById(R.id.noDataText);
        txt_outStanding_amount_purchase= (TextView)rootView.findViewById(R.id.txt_outStanding_amount_purchase);

        int myCCode= LocalPref.getIntValue(getContext(),"CompanyId");
        dashbordList.addAll(OutstandingRealmPurchaseController.with(getActivity())
                .getAllLedgersDetails(myCCode, Common.osLedgerName));

        for(OutstandingPurchase outstanding:dashbordList)
        {
            myOstotal=myOstotal+outstanding.getoSAmt();
        }
        // Formats with Locale.US so the decimal point is always '.' and Double.valueOf can parse
        // it. For example, 1234567.456 becomes "1234567.46" and then 1234567.46.
        Double twoDecimalOsTotal=Double.valueOf(String.format(Locale.US, "%.2f",myOstotal));
        // DecimalFormat applies only the grouping interval nearest the decimal point, so this
        // pattern groups in threes: 1234567.46 becomes "1,234,567.46", with separators taken from
        // the default locale.
        String formattedOsTotal = (new DecimalFormat("##,##,##,##0.00")).format(twoDecimalOsTotal);
        txt_outStanding_amount_purchase.setText(getActivity().getString(R.string.Rs)+formattedOsTotal);

        if(dashbordList.isEmpty())
        {
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The first adapter is bound to dashbordList itself. populateData swaps in an adapter over
        // ledgerPageSummList only when that list is not empty.
        myAdapter = new OsBillPurchaseAdapter(getActivity(), dashbordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myAdapter);

        setHasOptionsMenu(true);
        return rootView;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResumeFragment(Context context) {
        populateData(context);
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Visibility is set by position, so this depends on the order of items in R.menu.main:
        // positions 0 and 4 are hidden, and 2 and 3 are shown.
        inflater.inflate(R.menu.main, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(true);
        menu.getItem(4).setVisible(false);
        menu.getItem(3).setVisible(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // These ids are consumed here by returning true, so in this fragment they do nothing.
        if (id == android.R.id.home || id == R.id.action_filter || id == R.id.action_logout) {
            return true;
        }

          // The dialog offers PDF and CSV, and this fragment receives every callback from it.
          if (item.getItemId() == R.id.action_share) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<String> popupOption = new ArrayList<>();
            popupOption.add(SharePrintOptionView.PDF);
            popupOption.add(SharePrintOptionView.CSV);
            SharePrintOptionView dialogFragment = SharePrintOptionView.newInstance(popupOption);
            dialogFragment.setListeners(this,this,this,this);
            dialogFragment.show(ft,"dialog");
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the choice before performShareAction, which branches on sharePrintAction.
     */
    @Override public void onSharePdfClicked() {
        sharePrintAction = SharePrintOptionView.PDF;
        performShareAction();
    }

    @Override public void onShareExcelClicked() {
    }

    @Override public void onShareTextClicked() {
    }

    @Override public void onPrintClicked() {
    }

    @Override
    public void populateData(Context context) {
        // Reads the range most recently saved by setTime or onDateSet.
        Date mSdate = new Date(LocalPref.getLongValue(context, "StartDate"));
        Date mEdate = new Date(LocalPref.getLongValue(context, "EndDate"));
        String ledname = Common.osLedgerName;
        int myCCode = LocalPref.getIntValue(context, "CompanyId");
        Log.w("CCODE IS ", myCCode + "");
        // Both lists are cleared before reloading, so repeated resumes or range changes do not
        // pile up rows.
        dashbordList.clear();
        ledgerPageSummList.clear();
        Log.e("MYDATATATTT", mSdate.toString());
        dashbordList.addAll(OutstandingRealmPurchaseController.with(this)
                .getAllFiltersDetials(myCCode, ledname, mSdate, mEdate));
        initPartyListToView();
        Double myNewOsSum = 0.0;
        for (OutstandingPurchase outstanding : ledgerPageSummList) {
            myNewOsSum = myNewOsSum + outstanding.getoSAmt();
        }
        // Uses the same two-step rounding and three-digit grouping as onCreateView, but sums
        // ledgerPageSummList, the filtered rows.
        txt_outStanding_amount_purchase.setText(getActivity().getString(R.string.Rs) + new DecimalFormat("##,##,##,##0.00").format(Double.valueOf(String.format(Locale.US, "%.2f", myNewOsSum))));
        // When nothing matches, the earlier adapter stays attached, and the notify call below
        // refreshes it against the cleared data.
        if (ledgerPageSummList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            myAdapter = new OsBillPurchaseAdapter(context, ledgerPageSummList);
            recyclerView.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
    }
    /**
     * Copies the freshly loaded rows into the list the adapter and the on-screen total use.
     */
    private void initPartyListToView() {
        ledgerPageSummList.addAll(dashbordList);
    }

    /**
     * Any selection other than custom resets both ends to today. A custom selection restarts from
     * the saved range. With customDatePicker set, the picker only opens: the steps after it still
     * save the unchanged range and reload at once, and the chosen dates arrive later through
     * onDateSet.
     */
    public void setTime(String timeSel, boolean customDatePicker) {

        if (!DateListEnum.CUSTOM_DATE.getName().equals(timeSel)) {

            startDateSal = DateUtility.getCurrentDate();
            endDateSal = DateUtility.getCurrentDate();
        } else {
            startDateSal = new Date(LocalPref.getLongValue(getContext(), "StartDate"));
            endDateSal = new Date(LocalPref.getLongValue(getContext(), "EndDate"));
        }
        if (DateListEnum.CUSTOM_DATE.getName().equals(timeSel)) {

            if (customDatePicker) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDateSal);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(endDateSal);
                // The picker starts on the saved range; Calendar.MONTH is zero-based, and months
                // come back in the same form to getCustomDatePicker.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int Syear, int Smonth, int Sday, int Eyear, int Emonth, int Eday) {
                        startDateSal = DateUtility.getCustomDatePicker(Sday, Smonth, Syear, "start_time");
                        endDateSal = DateUtility.getCustomDatePicker(Eday, Emonth, Eyear, "end_time");
                        // Sets the multiplier to 0 and then calls moveTimeSelection(0), so the
                        // re-entry into setTime computes a shift of 0 and reloads the chosen range
                        // unchanged.
                        CUSTOM_DATE = 0;
                        currentTimeSelSal = DateListEnum.CUSTOM_DATE.getName();
                        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
                        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
                        moveTimeSelection(0);
                    }
                },
                        startCalendar.get(Calendar.YEAR),
                        startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH),
                        endCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)
                );
                // Shown through the activity's framework fragment manager, not the support manager
                // this fragment uses for the share dialog.
                datePickerDialog.show(getActivity().getFragmentManager(),"Datepickerdialog");
            } else {
                long diff_in_millisecnds = startDateSal.getTime() - endDateSal.getTime();
                // Worked example: for an end nine days after the start, the difference is nine
                // days in milliseconds, and abs then convert gives 9. With CUSTOM_DATE 1 the shift
                // is 1·9+1 = 10, and with CUSTOM_DATE 0 it is 0. The conversion truncates partial
                // days, and both ends get the same shift.
                long diff = CUSTOM_DATE * TimeUnit.DAYS.convert(Math.abs(diff_in_millisecnds),TimeUnit.MILLISECONDS) + CUSTOM_DATE;
                startDateSal = DateUtility.getTodayDate(startDateSal, (int) diff);
                endDateSal = DateUtility.getTodayDate(endDateSal, (int) diff);
            }
        }
        // Saved before reloading because populateData reads the range only from preferences, not
        // from these fields.
        LocalPref.putLongValue(getContext(), "StartDate", startDateSal.getTime());
        LocalPref.putLongValue(getContext(), "EndDate", endDateSal.getTime());
        populateData(getContext());
    }

    /**
     * selRequest becomes the shift multiplier only while the custom range is selected. The
     * selection name is saved before setTime reloads without opening the picker.
     */
    public void moveTimeSelection(int selRequest) {
        if (DateListEnum.CUSTOM_DATE.getName().equals(currentTimeSelSal))
            CUSTOM_DATE = selRequest;
        LocalPref.putStringValue(getContext(), "CurrentTimeSelect", currentTimeSelSal);
        setTime(currentTimeSelSal, false);
    }

    @Override
    public void sendPDF(String pdfFilePath) {
        // Called back once the PDF file exists; shares it with the company name as heading and the
        // standard footer.
        ShareUtils.shareFileFra(this, "", headingStringShare(), ShareUtils.getStdFooter(context), new File(pdfFilePath));
    }


    /**
     * Below API 23, permissions are granted at install time, so only newer versions check at
     * runtime.
     */
    private boolean checkPermission(String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED)
                return true;
            else
                return false;
        } else
            return true;
    }
    /**
     * Builds the PDF title block: the report name, the ledger name and the period read from the
     * saved StartDate and EndDate preferences.
     */
    private String getAdditionalInfo() {
        return "Outstanding Bills (Purchase)"+"\n\n"+
                Common.osLedgerName + "\n"+
                "Period From " + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "StartDate"))))
                + " to " + DateUtility.toDate(DateUtility.toDateString(new Date(LocalPref.getLongValue(context, "EndDate")))) + "\n\n";
    }

    /**
     * Sums dashbordList, the rows the table is built from. The long run of leading spaces pushes
     * the text toward the right of the line.
     */
    private String getTotalInfo() {
        double totalOsAmount=0.0;
        for(OutstandingPurchase outstanding:dashbordList)
        {
            totalOsAmount=totalOsAmount+outstanding.getoSAmt();
        }
        return "                                                                                  Total O.S Amount : "+String.valueOf(df.format(totalOsAmount));
    }


    private Paragraph getAdditionalParagraph() {
        return new Paragraph(getAdditionalInfo());
    }

    private String headingStringShare() {
        return "" + Common.cmpy;
    }

    private String footerStringShare() {
        return ShareUtils.getStdFooter(context);
    }

    /**
     * Seven equal-width columns follow the header order. Any error while filling the table is
     * printed, and the partly filled table is still returned.
     */
    private Element getTableData() {
        PdfPTable table = new PdfPTable(7);
        try {

            table.setWidthPercentage(100f);
            table.setWidths(new float[]{16,16,16,16,16,16,16});
            String table_header[] = {"Date","Bill No", "Pmt. Term Days", "Amt", "Paid Ant", "O.S. Amt","Days"};
            ShareUtils.addColumnNames(table, table_header);

            SummaryEntryPolulate summaryEntryPolulate = new SummaryEntryPolulate();
            summaryEntryPolulate.setCurrentBalanceCalculate(0.0);

            for (OutstandingPurchase  outstanding : dashbordList) {
                subject=outstanding.getLedgerName();
                companyName=outstanding.getCompanyName();
                setRowData(table, outstanding,"",summaryEntryPolulate);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return table;
    }

    /**
     * Adds exactly seven cells in header order; iText moves to a new row after every seventh cell.
     * The third column is always " - ", and the paid column shows " - " when the paid amount is
     * exactly zero.
     */
    private void setRowData(PdfPTable table, OutstandingPurchase outstanding, String currentBalDrCr, SummaryEntryPolulate summaryEntryPolulate) {
        ShareUtils.addPhrase(table,outstanding.getBilldate());
        ShareUtils.addPhrase(table, outstanding.getBillNumber());
        ShareUtils.addPhrase(table," - ");
        ShareUtils.addPhrase(table, String.valueOf(df.format(outstanding.getBillAmt())));

        if (outstanding.getPaidAmt() != 0.0) {
            ShareUtils.addPhrase(table, String.valueOf(df.format(outstanding.getPaidAmt())));
        } else {
            ShareUtils.addPhrase(table," - ");
        }
        ShareUtils.addPhrase(table, String.valueOf(df.format(outstanding.getoSAmt())));
        ShareUtils.addPhrase(table,outstanding.getDays());
    }

    //request for permission
    private void requestPermission(String permissionName) {

        // The explanatory toast appears only when the platform says a rationale should be shown;
        // the request is sent in both cases.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionName)) {
            Toast.makeText(context, "Write external storage permission allows us to write data. Please allow co App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(getActivity(), new String[]{permissionName}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty result array, as when the request is cancelled, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Permission Granted. Now you can write data.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Permission Denied. You cannot write data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * When permission is missing, the request is only sent; sharing does not resume on its own,
     * and the user must choose PDF again after granting it.
     */
    private void performShareAction() {
        if(sharePrintAction==null)
            return;

        if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PDF)) {
            String fileName = "Receipt Report"+ DateUtility.dateFormatWithOutTime.format(DateUtility.getCurrentDate()) + ".pdf";
            if(!checkPermission(wantPermission)){
                requestPermission(wantPermission);
            } else {
                if(dashbordList.isEmpty()){
                    Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The title paragraph comes before the table, and the total text is passed
                // separately from the element list.
                ShareUtils.sharePdfWithTotal(getActivity(), this, "",fileName,headingStringShare(), footerStringShare(),
                        new Element[]{getAdditionalParagraph(), getTableData()},getTotalInfo(),false);
            }
        } else if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.CSV)) {
            if(dashbordList.isEmpty()){
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                return;
            }
            String fileName = "Receipt Report"+ DateUtility.dateFormatWithOutTime1.format(new Date()) + ".csv";
            String shareString = headingStringShare()+getAdditionalInfo();
        } else if (sharePrintAction.equalsIgnoreCase(SharePrintOptionView.PRINT)) {
            if(dashbordList.isEmpty()){
                Toast.makeText(context, "Data not found.", Toast.LENGTH_LONG).show();
                return;
            }
            String fileName = "Receipt Report"+ DateUtility.dateFormatWithOutTime1.format(new Date()) + ".pdf";
        }

    }
    /**
     * Holds three running balances, each starting at 0.0; getTableData creates one per PDF and
     * passes it to every setRowData call.
     */
    class SummaryEntryPolulate {
        Double creditBalCalculate;
        Double debitBalanceCalculate;
        Double currentBalanceCalculate;

        SummaryEntryPolulate() {
            creditBalCalculate = 0.0;
            debitBalanceCalculate = 0.0;
            currentBalanceCalculate = 0.0;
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
