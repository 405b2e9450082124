/*
 * Builds the visible ledger list from the host activity's intent, or from the cached Realm ledgers
 * when the intent has no list. populateData sets the count field, points both static lists at the
 * same list object, attaches a new LedgerAdapter, shows the empty text when needed and asks the
 * host to set the title through HomeTabCallback. It uses views found in onViewCreated, so it must
 * run after them. A row tap goes through RecyclerTouchListener to openLedger, which picks the
 * target screen from count. The search view filters through the adapter.
 */
package co.lanvoria.erp.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.BillActivity;
import co.lanvoria.erp.activity.BillPurchaseActivity;
import co.lanvoria.erp.activity.LedgersDetailListActivity;
import co.lanvoria.erp.activity.OverDueBillActivity;
import co.lanvoria.erp.activity.OverDueBillPurchaseActivity;
import co.lanvoria.erp.adapter.LedgerAdapter;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.FragmentLifecycle;
import co.lanvoria.erp.interfaces.HomeTabCallback;
import co.lanvoria.erp.manager.CustomLLManager;
import co.lanvoria.erp.realm.controller.LedgerRealmController;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.storage.LocalPref;

import java.util.ArrayList;
import java.util.List;

/**
 * The ledger names of one list ("count" "1" ledger, "2" outstanding sale, "3" outstanding purchase,
 * "4" overdue sale, "5" overdue purchase) taken from the host's intent; a tap opens that ledger's
 * screen. The host calls onResumeFragment when its intent brings a new list.
 */
public class HomeTabFragment extends Fragment implements FragmentLifecycle, HomeTabCallback {

    /**
     * ledgerModelSummList holds every name of the list, ledgerPageSummList the rows shown:
     * LedgerAdapter writes the filtered rows into it, so a tapped position maps to it.
     */
    public static List<String> ledgerModelSummList = new ArrayList<>();
    /**
     * After populateData this list and ledgerModelSummList refer to the same list object.
     */
    public static List<String> ledgerPageSummList = new ArrayList<>();
    /**
     * Indexed by count minus one: count "1" gives "Ledger statements" and count "5" gives "Overdue
     * Purchase".
     */
    private static final String[] TITLES = {"Ledger statements", "Outstanding Sale", "Outstanding Purchase", "Overdue Sale", "Overdue Purchase"};
    /**
     * Read by openLedger to pick the target screen. populateData replaces it each time it runs.
     */
    private String count = "1";
    private RecyclerView recyclerViewSumm;
    private TextView tvSummary;
    private LedgerAdapter ledgerAdapter;

    public HomeTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is needed for onCreateOptionsMenu to be called, and so for the search view to
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSummary = (TextView) view.findViewById(R.id.txt_title_summary_frag);
        recyclerViewSumm = (RecyclerView) view.findViewById(R.id.recycler_view_summ);
        recyclerViewSumm.setLayoutManager(new CustomLLManager(getActivity()));
        recyclerViewSumm.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerViewSumm.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerViewSumm, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is a row of the filtered view, so it indexes ledgerPageSummList,
                // the list the adapter rewrites with the filtered rows.
                openLedger(ledgerPageSummList.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /** Sets the Common name the target screen reads and opens it; "ledger" is the name its title shows. */
    private void openLedger(String name) {
        Class<?> target;
        // For example, count "3" sets Common.osLedgerName and opens BillPurchaseActivity, and
        // count "4" sets Common.overDueLedgerName and opens OverDueBillActivity. Any other value,
        // "1" included, sets Common.ledgerName and opens LedgersDetailListActivity.
        if ("2".equals(count) || "3".equals(count)) {
            Common.osLedgerName = name;
            target = "2".equals(count) ? BillActivity.class : BillPurchaseActivity.class;
        } else if ("4".equals(count) || "5".equals(count)) {
            Common.overDueLedgerName = name;
            target = "4".equals(count) ? OverDueBillActivity.class : OverDueBillPurchaseActivity.class;
        } else {
            Common.ledgerName = name;
            target = LedgersDetailListActivity.class;
        }
        startActivity(new Intent(getActivity(), target).putExtra("ledger", name));
    }

    @Override
    public void onResumeFragment(Context context) {
        populateData(context);
    }

    @Override
    public void onPauseFragment() {
    }

    /** Started with no list (SettingActivity, CustomPinActivity): the cached ledgers of the saved company. */
    @Override
    public void populateData(Context context) {
        Intent intent = ((Activity) context).getIntent();
        ArrayList<String> list = intent.getStringArrayListExtra("listData");
        // If either the list or the count is missing, both are replaced below: count becomes "1"
        // and the list is rebuilt from Realm.
        count = intent.getStringExtra("count");
        if (list == null || count == null) {
            list = new ArrayList<>();
            count = "1";
            // Common.cmpy is changed only when a company name is saved; otherwise it keeps its
            // earlier value.
            if (LocalPref.getStringValue(context, "CompanyName") != null) {
                Common.cmpy = LocalPref.getStringValue(context, "CompanyName");
            }
            // Each cached ledger of the saved CompanyId adds its name, in the order getAllLedgers
            // returns them.
            for (Ledger ledger : LedgerRealmController.with((Activity) context).getAllLedgers(LocalPref.getIntValue(context, "CompanyId"), null)) {
                list.add(ledger.getLedgerName());
            }
        }
        ledgerModelSummList = list;
        ledgerPageSummList = list;
        // A new adapter starts with the whole list. Filter text typed before this call is not
        // applied to it.
        ledgerAdapter = new LedgerAdapter(list, context);
        recyclerViewSumm.setAdapter(ledgerAdapter);
        // The summary text is visible only when the list has no names.
        tvSummary.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // For example, count "4" gives index 3, so the title becomes "Overdue Sale".
        changeTitle(TITLES[Integer.parseInt(count) - 1]);
    }

    /**
     * The cast requires the host activity to implement HomeTabCallback, as DrawerLayoutActivity
     * does.
     */
    @Override
    public void changeTitle(String title) {
        ((HomeTabCallback) getActivity()).changeTitle(title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        // Every item of the shared main menu is hidden, then only the search item is shown again.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
        MenuItem searchItem = menu.findItem(R.id.action_search).setVisible(true);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // With MAX_VALUE the expanded search field can use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView's default submit handling in place. The
                // filter has already been applied as the text changed.
                ledgerAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                ledgerAdapter.getFilter().filter(query);
                return false;
            }
        });
    }
}
