/*
 * Applies one GPUImage filter to the full-size image in the background and shows the result as the
 * edit preview. The source is chosen as in the thumbnail task: the URI's path as a file, else the
 * ImageCache bitmap. After rendering, the result goes to EditActivity.setPreviewBitmap on the main
 * thread, then the Cache folder on external storage is emptied.
 */
package creative.com.ghostphotoeditor.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import photo.edit.kit.model.ImageCache;

import creative.com.ghostphotoeditor.Activity.EditActivity;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

@SuppressLint("StaticFieldLeak")
public class FilterImageTask extends AsyncTask<Void, Void, Bitmap> {

    private GPUImageFilter filter;
    private Uri imageUri;
    private Context context;
    private EditActivity activity;

    public FilterImageTask(Context context, EditActivity activity, Uri uri, GPUImageFilter filter) {
        this.context = context;
        this.activity = activity;
        this.imageUri = uri;
        this.filter = filter;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap;
        // The URI's path is read as a filesystem path; with no URI the shared cached bitmap is
        // used instead.
        if(imageUri != null)
             bitmap = BitmapFactory.decodeFile(imageUri.getPath());
        else
            bitmap = ImageCache.getBitmap();
        // Renders at the source's full resolution, unlike the 256x256 previews, so this is the
        // heavier GPU pass.
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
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
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // onPostExecute runs on the main thread, where the activity can update its views.
        activity.setPreviewBitmap(bitmap);
        clearCache();
    }

    /**
     * Same cleanup as the thumbnail task: only direct entries are deleted and failures are
     * ignored.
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
