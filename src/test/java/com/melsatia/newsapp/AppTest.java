package com.melsatia.newsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test with the News API stand-in from stubs/ started, and newsapi.url pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected NewsApiServer newsApi;

    @Before
    public void startNewsApi() throws Exception {
        newsApi = NewsApiServer.start();
        // Set after the server starts, so the address is the live one.
        System.setProperty("newsapi.url", newsApi.url());
    }

    @After
    public void stopNewsApi() {
        // Cleared before stopping, so a later test reaches no dead address unless it sets one.
        System.clearProperty("newsapi.url");
        newsApi.stop();
    }

    /** Lays the list out at the row, and gives the row's view. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView makes holders only for rows in view. Scroll, measure and lay out first,
        // or findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** Runs the main looper, where Volley delivers, until done holds; fails after ten seconds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms is ten seconds. Volley works on its own threads: the sleep gives
        // them time, and idle runs what they have posted.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
