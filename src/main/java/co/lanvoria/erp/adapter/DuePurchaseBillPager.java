/*
 * Single-tab pager for overdue purchases that hands a new DuePurchaseBillFragment to position 0
 * and labels it Purchase.
 */
package co.lanvoria.erp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.lanvoria.erp.activity.fragment.DuePurchaseBillFragment;

public class DuePurchaseBillPager extends FragmentStatePagerAdapter {
    int tabCount;
    int current_position = 0;
    private String tabTitles[] = new String[] { "Purchase"};

    public DuePurchaseBillPager(FragmentManager fm, int tabCount) {
        super(fm);
        // Stored only; getCount relies on the tabTitles length instead.
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DuePurchaseBillFragment();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // One title means one page, so the pager requests position 0 alone and the null default in
        // getItem is not reached.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
