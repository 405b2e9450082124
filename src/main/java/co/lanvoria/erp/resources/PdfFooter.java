/*
 * Writes text onto each PDF page as iText finishes it, with a header phrase centered above the top
 * margin and a footer phrase centered below the bottom margin. footer() builds the footer phrase
 * anew for every page and looks up the current company through DataHelper using the stored
 * "CompanyId" preference.
 */
package co.lanvoria.erp.resources;

import android.content.Context;

import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfFooter extends PdfPageEventHelper {

    private Font footerFont = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.LIGHT_GRAY);
    private Context context;
    private DataHelper dataHelper;

    public PdfFooter(Context context) {
        // Keeps the application context, so an activity passed in is not held while pages are
        // written.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte directContent = writer.getDirectContent();
        Phrase header = new Phrase("", footerFont);
        Phrase footer = footer();

        // The x value is the middle of the text area: on a 595-point page with 36-point margins,
        // (559 - 36) / 2 + 36 = 297.5. The baseline sits 10 points above the top margin.
        ColumnText.showTextAligned(
                directContent,
                Element.ALIGN_CENTER,
                header,
                (document.right() - document.left()) / 2 + document.leftMargin(),
                document.top() + 10, 0);

        ColumnText.showTextAligned(
                directContent,
                Element.ALIGN_CENTER,
                footer,
                (document.right() - document.left()) / 2 + document.leftMargin(),
                document.bottom() - 10, 0);
    }

    private Phrase footer() {
        Phrase footerPhrase = new Phrase();
        dataHelper = new DataHelper(context);
        dataHelper.getCurrCompany(LocalPref.getIntValue(context, "CompanyId"));
        return footerPhrase;
    }
}
