/*
 * LinearLayoutManager whose constructors pass straight to the superclass; its one change is
 * reporting no support for predictive item animations, so RecyclerView skips the pre-layout pass
 * those animations need.
 */
package co.lanvoria.erp.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class CustomLLManager extends LinearLayoutManager {
    public CustomLLManager(Context context) {
        super(context);
    }

    public CustomLLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLLManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
