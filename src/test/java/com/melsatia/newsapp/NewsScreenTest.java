/*
 * Drives Main2Activity with country code "12", which the "India news" home row passes, against the
 * local server. It covers the tab titles, each tab's articles compared with those read straight
 * from the article file, an article row's text, picture and tap, the fallback for an unknown code,
 * failures when nothing answers, and a tab whose view is made again. Articles come back on
 * Volley's threads, so every check waits with idleUntil.
 */
package com.melsatia.newsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NewsScreenTest extends AppTest {

    /**
     * Indexed like the tabs: the first tab, Top, filters on no category, hence null, and each
     * later entry names the category its tab is checked against.
     */
    private static final String[] CATEGORIES =
            {null, "business", "health", "entertainment", "science", "sports", "technology"};

    /**
     * Builds the intent as the home list would, with the code in the "no" extra, and takes the
     * activity through create, start and resume.
     */
    private static ActivityController<Main2Activity> open(String no) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("no", no)
                .setClassName("com.melsatia.newsapp", Main2Activity.class.getName());
        return Robolectric.buildActivity(Main2Activity.class, intent).setup();
    }

    /** Selects the tab, and gives its fragment's view. */
    private static View tab(Main2Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Passing false skips the smooth scroll so the page is current at once; idling then lets
        // the pager's fragment transaction finish.
        pager.setCurrentItem(position, false);
        shadowOf(activity.getMainLooper()).idle();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // instantiateItem returns the fragment already held for the position instead of making a
        // new one, so this reaches the page the pager shows.
        return ((Fragment) adapter.instantiateItem(pager, position)).getView();
    }

    /** The stand-in's titles for India and the category (all of India's for none), in its order. */
    private static List<String> indiaTitles(String category) throws Exception {
        // The titles come out in the file's order, which the tabs are expected to keep.
        JSONArray articles = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/newsapi/articles.json")), "UTF-8"));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            // With category "health", an article counts only if its country is "in" and its
            // category is "health"; with null, every "in" article counts.
            if (article.getString("country").equals("in")
                    && (category == null || article.getString("category").equals(category))) {
                titles.add(article.getString("title"));
            }
        }
        return titles;
    }

    @Test
    public void tapOnACountryOpensItsNewsScreen() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            assertEquals("India news", rowTitle(list, 10));
            // The tap goes to the row itself, not to a child view.
            row(list, 10).performClick();

            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
            // Main2Activity reads the country code from this extra.
            assertEquals("12", started.getStringExtra("no"));
        }
    }

    @Test
    public void eachTabListsTheCountrysArticlesOfItsCategory() throws Exception {
        try (ActivityController<Main2Activity> controller = open("12")) {
            Main2Activity activity = controller.get();
            assertEquals("12", Main2Activity.no);
            ViewPager pager = activity.findViewById(R.id.pager);
            String[] titles = {"Top", "Business", "Health", "Entertainment", "Science", "Sports", "Technology"};
            assertEquals(titles.length, pager.getAdapter().getCount());

            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
                View page = tab(activity, i);
                final RecyclerView list = page.findViewById(R.id.recycler_view);
                List<String> expected = indiaTitles(CATEGORIES[i]);
                // Waits for the full count rather than for a first row, so a list still filling is
                // not compared too early.
                idleUntil(() -> list.getAdapter().getItemCount() == expected.size());

                List<String> shown = new ArrayList<>();
                for (int row = 0; row < expected.size(); row++) {
                    shown.add(rowTitle(list, row));
                }
                // The tab title is the message, so a failure names the tab.
                assertEquals(titles[i], expected, shown);
                assertEquals(View.VISIBLE, list.getVisibility());
                // R.id.avi is the spinner; it must be gone once the list is filled.
                assertEquals(View.GONE, page.findViewById(R.id.avi).getVisibility());
            }
        }
    }

    @Test
    public void anArticleRowShowsTheArticleAndATapOpensItsUrl() throws Exception {
        try (ActivityController<Main2Activity> controller = open("12")) {
            final RecyclerView list = tab(controller.get(), 0).findViewById(R.id.recycler_view);
            idleUntil(() -> list.getAdapter().getItemCount() > 0);
            final View row = row(list, 0);
            assertEquals("Forecasters expect heavy rain along the west coast.",
                    ((TextView) row.findViewById(R.id.description)).getText().toString());
            // The date is shown as the raw publishedAt text, with no reformatting.
            assertEquals("2026-06-01T06:10:00Z", ((TextView) row.findViewById(R.id.date)).getText().toString());
            // The row starts on the placeholder; a BitmapDrawable shows the picture response was
            // decoded and set.
            idleUntil(() -> ((ImageView) row.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
            assertTrue(newsApi.requested().contains("/pictures/in-general-1.png"));

            row.performClick();

            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // The intent carries the article's url, parsed as a Uri.
            assertEquals(Uri.parse("https://example.com/in/general/1"), started.getData());
        }
    }

    @Test
    public void anUnlistedCodeShowsTheUnitedStatesNews() throws Exception {
        try (ActivityController<Main2Activity> controller = open("32")) {
            final RecyclerView list = tab(controller.get(), 0).findViewById(R.id.recycler_view);
            idleUntil(() -> list.getAdapter().getItemCount() > 0);
            assertEquals("Storm season starts quietly", rowTitle(list, 0));
            // Code "32" is not in the home list, and the first tab is expected to fall back to the
            // United States articles, three of them.
            assertEquals(3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void everyTabToastsAndHidesItsSpinnerWhenTheServerCannotBeReached() throws Exception {
        // Port 0 takes a free port; the socket is closed before the screen opens, so nothing
        // listens there and each request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("newsapi.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try (ActivityController<Main2Activity> controller = open("12")) {
            for (int i = 0; i < CATEGORIES.length; i++) {
                final View spinner = tab(controller.get(), i).findViewById(R.id.avi);
                idleUntil(() -> spinner.getVisibility() == View.GONE);
            }
            // One toast per tab: seven categories, seven toasts.
            assertEquals(CATEGORIES.length, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void aTabWhoseViewIsMadeAgainListsEachArticleOnce() throws Exception {
        try (ActivityController<Main2Activity> controller = open("12")) {
            Main2Activity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.pager);
            for (int i = 0; i < CATEGORIES.length; i++) {
                final RecyclerView list = tab(activity, i).findViewById(R.id.recycler_view);
                final int size = indiaTitles(CATEGORIES[i]).size();
                idleUntil(() -> list.getAdapter().getItemCount() == size);

                // The same fragment instance is detached and attached, so its view is rebuilt
                // while its fields remain; the spinner must end hidden and the list must hold each
                // article once, not twice.
                Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, i);
                activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
                final View spinner = fragment.getView().findViewById(R.id.avi);
                idleUntil(() -> spinner.getVisibility() == View.GONE);
                assertEquals(size, ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view))
                        .getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void aTabThatHearsBackAfterTheScreenIsGoneStillToasts() throws Exception {
        // This socket stays open for the whole block but never accepts, so no tab hears back while
        // the screen is still open.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("newsapi.url", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<Main2Activity> controller = open("12");
            for (int i = 0; i < CATEGORIES.length; i++) {
                // Selecting every tab makes each tab's fragment, which sends its request.
                tab(controller.get(), i);
            }
            // The screen is destroyed before any answer; each of the seven tabs must still toast
            // when its failure arrives.
            controller.pause().stop().destroy();
        }
        // Runs only after the socket is closed, and waits for all seven toasts.
        idleUntil(() -> ShadowToast.shownToastCount() == CATEGORIES.length);
    }
}
