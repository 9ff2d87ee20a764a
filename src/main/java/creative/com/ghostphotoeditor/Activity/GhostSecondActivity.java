/*
 * Lets the user place image stickers over a picked photo, fade the current sticker, and export the
 * result as a JPEG. onCreate wires every control. A tap in the category row gives the lower list a
 * BackgroundAdapter for one asset folder. A tap on one of its cells builds an ImageSticker with
 * the next numeric id and adds it to the canvas. deselectStickers hides sticker controls and
 * records the id that the opacity slider then changes. Save and share each run deselectStickers
 * and then copy the canvas drawing cache: save writes under Pictures on the UI thread, while share
 * writes under Documents on a worker thread and opens a chooser.
 */
package creative.com.ghostphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.edit.kit.model.ImageCache;

import com.creative.zombie.photo.editor.scary.face.maker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import creative.com.ghostphotoeditor.AutoResize.ImageSticker;
import creative.com.ghostphotoeditor.AutoResize.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class GhostSecondActivity extends AppCompatActivity {
    RecyclerView backgroundList;
    RecyclerView categoryList;
    ArrayList<String> categoryNames = new ArrayList<>();
    LinearLayout backgroundButton;
    ImageView photo;
    ImageSticker stickerView;
    private RelativeLayout container;
    RelativeLayout canvas;
    SeekBar opacitySeekBar;
    LinearLayout opacityLayout;
    /**
     * Path of the last shared file; it is assigned on the worker thread started by shareImage.
     */
    private String savedPath;
    /**
     * adCounter counts stickers since the last ad request; stickerCount is the id given to the
     * newest sticker, so ids run 1, 2, 3 and so on.
     */
    int  adCounter=0,stickerCount = 0;
    LinearLayout shareLayout, saveLayout;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    /**
     * One icon per category row, indexed by adapter position, so this array needs at least as many
     * entries as categoryNames (six each).
     */
    public int[] stickerIcons = {R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5
    ,R.drawable.icon6};
    /**
     * Id of the sticker the opacity slider acts on; 0 means none, which works because sticker ids
     * start at 1.
     */
    int selectedStickerId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghost_second);
        opacitySeekBar = (SeekBar) findViewById(R.id.seek_bar_opacity_ghost);
        opacityLayout = (LinearLayout) findViewById(R.id.linear_opacity);
        // container and canvas are both looked up from R.id.rel, so stickers land in the same view
        // that is sized to the photo and captured on save and share.
        container = (RelativeLayout) findViewById(R.id.rel);
        backgroundButton = (LinearLayout) findViewById(R.id.linear_background);
        canvas = (RelativeLayout) findViewById(R.id.rel);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        shareLayout = (LinearLayout) findViewById(R.id.linear_share);
        saveLayout = (LinearLayout) findViewById(R.id.linear_save);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; loading is started only from the sticker
        // click handler below.
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_id_google));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }


            @Override
            public void onAdLoaded() {
                // A load is only requested after every fifth sticker, so each successful load
                // shows the interstitial at once.
                showInterstitial();
                super.onAdLoaded();
            }
        });

        // The device's ANDROID_ID is registered as a test device, so requests built from adRequest
        // are marked as test requests on this device.
        String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        AdRequest.Builder builder1 = new AdRequest.Builder();
        builder1.addTestDevice("YOUR_TEST_DEVICE_ID");
        builder1.addTestDevice(android_id);


        adRequest = builder1.build();

        photo = (ImageView) findViewById(R.id.image);
        // Six names for six categories; only the count is used, as the category list's item count.
        categoryNames.add("Bloodys");
        categoryNames.add("Eyes");
        categoryNames.add("Face");
        categoryNames.add("Mouths");
        categoryNames.add("Piercings");
        categoryNames.add("Scars");


        backgroundList = (RecyclerView) findViewById(R.id.recyclerview_background);
        categoryList = (RecyclerView) findViewById(R.id.recyclerview_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The category list is filled at once; the sticker list stays without an adapter until a
        // category is tapped.
        categoryList.setAdapter(new CategoryAdapter());

        // The photo is loaded only when the launching intent carries a Uri and ImageCache already
        // has a type; otherwise the ImageView keeps whatever the layout gave it.
        if (getIntent().getData() != null) {
            if (ImageCache.getType() != null) {
                setPhoto(getIntent().getData());
            }
            if (photo != null) {
                RelativeLayout.LayoutParams params;
                // The bitmap's pixel size is used as layout size in pixels, so a 1000 x 800 bitmap
                // gives a 1000 x 800 px canvas that the stickers and the saved image share.
                Bitmap bitmap = ((BitmapDrawable)photo.getDrawable()).getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Log.d("<><>","width="+width);
                Log.d("<><>","height="+height);

                // size the canvas to the photo's bitmap
                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                canvas.setLayoutParams(params);
            }
        }

        // A tap on the bare canvas hides the controls of every sticker and records the selection
        // id.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselectStickers();
            }
        });

        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Background and opacity act as two tabs: this one shows the two picker lists and
                // hides the slider, and the next handler does the reverse.
                opacitySeekBar.setVisibility(View.INVISIBLE);
                backgroundList.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.VISIBLE);

            }
        });

        opacityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundList.setVisibility(View.INVISIBLE);
                categoryList.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.VISIBLE);

            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Acts on the id recorded by the last deselectStickers pass, while that sticker is
                // still on the canvas. Opacity is progress * 0.012: 25 gives 0.3, 50 gives 0.6, 83
                // gives about 1.0.
                if (selectedStickerId != 0 && findViewById(selectedStickerId) != null) {
                    Log.d("dsad", i + " :: " + selectedStickerId);
                    ((ImageSticker) findViewById(selectedStickerId)).setOpacity(i * 0.3F / 25.0F);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Controls are hidden first so that they are not part of the captured bitmap.
                deselectStickers();
                shareImage();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselectStickers();
                // The canvas drawing cache gives a bitmap of the photo with its stickers at the
                // canvas's own size.
                canvas.setDrawingCacheEnabled(true);
                canvas.buildDrawingCache();
                Bitmap bitmap = canvas.getDrawingCache();
                String root = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString();
                String appName = getResources().getString(R.string.app_name);
                System.out.println(root + " Root value in saveImage Function");
                // Images go into a folder named after the app under the public Pictures directory,
                // created on first save.
                File myDir = new File(root + "/" + appName);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // Name starts at a random number in 0..9999 and counts up past names already
                // taken, so an earlier image is never replaced.
                int n = new Random().nextInt(10000);
                File file = new File(myDir, "Image-" + n + ".jpg");
                while (file.exists()) file = new File(myDir, "Image-" + ++n + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // compress reports failure by returning false, so it is turned into an
                    // exception to share the failure path below: toast and return before any media
                    // scan.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("JPEG not written");
                    }
                    out.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GhostSecondActivity.this, "Image Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The media scan makes the new file visible to gallery apps; the listener only
                // logs the path and the resulting content Uri.
                MediaScannerConnection.scanFile(GhostSecondActivity.this, new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Toast.makeText(GhostSecondActivity.this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
            }
        });



    }


    /**
     * Shows the interstitial only when a load has finished, so it does nothing while an ad is
     * still loading.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void shareImage() {
        // The bitmap is taken on the UI thread, where view drawing happens; only the file work and
        // the chooser launch run on the new thread.
        canvas.setDrawingCacheEnabled(true);
        canvas.buildDrawingCache();
        final Bitmap bitmap = canvas.getDrawingCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // check directory to save image, if not exist create new

                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/" + getResources().getString(R.string.app_name));
                    if (folder.exists() || folder.mkdirs()) {
                        // Create new file with system time in milliseconds name
                        savedPath = folder.getPath() + File.separator + "Photo_" + System.currentTimeMillis() + ".jpg";
                        // output stream to save image into file
                        File imageFile = new File(savedPath);
                        try {

                            if (!imageFile.exists()) {
                                imageFile.createNewFile();
                            }

                            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                                // If no bitmap was captured, the file is still written, empty, and
                                // then shared.
                                if (bitmap != null) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                }
                                outputStream.flush();
                            }
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imageFile);
                            // Broadcasting the scan intent asks the media scanner to index the
                            // file before it is handed to other apps.
                            sendBroadcast(mediaScanIntent.setData(contentUri));

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            File file = new File(savedPath);
                            sendIntent.setType("image/*");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            // The share text is a store listing address built from this app's
                            // package name.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            startActivity(Intent.createChooser(sendIntent, "Select File"));
                        } catch (Exception e) {
                            Log.d("<>))", e.getMessage());
                            e.printStackTrace();
                        }
                        Thread.sleep(1000);

                    } else {
                        Log.d("<>))", "Can't create directory to save image.");
                        // Toasts need a thread with a looper, so the message is posted back to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GhostSecondActivity.this, "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("<>))", e.getMessage());
                }
            }
        }).start();
    }


    /**
     * Lists one icon per sticker category; tapping one fills the second list with that category's
     * stickers.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        public CategoryAdapter() {
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CategoryHolder(LayoutInflater.from(GhostSecondActivity.this).inflate(R.layout.row_catrgory, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final CategoryHolder exampleViewHolder, final int position) {
            // Indexes stickerIcons by position; getItemCount uses categoryNames.size(), so the two
            // must stay the same length.
            exampleViewHolder.image.setImageResource(stickerIcons[position]);
            exampleViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backgroundList.setVisibility(View.VISIBLE);
                    // Position maps to the category index and to an item count: 0 gives 12, 1
                    // gives 61, 2 gives 36, 3 gives 53, 4 gives 31 and 5 gives 84. Each count must
                    // match the number of files 0.png to n-1.png in that category's asset folder.
                    if (position == 0) {
                        backgroundList.setAdapter(new BackgroundAdapter(12, 0));

                    } else if (position == 1) {
                        backgroundList.setAdapter(new BackgroundAdapter(61, 1));
                    } else if (position == 2) {
                        backgroundList.setAdapter(new BackgroundAdapter(36, 2));
                    } else if (position == 3) {
                        backgroundList.setAdapter(new BackgroundAdapter(53, 3));
                    } else if (position == 4) {
                        backgroundList.setAdapter(new BackgroundAdapter(31, 4));
                    }

                    else if (position == 5) {
                        backgroundList.setAdapter(new BackgroundAdapter(84, 5));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }
    }


    private class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public CategoryHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_sticker);
        }
    }

    /**
     * Lists the stickers of one category, read from a numbered PNG file per row in that category's
     * assets folder.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundHolder> {
        int itemCount, category;

        public BackgroundAdapter(int i, int categ) {
            itemCount = i;
            category = categ;
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BackgroundHolder(LayoutInflater.from(GhostSecondActivity.this).inflate(R.layout.adepter_bg_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(BackgroundHolder exampleViewHolder, final int position) {
            // The category picks the folder and the position the file, so category 1 at position 7
            // loads eyes/7.png. If the file is missing, the error is logged and the row keeps its
            // previous drawable.
            try {
                if (category == 0) {
                    Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("bloodys/" + position + ".png"), null);
                    exampleViewHolder.image.setImageDrawable(image);
                }
                    else if(category==1)
                    {
                        Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("eyes/" + position + ".png"), null);
                        exampleViewHolder.image.setImageDrawable(image);
                    }

                    else if(category==2)
                    {
                        Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("face/" + position + ".png"), null);
                        exampleViewHolder.image.setImageDrawable(image);
                    }

                    else if(category==3)
                    {
                        Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("mouths/" + position + ".png"), null);
                        exampleViewHolder.image.setImageDrawable(image);
                    }
                     else if(category==4)
                    {
                        Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("piercings/" + position + ".png"), null);
                        exampleViewHolder.image.setImageDrawable(image);
                    }

                else if(category==5)
                {
                    Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("scars/" + position + ".png"), null);
                    exampleViewHolder.image.setImageDrawable(image);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            exampleViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Controls on existing stickers are hidden first, so only the new sticker
                    // shows its controls.
                    deselectStickers();
                    // The counter is raised before use, so the first sticker gets id 1 and 0 stays
                    // free to mean no selection.
                    stickerCount++;
                    if (category == 0) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("bloodys/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else if (category == 1) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("eyes/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (category == 2) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("face/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (category == 3) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("mouths/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (category == 4) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("piercings/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (category == 5) {
                        try {
                            Drawable image = Drawable.createFromStream(GhostSecondActivity.this.getAssets().open("scars/" + position + ".png"), null);
                            stickerView = new ImageSticker(GhostSecondActivity.this, image, stickerCount);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    container.addView(stickerView);
                    // The id is what deselectStickers records and what the opacity slider looks up
                    // with findViewById.
                    stickerView.setId(stickerCount);
                    // Moving the new sticker to the end of the child list draws it on top and
                    // makes it the last ImageSticker that deselectStickers sees.
                    stickerView.bringToFront();

                    stickerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a sticker runs deselectStickers, which selects the last
                            // ImageSticker in child order for the opacity slider.
                            deselectStickers();

                        }
                    });
                    // With the reset below, the fifth, tenth, fifteenth sticker and so on each
                    // start an ad load.
                    adCounter++;
                    // load an interstitial after every fifth sticker
                    if (adCounter == 5) {
                        interstitialAd.loadAd(adRequest);
                        adCounter = 0;
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    private class BackgroundHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BackgroundHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.bg_row_image);
        }
    }

    /**
     * Walks the canvas children, hides every sticker's controls and drops empty StickerView text
     * boxes. selectedStickerId ends as the id of the last ImageSticker in child order: stickers
     * added with ids 1, 2 and 3 leave it at 3.
     */
    private void deselectStickers() {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof StickerView) {

                // The child is found again by id, which returns the first view in the hierarchy
                // carrying that id.
                StickerView tv = (StickerView) GhostSecondActivity.this.findViewById(container.getChildAt(i).getId());
                tv.hideControls();

                // Text boxes left with no text are removed instead of being kept.
                if (tv.editText.getText().toString().isEmpty()) {
                    container.removeView(tv);
                    // the next child now stands at i
                    i--;
                }
                hideKeyboard(GhostSecondActivity.this);
            } else if (container.getChildAt(i) instanceof ImageSticker) {
                selectedStickerId = container.getChildAt(i).getId();
                ((ImageSticker) GhostSecondActivity.this.findViewById(container.getChildAt(i).getId())).hideControls();
            }

        }
    }

    /**
     * Shows the image at the given Uri in the photo view; the onCreate code after it reads the
     * resulting bitmap to size the canvas.
     */
    private void setPhoto(Uri uri) {
        photo.setImageURI(uri);
    }

    /**
     * When nothing has focus, getCurrentFocus returns null and the resulting exception is caught,
     * so the call then does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }
}
