/*
 * A dialog fragment that offers share and print actions as icons. newInstance stores the requested
 * option names in the argument bundle, onCreateView reads them to decide icon visibility, and a
 * tap on an icon calls the matching callback registered through setListeners and then dismisses
 * the dialog. Callbacks live only in fields, not in the bundle, so an instance the system
 * recreates has none until setListeners is called again; a null callback is simply skipped.
 */
package co.lanvoria.erp.resources;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.lanvoria.erp.R;

import java.util.ArrayList;
import java.util.List;

public class SharePrintOptionView extends DialogFragment implements View.OnClickListener{

    /**
     * Option names that onCreateView looks for in the "options" argument list.
     */
    public static String PDF = "PDF";
    public static String CSV = "CSV";
    public static String TEXT = "TEXT";
    public static String PRINT = "PRINT";
    protected Context context;

    private OnSharePdfClicked onSharePdfClicked;
    private OnShareExcelClicked onShareExcelClicked;
    private OnShareTextClicked onShareTextClicked;
    private OnPrintClicked onPrintClicked;

    /**
     * The cast requires an ArrayList; any other List implementation throws ClassCastException
     * here.
     */
    public static SharePrintOptionView newInstance(List<String> option) {
        SharePrintOptionView frag = new SharePrintOptionView();
        Bundle args = new Bundle();
        args.putStringArrayList("options", (ArrayList<String>) option);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the fragment's theme; its back press dismisses instead of
        // taking Dialog's default cancel path, so the cancel callbacks are not triggered.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getDialog().dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_print_option, container, false);
        ImageView iconPdf = (ImageView) view.findViewById(R.id.icon_pdf);
        ImageView iconExcel = (ImageView) view.findViewById(R.id.icon_excel);
        ImageView iconText = (ImageView) view.findViewById(R.id.icon_text);
        ImageView iconPrint = (ImageView) view.findViewById(R.id.icon_print);

        RelativeLayout viewConatiner = (RelativeLayout) view.findViewById(R.id.share_layout);

        // Without arguments, options stays null and no icon is made visible.
        List<String> options = null;
        if (getArguments() != null)
            options = getArguments().getStringArrayList("options");

        // Every icon starts GONE and is made visible only by the option checks below; each still
        // gets this fragment as its click listener, so onClick routes by view id.
        iconPdf.setVisibility(View.GONE);
        iconPdf.setOnClickListener(this);

        iconExcel.setVisibility(View.GONE);
        iconExcel.setOnClickListener(this);

        iconText.setVisibility(View.GONE);

        iconPrint.setVisibility(View.GONE);

        iconText.setOnClickListener(this);
        iconPrint.setOnClickListener(this);
        if (options != null) {
            if (options.contains(PDF)) iconPdf.setVisibility(View.VISIBLE);
            if (options.contains(CSV)) iconExcel.setVisibility(View.GONE);
            if (options.contains(TEXT)) iconText.setVisibility(View.GONE);
        }


        viewConatiner.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each branch calls its callback only when one is set, but dismisses the dialog either
        // way; ids not listed do nothing.
        if (v != null) {
            switch (v.getId()) {
                case R.id.icon_excel:
                    if (onShareExcelClicked != null)
                        onShareExcelClicked.onShareExcelClicked();
                    dismiss();

                    break;
                case R.id.icon_pdf:
                    if (onSharePdfClicked != null)
                        onSharePdfClicked.onSharePdfClicked();
                    dismiss();
                    break;
                case R.id.icon_print:
                    if (onPrintClicked != null)
                        onPrintClicked.onPrintClicked();
                    dismiss();
                    break;
                case R.id.icon_text:
                    if (onShareTextClicked != null)
                        onShareTextClicked.onShareTextClicked();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Any argument may be null; replacing listeners takes effect for the next tap.
     */
    public void setListeners(OnSharePdfClicked onSharePdfClicked, OnShareExcelClicked onShareExcelClicked,
                             OnShareTextClicked onShareTextClicked, OnPrintClicked onPrintClicked) {
        this.onSharePdfClicked = onSharePdfClicked;
        this.onShareExcelClicked = onShareExcelClicked;
        this.onShareTextClicked = onShareTextClicked;
        this.onPrintClicked = onPrintClicked;
    }

    /**
     * One single-method callback per action, so a caller can supply only the ones it needs and
     * pass null for the rest.
     */
    public interface OnSharePdfClicked {
        void onSharePdfClicked();
    }

    public interface OnShareExcelClicked {
        void onShareExcelClicked();
    }

    public interface OnShareTextClicked {
        void onShareTextClicked();
    }

    public interface OnPrintClicked {
        void onPrintClicked();
    }
}
