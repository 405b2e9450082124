/*
 * Builds PDF reports with iText and hands them to preview, printing or sharing. Callers build
 * table cells with addCell, addColumnNames and addPhrase, then pass the elements to sharePdf or
 * sharePdfWithTotal. Those write a header, the elements, an optional extra line and a footer into
 * a file in a fixed subfolder, then either send the file to the Android print framework through
 * openPrintManager or open PDFPreviewFragment through previewPDF. getShareFileIntent wraps a file
 * in a FileProvider URI for ACTION_SEND, and getStdFooter builds a sign-off from the current
 * company record, replacing the static dataHelper on every call.
 */
package co.lanvoria.erp.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import co.lanvoria.erp.model.CompanyInfo;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class ShareUtils {


    /**
     * Reassigned by each getStdFooter call, so it holds the DataHelper created last.
     */
    public static DataHelper dataHelper;


    /**
     * Wraps a phrase in a cell and applies only non-default settings: null alignments and zero
     * paddings or spans leave iText's defaults in place, so a value of exactly 0 cannot be forced
     * through this method.
     */
    public static PdfPCell addCell(Phrase p, Integer AlignHorizontal, Integer AlignVertical,
                                   float paddingRight, float paddingLeft,
                                   float paddingTop, float paddingBottom,
                                   int rowSpan, int colSpan) {

        PdfPCell c = new PdfPCell(p);
        if (AlignHorizontal != null) {
            c.setHorizontalAlignment(AlignHorizontal);
        }
        if (AlignVertical != null) {
            c.setVerticalAlignment(AlignVertical);
        }

        if (paddingRight != 0)
            c.setPaddingRight(paddingRight);

        if (paddingLeft != 0)
            c.setPaddingLeft(paddingLeft);

        if (paddingTop != 0)
            c.setPaddingTop(paddingTop);

        if (paddingBottom != 0)
            c.setPaddingBottom(paddingBottom);

        if (rowSpan != 0)
            c.setRowspan(rowSpan);

        if (colSpan != 0)
            c.setColspan(colSpan);

        return c;
    }

    public static void addColumnNames(PdfPTable mainTable, String[] columns) {

        for (String colName : columns) {
            Phrase phrase = new Phrase();
            Chunk chunk = new Chunk(colName, ShareUtils.getLabelFontSmall());
            phrase.add(chunk);
            // Each name becomes one left-aligned cell in the blue label font with left padding 6
            // and bottom padding 5; in a table with columns.length columns they form exactly one
            // header row.
            mainTable.addCell(ShareUtils.addCell(phrase, Element.ALIGN_LEFT, null, 0, 6, 0, 5, 0, 0));
        }

    }

    /**
     * Body cell in the black text font with the same padding as the header cells, so text lines up
     * under the column names.
     */
    public static void addPhrase(PdfPTable mainTable, String column1) {
        Phrase phrase = new Phrase();
        Chunk chunk = new Chunk(column1, ShareUtils.getTextFontSmall());
        phrase.add(chunk);
        mainTable.addCell(ShareUtils.addCell(phrase, Element.ALIGN_LEFT, null, 0, 6, 0, 5, 0, 0));
    }

    /**
     * Same as the two-argument addPhrase, but the caller picks the horizontal alignment and a
     * right padding of 6 is added.
     */
    public static void addPhrase(PdfPTable mainTable, String column1, Integer alignment) {
        Phrase phrase = new Phrase();
        Chunk chunk = new Chunk(column1, ShareUtils.getTextFontSmall());
        phrase.add(chunk);
        mainTable.addCell(ShareUtils.addCell(phrase, alignment, null, 6, 6, 0, 5, 0, 0));
    }


    /**
     * A new Font is created on each call, so changing a returned font affects no other cell.
     */
    public static Font getTextFontSmall() {
        return new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, new BaseColor(0, 0, 0));
    }


    public static Font getLabelFontSmall() {
        return new Font(Font.FontFamily.HELVETICA, 9, Font.NORMAL, new BaseColor(58, 88, 168));
    }


    /**
     * Writes into a fixed subfolder of the external storage root, creating it if needed. Errors
     * are caught inside and never reported to the caller, so a failed run simply shows no preview
     * or print job.
     */
    public static void sharePdf(Activity activity, PDFPreviewFragment.SharePDFInterface listener,
                                String subject, String fileName,
                                String header, String footer,
                                Element[] elements, boolean isPrint) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "TallyGo");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            Document document = null;
            try {
                document = new Document();
                // Removing every '/' keeps the file inside the folder: "INV/01.pdf" becomes
                // "INV01.pdf".
                String externalPath = fileName.replace("/", "");

                File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "TallyGo" + File.separator + externalPath);


                // Any existing file with the same name is deleted, so each run overwrites the
                // previous report.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }


                PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));


                try {
                    document.open();
                    // PdfFooter receives the writer's page events for each page written from here
                    // on.
                    writer.setPageEvent(new PdfFooter(activity));


                    Paragraph pHeader = new Paragraph(header);
                    pHeader.setAlignment(Element.ALIGN_CENTER);

                    document.add(pHeader);
                    for (Element element : elements) {
                        document.add(element);
                    }


                    Paragraph p = new Paragraph(footer);
                    document.add(p);

                    // iText completes the PDF file only on close, so closing must come before the
                    // file is printed or previewed.
                    document.close();

                    // isPrint picks the print framework; otherwise the file is previewed. listener
                    // is used only by the preview path.
                    if (isPrint) {
                        openPrintManager(activity, pdfFile, footer);

                    } else {
                        previewPDF(activity, pdfFile.getAbsolutePath(), listener);
                    }
                } catch (Exception err) {
                    document.close();
                    if (writer != null) {
                        writer.close();
                    }
                }

            } catch (Exception err) {
            } finally {
                document.close();
            }


        } catch (Exception err) {
        }
    }

    /**
     * Same flow as sharePdf, but the file goes under the app-specific external files directory,
     * pdfLastElement is added as its own paragraph before the footer, and caught errors print
     * their stack trace.
     */
    public static void sharePdfWithTotal(Activity activity, PDFPreviewFragment.SharePDFInterface listener,
                                         String subject, String fileName,
                                         String header, String footer,
                                         Element[] elements, String pdfLastElement, boolean isPrint) {
        try {
            // getExternalFilesDir(null) can return null when shared storage is unavailable; the
            // File constructor then uses the folder name alone.
            File dir = new File(activity.getExternalFilesDir(null), "TallyGo");
            if (!dir.exists()) {
                dir.mkdirs();
            }


            Document document = null;
            PdfWriter writer = null;
            try {
                document = new Document();
                String externalPath = fileName.replace("/", "");

                File pdfFile = new File(activity.getExternalFilesDir(null).getAbsolutePath(),
                        "TallyGo" + File.separator + externalPath);


                if (pdfFile.exists()) {
                    pdfFile.delete();
                }


                writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));


                try {
                    document.open();
                    writer.setPageEvent(new PdfFooter(activity));


                    Paragraph pHeader = new Paragraph(header);
                    pHeader.setAlignment(Element.ALIGN_CENTER);

                    document.add(pHeader);
                    for (Element element : elements) {
                        document.add(element);
                    }


                    // Placed after every element and before the footer, so it is the last body
                    // line of the report.
                    Paragraph pLastLine = new Paragraph(pdfLastElement);
                    document.add(pLastLine);

                    Paragraph p = new Paragraph(footer);
                    document.add(p);

                    document.close();

                    if (isPrint) {
                        openPrintManager(activity, pdfFile, footer);

                    } else {
                        previewPDF(activity, pdfFile.getAbsolutePath(), listener);
                    }
                } catch (Exception err) {
                    document.close();
                    if (writer != null) {
                        writer.close();
                    }
                }

            } catch (Exception err) {
                err.printStackTrace();
            } finally {
                document.close();
            }


        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    /**
     * Hands the file path to PDFPreviewFragment under the "PDFPath" argument key; listener is set
     * directly on the fragment.
     */
    private static void previewPDF(Activity context, String path, PDFPreviewFragment.SharePDFInterface listener) {
        PDFPreviewFragment fragment = new PDFPreviewFragment();
        fragment.setListener(listener);

        Bundle args = new Bundle();
        args.putString("PDFPath", path);
        fragment.setArguments(args);

        // Uses the Activity's framework fragment manager, not the support library one.
        fragment.show(context.getFragmentManager(), "PDFPreview");
    }


    public static void openPrintManager(Activity context, File path, String jobname) {
        // PrintManager exists only from API 19, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            PrintManager printManager = (PrintManager) context
                    .getSystemService(Context.PRINT_SERVICE);

            PrintAttributes.Builder printAttrBuilder = new PrintAttributes.Builder();
            // Requests no margins and ISO A4 as the starting print attributes; the system print
            // dialog may still change them.
            printAttrBuilder.setMinMargins(PrintAttributes.Margins.NO_MARGINS);
            printAttrBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);

            printManager.print(path.getName(), new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // Reports the file's name with an unknown page count, and passes true to mark
                    // the layout as changed, which leads the framework to call onWrite.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(path.getName())
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                    WriteResultCallback callback) {
                    // Copies the finished PDF bytes as they are, whatever page range was
                    // requested, then reports ALL_PAGES; try-with-resources closes both streams,
                    // and an IOException goes to onWriteFailed instead of being thrown.
                    try (InputStream in = new FileInputStream(path);
                         OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        byte[] buf = new byte[AppData.MAX_MEMORY_SIZE];
                        // Copies one buffer of AppData.MAX_MEMORY_SIZE bytes at a time until read
                        // returns -1 at end of file.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    } catch (IOException e) {
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            },
                    printAttrBuilder.build());


        }
    }


    /**
     * The message body is header followed directly by footer, with no recipient; shareFileFra does
     * the same from a support Fragment.
     */
    public static void shareFile(Activity activity, String subject, String header, String footer, File file) {
        activity.startActivity(Intent.createChooser(getShareFileIntent(activity.getApplicationContext(), file, subject, header + footer, null), "Share..."));
    }

    public static void shareFileFra(Fragment fragment, String subject, String header, String footer, File file) {
        fragment.startActivity(Intent.createChooser(getShareFileIntent(fragment.getContext(), file, subject, header + footer, null), "Share..."));
    }


    /**
     * The FileProvider authority is the package name plus ".provider"; getUriForFile throws
     * IllegalArgumentException unless such a provider is declared and the file lies under one of
     * its configured paths.
     */
    public static Intent getShareFileIntent(Context context, File path, String subject, String message, String recipient) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");

        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                path);

        // The content URI replaces the raw file path, so the receiving app reads the file through
        // the provider.
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        if (recipient != null)
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});

        return intent;
    }

    public static String getStdHeader(Context context, String value) {

        value = value + "\n\n";
        String myEmail = LocalPref.getStringValue(context, "MyEmail");
        value = myEmail != null ? myEmail : value;

        String myAppName = LocalPref.getStringValue(context, "MyEmail");
        value = value + "\n" + myAppName;

        return value;
    }

    /**
     * Builds a sign-off block from the company whose id is stored under the "CompanyId"
     * preference, appending only fields that are not null.
     */
    public static String getStdFooter(Context context) {
        StringBuilder footer = new StringBuilder();

        footer.append("\nRegards");
        footer.append("\n");
        // A new DataHelper is created on each call and kept in the static field.
        dataHelper = new DataHelper(context);
        CompanyInfo companyInfo = dataHelper.getCurrCompany(
                LocalPref.getIntValue(context, "CompanyId"));


        // Address, state, phone and PIN code are each followed by a newline.
        if (companyInfo.getCompanyName() != null) {
            footer.append(companyInfo.getCompanyName());
        }

        if (companyInfo.getAddress() != null) {
            footer.append(companyInfo.getAddress());
            footer.append("\n");
        }

        if (companyInfo.getStateName() != null) {
            footer.append(companyInfo.getStateName());
            footer.append("\n");
        }

        if (companyInfo.getPhoneNumber() != null) {
            footer.append(companyInfo.getPhoneNumber());
            footer.append("\n");
        }


        if (companyInfo.getPinCode() != null) {
            footer.append(companyInfo.getPinCode());
            footer.append("\n");
        }

        footer.append("\nReport generated");
        footer.append(" Date");
        footer.append(" : ");
        // Ends with the current date, formatted by DateUtility.dateFormatWithOutTime1.
        footer.append(DateUtility.dateFormatWithOutTime1.format(new Date()));

        return footer.toString();
    }

}
