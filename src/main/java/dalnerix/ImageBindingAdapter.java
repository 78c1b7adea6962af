/*
 * Data-binding adapter that loads a URL into an ImageView through Glide, with a placeholder
 * resource.
 */
package dalnerix;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 类名:  ImageBindingAdapter <br>
 * 类描述: 图片加载通用方法. <br>
 */
public final class ImageBindingAdapter {
    /**
     * requireAll = false lets either attribute be omitted, and a missing placeholder arrives as 0.
     * A null or empty URL loads nothing and leaves the current image.
     */
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int intResId) {
        if (!TextUtils.isEmpty(url)) {
            Context context = imageView.getContext();
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(intResId))
                    .into(imageView);
        }
    }
}
