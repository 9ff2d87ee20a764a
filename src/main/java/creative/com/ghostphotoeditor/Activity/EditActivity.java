/*
 * Runs a photo-editing screen that shows a picture and lets the user add text stickers, tone-curve
 * filters and blended effect overlays, then saves the composed canvas as a JPEG. Filter and effect
 * lists are read from raw JSON resources on first use and kept in lists that the adapters and the
 * selection callbacks share by position. Filters run through background tasks bracketed by a
 * progress dialog, which showProgress opens and setFilterAdapter or setPreviewBitmap closes. Text
 * stickers are views numbered from stickerCount, and the font and color pickers act on whichever
 * one selectedStickerId names. Several taps request an interstitial ad, which the ad listener
 * shows as soon as it loads.
 */
package creative.com.ghostphotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.creative.zombie.photo.editor.scary.face.maker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import creative.com.ghostphotoeditor.AutoResize.ImageSticker;
import creative.com.ghostphotoeditor.AutoResize.StickerView;
import creative.com.ghostphotoeditor.View.ApplyFiltersTask;
import creative.com.ghostphotoeditor.View.FilterImageTask;
import creative.com.ghostphotoeditor.View.ImageTouchView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.c_2;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.edit.kit.adapter.EffectAdapter;
import photo.edit.kit.adapter.FilterAdapter;
import photo.edit.kit.config.EditConfig;
import photo.edit.kit.model.EffectItem;
import photo.edit.kit.model.FilterItem;
import photo.edit.kit.model.ImageCache;

/**
 * The activity also serves as a seek bar listener with empty callbacks; the bars that need
 * behaviour get their own listeners in onCreate.
 */
public class EditActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * The most recently created text sticker.
     */
    StickerView currentSticker;
    RecyclerView listRecycler;
    ImageView frameImage, zoomImage, effectButton, filterButton, saveButton;
    ImageTouchView overlayView;
    RelativeLayout canvasLayout;
    /**
     * Set only when the launching intent carries data; otherwise it stays null and is still passed
     * to the filter tasks.
     */
    private Uri imageUri;
    AdRequest adRequest;
    FilterAdapter filterAdapter;
    EffectAdapter effectAdapter;
    SeekBar imageOpacitySeekBar, frameOpacitySeekBar, eraseOpacitySeekBar;
    RelativeLayout bottomLayout;
    ImageView textButton, eraserButton;
    RecyclerView colorRecycler, backgroundRecycler;
    /**
     * Shared by the font and color pickers, so taps on either count toward the same third-tap ad
     * request.
     */
    int styleClickCount;
    InterstitialAd interstitialAd;
    /**
     * Counts countAdAction calls between ad requests; it stays within 0..3.
     */
    int adCounter = 0;
    ProgressDialog progressDialog;
    /**
     * Filled by loadFilters and indexed by adapter position in selectFilterAt, so row 0 is the
     * unfiltered entry.
     */
    private ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Filled by loadEffects; onEffectSelected marks one entry as selected by reference.
     */
    private ArrayList<EffectItem> effectItems = new ArrayList<>();
    /**
     * Hex strings passed to Color.parseColor; the color picker shows one swatch per entry in this
     * order, and a malformed entry would throw when its row binds.
     */
    public String[] colors = {"#FFFFFF", "#000000", "#FFCDD2", "#E57373", "#F44336"
            , "#D32F2F", "#B71C1C", "#FF8A80", "#D50000", "#F8BBD0", "#F06292",
            "#E91E63", "#C2185B", "#880E4F", "#FF80AB", "#C51162", "#F8BBD0",
            "#F06292", "#E91E63", "#C2185B", "#880E4F", "#FF80AB", "#C51162",
            "#E1BEE7", "#BA68C8", "#9C27B0", "#7B1FA2", "#4A148C", "#EA80FC",
            "#AA00FF", "#D1C4E9", "#9575CD", "#673AB7", "#512DA8", "#311B92",
            "#B388FF", "#6200EA", "#C5CAE9", "#7986CB", "#3F51B5", "#303F9F",
            "#1A237E", "#8C9EFF", "#304FFE", "#BBDEFB", "#64B5F6", "#2196F3",
            "#1976D2", "#0D47A1", "#82B1FF", "#2962FF", "#B3E5FC", "#4FC3F7",
            "#03A9F4", "#0288D1", "#01579B", "#80D8FF", "#0091EA", "#B2EBF2",
            "#4DD0E1", "#00BCD4", "#0097A7", "#006064", "#84FFFF", "#00B8D4",
            "#B2DFDB", "#4DB6AC", "#009688", "#00796B", "#004D40", "#A7FFEB",
            "#00BFA5", "#C8E6C9", "#81C784", "#4CAF50", "#388E3C", "#1B5E20",
            "#B9F6CA", "#00C853", "#DCEDC8", "#AED581", "#8BC34A", "#689F38",
            "#33691E", "#CCFF90", "#64DD17", "#F0F4C3", "#DCE775", "#CDDC39",
            "#AFB42B", "#827717", "#F4FF81", "#AEEA00", "#FFF9C4", "#FFF176",
            "#FFEB3B", "#FBC02D", "#F57F17", "#FFFF8D", "#FFD600", "#FFECB3",
            "#FFD54F", "#FFC107", "#FFA000", "#FF6F00", "#FFE57F", "#FFAB00",
            "#FFE0B2", "#FFB74D", "#FF9800", "#F57C00", "#E65100", "#FFD180",
            "#FF6D00", "#FFCCBC", "#FF8A65", "#FF5722", "#E64A19", "#BF360C",
            "#FF9E80", "#DD2C00", "#D7CCC8", "#A1887F", "#795548", "#5D4037",
            "#3E2723", "#F5F5F5", "#E0E0E0", "#9E9E9E", "#616161", "#212121",
            "#CFD8DC", "#90A4AE", "#607D8B", "#455A64", "#263238"};

    /**
     * File names under the assets fonts folder; FontAdapter loads one Typeface for each bound row.
     */
    public String[] fontFiles = {"a1.ttf", "a2.ttf", "a3.ttf", "a4.ttf", "a5.ttf",
            "a6.ttf", "a7.ttf", "a8.ttf", "a9.ttf", "a10.ttf", "a11.ttf", "a12.ttf",
            "a13.ttf", "a14.ttf", "a15.ttf", "a16.ttf", "a17.ttf", "a18.ttf",
            "a19.ttf", "a20.ttf", "a21.ttf", "a22.ttf", "a23.ttf", "a24.ttf",
            "a25.ttf", "a26.ttf"};
    /**
     * Static, so it is shared by every instance and can be set from outside through
     * setSelectedStickerId; the pickers look up the sticker by this view id.
     */
    private static int selectedStickerId;
    /**
     * Incremented before each new sticker, so ids start at 1 and are not reused within one
     * activity instance.
     */
    int stickerCount = 0;

    /**
     * Called from the ad listener's onAdLoaded, so each completed loadAd ends in a show; the
     * isLoaded check prevents a show when no ad is ready.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Reads the raw resource one byte at a time into memory, then parses it as a JSON object whose
     * "Effect" array holds objects with an "EffectName". Entries are appended rather than
     * replaced, so a second call would duplicate the list; showEffectList reaches this only
     * through initEffectAdapter when effectItems is empty. A parse failure is logged and keeps
     * whatever entries were added before it.
     */
    private void loadEffects() {
        InputStream inputStream = getResources().openRawResource(R.raw.effect);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The buffer is decoded with the platform default charset.
            JSONArray jsonArray = new JSONObject(byteArrayOutputStream.toString()).getJSONArray("Effect");
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String effectName = jsonObject.getString("EffectName");
                EffectItem effectItem = new EffectItem();
                effectItem.setEffectName(effectName);
                effectItem.setSelected(false);
                effectItems.add(effectItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same reading scheme as loadEffects, for a "Filter" array whose objects carry
     * "FilterName" and "FilterId". Thumbnail and asset path start as null here, and every item
     * starts unselected. This method also appends, so repeated calls would duplicate filters.
     */
    private void loadFilters() {
        InputStream inputStream = getResources().openRawResource(R.raw.filter);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONArray jsonArray = new JSONObject(byteArrayOutputStream.toString()).getJSONArray("Filter");
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String filterName = jsonObject.getString("FilterName");
                String filterId = jsonObject.getString("FilterId");
                FilterItem filterItem = new FilterItem();
                filterItem.setFilterName(filterName);
                filterItem.setFilterId(filterId);
                filterItem.setThumbnail(null);
                filterItem.setAssetPath(null);
                filterItem.setSelected(false);
                filterItems.add(filterItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the intent has data, its path is decoded as a file. A cached bitmap in ImageCache, when
     * present, is set afterwards and so replaces it.
     */
    private void showInitialImage() {
        Intent intent = getIntent();
        if (intent.getData() != null) {
            imageUri = intent.getData();
            Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
            zoomImage.setImageBitmap(bitmap);
        }
        if (ImageCache.getBitmap() != null) {
            zoomImage.setImageBitmap(ImageCache.getBitmap());
        }
    }

    /**
     * Chooses what the shared list shows when the effect button is tapped. If the list already
     * shows effectAdapter, it is kept visible, or created when still null. Otherwise, a non-empty
     * effectItems means loadEffects already ran through initEffectAdapter, so the existing adapter
     * is swapped back in; an empty list triggers the first load. When the bottom panel is hidden,
     * the same choice is made and the panel is then shown.
     */
    private void showEffectList() {
        if (bottomLayout.isShown()) {
            if (listRecycler.getAdapter() == effectAdapter) {
                if (effectAdapter == null) {
                    initEffectAdapter();
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else if (!effectItems.isEmpty()) {
                listRecycler.setAdapter(effectAdapter);
            } else {
                initEffectAdapter();
            }
        } else {
            if (!effectItems.isEmpty()) {
                listRecycler.setAdapter(effectAdapter);
            } else {
                initEffectAdapter();
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showEffectList for filters, except that the first load goes through
     * loadFilterThumbnails, which builds filterAdapter later in setFilterAdapter rather than at
     * once.
     */
    private void showFilterList() {
        if (bottomLayout.isShown()) {
            if (listRecycler.getAdapter() == filterAdapter) {
                if (filterAdapter == null) {
                    loadFilterThumbnails();
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else if (!filterItems.isEmpty()) {
                listRecycler.setAdapter(filterAdapter);
            } else {
                loadFilterThumbnails();
            }
        } else {
            if (!filterItems.isEmpty()) {
                listRecycler.setAdapter(filterAdapter);
            } else {
                loadFilterThumbnails();
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run on an empty effectItems, since loadEffects appends. The adapter wraps the same
     * list, so selection changes made in onEffectSelected appear after notifyDataSetChanged.
     */
    private void initEffectAdapter() {
        loadEffects();
        effectAdapter = new EffectAdapter(getApplicationContext(), this, effectItems);
        listRecycler.setAdapter(effectAdapter);
    }

    /**
     * Expects a dialog opened by showProgress; with no open dialog the field is null and the call
     * throws. Clearing the field marks that no dialog is pending.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Hides the edit controls of every sticker on the canvas and removes text stickers whose text
     * is empty. Each child is looked up again by its view id, which for text stickers is the
     * stickerCount number given when they were added.
     */
    private void clearStickerFocus() {
        int childCount = canvasLayout.getChildCount();
        // Backwards, so that dropping a sticker does not shift the ones still to be visited.
        for (int i = childCount - 1; i >= 0; i--) {
            if (canvasLayout.getChildAt(i) instanceof StickerView) {
                StickerView stickerView = (StickerView) findViewById(canvasLayout.getChildAt(i).getId());
                stickerView.hideControls();
                // text stickers left empty are dropped
                if (stickerView.editText.getText().toString().isEmpty()) {
                    canvasLayout.removeView(stickerView);
                }
                // Runs once for each text sticker found, so the keyboard is closed whenever any
                // text sticker exists.
                hideKeyboard(this);
            } else if (canvasLayout.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) findViewById(canvasLayout.getChildAt(i).getId())).hideControls();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides controls and removes empty text stickers before the activity is left.
        clearStickerFocus();
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_from_edit);
        backgroundRecycler = (RecyclerView) findViewById(R.id.recyclerview_background);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorRecycler = (RecyclerView) findViewById(R.id.recyclerview_color);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        listRecycler = (RecyclerView) findViewById(R.id.rcv_list);
        frameOpacitySeekBar = (SeekBar) findViewById(R.id.opacity_imageview);
        zoomImage = (ImageView) findViewById(R.id.zoom_image);
        frameImage = (ImageView) findViewById(R.id.frame);
        filterButton = (ImageView) findViewById(R.id.imb_filter);
        effectButton = (ImageView) findViewById(R.id.imb_effect);
        saveButton = (ImageView) findViewById(R.id.imb_save);
        textButton = (ImageView) findViewById(R.id.image_text);
        canvasLayout = (RelativeLayout) findViewById(R.id.relative);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_Bottom);
        eraserButton = (ImageView) findViewById(R.id.imb_eraser);
        overlayView = (ImageTouchView) findViewById(R.id.back);
        eraseOpacitySeekBar = (SeekBar) findViewById(R.id.opacity_eraseimageview);
        // Both edit flags are static fields in EditConfig; they are set here and set again by the
        // eraser button.
        EditConfig.EditFlags.eraseEnabled = true;
        EditConfig.EditFlags.drawEnabled = true;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_id_google));
        // onAdLoaded shows the ad at once, so every loadAd call below leads to an ad as soon as
        // one arrives; load failures go to the superclass and are otherwise ignored.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                EditActivity.this.showInterstitialAd();
            }
        });
        // The device's Android ID is registered as a test device on the shared request, which
        // every loadAd call reuses.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adRequestBuilder.addTestDevice(androidId);
        adRequest = adRequestBuilder.build();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        listRecycler.setLayoutManager(linearLayoutManager);
        imageOpacitySeekBar = (SeekBar) findViewById(R.id.opacityimgview);
        imageOpacitySeekBar.setVisibility(View.GONE);
        // Attaches the activity's own no-op callbacks. eraseOpacitySeekBar gets a second listener
        // further down, which replaces this one because a SeekBar keeps only one listener.
        if (imageOpacitySeekBar != null) {
            imageOpacitySeekBar.setOnSeekBarChangeListener(this);
            eraseOpacitySeekBar.setOnSeekBarChangeListener(this);
        }
        // Needs zoomImage, so it runs after the views are looked up.
        showInitialImage();
        // Turns erase and draw back on and leaves only the erase strength bar visible.
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditConfig.EditFlags.eraseEnabled = true;
                EditConfig.EditFlags.drawEnabled = true;
                eraseOpacitySeekBar.setVisibility(View.VISIBLE);
                imageOpacitySeekBar.setVisibility(View.GONE);
                frameOpacitySeekBar.setVisibility(View.GONE);
            }
        });
        // Adds a new empty text sticker and makes it the target of the font and color pickers.
        // Focus is cleared first, which also removes any earlier sticker still left without text.
        // The sticker's id and tag both equal its number, so findViewById(selectedStickerId) finds
        // it later.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd(adRequest);
                clearStickerFocus();
                stickerCount++;
                currentSticker = new StickerView(getApplicationContext(), stickerCount);
                currentSticker.setId(stickerCount);
                currentSticker.setTag(stickerCount);
                selectedStickerId = stickerCount;
                canvasLayout.addView(currentSticker);
                // Tapping a sticker lifts it above the others and hides every sticker's controls,
                // removing any empty text sticker.
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.bringToFront();
                        clearStickerFocus();
                    }
                });
                frameOpacitySeekBar.setVisibility(View.GONE);
                listRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundRecycler.setVisibility(View.VISIBLE);
                eraseOpacitySeekBar.setVisibility(View.GONE);
                // Fresh adapters are made each time; they read the shared fontFiles and colors
                // arrays.
                backgroundRecycler.setAdapter(new FontAdapter());
                colorRecycler.setAdapter(new ColorAdapter());
            }
        });
        // Snapshots canvasLayout and writes it as a JPEG at quality 90 to a folder named after the
        // app under the public Pictures directory. Focus is cleared first so that sticker controls
        // are hidden from the snapshot.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd(adRequest);
                clearStickerFocus();
                colorRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                frameOpacitySeekBar.setVisibility(View.GONE);
                // The drawing cache holds the canvas as laid out, including stickers, frame and
                // overlay.
                Bitmap drawingCache = canvasLayout.getDrawingCache();
                String appName = getResources().getString(R.string.app_name);
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                System.out.println(root + " Root value in saveImage Function");
                File folder = new File(root + "/" + appName);
                // If the folder cannot be made, opening the stream below fails and the failure
                // branch reports it.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Names start at a random number in 0..9999 and count up past names already
                // taken, so an earlier save is never replaced.
                int n = new Random().nextInt(10000);
                File file = new File(folder, "Image-" + n + ".jpg");
                // For example, a draw of 4821 with Image-4821.jpg and Image-4822.jpg already
                // present ends at Image-4823.jpg.
                while (file.exists()) {
                    file = new File(folder, "Image-" + ++n + ".jpg");
                }
                // The try-with-resources closes the stream on both paths. A false return from
                // compress is turned into an exception so it takes the same failure branch as an
                // I/O error.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    if (!drawingCache.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                        throw new IOException("JPEG not written");
                    }
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EditActivity.this, "Image Save Failed", Toast.LENGTH_SHORT).show();
                    frameOpacitySeekBar.setVisibility(View.VISIBLE);
                    // Returning here limits the media scan and success toast to files that were
                    // actually written.
                    return;
                }
                // Asks the media scanner to index the new file so that it shows in gallery apps;
                // the callback only logs the resulting content URI.
                MediaScannerConnection.scanFile(EditActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + s + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                Toast.makeText(EditActivity.this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                frameOpacitySeekBar.setVisibility(View.VISIBLE);
                EditActivity.this.eraseOpacitySeekBar.setVisibility(View.GONE);
            }
        });
        // Hides the sticker pickers and every seek bar, then shows the filter list.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.loadAd(adRequest);
                colorRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
                imageOpacitySeekBar.setVisibility(View.GONE);
                frameOpacitySeekBar.setVisibility(View.GONE);
                eraseOpacitySeekBar.setVisibility(View.GONE);
                EditActivity.this.showFilterList();
            }
        });
        // Shows the effect list together with the frame opacity bar, which drives both the frame
        // alpha and the overlay alpha.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd.loadAd(adRequest);
                colorRecycler.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
                imageOpacitySeekBar.setVisibility(View.GONE);
                frameOpacitySeekBar.setVisibility(View.VISIBLE);
                InputStream inputStream;
                try {
                    inputStream = EditActivity.this.getApplicationContext().getAssets().open("effect/cat_01/00.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    inputStream = null;
                }
                BitmapFactory.decodeStream(inputStream);
                overlayView.setAlpha(90);
                eraseOpacitySeekBar.setVisibility(View.GONE);
                EditActivity.this.showEffectList();
            }
        });
        // Tapping the bare canvas hides all sticker controls.
        canvasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStickerFocus();
            }
        });
        // One bar sets the same progress as alpha on both the frame image and the effect overlay.
        frameOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                frameImage.setAlpha(progress);
                overlayView.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The erase strength is kept in a static EditConfig field rather than on any view.
        eraseOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                EditConfig.eraseOpacity = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Sizes the canvas as a square whose side is the cached bitmap's width, pinned to the top
        // centre with a 20-pixel top margin. ImageCache must hold a bitmap when this activity
        // starts; with none, the call throws.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageCache.getBitmap().getWidth(), ImageCache.getBitmap().getWidth());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 20, 0, 0);
        canvasLayout.setLayoutParams(layoutParams);
    }

    /**
     * Requests an ad on every fourth call. Calls one to three raise adCounter from 0 to 3; the
     * fourth call sees 3, loads an ad and resets the counter to 0 without counting itself.
     */
    public void countAdAction() {
        if (adCounter == 3) {
            interstitialAd.loadAd(adRequest);
            adCounter = 0;
            return;
        }
        adCounter = adCounter + 1;
    }

    /**
     * Appends the filter list, opens a modal progress dialog and starts ApplyFiltersTask on
     * imageUri with that list; setFilterAdapter closes the dialog. Each call appends to
     * filterItems again.
     */
    public void loadFilterThumbnails() {
        loadFilters();
        showProgress("Loading...");
        new ApplyFiltersTask(getApplicationContext(), this, imageUri, filterItems).execute();
    }

    /**
     * The dialog cannot be cancelled, so the user waits until dismissProgress runs.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Lets code outside the activity choose which text sticker the font and color pickers change.
     */
    public static void setSelectedStickerId(int id) {
        selectedStickerId = id;
    }

    /**
     * Scales by separate x and y factors, so the aspect ratio follows the wanted size; for
     * example, 500x400 to 1000x600 uses factors 2.0 and 1.5. The source is recycled when a new
     * bitmap comes back, so callers must not use it afterwards.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) wantedWidth / width, (float) wantedHeight / height);
        // Passing false for the filter argument picks nearest-neighbour sampling.
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // createBitmap may hand back the source itself when no scaling is needed
        if (output != bitmap) {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Builds the filter adapter from the given list and closes the progress dialog opened by
     * loadFilterThumbnails, which must therefore be showing.
     */
    public void setFilterAdapter(ArrayList<FilterItem> arrayList) {
        dismissProgress();
        filterAdapter = new FilterAdapter(this, this, arrayList);
        listRecycler.setAdapter(filterAdapter);
    }

    /**
     * Positions outside 0..itemCount-1 are ignored. Position 0 restores the unfiltered cached
     * bitmap instead of running a filter.
     */
    public void selectFilterAt(int position, int itemCount) {
        if (position >= 0 && position < itemCount) {
            if (position == 0) {
                zoomImage.setImageBitmap(ImageCache.getBitmap());
            } else {
                // The position indexes filterItems directly, so the adapter's rows must be in the
                // same order as that list.
                applyFilter(filterItems.get(position));
                if (!zoomImage.isShown()) {
                    zoomImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Position 0 stands for no effect and hides the frame and overlay. Any other position marks
     * that item as selected by reference, loads its JPEG from the effect/cat_01 assets, and sets
     * it as the overlay's placeholder image, stretched to the size of the shown picture. The shown
     * drawable must be a BitmapDrawable, or the cast throws.
     */
    public void onEffectSelected(EffectItem effectItem, int postion) {
        if (postion == 0) {
            for (int i = 0; i < effectItems.size(); i++) {
                if (effectItems.get(i) == effectItem) {
                    effectItems.get(i).setSelected(true);
                } else {
                    effectItems.get(i).setSelected(false);
                }
            }
            frameImage.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        } else if (postion != 0) {
            frameImage.setVisibility(View.VISIBLE);
            for (int i = 0; i < effectItems.size(); i++) {
                if (effectItems.get(i) == effectItem) {
                    effectItems.get(i).setSelected(true);
                } else {
                    effectItems.get(i).setSelected(false);
                }
            }
            effectAdapter.notifyDataSetChanged();
            GPUImageTwoInputFilter blendFilter = new c_2();
            try {
                String assetPath = "effect/cat_01/" + effectItem.getEffectName() + ".jpg";
                InputStream inputStream = getApplicationContext().getAssets().open(assetPath);
                // The overlay is sized from whatever bitmap is displayed, so a filtered preview
                // sets the size just as the original does.
                Bitmap bitmap = ((BitmapDrawable) zoomImage.getDrawable()).getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap effectBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                overlayView.setPlaceholderImageBitmap(scaleBitmap(effectBitmap, width, height));
                blendFilter.setBitmap(effectBitmap);
            } catch (IOException e) {

                // A missing or unreadable asset leaves the previous overlay in place.
                e.printStackTrace();
            }
            if (!zoomImage.isShown()) {
                zoomImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks the chosen item as the only selected one, then loads a tone-curve file from the item's
     * asset path and hands the filter to applyGpuFilter. If the asset cannot be opened, the error
     * is logged, the selection change stays and the image is left unchanged.
     */
    public void applyFilter(FilterItem filterItem) {
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterItems.get(i) == filterItem) {
                filterItems.get(i).setSelected(true);
            } else {
                filterItems.get(i).setSelected(false);
            }
        }
        filterAdapter.notifyDataSetChanged();
        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
        try {
            toneCurveFilter.setFromCurveFileInputStream(getApplicationContext().getAssets().open(filterItem.getAssetPath()));
            applyGpuFilter(toneCurveFilter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The task receives imageUri rather than the displayed bitmap; setPreviewBitmap closes the
     * dialog opened here.
     */
    private void applyGpuFilter(GPUImageFilter filter) {
        showProgress("Applying...");
        new FilterImageTask(this, this, imageUri, filter).execute();
    }

    /**
     * Must follow a showProgress call, since dismissProgress expects an open dialog.
     */
    public void setPreviewBitmap(Bitmap bitmap) {
        dismissProgress();
        zoomImage.setImageBitmap(bitmap);
    }

    /**
     * When no view has focus, getCurrentFocus returns null and the resulting exception is
     * swallowed, so the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Left empty; the bars that have behaviour use their own listeners.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Holds the sample text view that previews one font.
     */
    private class FontViewHolder extends RecyclerView.ViewHolder {
        TextView sample;

        public FontViewHolder(View textView) {
            super(textView);
            sample = (TextView) textView.findViewById(R.id.text_font_style);
        }
    }

    /**
     * One row per font file; tapping a row sets that typeface on the selected text sticker.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
        private FontAdapter() {
        }

        @Override
        public void onBindViewHolder(FontViewHolder fontViewHolder, final int position) {
            // The typeface is loaded from assets each time a row binds.
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]);
            fontViewHolder.sample.setTypeface(typeface);
            fontViewHolder.sample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is null when the selected sticker has been removed, for example after
                    // being dropped for empty text; in that case only the tap counter changes.
                    StickerView stickerView = (StickerView) findViewById(selectedStickerId);
                    if (stickerView != null) {
                        stickerView.setFont(typeface);
                    }
                    // Every third style tap, counted across both pickers, requests an ad and
                    // restarts the count.
                    styleClickCount++;
                    if (styleClickCount == 3) {
                        interstitialAd.loadAd(adRequest);
                        styleClickCount = 0;
                    }
                }
            });
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FontViewHolder(LayoutInflater.from(EditActivity.this).inflate(R.layout.stricker_font, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return fontFiles.length;
        }
    }

    /**
     * Holds the swatch image tinted with one palette color.
     */
    private class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        public ColorViewHolder(View imageView) {
            super(imageView);
            swatch = (ImageView) imageView.findViewById(R.id.text_sticker_color);
        }
    }

    /**
     * One swatch per palette entry; tapping it sets that text color on the selected sticker.
     */
    private class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
        private ColorAdapter() {
        }

        @Override
        public void onBindViewHolder(ColorViewHolder colorViewHolder, final int position) {
            // SRC_ATOP tints only the swatch's drawn pixels, so its shape is kept.
            colorViewHolder.swatch.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_ATOP);
            Log.d("color", "adpter");
            colorViewHolder.swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same lookup as FontAdapter: nothing changes when no sticker has the
                    // selected id.
                    StickerView stickerView = (StickerView) findViewById(selectedStickerId);
                    if (stickerView != null) {
                        stickerView.setColorText(Color.parseColor(colors[position]));
                    }
                    styleClickCount++;
                    if (styleClickCount == 3) {
                        interstitialAd.loadAd(adRequest);
                        styleClickCount = 0;
                    }
                }
            });
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ColorViewHolder(LayoutInflater.from(EditActivity.this).inflate(R.layout.stricker_color, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }
    }
}
