/*
 * Feeds each options-menu item to MainActivity by hand and checks the text the chosen screen
 * shows, then goes back to the home list and checks that it is full again.
 */
package com.melsatia.newsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class MenuTest extends AppTest {

    @Test
    public void eachMenuItemShowsItsScreen() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            assertNotNull(activity.getActionBar());
            // A RoboMenu lets the test inflate the menu and look up its items without a real
            // action-bar menu.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            assertEquals(5, menu.size());
            int[] items = {R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_tools, R.id.nav_send};
            String[] labels = {"This is gallery fragment", "This is slideshow fragment",
                    "This is tools fragment", "This is send fragment"};
            for (int i = 0; i < items.length; i++) {
                activity.onOptionsItemSelected(menu.findItem(items[i]));
                // The fragment swap is committed, not run at once, so the looper has to run before
                // the new screen's text can be read.
                shadowOf(activity.getMainLooper()).idle();
                assertEquals(labels[i], ((TextView) activity.findViewById(R.id.text)).getText().toString());
            }

            // Home comes last, so a fresh HomeFragment must fill all 31 countries again after the
            // other screens.
            activity.onOptionsItemSelected(menu.findItem(R.id.nav_home));
            shadowOf(activity.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals(31, list.getAdapter().getItemCount());
        }
    }
}
