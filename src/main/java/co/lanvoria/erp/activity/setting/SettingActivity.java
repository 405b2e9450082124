/*
 * Lets the user pick one financial-year option from a list and stores its begin and end month
 * numbers in LocalPref. A row tap or long press opens a confirmation dialog; on Yes the chosen
 * constant's id is split into two numbers and saved under FinancialBeginMonth and
 * FinancialEndMonth. A tap's Yes only refreshes the list, while a long press's Yes also calls
 * DataHelper.getCurrCompany with the stored CompanyId and then leaves for DrawerLayoutActivity.
 * Back, the Up arrow and a tap's No all return to DrawerLayoutActivity and finish this screen.
 */
package co.lanvoria.erp.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.adapter.FinancialYearAdapter;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    private static String EX_TAG = "CompanyListActivity";
    private SearchView searchView;
    private ImageView imgNext;

    private RecyclerView recyclerView;
    private FinancialYearAdapter financialYearAdapter;
    /**
     * Static, so it outlives the activity; onCreate replaces it each time, and the click handlers
     * read it by row position.
     */
    public static List<FinancialYearEnum> financialYearEnumList = new ArrayList<>();


    public static int REQUEST_CODE_CMP = 11;
    private Context context = this;
    private int RESULT_CODE = 1;
    private DataHelper mDatahelper;
    /**
     * Created afresh each time a long-press confirmation is accepted.
     */
    private DataHelper dataHelper ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if(intent.getExtras()!=null)
            if (intent.getExtras().get("callingFrom") != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getSupportActionBar().setTitle(getString(R.string.title_select_financial_year));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // values() keeps declaration order, so row positions follow the enum order, and the
        // adapter and the click handlers index the same list.
        financialYearEnumList = Arrays.asList(FinancialYearEnum.values());
        financialYearAdapter = new FinancialYearAdapter(financialYearEnumList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(financialYearAdapter);



        // position is captured as final so the dialog callbacks, which run after onClick has
        // returned, can still read it.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                final AlertDialog.Builder builder =  new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Change financial year");
                builder.setMessage("If you change financial year then company resynch automatically..");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The label lookup returns the same constant held at this position, since
                        // labels are distinct; splitting its id gives two strings, e.g.
                        // OCTOBER_SEPTEMBER's "9-8" becomes 9 and 8.
                        String[] months = FinancialYearEnum.fromName(financialYearEnumList.get(position).getName()).getId().split("-");
                        LocalPref.putIntValue(SettingActivity.this,"FinancialBeginMonth",Integer.valueOf(months[0]));
                        LocalPref.putIntValue(SettingActivity.this,"FinancialEndMonth",Integer.valueOf(months[1]));
                        // Rebinding makes each row re-read the stored months, so the radio button
                        // moves to the newly saved entry.
                        financialYearAdapter.notifyDataSetChanged();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // REORDER_TO_FRONT brings an existing DrawerLayoutActivity in this task to
                        // the front rather than stacking a new one, and finish() removes this
                        // screen so back does not return here.
                        Intent intent = new Intent(getBaseContext(), DrawerLayoutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onLongClick(View view, final int position) {

                final AlertDialog.Builder builder =  new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Change financial year");
                builder.setMessage("If you change financial year then company resynch automatically..");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String[] months = FinancialYearEnum.fromName(financialYearEnumList.get(position).getName()).getId().split("-");
                        LocalPref.putIntValue(SettingActivity.this,"FinancialBeginMonth",Integer.valueOf(months[0]));
                        LocalPref.putIntValue(SettingActivity.this,"FinancialEndMonth",Integer.valueOf(months[1]));

                        dataHelper = new DataHelper(SettingActivity.this);
                        // Runs only after both months are stored, with the company id read from
                        // LocalPref.
                        dataHelper.getCurrCompany(LocalPref.getIntValue(SettingActivity.this, "CompanyId"));

                        Intent intent = new Intent(getBaseContext(), DrawerLayoutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Unlike a tap's No, this only closes the dialog and stays on this screen.
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();

            }
        }));
    }

    @Override
    public void onBackPressed() {

        // Back is handled the same way as Up, by returning to DrawerLayoutActivity;
        // super.onBackPressed is not called, so finish() alone closes this screen.
        Intent intent = new Intent(getBaseContext(), DrawerLayoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onSupportNavigateUp() {
        Intent intent = new Intent(getBaseContext(), DrawerLayoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        // Returning true tells the support action bar that Up was handled here.
        return true;
    }



}
