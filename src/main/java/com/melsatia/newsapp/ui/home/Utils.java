package com.melsatia.newsapp.ui.home;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.melsatia.newsapp.AppController;

public class Utils {

    /**
     * Fetches the SVG at url through the app's queue and shows it in imageView. On an error, or an
     * SVG that does not parse, the view keeps what it had.
     */
    public static void fetchSvg(Context context, String url, final ImageView imageView) {
        // Going through the app's queue means newsapi.url rewrites flag URLs too.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Unparsable text throws SVGParseException, which leaves the view
                            // unchanged.
                            SVG svg = SVG.getFromString(response);
                            // A PictureDrawable is drawn in software only.
                            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            // The drawable's intrinsic size is the picture's, which comes from the
                            // SVG's own width and height.
                            imageView.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
                        } catch (SVGParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }
}
