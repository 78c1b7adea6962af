/*
 * Checks that ImageBindingAdapter.loadImage leaves the view empty for a null url and shows the
 * placeholder resource while a url is still loading.
 */
package dalnerix;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.jalvilia.fiksi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageBindingAdapterTest {

    @Test
    public void showsThePlaceholderWhileTheUrlLoads() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // With a null url no drawable is set, even though a placeholder is given.
        ImageBindingAdapter.loadImage(imageView, null, R.mipmap.splash_img);
        assertNull(imageView.getDrawable());

        // Right after the call the load has not finished, so the drawable shown must be the one
        // created from the placeholder resource.
        ImageBindingAdapter.loadImage(imageView, "http://127.0.0.1:9/cover.png", R.mipmap.splash_img);
        Drawable shown = imageView.getDrawable();
        assertEquals(R.mipmap.splash_img, shadowOf(shown).getCreatedFromResId());
    }
}
