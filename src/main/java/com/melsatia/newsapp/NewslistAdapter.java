/*
 * Turns a list of newslist articles into RecyclerView rows. Each bind fills the text views at
 * once, asks the app's Volley queue from AppController for the picture and sets it when it
 * arrives, and wires a tap on the row to an ACTION_VIEW intent for the article's url. The list
 * given to the constructor is read on every count and bind.
 */
package com.melsatia.newsapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

/**
 * Binds articles to rows that show the title, description, date and picture. A tap opens the
 * article's url.
 */
public class NewslistAdapter extends RecyclerView.Adapter<NewslistAdapter.MyViewHolder> {

    private List<newslist> newsList;
    private Context context;

    /**
     * Looks up the row's views once, when the row is inflated, so every later bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, date;
        ImageView image;
        LinearLayout mainlayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
            mainlayout = view.findViewById(R.id.mainlayout);
        }
    }

    /**
     * Keeps the caller's list, not a copy, so the caller's notify calls show its changes.
     */
    public NewslistAdapter(List<newslist> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout parameters are read against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final newslist news = newsList.get(position);
        holder.title.setText(news.getTitle());
        holder.description.setText(news.getDescription());
        holder.date.setText(news.getPublishedAt());

        // The placeholder goes in first so a reused row does not keep the previous article's
        // picture while the new one loads; after a failed load it stays, since the error listener
        // does nothing.
        holder.image.setImageResource(R.drawable.picture_placeholder);
        // Maximum width and height of 0 let Volley decode the picture at its full size; RGB_565
        // takes two bytes per pixel and has no transparency.
        AppController.getInstance().addToRequestQueue(new ImageRequest(news.getUrlToImage(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        holder.image.setImageBitmap(bitmap);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));

        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity through the context given to the constructor, not the row's
                // own context.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
