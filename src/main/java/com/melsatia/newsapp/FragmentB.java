/*
 * Shows a country's top business headlines in a scrolling list. onCreateView turns the code in
 * Main2Activity.no into a country code and attaches a NewslistAdapter over movieList to the
 * RecyclerView. It then builds a business-category URL and calls prepareMovieData. That method
 * queues a Volley GET; on success the response listener rebuilds movieList from the JSON
 * "articles" array and refreshes the adapter. The avi indicator is shown while the request is
 * pending, and the callbacks hide it. The fields must be assigned in onCreateView before the
 * request is made.
 */
package com.melsatia.newsapp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentB extends Fragment {


    /**
     * Refilled by each response, so when the view is recreated the newly fetched articles replace
     * the old ones.
     */
    private List<newslist> movieList = new ArrayList<newslist>();
    RecyclerView recycler_view;
    private NewslistAdapter mAdapter;
    /**
     * Always overwritten in onCreateView, since the if-else chain sets it on every path, with "us"
     * as the fallback.
     */
    String contryname="in";
    /**
     * Taken from Main2Activity.no each time the view is created.
     */
    String no;
    AVLoadingIndicatorView avi;
    /**
     * Set just before prepareMovieData, which reads it when building the request.
     */
    String urlJsonObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment, container, false);
        no = Main2Activity.no;

        // For example, "28" gives "tw" and "31" gives "gb". Anything outside "02" to "31",
        // including "01", falls through to "us".
        if (no.equals("02")){
            contryname ="ar";
        }else if (no.equals("03")){
            contryname="au";
        }else if (no.equals("04")){
            contryname="at";
        }else if (no.equals("05")){
            contryname="be";
        }else if (no.equals("06")){
            contryname="br";
        }else if (no.equals("07")){
            contryname="bg";
        }else if (no.equals("08")){
            contryname="ca";
        }else if (no.equals("09")){
            contryname="fr";
        }else if (no.equals("10")){
            contryname="de";
        }else if (no.equals("11")){
            contryname="hk";
        }else if (no.equals("12")){
            contryname="in";
        }else if (no.equals("13")){
            contryname="id";
        }else if (no.equals("14")){
            contryname="ie";
        }else if (no.equals("15")){
            contryname="il";
        }else if (no.equals("16")){
            contryname="jp";
        }else if (no.equals("17")){
            contryname="mx";
        }else if (no.equals("18")){
            contryname="nl";
        }else if (no.equals("19")){
            contryname="nz";
        }else if (no.equals("20")){
            contryname="no";
        }else if (no.equals("21")){
            contryname="pl";
        }else if (no.equals("22")){
            contryname="pt";
        }else if (no.equals("23")){
            contryname="ru";
        }else if (no.equals("24")){
            contryname="sa";
        }else if (no.equals("25")){
            contryname="sg";
        }else if (no.equals("26")){
            contryname="se";
        }else if (no.equals("27")){
            contryname="ch";
        }else if (no.equals("28")){
            contryname="tw";
        }else if (no.equals("29")){
            contryname="th";
        }else if (no.equals("30")){
            contryname="ae";
        }else if (no.equals("31")){
            contryname="gb";
        }else {
            contryname="us";
        }
        recycler_view = v.findViewById(R.id.recycler_view);
        // movieList is handed to the adapter here and refilled by the response listener, which
        // then calls notifyDataSetChanged.
        mAdapter = new NewslistAdapter(movieList, getActivity());

        recycler_view.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(mAdapter);

        avi = v.findViewById(R.id.avi);
         // category=business narrows the headlines for the chosen country.
         urlJsonObj = "https://newsapi.org/v2/top-headlines?country="+contryname+"&category=business&apiKey=YOUR_NEWSAPI_KEY";

        // Must follow the assignments of avi and urlJsonObj above, which it reads.
        prepareMovieData();
        return v;
    }

    /**
     * Starts the fetch asynchronously. The callbacks may fire after the fragment has detached, when
     * getActivity() returns null, so their toasts use the application as context.
     */
    private void prepareMovieData() {
        avi.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlJsonObj, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("sdad", response.toString());

                        try {

                            // The list is made visible and the indicator hidden only for status
                            // "ok". Otherwise neither changes, though parsing continues.
                            if (response.getString("status").equals("ok")){
                                recycler_view.setVisibility(View.VISIBLE);
                                avi.hide();

                            }
                            // A missing or non-array "articles" value throws JSONException before
                            // movieList is cleared, so old rows survive.
                            JSONArray feedArray = response.getJSONArray("articles");



                            movieList.clear();
                            for (int i = 0; i < feedArray.length(); i++) {
                                JSONObject feedObj = feedArray.getJSONObject(i);




                                // These six lookups each throw JSONException on a missing key. The
                                // loop then ends early, and movieList holds only the articles
                                // parsed before that one.
                                String title=feedObj.getString("title");
                                String description=feedObj.getString("description");
                                String url = feedObj.getString("url");
                                String image = feedObj.getString("urlToImage");
                                String publishedAt = feedObj.getString("publishedAt");
                                String content = feedObj.getString("content");

                                newslist movie = new newslist(title, description,
                                        url, image, publishedAt, content);

                                movieList.add(movie);
                            }
                            // One refresh for the whole batch. It is skipped when an exception
                            // jumps to the catch.
                            mAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // Hides the indicator on parse failure, since the "ok" branch may not
                            // have hidden it.
                            avi.hide();
                            e.printStackTrace();
                            Toast.makeText(AppController.getInstance(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called by Volley for network or HTTP errors. movieList is not touched, so the
                // previous rows stay.
                VolleyLog.d("sds", "Error: " + error.getMessage());

                Toast.makeText(AppController.getInstance(),error.getMessage(), Toast.LENGTH_SHORT).show();
                avi.hide();
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }



}
