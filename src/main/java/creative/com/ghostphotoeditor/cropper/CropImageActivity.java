package creative.com.ghostphotoeditor.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.creative.zombie.photo.editor.scary.face.maker.R;

import creative.com.ghostphotoeditor.Activity.EditActivity;
import creative.com.ghostphotoeditor.Activity.GhostSecondActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import photo.edit.kit.model.ImageCache;

/**
 * Crop screen. The picture of the intent's data is shown with a crop window; the crop is kept in
 * ImageCache, written to the app's own cache folder and handed, as that file's Uri, to the editor
 * of the flow recorded in ImageCache: "GhostSecond" to GhostSecondActivity, any other to
 * EditActivity.
 */
public class CropImageActivity extends AppCompatActivity {

    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        Intent intent = getIntent();
        cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(intent.getStringExtra(CropImage.EXTRA_GUIDELINES)));
        cropImageView.setFixedAspectRatio(intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false));
        // Read through the ContentResolver, so both file and content Uris work.
        try (InputStream input = getContentResolver().openInputStream(intent.getData())) {
            cropImageView.setImageBitmap(BitmapFactory.decodeStream(input));
        } catch (IOException | RuntimeException e) {
            Log.e("CropImageActivity", "can't read " + intent.getData(), e);
        }
        if (cropImageView.getImageBitmap() == null) {
            Toast.makeText(this, "Can't open this picture.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        findViewById(R.id.crop_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropAndEdit();
            }
        });
    }

    private void cropAndEdit() {
        Bitmap cropped = cropImageView.getCroppedImage();
        ImageCache.setBitmap(cropped);
        // Not the external Cache folder, which the filter tasks empty.
        File file = new File(getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("CropImageActivity", "can't write " + file, e);
            Toast.makeText(this, "Can't save the crop.", Toast.LENGTH_LONG).show();
            return;
        }
        Class<?> editor = "GhostSecond".equals(ImageCache.getType()) ? GhostSecondActivity.class : EditActivity.class;
        startActivity(new Intent(this, editor).setData(Uri.fromFile(file)));
        finish();
    }
}
