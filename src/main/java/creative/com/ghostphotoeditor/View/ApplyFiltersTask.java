/*
 * Builds filter preview thumbnails off the UI thread. It decodes the image from the URI's path, or
 * takes the ImageCache bitmap when there is no URI, and crops it once to a 256x256 thumbnail. Each
 * FilterItem then gets a tone-curve .acv asset named after its filter, the thumbnail rendered
 * through that curve, and the asset path. On the main thread the list goes to EditActivity's
 * filter adapter, then the external-storage Cache folder is emptied.
 */
package creative.com.ghostphotoeditor.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import photo.edit.kit.model.FilterItem;
import photo.edit.kit.model.ImageCache;

import creative.com.ghostphotoeditor.Activity.EditActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Lint is silenced because the task keeps Context and Activity references for its whole run.
 */
@SuppressLint("StaticFieldLeak")
public class ApplyFiltersTask extends AsyncTask<Void, Void, ArrayList<FilterItem>> {

    private ArrayList<FilterItem> items;
    private Uri imageUri;
    private Context context;
    private Activity activity;


    public ApplyFiltersTask(Context context, Activity activity, Uri uri, ArrayList<FilterItem> items) {
        this.context = context;
        this.activity = activity;
        this.imageUri = uri;
        this.items = items;
    }

    @Override
    protected ArrayList<FilterItem> doInBackground(Void... voids) {
        Bitmap editedBitmap;
        if(imageUri != null)
            editedBitmap = BitmapFactory.decodeFile(imageUri.getPath());
        else
            editedBitmap = ImageCache.getBitmap();
        // Center-crops and scales once, so every filter renders the same small bitmap instead of
        // the full image.
        Bitmap thumpbnail = ThumbnailUtils.extractThumbnail(editedBitmap, 256, 256);
        FilterItem item;
        String assetPath;
        GPUImage thumpbnailGpuImage;
        GPUImageToneCurveFilter filter;

        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            // A fresh GPUImage and curve filter per item keep one item's curve from carrying over
            // to the next.
            thumpbnailGpuImage = new GPUImage(context);
            filter = new GPUImageToneCurveFilter();
            try {
                // A filter named "warm" resolves to "filters/cat_01/warm.acv" inside the app
                // assets.
                assetPath =  "filters/cat_01/" + item.getFilterName() + ".acv";
                filter.setFromCurveFileInputStream(context.getAssets().open(assetPath));
                thumpbnailGpuImage.setFilter(filter);
                Bitmap thumpbnailFiltered = thumpbnailGpuImage.getBitmapWithFilterApplied(thumpbnail);
                // Writes into the caller's own FilterItem objects, so the passed-in list is
                // updated in place.
                items.get(i).setAssetPath(assetPath);
                items.get(i).setThumbnail(thumpbnailFiltered);
            } catch (IOException e) {
                e.printStackTrace();
                // One missing or unreadable asset ends the whole run with null; items before it
                // keep their new thumbnails.
                return null;
            }
        }
        return items;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList<FilterItem> items) {
        super.onPostExecute(items);
        ((EditActivity) activity).setFilterAdapter(this.items);
        clearCache();
    }

    /**
     * Deletes only the folder's direct entries and ignores each delete result, so a non-empty
     * subfolder stays.
     */
    private void clearCache() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Cache");
        String[] myFile;
        if (dir.exists() && dir.isDirectory()) {
            myFile = dir.list();
            for (String aMyFile : myFile) {
                File myFile2 = new File(dir, aMyFile);
                myFile2.delete();
            }
        }
    }
}
