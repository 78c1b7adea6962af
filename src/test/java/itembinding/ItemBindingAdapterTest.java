package itembinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemBindingAdapterTest {

    @Test
    public void anEmptyListKeepsTheChildren() {
        LinearLayout list = new LinearLayout(RuntimeEnvironment.getApplication());
        list.addView(new View(list.getContext()));
        ItemBindingAdapter.bindItems(list, null, null);
        ItemBindingAdapter.bindItems(list, null, new ObservableArrayList<>());
        assertEquals(1, list.getChildCount());
    }
}
