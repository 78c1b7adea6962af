/*
 * Checks that every public constant in ResourceIds' nested classes equals the same-named field of
 * the generated R class. It also checks that four app layouts inflate through their view bindings.
 * Runs with a plain Application, so the app's own start-up code is not part of either check.
 */
package com.jalvilia.fiksi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.jalvilia.fiksi.databinding.DialogUpgradeBinding;
import com.jalvilia.fiksi.databinding.SplashActivityBinding;
import com.jalvilia.fiksi.databinding.TestLayoutBinding;
import com.jalvilia.fiksi.databinding.ViewAlertDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void everyFixedIdEqualsTheGeneratedOne() throws Exception {
        // Each row pairs a class of fixed ids with the R class that must hold the same names and
        // values.
        Class<?>[][] pairs = {
                {ResourceIds.ColorIds.class, R.color.class},
                {ResourceIds.DrawableIds.class, R.drawable.class},
                {ResourceIds.MipmapIds.class, R.mipmap.class},
                {ResourceIds.StyleIds.class, R.style.class},
                {ResourceIds.ViewIds.class, R.id.class},
                {ResourceIds.LayoutIds.class, R.layout.class},
        };
        for (Class<?>[] pair : pairs) {
            for (Field fixed : pair[0].getFields()) {
                // A fixed name missing from R makes getField throw NoSuchFieldException, which
                // fails the test. A differing value fails with the field name as the message.
                assertEquals(fixed.getName(), pair[1].getField(fixed.getName()).getInt(null), fixed.getInt(null));
            }
        }
    }

    @Test
    public void appLayoutsInflateThroughTheirBindings() {
        // The AppTheme wrapper lets the theme attributes used in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DialogUpgradeBinding.inflate(inflater);
        SplashActivityBinding.inflate(inflater);
        TestLayoutBinding.inflate(inflater);
        ViewAlertDialogBinding alert = ViewAlertDialogBinding.inflate(inflater);
        // In the alert dialog layout, the view bound as llContainer is the root view itself.
        assertSame(alert.getRoot(), alert.llContainer);
    }
}
