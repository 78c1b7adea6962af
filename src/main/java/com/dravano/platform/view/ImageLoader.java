/*
 * Loads the image at url into imageView with Glide, tied to the view's lifecycle.
 */
package com.dravano.platform.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
