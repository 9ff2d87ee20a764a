/*
 * Robolectric tests for the crop screen, plus public helpers that the editor tests use to get
 * there. openCropScreen writes a three-band picture and sends it through the start screen's picker
 * into the cropper. cropForEditor presses crop and returns the editor intent. drag converts
 * picture pixels into view touches.
 */
package creative.com.ghostphotoeditor.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.creative.zombie.photo.editor.scary.face.maker.R;

import creative.com.ghostphotoeditor.Activity.EditActivity;
import creative.com.ghostphotoeditor.Activity.GhostSecondActivity;
import creative.com.ghostphotoeditor.Activity.Main_Activity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photo.edit.kit.model.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Opens the crop screen the way the start screen does: a tap on the control, then the picker's
     * answer with a 384x256 picture whose thirds are red, green and blue. Its sizes keep the crop
     * (256 wide) and the editors' scaling to 256 where Robolectric's legacy graphics give pixels.
     */
    public static CropImageActivity openCropScreen(int control) throws Exception {
        // 384x256 is 128 px per band. The default 256 square therefore spans all three colours.
        Bitmap picture = Bitmap.createBitmap(384, 256, Bitmap.Config.ARGB_8888);
        int[] thirds = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < 384; x++) {
            for (int y = 0; y < 256; y++) {
                // x / 128 gives 0, 1 or 2: red for x 0 to 127, green for 128 to 255, blue for 256
                // to 383.
                picture.setPixel(x, y, thirds[x / 128]);
            }
        }
        // PNG is lossless, so the exact band colours survive the round trip through the file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Main_Activity main = Robolectric.setupActivity(Main_Activity.class);
        main.findViewById(control).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker's answer carries a file Uri. The start screen then starts the cropper, whose
        // intent builds the activity.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Robolectric.buildActivity(CropImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The intent that a crop on the crop screen opened by the control starts its editor with. */
    public static Intent cropForEditor(int control) throws Exception {
        CropImageActivity crop = openCropScreen(control);
        // Pressing crop makes the cropper start the editor for the flow that openCropScreen chose.
        crop.findViewById(R.id.crop_button).performClick();
        return shadowOf(crop).getNextStartedActivity();
    }

    /** Drags from one point of the crop view to another, both given in picture pixels. */
    static void drag(CropImageActivity crop, float fromX, float fromY, float toX, float toY) {
        View view = crop.findViewById(R.id.crop_image_view);
        // The picture is assumed fitted and centred in the view. For a 400x400 view, scale =
        // min(1.042, 1.5625) = 1.042, left = 0, and top = (400 - 266.7) / 2 = 66.7.
        float scale = Math.min(view.getWidth() / 384f, view.getHeight() / 256f);
        float left = (view.getWidth() - 384 * scale) / 2;
        float top = (view.getHeight() - 256 * scale) / 2;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN goes at the start point, and MOVE and UP at the end point.
            float x = i == 0 ? fromX : toX;
            float y = i == 0 ? fromY : toY;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], left + x * scale, top + y * scale, 0));
        }
    }

    @Test
    public void cropIsThePictureUnderTheMovedSquareWindow() throws Exception {
        CropImageActivity crop = openCropScreen(R.id.rateus);
        Bitmap centred = crop.cropImageView.getCroppedImage();
        assertEquals(256, centred.getWidth());
        assertEquals(256, centred.getHeight());
        assertEquals(Color.RED, centred.getPixel(63, 0));
        assertEquals(Color.GREEN, centred.getPixel(64, 0));
        assertEquals(Color.BLUE, centred.getPixel(255, 255));

        // Dragging far past the left edge pins the window at x 0 to 255. Crop x 127 is red, x 128
        // is green, and x 255 is still green.
        drag(crop, 192, 128, -400, 128);
        Bitmap moved = crop.cropImageView.getCroppedImage();
        assertEquals(256, moved.getWidth());
        assertEquals(Color.RED, moved.getPixel(127, 100));
        assertEquals(Color.GREEN, moved.getPixel(128, 100));
        assertEquals(Color.GREEN, moved.getPixel(255, 255));
    }

    @Test
    public void resizingByACornerKeepsTheWindowSquare() throws Exception {
        CropImageActivity crop = openCropScreen(R.id.rateus);
        drag(crop, 320, 256, 250, 230);
        Bitmap resized = crop.cropImageView.getCroppedImage();
        assertEquals(resized.getWidth(), resized.getHeight());
        assertEquals(230, resized.getWidth());
        assertEquals(Color.RED, resized.getPixel(0, 0));
    }

    @Test
    public void cropOpensTheEditorOfTheFlowWithTheCroppedFile() throws Exception {
        Object[][] flows = {{R.id.rateus, GhostSecondActivity.class}, {R.id.erase, EditActivity.class}};
        for (Object[] flow : flows) {
            CropImageActivity crop = openCropScreen((Integer) flow[0]);
            crop.findViewById(R.id.crop_button).performClick();
            Intent editor = shadowOf(crop).getNextStartedActivity();
            assertEquals(((Class<?>) flow[1]).getName(), editor.getComponent().getClassName());
            Bitmap file = BitmapFactory.decodeFile(editor.getData().getPath());
            assertEquals(256, file.getWidth());
            assertEquals(Color.BLUE, file.getPixel(255, 0));
            assertEquals(Color.BLUE, ImageCache.getBitmap().getPixel(255, 0));
            assertTrue(crop.isFinishing());
        }
    }
}
