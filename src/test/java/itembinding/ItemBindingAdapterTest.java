/*
 * Checks ItemBindingAdapter.bindItems on a LinearLayout. A null list leaves the children alone and
 * an empty list removes them. A list of items replaces the children with one inflated binding per
 * item, and each binding is handed to its item's BindingCallback.
 */
package itembinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.dravano.platform.BindingIds;
import com.dravano.platform.R;
import com.dravano.platform.databinding.CwToolbarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemBindingAdapterTest {

    @Test
    public void noListKeepsTheChildrenAndAnEmptyListClearsThem() {
        LinearLayout list = new LinearLayout(RuntimeEnvironment.getApplication());
        list.addView(new View(list.getContext()));
        // A null item list must keep the existing child.
        ItemBindingAdapter.bindItems(list, null, null);
        assertEquals(1, list.getChildCount());
        ItemBindingAdapter.bindItems(list, null, new ObservableArrayList<>());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void itemsRebuildTheChildrenThroughTheDataBindingMappers() {
        LinearLayout list = new LinearLayout(RuntimeEnvironment.getApplication());
        list.addView(new View(list.getContext()));
        List<ViewDataBinding> bound = new ArrayList<>();
        ObservableArrayList<BindingCallback> items = new ObservableArrayList<>();
        // Each item adds the binding it receives to bound, which shows which binding went to which
        // item.
        items.add(bound::add);
        items.add(bound::add);
        // ItemBinding.of pairs the variable id H5_VIEW_MODEL with the cw_toolbar layout, which
        // each item is inflated from.
        ItemBindingAdapter.bindItems(list, ItemBinding.of(BindingIds.H5_VIEW_MODEL, R.layout.cw_toolbar), items);
        // The earlier plain View is gone: two items give exactly two children.
        assertEquals(2, list.getChildCount());
        assertTrue(bound.get(0) instanceof CwToolbarBinding);
        // The second item's binding has the second child as its root, so items and children keep
        // the same order.
        assertSame(list.getChildAt(1), bound.get(1).getRoot());
    }
}
