/*
 * Shows a PDF file in a dialog and lets the user pass its path on for sharing. onCreate reads the
 * path from the "PDFPath" argument, and this must happen before onCreateDialog builds the pager
 * from it. The positive button hands the path to a listener, and the negative one only dismisses.
 * onDestroy closes the pager's adapter, so the pager created in onCreateDialog has to exist by
 * then.
 */
package co.lanvoria.erp.resources;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

/**
 * Allow the user to preview PDFs a show a PDFViewPager to view it.
 */

public class PDFPreviewFragment extends DialogFragment {

    private String pdfPath;
    private PDFViewPager pdfViewPager;
    private SharePDFInterface sharePDFInterface;

    public interface SharePDFInterface {
        public void sendPDF(String filePAth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, pdfPath stays null and the pager is built with null.
            pdfPath = args.getString("PDFPath");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        pdfViewPager = new PDFViewPager(getActivity(), pdfPath);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(pdfViewPager);
        builder.setPositiveButton("Share PDF", new SharePdf());
        builder.setNegativeButton("Cancel", new Cancel());

        return builder.create();
    }

    public void setListener(SharePDFInterface sharePDFInterface) {
        this.sharePDFInterface = sharePDFInterface;
    }

    class SharePdf implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // A listener given through setListener takes priority. Otherwise the host activity is
            // used, and it must implement SharePDFInterface or the cast throws ClassCastException.
            if (sharePDFInterface == null) {
                sharePDFInterface = (SharePDFInterface) getActivity();
            }

            sharePDFInterface.sendPDF(pdfPath);

            dialog.dismiss();
        }
    }

    class Cancel implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();

    }
}
