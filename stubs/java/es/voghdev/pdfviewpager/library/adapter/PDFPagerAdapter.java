// Stand-in for PdfViewPager's es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter: one page view per page of a PDF file,
// drawn by android.graphics.pdf.PdfRenderer; where that can't open the file, a single page naming it.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String path;
    private ParcelFileDescriptor file;
    private PdfRenderer renderer;
    private final int pages;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        path = pdfPath;
        int n = 0;
        try {
            file = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(file);
            n = renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            n = 0;
        }
        if (n < 1) close();
        // Here a missing or unreadable PDF still gives one page naming the file; the library's
        // adapter counts zero pages when its renderer failed.
        pages = Math.max(n, 1);
    }

    @Override
    public int getCount() {
        return pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        if (renderer != null) {
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                Bitmap b = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                b.eraseColor(Color.WHITE);
                page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // This is a plain ImageView, so the page can't be zoomed; the library shows pages
                // in a zoomable view.
                ImageView image = new ImageView(context);
                image.setImageBitmap(b);
                v = image;
            } catch (Exception | LinkageError e) {
                v = null;
            }
        }
        if (v == null) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER);
            t.setText("PDF: " + (path == null ? "(none)" : new File(path).getName()));
            v = t;
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Releases the renderer and the open file. */
    public void close() {
        try {
            if (renderer != null) renderer.close();
            if (file != null) file.close();
        } catch (Exception | LinkageError ignored) {
        }
        renderer = null;
        file = null;
    }
}
