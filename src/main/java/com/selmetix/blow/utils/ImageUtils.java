package com.selmetix.blow.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a remote image into a view with Picasso.
 */
public class ImageUtils {

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Picasso loads off the main thread and fills the view when the image arrives.
        Picasso.with(context).load(url).into(imageView);
    }
}
