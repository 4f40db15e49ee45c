/*
 * Starts on the home list of countries inside R.id.container and swaps that container's fragment
 * whenever an options-menu item is chosen. onCreate and onOptionsItemSelected both go through
 * show, which replaces rather than adds, so the container holds one screen at a time.
 */
package com.melsatia.newsapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melsatia.newsapp.ui.gallery.GalleryFragment;
import com.melsatia.newsapp.ui.home.HomeFragment;
import com.melsatia.newsapp.ui.send.SendFragment;
import com.melsatia.newsapp.ui.slideshow.SlideshowFragment;
import com.melsatia.newsapp.ui.tools.ToolsFragment;

/**
 * The start: shows the home list of countries, and the menu screens from the options menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a restart from saved state the fragment manager brings back whatever screen was in
        // the container, so a new HomeFragment is made only on a first start and a restored menu
        // screen is kept.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the menu be shown; MenuTest expects R.menu.main to give five items.
        return true;
    }

    /**
     * Each choice shows a new instance of its screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                show(new HomeFragment());
                return true;
            case R.id.nav_gallery:
                show(new GalleryFragment());
                return true;
            case R.id.nav_slideshow:
                show(new SlideshowFragment());
                return true;
            case R.id.nav_tools:
                show(new ToolsFragment());
                return true;
            case R.id.nav_send:
                show(new SendFragment());
                return true;
            default:
                // Ids not handled here are left to the framework's own handling.
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        // The commit is queued rather than run at once, so the new screen's views exist only after
        // the main looper runs, which is why the tests idle it first. Nothing goes on the back
        // stack, so Back does not return to the earlier screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
