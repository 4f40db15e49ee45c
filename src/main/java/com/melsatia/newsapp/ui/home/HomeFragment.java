/*
 * Builds the home screen, a vertical list of country news rows plus a banner ad. onCreateView
 * inflates the layout and attaches a MoviesAdapter to the RecyclerView. It then starts the mobile
 * ads SDK, loads a banner into the AdView and fills the country list. The fragment and the adapter
 * share one list object, movieList, so the rows appear only when that list is filled after
 * setAdapter and the adapter is notified. prepareMovieData uses mAdapter, so it must run after the
 * adapter is built.
 */
package com.melsatia.newsapp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatia.newsapp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    /**
     * Created with the fragment and kept when its view is made again. The same object is handed to
     * MoviesAdapter, which keeps the reference and does not copy the list.
     */
    private List<country> movieList = new ArrayList<>();


    private RecyclerView recyclerView;
    private AdView mAdView;

    /**
     * Assigned in onCreateView and null before that, so prepareMovieData cannot run any earlier.
     */
    private MoviesAdapter mAdapter;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment by ViewModelProviders.of(this), so the same HomeViewModel
        // instance comes back after a configuration change.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = root.findViewById(R.id.recycler_view);


        // Starts with an empty movieList; rows show only once prepareMovieData fills the list and
        // notifies this adapter.
        mAdapter = new MoviesAdapter(movieList, getActivity());


        // Default orientation is vertical, so country rows stack one under another.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        recyclerView.setAdapter(mAdapter);


        // The completion listener does nothing, so the ad request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Must come after mAdapter is assigned, because this method ends with
        // mAdapter.notifyDataSetChanged().
        prepareMovieData();


        return root;
    }

    /**
     * Adds one entry per country, in the order they appear on screen. Each entry holds a title, a
     * flag SVG address and a two-digit code. The code is sent as the "no" extra when the row is
     * tapped. Codes are strings with a leading zero, so "02" is not the same as "2". Each call
     * clears movieList first, so a view made again lists each country once.
     */
    private void prepareMovieData() {
        movieList.clear();
        // Codes start at "02" and rise by one per entry up to "32", giving 31 rows; no entry uses
        // "01".
        country movie = new country("Argentina news", "https://newsapi.org/images/flags/ar.svg", "02");
        movieList.add(movie);

        movie = new country("Australia news", "https://newsapi.org/images/flags/au.svg", "03");
        movieList.add(movie);

        movie = new country("Austria news", "https://newsapi.org/images/flags/at.svg", "04");
        movieList.add(movie);

        movie = new country("Belgium news", "https://newsapi.org/images/flags/be.svg", "05");
        movieList.add(movie);


        movie = new country("Brazil news", "https://newsapi.org/images/flags/br.svg", "06");
        movieList.add(movie);

        movie = new country("Bulgaria news", "https://newsapi.org/images/flags/bg.svg", "07");
        movieList.add(movie);

        movie = new country("Canada news", "https://newsapi.org/images/flags/ca.svg", "08");
        movieList.add(movie);

        movie = new country("France news", "https://newsapi.org/images/flags/fr.svg", "09");
        movieList.add(movie);


        movie = new country("Germany news", "https://newsapi.org/images/flags/de.svg", "10");
        movieList.add(movie);

        movie = new country("Hong Kong news", "https://newsapi.org/images/flags/hk.svg", "11");
        movieList.add(movie);

        movie = new country("India news", "https://newsapi.org/images/flags/in.svg", "12");
        movieList.add(movie);

        movie = new country("Indonesia news", "https://newsapi.org/images/flags/id.svg", "13");
        movieList.add(movie);


        movie = new country("Ireland news", "https://newsapi.org/images/flags/ie.svg", "14");
        movieList.add(movie);

        movie = new country("Israel news", "https://newsapi.org/images/flags/il.svg", "15");
        movieList.add(movie);

        movie = new country("Japan news", "https://newsapi.org/images/flags/jp.svg", "16");
        movieList.add(movie);

        movie = new country("Mexico news", "https://newsapi.org/images/flags/mx.svg", "17");
        movieList.add(movie);


        movie = new country("Netherlands news", "https://newsapi.org/images/flags/nl.svg", "18");
        movieList.add(movie);

        movie = new country("New Zealand news", "https://newsapi.org/images/flags/nz.svg", "19");
        movieList.add(movie);

        movie = new country("Norway news", "https://newsapi.org/images/flags/no.svg", "20");
        movieList.add(movie);

        movie = new country("Poland news", "https://newsapi.org/images/flags/pl.svg", "21");
        movieList.add(movie);


        movie = new country("Portugal news", "https://newsapi.org/images/flags/pt.svg", "22");
        movieList.add(movie);

        movie = new country("Russia news", "https://newsapi.org/images/flags/ru.svg", "23");
        movieList.add(movie);

        movie = new country("Saudi Arabia news", "https://newsapi.org/images/flags/sa.svg", "24");
        movieList.add(movie);

        movie = new country("Singapore news", "https://newsapi.org/images/flags/sg.svg", "25");
        movieList.add(movie);


        movie = new country("Sweden news", "https://newsapi.org/images/flags/se.svg", "26");
        movieList.add(movie);

        movie = new country("Switzerland news", "https://newsapi.org/images/flags/ch.svg", "27");
        movieList.add(movie);

        movie = new country("Taiwan news", "https://newsapi.org/images/flags/tw.svg", "28");
        movieList.add(movie);

        movie = new country("Thailand news", "https://newsapi.org/images/flags/th.svg", "29");
        movieList.add(movie);


        movie = new country("UAE news", "https://newsapi.org/images/flags/ae.svg", "30");
        movieList.add(movie);

        movie = new country("United Kingdom news", "https://newsapi.org/images/flags/gb.svg", "31");
        movieList.add(movie);

        movie = new country("United States news", "https://newsapi.org/images/flags/us.svg", "32");
        // Last entry, bringing the list to 31 countries; the notify call below then makes the
        // adapter redraw every row.
        movieList.add(movie);


        // refreshing recycler view
        mAdapter.notifyDataSetChanged();
    }
}
