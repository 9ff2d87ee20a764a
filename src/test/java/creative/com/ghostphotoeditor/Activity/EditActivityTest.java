/*
 * Robolectric tests for the effects-and-text editor, opened through the start screen's Erase
 * control and the crop screen. Each test taps toolbar controls and list rows, then checks pixels
 * of the shown bitmaps, files written under Pictures, toasts and ad load callbacks. The looper,
 * list and touch helpers come from GhostSecondActivityTest. adLoads exists only after the first
 * tap call, so a test that reads it must begin with tap.
 */
package creative.com.ghostphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.creative.zombie.photo.editor.scary.face.maker.R;
import com.google.android.gms.ads.AdListener;

import creative.com.ghostphotoeditor.AutoResize.StickerView;
import creative.com.ghostphotoeditor.View.ImageTouchView;
import creative.com.ghostphotoeditor.cropper.CropImageActivityTest;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Fresh for each test: set up by openPhotoEditor.
     */
    private EditActivity activity;
    /**
     * Counts onAdFailedToLoad callbacks on the interstitial. tap replaces it with a new zero
     * counter each time.
     */
    private int[] adLoads;

    /**
     * Opens the photo editor from the start screen's Erase control and the crop screen. The crop is
     * 256x256: red up to x 63, green up to 191, blue after.
     */
    @Before
    public void openPhotoEditor() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the filter thumbnails and filtered
        // images are ready as soon as the looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, resume and visible, so views have
        // sizes before the first assertion.
        activity = Robolectric.buildActivity(EditActivity.class, CropImageActivityTest.cropForEditor(R.id.erase)).setup().get();
        // Drains work that was posted to the main looper during setup.
        GhostSecondActivityTest.idle();
    }

    @After
    public void resetExecutor() {
        // Restores the default AsyncTask executor so the inline override does not carry over into
        // other test classes.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Clicks a toolbar control and lets posted work finish. Only then does it install a fresh
     * listener, so the counter holds callbacks that arrive after this tap, such as those from
     * later list taps.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        GhostSecondActivityTest.idle();
        adLoads = new int[1];
        activity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoads[0]++;
            }
        });
    }

    /**
     * Scrolls the row into view before clicking it, through the shared helper.
     */
    private void tapItem(int list, int position) {
        GhostSecondActivityTest.tapItem(activity.findViewById(list), position);
    }

    /**
     * findViewHolderForAdapterPosition is null for rows that are not bound, so the row must be
     * scrolled into view before this is called.
     */
    private View row(int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts to BitmapDrawable: this throws if the view holds any other kind of drawable.
     */
    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * The canvas takes the crop's 256x256 size. Pixel (128,128) falls in the green band, which
     * covers crop x 64 to 191.
     */
    @Test
    public void cropShowsOnASquareCanvas() {
        View canvas = activity.findViewById(R.id.relative);
        assertEquals(256, canvas.getWidth());
        assertEquals(256, canvas.getHeight());
        assertEquals(Color.GREEN, shown(R.id.zoom_image).getPixel(128, 128));
    }

    @Test
    public void filterListHasAFilteredThumbnailPerEntry() {
        tap(R.id.imb_filter);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_Bottom).getVisibility());
        assertEquals(6, list.getAdapter().getItemCount());
        String[] names = {"Original", "Invert", "Warm", "Cool", "Fade", "Contrast"};
        for (int i = 0; i < names.length; i++) {
            // Without this scroll, rows further down the list would have no view holder yet.
            list.scrollToPosition(i);
            GhostSecondActivityTest.idle();
            assertEquals(names[i], ((TextView) row(R.id.rcv_list, i).findViewById(R.id.row_name)).getText());
            ImageView thumbnail = row(R.id.rcv_list, i).findViewById(R.id.row_thumbnail);
            int expected = i == 1 ? Color.CYAN : i == 0 ? Color.RED : 0;
            if (expected != 0) {
                assertEquals(expected, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(10, 10));
            }
        }
    }

    @Test
    public void filterTapFiltersTheImageAndEntryZeroRestoresIt() {
        tap(R.id.imb_filter);
        tapItem(R.id.rcv_list, 1);
        Bitmap inverted = shown(R.id.zoom_image);
        assertEquals(Color.CYAN, inverted.getPixel(10, 10));
        assertEquals(Color.MAGENTA, inverted.getPixel(128, 10));
        assertEquals(Color.YELLOW, inverted.getPixel(240, 10));

        // Fade gives rgb(215,40,40), which can only come from the original red and not from the
        // inverted cyan. Each filter therefore starts from the unfiltered crop rather than
        // stacking on the last one.
        tapItem(R.id.rcv_list, 4);
        Bitmap faded = shown(R.id.zoom_image);
        assertEquals(Color.rgb(215, 40, 40), faded.getPixel(10, 10));

        // Index 6 is past the last of the six entries, and the shown image stays the faded one.
        activity.selectFilterAt(6, 6);
        assertEquals(faded, shown(R.id.zoom_image));
        // Entry 0 brings back the unfiltered crop.
        tapItem(R.id.rcv_list, 0);
        assertEquals(Color.RED, shown(R.id.zoom_image).getPixel(10, 10));
    }

    @Test
    public void everyFourthListTapLoadsAnAd() {
        tap(R.id.imb_filter);
        for (int i = 1; i <= 3; i++) {
            tapItem(R.id.rcv_list, i);
        }
        assertEquals(0, adLoads[0]);
        tapItem(R.id.rcv_list, 4);
        assertEquals(1, adLoads[0]);
    }

    @Test
    public void saveWritesTheCanvasAsAJpeg() {
        tap(R.id.image_text);
        tap(R.id.imb_save);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveKeepsEveryEarlierImage() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        folder.mkdirs();
        for (int i = 0; i < 10000; i++) {
            new File(folder, "Image-" + i + ".jpg").createNewFile();
        }
        tap(R.id.imb_save);
        assertEquals(10001, folder.listFiles().length);
        assertEquals(1, folder.listFiles(file -> file.length() > 0).length);
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // a file where the app's folder belongs: nothing can be written under it
        new File(pictures, "Photo Editor").createNewFile();
        tap(R.id.imb_save);
        assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());
        // After the failed save, the opacity bar is still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opacity_imageview).getVisibility());
    }

    @Test
    public void effectIsLaidOverThePreviewAndEntryZeroHidesIt() {
        tap(R.id.imb_effect);
        ImageTouchView overlay = activity.findViewById(R.id.back);
        tapItem(R.id.rcv_list, 2);
        tapItem(R.id.rcv_list, 3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Bitmap effect = shown(R.id.back);
        assertEquals(256, effect.getWidth());
        assertEquals(256, effect.getHeight());
        int pixel = effect.getPixel(100, 100);
        assertEquals(0x19, Color.red(pixel), 2);
        assertEquals(0x76, Color.green(pixel), 2);
        assertEquals(0xD2, Color.blue(pixel), 2);
        int selected = activity.getColor(R.color.selected);
        // Only the last tapped row is highlighted. Row 2's background goes back to colour 0
        // (transparent).
        assertEquals(selected, ((ColorDrawable) row(R.id.rcv_list, 3).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) row(R.id.rcv_list, 2).getBackground()).getColor());

        ((SeekBar) activity.findViewById(R.id.opacity_imageview)).setProgress(120);
        // Seek bar progress maps one-to-one onto the overlay's image alpha.
        assertEquals(120, overlay.getImageAlpha());

        tapItem(R.id.rcv_list, 0);
        // Entry 0 removes the effect entirely (GONE), not just to transparent.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void eraserDragClearsTheOverlayAlongItsPath() {
        tap(R.id.imb_effect);
        tapItem(R.id.rcv_list, 1);
        tap(R.id.imb_eraser);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opacity_eraseimageview).getVisibility());
        ImageTouchView overlay = activity.findViewById(R.id.back);
        GhostSecondActivityTest.touch(overlay, MotionEvent.ACTION_DOWN, 20, 50);
        GhostSecondActivityTest.touch(overlay, MotionEvent.ACTION_MOVE, 120, 50);
        GhostSecondActivityTest.touch(overlay, MotionEvent.ACTION_UP, 120, 50);
        Bitmap erased = shown(R.id.back);
        assertTrue(erased.hasAlpha());
        assertEquals(0, Color.alpha(erased.getPixel(20, 50)));
        assertEquals(0, Color.alpha(erased.getPixel(70, 50)));
        assertEquals(0, Color.alpha(erased.getPixel(120, 60)));
        assertEquals(255, Color.alpha(erased.getPixel(70, 100)));
        assertEquals(255, Color.alpha(erased.getPixel(180, 50)));
    }

    /**
     * The newest sticker is the canvas's last child.
     */
    private StickerView lastSticker() {
        ViewGroup canvas = activity.findViewById(R.id.relative);
        return (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void textButtonAddsAStickerThatFontAndColourTapsRestyle() {
        tap(R.id.image_text);
        StickerView sticker = lastSticker();
        assertEquals(1, sticker.getId());
        assertEquals(26, ((RecyclerView) activity.findViewById(R.id.recyclerview_background)).getAdapter().getItemCount());
        assertEquals(activity.colors.length, ((RecyclerView) activity.findViewById(R.id.recyclerview_color)).getAdapter().getItemCount());
        sticker.editText.setText("Boo");
        tapItem(R.id.recyclerview_background, 3);
        ShadowLegacyTypeface font = Shadow.extract(sticker.editText.getTypeface());
        assertEquals("fonts/a4.ttf", font.getFontDescription().getFamilyName());
        tapItem(R.id.recyclerview_color, 4);
        assertEquals(Color.parseColor(activity.colors[4]), sticker.editText.getCurrentTextColor());
    }

    @Test
    public void colourTapRestylesTheTouchedStickerAndEveryThirdStyleTapLoadsAnAd() {
        tap(R.id.image_text);
        StickerView first = lastSticker();
        first.editText.setText("Boo");
        tap(R.id.image_text);
        StickerView second = lastSticker();
        second.editText.setText("Ha");
        GhostSecondActivityTest.touch(first, MotionEvent.ACTION_DOWN, 100, 40);
        tapItem(R.id.recyclerview_color, 2);
        tapItem(R.id.recyclerview_background, 5);
        assertEquals(Color.parseColor(activity.colors[2]), first.editText.getCurrentTextColor());
        assertNotEquals(Color.parseColor(activity.colors[2]), second.editText.getCurrentTextColor());
        assertEquals(0, adLoads[0]);
        tapItem(R.id.recyclerview_color, 3);
        assertEquals(1, adLoads[0]);
    }

    @Test
    public void emptyTextStickersAreDroppedWhenFocusIsCleared() {
        tap(R.id.image_text);
        StickerView empty = lastSticker();
        tap(R.id.image_text);
        StickerView typed = lastSticker();
        assertNull(empty.getParent());
        typed.editText.setText("Boo");
        tap(R.id.relative);
        assertNotNull(typed.getParent());
    }
}
