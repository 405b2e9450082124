/*
 * Shows the locally stored companies in a searchable list inside a navigation drawer and, when one
 * is tapped, prepares the app for that company. A tap clears the cached ledger, outstanding,
 * overdue and graph records from Realm, stores the chosen company's code and name in Common, and
 * requests that company's financial year from the server. financialYearResponse splits the
 * returned year into start and end strings, saves them to Common and LocalPref, and opens the
 * dashboard. The drawer can reopen this screen, open the support page, or log out. Logout clears
 * preferences and the cached records. The progress dialog field is shared by the click handler,
 * deleteData and the response callback.
 */
package co.lanvoria.erp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.CompanyAdapter;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.realm.controller.CompanyRealmController;
import co.lanvoria.erp.realm.pojo.Company;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;
import co.lanvoria.erp.realm.pojo.SaleGraph;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpHelper;
import co.lanvoria.erp.resources.ResourceManager;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;
import co.lanvoria.erp.util.ForceUpdateAsync;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static so the click handler can take a company by its tapped position; it is reassigned from
     * Realm on every onCreate.
     */
    public static List<Company> companyList = new ArrayList<>();
    /**
     * Request code that onActivityResult checks; a result for 11 finishes this screen.
     */
    public static int REQUEST_CODE_CMP = 11;
    ProgressDialog mProgress;
    private Realm realm;
    private Context context = this;
    private int RESULT_CODE = 1;
    /**
     * Created once per activity instance, so every tap derives its request key from the same
     * instant.
     */
    private Date date = new Date();
    private HttpHelper mHttpHelper;
    private static String EX_TAG = "CompanyListActivity";

    private RecyclerView recyclerView;
    private CompanyAdapter companyAdapter;
    private ImageView imgNext;
    private SearchView searchView;

    private DataHelper mDatahelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the toolbar, drawer_layout, nav_view and recycler_view ids looked
        // up below, or the casts and calls fail.
        setContentView(R.layout.compny_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(1);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.inflateHeaderView(R.layout.nav_header_main);

        // The toggle is registered and synced so the hamburger icon matches the drawer's open or
        // closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        Intent intent = getIntent();
        // The up arrow is shown only when the launcher put a "callingFrom" extra, as the drawer's
        // company item below does; a plain launch has no back arrow.
        if (intent.getExtras() != null) {
            if (intent.getExtras().get("callingFrom") != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        getSupportActionBar().setTitle(getString(R.string.company).toUpperCase());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();

                // Relaunches this screen with "callingFrom" set, bringing an existing instance
                // forward, and finishes the current one.
                if (id == R.id.nav_company) {
                    Intent company_intent = new Intent(getBaseContext(), CompanyListActivity.class);
                    company_intent.putExtra("callingFrom", DrawerLayoutActivity.class.getName());
                    company_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(company_intent, 100);
                    finish();
                } else if (id == R.id.nav_support) {
                    Uri uri = Uri.parse("http://www.erp-support.example/");
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);

                } else if (id == R.id.nav_logout) {

                    // Logout clears preferences first, then the cached Realm tables, then returns
                    // to MainActivity, clearing the activities above it on the stack.
                    LocalPref.clearAll(CompanyListActivity.this);
                    deleteData();
                    Intent loginIntent = new Intent(CompanyListActivity.this, MainActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                    finish();

                }
                return true;
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // Loaded once here; the list is not refreshed on resume.
        companyList = CompanyRealmController.with(this).getAllCompany();
        companyList.isEmpty();
        // An empty company list still builds the adapter, so only the message differs.
        if (companyList.size() == 0) {
            AppData.showMsg(getBaseContext(), getString(R.string.msg_no_company), true);
        }
        companyAdapter = new CompanyAdapter(companyList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(companyAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The dialog is not cancelable, so the user cannot tap another company while this
                // one is being loaded.
                mProgress = ProgressDialog.show(context, null, "Please Wait..", true);
                mProgress.setContentView(R.layout.progress_view);
                mProgress.setCancelable(false);
                // Cached data of the previously chosen company is wiped before switching, so the
                // dashboard never mixes records of two companies.
                deleteData();
                Company company = CompanyListActivity.companyList.get(position);
                Common.cCode = company.getCmpCode();
                Common.cmpy = company.getCompanyName();

                // The key passed to HttpHelper with the URL is derived from the date field.
                String strinputKey = ResourceManager.toGetKeyDerivationString(date);

                String getCustid = LocalPref.getStringValue(context, "StrCustomerId");
                String customerId = getCustid.toString();
                Log.w("ConstPref.CUSTOMER_ID  ", customerId);
                // The customer id comes from preferences and the company code from Common, and
                // both are concatenated into the query unencoded.
                String strFinancialYear = "http://203.0.113.10/erpapi/financialyear?CustomerId=" + customerId + "&Ccode=" + Common.cCode;
                Log.w("financial Url : ", strFinancialYear);

                // financialYearResponse receives the result; the request URL and key are the two
                // execute arguments, in that order.
                mHttpHelper = new HttpHelper(CompanyListActivity.this, null, financialYearResponse, false, true);
                mHttpHelper.execute(strFinancialYear, strinputKey);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Reads the installed version name and hands it to ForceUpdateAsync, which runs the update
     * check in the background.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        try {
            packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String currentVersion = getVersionName();
        new ForceUpdateAsync(currentVersion, this).execute();
    }

    /**
     * Returns versionName of this app's own package as PackageManager reports it.
     */
    public String getVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * Same cleanup as the drawer's logout, but the login intent carries no
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void clearAndLogout(Activity activity) {
        LocalPref.clearAll(activity);
        deleteData();
        Intent loginIntent = new Intent(activity, MainActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Empties seven cached tables: Ledger, Outstanding, OutstandingPurchase, OverDue,
     * OverDuePurchase, PurchaseGraph and SaleGraph. The queries run first and all deletes happen
     * inside one transaction, so they commit together. The Realm instance is closed afterwards,
     * and any progress dialog that is showing is dismissed.
     */
    private void deleteData() {
        realm = Realm.getDefaultInstance();
        final RealmResults<Ledger> records = realm.where(Ledger.class).findAll();
        final RealmResults<Outstanding> recordsOS = realm.where(Outstanding.class).findAll();
        final RealmResults<OutstandingPurchase> recordsOSP = realm.where(OutstandingPurchase.class).findAll();
        final RealmResults<OverDue> recordsOD = realm.where(OverDue.class).findAll();
        final RealmResults<OverDuePurchase> recordsODP = realm.where(OverDuePurchase.class).findAll();
        final RealmResults<PurchaseGraph> recordsGraph = realm.where(PurchaseGraph.class).findAll();
        final RealmResults<SaleGraph> recordsSgraph = realm.where(SaleGraph.class).findAll();
        realm.beginTransaction();
        records.deleteAllFromRealm();
        recordsOS.deleteAllFromRealm();
        recordsOSP.deleteAllFromRealm();
        recordsOD.deleteAllFromRealm();
        recordsODP.deleteAllFromRealm();
        recordsGraph.deleteAllFromRealm();
        recordsSgraph.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Up navigation just closes this screen instead of rebuilding a parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        int id = menuItem.getItemId();


        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the request code is compared; the result code and data are ignored, so any return for
     * REQUEST_CODE_CMP finishes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CMP) {
            if (requestCode == REQUEST_CODE_CMP) {
                finish();
            }
        }

    }

    /**
     * The activity's own listener returns false; drawer clicks are handled by the anonymous
     * listener set in onCreate.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Expects a JSON array whose first object has an "Fyear" string of at least 20 characters. Any
     * parse error, empty array or shorter string lands in the catch block, which dismisses the
     * dialog.
     */
    private ServerResponse financialYearResponse = new ServerResponse() {
        @Override
        public void onSuccess(Message message) {

            if (null != message.obj && ((String) message.obj).length() > 0) {
                try {
                    JSONArray jResponse = new JSONArray((String) message.obj);
                    JSONObject jObject = jResponse.getJSONObject(0);
                    if (jObject != null) {
                        mProgress.dismiss();
                        Log.w("Financial Year : ", jObject.getString("Fyear"));

                        String fyear = jObject.getString("Fyear");
                        // Characters 0–5 and 12–17 are kept, and "20" is inserted before each
                        // two-digit year. For example, "ABCDEF12xxxxGHIJKL34" gives a fromYear of
                        // "ABCDEF2012" and a toYear of "GHIJKL2034". Characters 8–11 are
                        // discarded.
                        String startDayMonth = fyear.substring(0, 6);
                        String startYearDigits = fyear.substring(6, 8);
                        String fromYear = startDayMonth + "20" + startYearDigits;
                        String endDayMonth = fyear.substring(12, 18);
                        String endYearDigits = fyear.substring(18, 20);
                        String toYear = endDayMonth + "20" + endYearDigits;

                        // The values are kept both in Common for this run and in LocalPref so they
                        // outlive the process.
                        Common.financialYear = jObject.getString("Fyear");
                        Common.startYear = fromYear;
                        Common.endYear = toYear;

                        LocalPref.putStringValue(context, "financialYear", fyear);
                        LocalPref.putStringValue(context, "startYear", fromYear);
                        LocalPref.putStringValue(context, "endYear", toYear);

                        Intent dashboardIntent = new Intent(CompanyListActivity.this, DashboardActivity.class);
                        startActivity(dashboardIntent);
                    } else {
                        mProgress.dismiss();
                        AppData.showMsg(context, "No Response Try Again!", true);
                    }

                } catch (Exception e) {
                    mProgress.dismiss();
                    e.printStackTrace();
                }
            } else {
                // A null or empty body only shows a message.
                AppData.showMsg(context, "Some Problem Please Try Again", true);
            }

        }

        @Override
        public void onFailure(Message message) {

        }

        @Override
        public void onInternetConnectionUnavailable() {

        }


    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu is inflated, then the items at positions 0, 1 and 4 are hidden on
        // this screen; the indices depend on the order in R.menu.main.
        menu.getItem(1).setVisible(false);
        menu.getItem(0).setVisible(false);
        menu.getItem(4).setVisible(false);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        // Links the search view to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change filter the adapter; returning false leaves
                // SearchView its default submit handling.
                companyAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                companyAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

}
