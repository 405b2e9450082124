/*
 * Lists the users returned by DataHelper in a RecyclerView with dividers and a search filter. The
 * empty-state view is hidden when any user exists, and a tap or long press shows the chosen user's
 * name. onClickOfViewUserInfo works out which row a view belongs to and opens UserDetailActivity
 * with that user's fields.
 */
package co.lanvoria.erp.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.adapter.UserRecyclerViewAdapter;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.storage.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends AppCompatActivity {

    private static String EX_TAG = "CompanyListActivity";
    final Context context = this;
    private RecyclerView recyclerView;
    /**
     * Replaced with the list returned by DataHelper in onCreate; the click handlers index into
     * this list by position.
     */
    List<UserInfo> userInfoList = new ArrayList<>();
    private DataHelper mDatahelper;
    private UserRecyclerViewAdapter userAdapter;
    private SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.user).toUpperCase());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        userInfoList.clear();
        mDatahelper = new DataHelper(this);
        userInfoList = mDatahelper.getListOfUsers();
        mDatahelper.close();

        // The txtUser view stays visible only when the list is empty.
        if (userInfoList.size() != 0) {
            View txtListCount = findViewById(R.id.txtUser);
            txtListCount.setVisibility(View.GONE);
        }
        // The adapter receives the same list object that the click handlers read.
        userAdapter = new UserRecyclerViewAdapter(userInfoList);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(userAdapter);

        // A tap or long press shows a short message naming the user at that position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                UserInfo userInfo = userInfoList.get(position);
                AppData.showMsg(getBaseContext(), userInfo.getName() + " is selected!", false);


            }

            @Override
            public void onLongClick(View view, int position) {
                UserInfo userInfo = userInfoList.get(position);
                AppData.showMsg(getBaseContext(), userInfo.getName() + " Long selected!", false);
            }
        }));


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Expects the clicked view to be a direct child of a row, and the row a direct child of the
     * RecyclerView. getChildAdapterPosition on the row gives the index used in userInfoList.
     */
    public void onClickOfViewUserInfo(View view) {


        View v = (View) view.getParent();
        RecyclerView rv = (RecyclerView) v.getParent();
        int pos = rv.getChildAdapterPosition(v);

        UserInfo userInfo = userInfoList.get(pos);
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // These extra keys must match the ones UserDetailActivity reads.
        intent.putExtra("name", userInfo.getName()).putExtra("countryCode", userInfo.getCountryCode())
                .putExtra("mobile", userInfo.getMobile()).putExtra("email", userInfo.getEmail());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView =
                (SearchView) searchItem.getActionView();
        // Links the search field to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // With no width limit, the expanded search field can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Both a submitted query and each text change are passed to the adapter's filter.
        // Returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                userAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                userAdapter.getFilter().filter(s);
                return false;
            }
        });
        // Returning true shows the inflated menu.
        return true;
    }


}
