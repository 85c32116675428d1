/*
 * Inflates every layout file in the module's main layout folder and, for each one compiled for
 * data binding, inflates it again through DataBindingUtil. It checks three things for each binding
 * layout: the generated class name, that the root view maps back to the same binding, and that
 * pending bindings run without data. bindingName turns a snake_case layout name into the expected
 * implementation class name. The run counts how many layouts bound and requires a floor on that
 * count.
 */
package sg.cylera.sdkosp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;

import java.io.File;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;

/** Every layout inflates, and each data-binding layout into its own binding class. */
public class LayoutBindingTest extends SdkTestSupport {

    /**
     * Capitalises the first letter of each underscore-separated part and joins the parts, so
     * "activity_main" becomes "ActivityMainBindingImpl". A leading or doubled underscore yields an
     * empty part, and charAt(0) on it throws.
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name + "BindingImpl";
    }

    @Test
    public void everyLayoutInflatesAndBindsToItsBinding() throws Exception {
        // Inflating under the SDK theme lets theme attributes referenced by the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.CyleraTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed with attachToRoot false, so root layout params are generated
        // without adding the view.
        FrameLayout parent = new FrameLayout(context);
        int bound = 0;
        // The SDK's own layouts (R.layout also holds the libraries' layouts).
        String[] files = new File("src/main/res/layout").list();
        // File.list returns null when the relative folder does not exist under the working
        // directory.
        assertNotNull(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // The id is read reflectively from R.layout, so a file without a matching field throws
            // NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            View plain = inflater.inflate(id, parent, false);
            assertNotNull(name, plain);
            // Data-binding layouts get a root tag of the form layout/<name>_0. Plain inflation
            // keeps that tag, so only tagged layouts go on to be bound.
            if (!("layout/" + name + "_0").equals(plain.getTag())) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
            assertNotNull(name, binding);
            assertEquals(bindingName(name), binding.getClass().getSimpleName());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // No variables are set, so every binding expression runs against null data.
            binding.executePendingBindings();
            bound++;
        }
        // At least 54 layouts must have bound, so a short or empty listing fails instead of
        // passing.
        assertTrue("bindings inflated: " + bound, bound >= 54);
    }
}
