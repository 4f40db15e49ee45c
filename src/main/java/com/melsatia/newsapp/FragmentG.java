/*
 * Shows a vertical list of technology top headlines from the News API for the country chosen
 * elsewhere in the app. onCreateView maps the static Main2Activity.no to a two-letter country
 * value, sets up the RecyclerView with NewslistAdapter over movieList, forms urlJsonObj and then
 * calls prepareMovieData. That method queues a Volley GET on AppController's shared queue. On
 * success movieList is cleared, refilled from "articles" and the adapter notified. On failure the
 * loading indicator is hidden and a toast is shown.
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

public class FragmentG extends Fragment {
    String urlJsonObj;
    RecyclerView recycler_view;
    /**
     * Owned by this fragment and given to NewslistAdapter; the listener clears and refills it,
     * then notifies the adapter.
     */
    private List<newslist> movieList = new ArrayList<>();
    private NewslistAdapter mAdapter;
    AVLoadingIndicatorView avi;
    String contryname="in";
    String no;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment,container, false);
        // Re-read on each view creation, so the country matches Main2Activity.no at that moment.
        no = Main2Activity.no;
        // Two-digit codes map one-to-one onto country values, e.g. "10" gives "de" and "16" gives
        // "jp". Only exact matches count; "10 " with a trailing space would fall to the else.
        if(no.equals("02")){

            contryname = "ar";
        }
        else if(no.equals("03")){

            contryname = "au";
        }
        else if(no.equals("04")){

            contryname = "at";
        }
        else if(no.equals("05")){
            contryname = "be";

        }
        else if(no.equals("06")){
            contryname = "br";

        }
        else if(no.equals("07")){
            contryname = "bg";
        }
        else if(no.equals("08")){
            contryname = "ca";

        }
        else if(no.equals("09")){
            contryname = "fr";

        }
        else if(no.equals("10")){
            contryname = "de";
        }
        else if(no.equals("11")){
            contryname = "hk";

        }
        else if(no.equals("12")){
            contryname = "in";

        }
        else if(no.equals("13")){
            contryname = "id";

        }
        else if(no.equals("14")){
            contryname = "ie";
        }
        else if(no.equals("15")){
            contryname = "il";

        }
        else if(no.equals("16")){
            contryname = "jp";

        }
        else if(no.equals("17")){
            contryname = "mx";

        }
        else if(no.equals("18")){
            contryname = "nl";
        }
        else if(no.equals("19")){
            contryname = "nz";

        }
        else if(no.equals("20")){
            contryname = "no";

        }
        else if(no.equals("21")){
            contryname = "pl";

        }
        else if(no.equals("22")){
            contryname = "pt";
        }
        else if(no.equals("23")){
            contryname = "ru";

        }
        else if(no.equals("24")){
            contryname = "sa";

        }
        else if(no.equals("25")){
            contryname = "sg";

        }
        else if(no.equals("26")){
            contryname = "se";
        }
        else if(no.equals("27")){
            contryname = "ch";

        }
        else if(no.equals("28")){
            contryname = "tw";

        }
        else if(no.equals("29")){
            contryname = "th";

        }
        else if(no.equals("30")){
            contryname = "ae";

        }
        else if(no.equals("31")){
            contryname = "gb";
        }
        else {
            // Codes outside "02"–"31", like "01", end here with "us".
            contryname = "us";
        }


        recycler_view = v.findViewById(R.id.recycler_view);
        mAdapter = new NewslistAdapter(movieList, getActivity());
        // Declares the list's size independent of its items, letting RecyclerView skip relayout of
        // its parent on updates.
        recycler_view .setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view .setLayoutManager(mLayoutManager);
        recycler_view .setAdapter(mAdapter);
        avi = v.findViewById(R.id.avi);

        // The technology category sets this fragment apart. Building the URL here, before
        // prepareMovieData, is required because the request reads it immediately.
        urlJsonObj="https://newsapi.org/v2/top-headlines?country="+contryname+"&category=technology&apiKey=YOUR_NEWSAPI_KEY";

        // Must follow the assignments of avi and urlJsonObj, both used at once inside.
        prepareMovieData();
        return v;


    }
    private void prepareMovieData() {

        // Hidden later only by an "ok" status, the JSON catch, or the error listener.
        avi.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj, null,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("sdad", response.toString());
                        String title=null,description=null,content=null,url=null,urlToImage=null,publishedAt=null;
                        try {
                            // Delivered on the main thread by Volley, so views can be changed
                            // here. A missing "status" throws and skips the list update entirely.
                            if(response.getString("status").equals("ok")){
                                recycler_view.setVisibility(View.VISIBLE);
                                avi.hide();
                            }

                            JSONArray feedArray = response.getJSONArray("articles");

                            movieList.clear();
                            // An empty array empties the list, and the notify below clears old
                            // rows. A missing key in any article throws: the loop ends, earlier
                            // items remain in movieList, and the adapter is not told.
                            for (int i = 0; i < feedArray.length(); i++) {
                                JSONObject feedObj = feedArray.getJSONObject(i);


                                title = feedObj.getString("title");
                                description = feedObj.getString("description");
                                url = feedObj.getString("url");
                                urlToImage = feedObj.getString("urlToImage");
                                publishedAt = feedObj.getString("publishedAt");
                                content = feedObj.getString("content");




                                newslist movie = new newslist(title, description, url, urlToImage, publishedAt, content);

                                // The list was cleared before the loop, so a second response
                                // replaces the existing entries.
                                movieList.add(movie);


                            }

                            // A single whole-list notification, matching the full replacement
                            // above.
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            avi.hide();
                            e.printStackTrace();
                            // getActivity() is null once the fragment is detached, so a late
                            // response toasts with the application as context.
                            Toast.makeText(AppController.getInstance(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("sds", "Error: " + error.getMessage());
                Toast.makeText(AppController.getInstance(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // On a network or HTTP error, the indicator is hidden.
                avi.hide();
            }
        });
        // The request runs asynchronously, so results arrive after onCreateView has already
        // returned the view.
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }

}
