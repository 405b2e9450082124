/*
 * Shows the ledger list screen with a side drawer around it, where HomeTabFragment is declared in
 * the layout and found by its id. The fragment reads the list from this activity's own intent.
 * onCreate, and onNewIntent when it brings a new list, both ask the fragment to rebuild the list.
 * The fragment then sets the toolbar title back through changeTitle. Drawer items start other
 * screens. Logout, whether from the drawer or after a password change, clears the saved prefs and
 * the seven Realm tables and returns to MainActivity.
 */
package co.lanvoria.erp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.HomeTabFragment;
import co.lanvoria.erp.activity.setting.SettingActivity;
import co.lanvoria.erp.interfaces.HomeTabCallback;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;
import co.lanvoria.erp.realm.pojo.SaleGraph;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.storage.LocalPref;

import io.realm.Realm;

/**
 * The list of ledger names SynchUtils opens ("listData", "count"); HomeTabFragment shows it. Started
 * with no extras (SettingActivity, CustomPinActivity) it shows the cached ledgers. The drawer reaches
 * the company list, settings, password change, users, support and logout.
 */
public class DrawerLayoutActivity extends MainParentActivity implements NavigationView.OnNavigationItemSelectedListener, HomeTabCallback {

    /**
     * Kept so that onNavigationItemSelected can close the drawer after a tap.
     */
    private DrawerLayout drawer;
    /**
     * Kept so that onNewIntent can refresh the list without looking the fragment up again.
     */
    private HomeTabFragment homeTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState sets the icon
        // to match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.inflateHeaderView(R.layout.nav_header_main);
        navigationView.setNavigationItemSelectedListener(this);
        // The fragment is declared in the layout, so it exists after setContentView. Its
        // populateData uses the fragment's RecyclerView and title text, so those views must
        // already be in place when onResumeFragment runs.
        homeTabFragment = (HomeTabFragment) getSupportFragmentManager().findFragmentById(R.id.home_tab);
        homeTabFragment.onResumeFragment(this);
    }

    /** SynchUtils brings this screen back with REORDER_TO_FRONT; SettingActivity does so with no list, which keeps the shown one. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringArrayListExtra("listData") != null) {
            // This step is needed because populateData reads getIntent(). Without setIntent the
            // fragment would read the old extras again and show the old list.
            setIntent(intent);
            homeTabFragment.onResumeFragment(this);
        }
    }

    @Override
    public void changeTitle(String title) {
        // The action bar is non-null here because onCreate passed the toolbar to
        // setSupportActionBar.
        getSupportActionBar().setTitle(title);
    }

    /** nav_company, nav_support and nav_logout as in CompanyListActivity. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer closes for every item, including ids not handled below, and true is returned
        // so that the item counts as handled.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.nav_company) {
            Intent company_intent = new Intent(getBaseContext(), CompanyListActivity.class);
            // The extra tells CompanyListActivity which screen opened it. The finish() call that
            // follows removes this screen from the back stack.
            company_intent.putExtra("callingFrom", DrawerLayoutActivity.class.getName());
            company_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(company_intent);
            finish();
        } else if (id == R.id.nav_support) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.erp-support.example/")));
        } else if (id == R.id.nav_logout) {
            logout();
        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(this, SettingActivity.class).putExtra("callingFrom", DrawerLayoutActivity.class.getName()));
        } else if (id == R.id.nav_change_password) {
            // Request code 148 is passed here, but onActivityResult checks only the result code.
            startActivityForResult(new Intent(this, ChangePassword.class), AppData.REQUEST_CODE_148);
        } else if (id == R.id.nav_users) {
            startActivity(new Intent(this, UserListActivity.class));
        }
        return true;
    }

    /** ChangePassword closes the session and returns 148 (changed) or 149 (session expired): sign in again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returned result equal to 148 or 149 leads to
        // logout.
        if (resultCode == AppData.REQUEST_CODE_148 || resultCode == AppData.REQUEST_CODE_149) {
            logout();
        }
    }

    /** CompanyListActivity's logout: clear the prefs and the downloaded data, back to sign-in. */
    private void logout() {
        // The saved prefs are cleared before the downloaded data is deleted.
        LocalPref.clearAll(this);
        Realm realm = Realm.getDefaultInstance();
        // All seven tables are emptied inside one Realm transaction, so the deletes are committed
        // together at commitTransaction.
        realm.beginTransaction();
        for (Class type : new Class[]{Ledger.class, Outstanding.class, OutstandingPurchase.class, OverDue.class, OverDuePurchase.class, PurchaseGraph.class, SaleGraph.class}) {
            realm.where(type).findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
        Intent loginIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are finished, and
        // finish() also removes this screen.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
        finish();
    }
}
