/*
 * Robolectric tests for the start screen. It asks for the permissions it lacks, and each of its
 * three controls opens a picture picker under its own request code. A picked picture records the
 * flow's name in ImageCache and starts the crop screen with that picture's Uri.
 */
package creative.com.ghostphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.creative.zombie.photo.editor.scary.face.maker.R;

import creative.com.ghostphotoeditor.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photo.edit.kit.model.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsStartScreenAndAsksForAllMissingPermissions() {
        // On a fresh launch none of the three permissions is granted: all three are requested
        // together under code 1000.
        Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);
        assertNotNull(activity.findViewById(R.id.rateus));
        assertNotNull(activity.findViewById(R.id.adView));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
    }

    @Test
    public void noPermissionRequestWhenAllAreGranted() {
        // With camera, write and read storage all granted, no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void eachControlPicksAPictureForItsFlowAndOpensTheCropper() {
        Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);
        Object[][] flows = {{R.id.rateus, 909, "GhostSecond"}, {R.id.erase, 907, "Erase"}, {R.id.ghost, 908, "Ghost"}};
        for (Object[] flow : flows) {
            activity.findViewById((Integer) flow[0]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(flow[1], started.requestCode);
            Intent picker = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals("image/*", picker.getType());

            Uri picture = Uri.parse("content://media/external/images/media/" + flow[1]);
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picture));
            assertEquals(flow[2], ImageCache.getType());
            Intent crop = shadowOf(activity).getNextStartedActivity();
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(picture, crop.getData());
        }
    }
}
