/*
 * Sets up an outstanding summary list whose views are looked up in the host activity's layout, not
 * in this fragment's own inflated view, once onViewCreated runs. On resume it calls populateData,
 * which here does nothing, and hides the activity's summary title and image when the static
 * ledgerModelSummList has entries. Both static lists are shared by every instance and are not
 * filled by this class.
 */
package co.lanvoria.erp.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.interfaces.HomeTabCallback;
import co.lanvoria.erp.manager.CustomLLManager;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.resources.SharePrintOptionView;
import co.lanvoria.erp.storage.LocalPref;

import java.util.ArrayList;
import java.util.List;

public class OutstandingTabFragment extends Fragment implements FragmentLifecycle, HomeTabCallback,SharePrintOptionView.OnShareTextClicked{

    private RecyclerView recyclerViewSumm;
    HomeTabCallback mCallback;
    /**
     * Static, so contents outlive any single fragment instance.
     */
    public static List<Outstanding> ledgerModelSummList = new ArrayList<>();
    public static List<Outstanding> ledgerPageSummList = new ArrayList<>();
    public Integer cCode;
    ImageView imgNoData;
    TextView tvSummary;
    private int visibleThreshold = 5;

    public OutstandingTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the host includes this fragment's menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_outstanding_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    private void initialize() {
        // These ids must exist in the activity's view hierarchy; if the recycler is missing, the
        // lookup returns null and setLayoutManager fails.
        tvSummary = (TextView) getActivity().findViewById(R.id.txt_title_summary_frag);
        imgNoData = (ImageView) getActivity().findViewById(R.id.img_summary);
        LocalPref.getIntValue(getContext(), "CompanyId");
        recyclerViewSumm = (RecyclerView)getActivity().findViewById(R.id.recycler_view_summ);
        CustomLLManager llm = new CustomLLManager(getActivity());
        recyclerViewSumm.setLayoutManager(llm);
        recyclerViewSumm.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onShareTextClicked() {

    }

    @Override
    public void onResumeFragment(Context context) {
        // Errors from populateData are printed so that the view-hiding step below still runs.
        try {
            populateData(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ledgerModelSummList.size() != 0) {
            // The caller must pass an Activity as the context, or this cast throws.
            Activity activity = (Activity) context;
            activity.findViewById(R.id.txt_title_summary_frag).setVisibility(View.GONE);
            activity.findViewById(R.id.img_summary).setVisibility(View.GONE);
        }
    }


    @Override
    public void onPauseFragment() {
    }

    @Override
    public void populateData(Context context) {


        }

    @Override
    public void changeTitle(String pageTitle) {

    }
}
