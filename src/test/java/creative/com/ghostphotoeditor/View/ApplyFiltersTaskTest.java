/*
 * Checks ApplyFiltersTask's thumbnail loop against a red picture held in ImageCache. A filter
 * whose curve file is missing ends the loop, so later items are left untouched.
 */
package creative.com.ghostphotoeditor.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.edit.kit.model.FilterItem;
import photo.edit.kit.model.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class ApplyFiltersTaskTest {

    @Test
    public void missingCurveFileStopsTheThumbnailLoop() {
        Bitmap picture = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ImageCache.setBitmap(picture);
        ArrayList<FilterItem> items = new ArrayList<>();
        for (String name : new String[]{"Invert", "Missing", "Warm"}) {
            FilterItem item = new FilterItem();
            item.setFilterName(name);
            items.add(item);
        }
        // The task finishes with null even though it stopped early.
        assertNull(new ApplyFiltersTask(RuntimeEnvironment.getApplication(), null, null, items).doInBackground());
        // Invert gets its curve path and a cyan thumbnail (red inverted). "Missing" has no
        // thumbnail, and Warm after it gets neither path nor thumbnail.
        assertEquals("filters/cat_01/Invert.acv", items.get(0).getAssetPath());
        assertEquals(Color.CYAN, items.get(0).getThumbnail().getPixel(0, 0));
        assertNull(items.get(1).getThumbnail());
        assertNull(items.get(2).getAssetPath());
        assertNull(items.get(2).getThumbnail());
    }
}
