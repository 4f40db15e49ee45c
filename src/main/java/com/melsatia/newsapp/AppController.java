package com.melsatia.newsapp;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application. Holds the app's one Volley queue, which every request of the app goes through.
 */
public class AppController extends Application {

    /** Where the News API is; its URLs start with this. */
    private static final String NEWSAPI = "https://newsapi.org";

    /**
     * Set in onCreate, so getInstance gives null before the Application has been created.
     */
    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Made on first use. When the system property "newsapi.url" is set, every URL that starts with
     * the News API's address is sent to that address instead; other URLs are left as they are.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String newsapi = System.getProperty("newsapi.url");
                    if (newsapi == null || !originalUrl.startsWith(NEWSAPI)) {
                        return originalUrl;
                    }
                    return newsapi + originalUrl.substring(NEWSAPI.length());
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
