/*
 * Robolectric tests for the sticker editor, opened through the Stickers control and the crop
 * screen. Stickers are added by tapping a category list and then the sticker list. The tests drive
 * drags, resizes, deletes, the opacity bar, ad counting, saving and sharing. The static helpers
 * idle, tapItem and touch are shared with EditActivityTest.
 */
package creative.com.ghostphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.creative.zombie.photo.editor.scary.face.maker.R;
import com.google.android.gms.ads.AdListener;

import creative.com.ghostphotoeditor.AutoResize.ImageSticker;
import creative.com.ghostphotoeditor.cropper.CropImageActivityTest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GhostSecondActivityTest {

    private GhostSecondActivity activity;
    private ViewGroup canvas;

    /** Opens the sticker editor from the start screen's Stickers control and the crop screen. */
    @Before
    public void openStickerEditor() throws Exception {
        // setup() lays out the views, so the canvas already has its final 256x256 size.
        activity = Robolectric.buildActivity(GhostSecondActivity.class, CropImageActivityTest.cropForEditor(R.id.rateus)).setup().get();
        // The container that new stickers are appended to. lastSticker-style lookups rely on the
        // newest being the last child.
        canvas = activity.findViewById(R.id.rel);
        idle();
    }

    /**
     * Robolectric's paused looper does not run posted work by itself: this runs every queued
     * main-thread task.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles so the adapter is laid out and then again so the scrolled row is bound; otherwise the
     * view holder lookup returns null. The last idle runs any work the click posted.
     */
    static void tapItem(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Category position first, then the sticker within the list that category fills. The returned
     * sticker is the child just appended.
     */
    private ImageSticker addSticker(int category, int position) {
        tapItem(activity.findViewById(R.id.recyclerview_category), category);
        tapItem(activity.findViewById(R.id.recyclerview_background), position);
        return (ImageSticker) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void photoSizesTheCanvasAndStickerTapsAddStickersInFront() {
        assertEquals(256, canvas.getWidth());
        assertEquals(256, canvas.getHeight());
        ImageSticker first = addSticker(0, 11);
        ImageSticker second = addSticker(5, 83);
        ImageSticker third = addSticker(1, 0);
        assertEquals(1, first.getId());
        assertEquals(2, second.getId());
        assertEquals(3, third.getId());
        assertEquals(4, canvas.getChildCount());
    }

    /**
     * Down time and event time are equal, and the metaState is 0. x and y are in the view's own
     * coordinates, because the event goes straight to that view.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stickerMovesResizesAndDeletesOnlyWhileItsControlsShow() {
        ImageSticker sticker = addSticker(0, 0);
        touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
        touch(sticker, MotionEvent.ACTION_MOVE, 90, 70);
        touch(sticker, MotionEvent.ACTION_UP, 90, 70);
        assertEquals(30, sticker.getX(), 0.01f);
        assertEquals(10, sticker.getY(), 0.01f);

        touch(sticker, MotionEvent.ACTION_DOWN, 110, 110);
        touch(sticker, MotionEvent.ACTION_MOVE, 140, 130);
        assertEquals(150, sticker.getLayoutParams().width);
        assertEquals(140, sticker.getLayoutParams().height);

        // an empty-canvas tap hides the controls: the delete corner is then part of the body
        canvas.performClick();
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        touch(sticker, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(canvas, sticker.getParent());
        touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 60);
        touch(sticker, MotionEvent.ACTION_UP, 40, 60);
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        touch(sticker, MotionEvent.ACTION_UP, 5, 5);
        assertNull(sticker.getParent());
    }

    @Test
    public void opacityBarActsOnTheStickerThatDeselectingRecorded() {
        ImageSticker first = addSticker(0, 0);
        ImageSticker second = addSticker(0, 1);
        activity.findViewById(R.id.linear_opacity).performClick();
        SeekBar bar = activity.findViewById(R.id.seek_bar_opacity_ghost);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(25);
        assertEquals(0.3f, ((ViewGroup) first).getChildAt(0).getAlpha(), 0.001f);
        assertEquals(1f, ((ViewGroup) second).getChildAt(0).getAlpha(), 0.001f);

        canvas.performClick();
        bar.setProgress(50);
        assertEquals(0.6f, ((ViewGroup) second).getChildAt(0).getAlpha(), 0.001f);

        // the recorded sticker deleted through its controls: the bar has nothing to act on
        touch(second, MotionEvent.ACTION_DOWN, 60, 60);
        touch(second, MotionEvent.ACTION_MOVE, 40, 60);
        touch(second, MotionEvent.ACTION_UP, 40, 60);
        // With the recorded sticker gone, progress 80 leaves the first sticker at its earlier 0.3.
        touch(second, MotionEvent.ACTION_DOWN, 5, 5);
        touch(second, MotionEvent.ACTION_UP, 5, 5);
        bar.setProgress(80);
        assertEquals(0.3f, ((ViewGroup) first).getChildAt(0).getAlpha(), 0.001f);
    }

    @Test
    public void fifthStickerAndNotTheFourthLoadsAnAd() {
        final int[] loads = {0};
        activity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loads[0]++;
            }
        });
        for (int i = 0; i < 4; i++) {
            addSticker(2, i);
        }
        assertEquals(0, loads[0]);
        addSticker(3, 4);
        assertEquals(1, loads[0]);
    }

    @Test
    public void saveWritesTheCanvasAsAJpeg() {
        addSticker(4, 30);
        activity.findViewById(R.id.linear_save).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(256, image.getWidth());
        assertEquals(256, image.getHeight());
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // a file where the app's folder belongs: nothing can be written under it
        new File(pictures, "Photo Editor").createNewFile();
        activity.findViewById(R.id.linear_save).performClick();
        assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheCanvasAndOffersItToOtherApps() throws Exception {
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.linear_share).performClick();
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Photo Editor", send.getStringExtra(Intent.EXTRA_SUBJECT));
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Photo Editor"),
                shared.getParentFile());
        assertTrue(shared.getName().matches("Photo_\\d+\\.jpg"));
        assertEquals(256, BitmapFactory.decodeFile(shared.getPath()).getWidth());
    }
}
