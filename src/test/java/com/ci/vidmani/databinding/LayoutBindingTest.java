/*
 * Walks every field of R.layout by reflection, derives a binding class name from each layout name
 * and skips layouts that have no such class. Each remaining layout is inflated through
 * DataBindingUtil and checked for its binding type, for a non-null value in every public
 * non-static View field, and for the root tag that getBinding reads. The number of layouts checked
 * must equal a fixed total.
 */
package com.ci.vidmani.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ci.vidmani.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout that DataBinderMapper maps inflates through DataBindingUtil into its own binding
 * class, with each view field of that class found in the layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithAllViews() throws Exception {
        // A context themed with AppTheme, so layouts that use theme attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // For example, fregment_vidmani_video_view maps to
                // FregmentVidmaniVideoViewBinding; a missing class marks a layout without binding,
                // which is skipped.
                bindingClass = Class.forName("com.ci.vidmani.databinding." + camel(layout.getName()) + "Binding");
            } catch (ClassNotFoundException plainLayout) {
                continue;
            }
            // getInt(null) reads the static layout id; the view is inflated with no parent and is
            // not attached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(layout.getName(), binding);
            assertEquals(layout.getName(), bindingClass, binding.getClass());
            for (Field view : bindingClass.getFields()) {
                if (!Modifier.isStatic(view.getModifiers()) && View.class.isAssignableFrom(view.getType())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            // getBinding on the root returns this same object only if inflation tagged the root
            // with its binding.
            assertTrue(layout.getName(), DataBindingUtil.getBinding(binding.getRoot()) == binding);
            mapped++;
        }
        // The exact total of bound layouts; adding or removing one changes the expected 73.
        assertEquals(73, mapped);
    }

    /**
     * Uppercases the first character of each underscore-separated part and joins the parts without
     * underscores.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
