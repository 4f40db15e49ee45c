/*
 * Turns each country in a caller-owned list into a row with its title and flag. Tapping a row
 * opens Main2Activity with that country's code in the "no" extra. The adapter only reads the list,
 * so the caller must notify it after any change; MyViewHolder looks up each row's views once.
 */
package com.melsatia.newsapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatia.newsapp.Main2Activity;
import com.melsatia.newsapp.R;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    private List<country> moviesList;
    /**
     * Used to start Main2Activity and passed to Utils.fetchSvg; HomeFragment supplies its Activity
     * here.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        ImageView flag;

        LinearLayout mainlayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            flag = view.findViewById(R.id.f_image);

            mainlayout = view.findViewById(R.id.mainlayout);
        }
    }



    public MoviesAdapter(List<country> moviesList, Context context) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final country movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());


        Utils.fetchSvg(context,movie.getFlag(),holder.flag);


        // Set again on every bind, replacing the listener from the row's previous country, so a
        // recycled row always sends the code of the country it now shows.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Main2Activity.class);
                intent.putExtra("no", movie.getNo());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
