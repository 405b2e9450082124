// Stand-in for L-Dialogs' uk.me.lewisdeane.ldialogs.CustomDialog: a title, a message and a confirm and a cancel button, set up by its Builder.
package uk.me.lewisdeane.ldialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends BaseDialog {
    public interface ClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private ClickListener listener;

    private CustomDialog(Builder b) {
        super(b.context);
        int fg = b.dark ? 0xFFFFFFFF : 0xFF212121, pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(b.dark ? 0xFF303030 : 0xFFFFFFFF);
        if (b.rtl) root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        TextView title = text(b, b.title, b.titleSize, fg);
        title.setTypeface(b.typeface, Typeface.BOLD);
        title.setGravity(b.titleAlignment.gravity);
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        if (b.content != null) root.addView(text(b, b.content, b.contentSize, fg));
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setOrientation(b.stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        buttons.setGravity(b.buttonAlignment.gravity);
        if (b.negative != null) buttons.addView(button(b, b.negative, b.negativeSize, b.negativeColor, false));
        buttons.addView(button(b, b.positive, b.positiveSize, b.positiveColor, true));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private static TextView text(Builder b, String s, int px, int color) {
        TextView t = new TextView(b.context);
        t.setText(s);
        t.setTextColor(color);
        t.setTypeface(b.typeface);
        if (px > 0) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return t;
    }

    private Button button(Builder b, String s, int px, int color, final boolean confirm) {
        Button btn = new Button(b.context);
        btn.setText(s);
        btn.setTextColor(color);
        btn.setTypeface(b.typeface);
        if (px > 0) btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        btn.setBackgroundColor(0);
        btn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                if (confirm) listener.onConfirmClick();
                else listener.onCancelClick();
            }
        });
        return btn;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        final Context context;
        final String title, positive;
        String content, negative;
        boolean dark, rtl, stacked;
        Typeface typeface = Typeface.DEFAULT;
        int positiveColor = 0xFF009688, negativeColor = 0xFF757575, titleSize, contentSize, positiveSize, negativeSize;
        Alignment titleAlignment = Alignment.LEFT, buttonAlignment = Alignment.RIGHT;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            positive = positiveText;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder negativeText(String negativeText) {
            negative = negativeText;
            return this;
        }

        public Builder darkTheme(boolean dark) {
            this.dark = dark;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder rightToLeft(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public Builder titleAlignment(Alignment alignment) {
            titleAlignment = alignment;
            return this;
        }

        public Builder buttonAlignment(Alignment alignment) {
            buttonAlignment = alignment;
            return this;
        }

        public Builder setButtonStacking(boolean stacked) {
            this.stacked = stacked;
            return this;
        }

        /** Text sizes are in pixels. */
        public Builder titleTextSize(int px) {
            titleSize = px;
            return this;
        }

        public Builder contentTextSize(int px) {
            contentSize = px;
            return this;
        }

        public Builder positiveButtonTextSize(int px) {
            positiveSize = px;
            return this;
        }

        public Builder negativeButtonTextSize(int px) {
            negativeSize = px;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
