package co.lanvoria.erp.interfaces;

import android.content.Context;

/**
 * Callbacks a host calls on a fragment when it resumes, pauses or needs its data filled in.
 */
public interface FragmentLifecycle {

    /**Method to be called when the fragment is in resume state*/
    void onResumeFragment(Context context);

    /**Method to be called when the fragment is in pause state*/
    void onPauseFragment();

    /**Method to populate data into the fragment*/
    void populateData(Context context);
}
