package com.melsatia.newsapp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The news screen of one country: seven tabs, FragmentA to FragmentG, one for each category.
 */
public class Main2Activity extends FragmentActivity {

    /** The country code of the row that was tapped (the "no" extra); FragmentA-G read it. */
    public static String no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept before super.onCreate, which may already make the fragments again.
        no = getIntent().getStringExtra("no");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The tab count comes from R.array.tabs.
        final String[] tabs = getResources().getStringArray(R.array.tabs);
        ViewPager pager = findViewById(R.id.pager);
        // A state adapter makes a new fragment for a page that comes back.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The order must match R.array.tabs: Top, Business, Health, Entertainment,
                // Science, Sports, Technology. Every position from 6 up gives FragmentG, so an
                // eighth tab would repeat it.
                switch (position) {
                    case 0:
                        return new FragmentA();
                    case 1:
                        return new FragmentB();
                    case 2:
                        return new FragmentC();
                    case 3:
                        return new FragmentD();
                    case 4:
                        return new FragmentE();
                    case 5:
                        return new FragmentF();
                    default:
                        return new FragmentG();
                }
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position is always below tabs.length, since the pager asks only for pages under
                // getCount.
                return tabs[position];
            }
        });
    }
}
