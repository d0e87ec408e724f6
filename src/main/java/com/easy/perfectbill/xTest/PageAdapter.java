/*
 * Supplies the pages of a ViewPager-style adapter, with the party details fragment at position 0
 * and the bank details fragment at position 1. Each fragment is created on first request and
 * cached in a field. The page count is whatever the caller passes in.
 */
package com.easy.perfectbill.xTest;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PageAdapter extends FragmentPagerAdapter {

    private Context context;
    private Fragment bank, party;
    private int total;

    PageAdapter(Context context, FragmentManager fm, int total) {
        super(fm);
        this.context = context;
        // getCount reports this value unchanged.
        this.total = total;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The same instance is returned on every later call for this position.
                if (party == null) {
                    party = new Party_detail_fragment();
                } return party;
            case 1:
                if (bank == null)
                    bank = new Bank_detail_fragment();
                return bank;
        }
        // Any position other than 0 or 1 yields null.
        return null;
    }

    @Override
    public int getCount() {
        return total;
    }
}
