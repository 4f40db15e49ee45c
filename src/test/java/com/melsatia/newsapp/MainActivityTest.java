/*
 * Checks MainActivity's first screen against the local News API server that AppTest starts: the
 * home list's size and its two ends, the flag SVG fetched through the rewritten address, the
 * banner, and that detaching and attaching the home fragment does not add its countries twice.
 */
package com.melsatia.newsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheCountriesWithTheirFlagsAndTheBanner() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            final RecyclerView list = activity.findViewById(R.id.recycler_view);

            // Rows 0 and 30 are the first and last of the 31.
            assertEquals(31, list.getAdapter().getItemCount());
            assertEquals("United States news", rowTitle(list, 30));
            assertEquals("Argentina news", rowTitle(list, 0));

            final ImageView flag = row(list, 0).findViewById(R.id.f_image);
            // Volley hands results over on the main looper, so the flag only appears while
            // idleUntil runs it; a PictureDrawable shows the response parsed as an SVG.
            idleUntil(() -> flag.getDrawable() instanceof PictureDrawable);
            // The server records each path it serves, so this shows the flag request reached it.
            assertTrue(newsApi.requested().contains("/images/flags/ar.svg"));
            assertEquals(64, flag.getDrawable().getIntrinsicWidth());

            View banner = activity.findViewById(R.id.adView);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertTrue(banner.getHeight() > 0);
        }
    }

    @Test
    public void theHomeListMadeAgainShowsEachCountryOnce() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            Fragment home = fragments.findFragmentById(R.id.container);
            // Detaching destroys the fragment's view and attaching builds it again in the same
            // fragment instance; commitNow runs each step at once. If the countries were added
            // again to a list the fragment kept, the count would go past 31.
            fragments.beginTransaction().detach(home).commitNow();
            fragments.beginTransaction().attach(home).commitNow();
            RecyclerView list = home.getView().findViewById(R.id.recycler_view);
            assertEquals(31, list.getAdapter().getItemCount());
        }
    }
}
