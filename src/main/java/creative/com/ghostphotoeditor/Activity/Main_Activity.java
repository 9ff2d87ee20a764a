/*
 * Home screen that lets the user pick a photo for one of three editing flows, tags the flow in
 * ImageCache and passes the photo to the cropper. Each of three buttons opens a system image
 * picker with its own request code. onActivityResult maps 907, 908 and 909 to the types Erase,
 * Ghost and GhostSecond before cropping. setupViews, checkPermissions and getLayoutId fill in
 * BaseActivity hooks: they bind the buttons and a banner ad, ask for camera and storage access,
 * and name the layout.
 */
package creative.com.ghostphotoeditor.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import photo.edit.kit.model.ImageCache;

import com.creative.zombie.photo.editor.scary.face.maker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import creative.com.ghostphotoeditor.cropper.CropImage;
import creative.com.ghostphotoeditor.cropper.CropImageView;

public class Main_Activity extends




        BaseActivity implements View.OnClickListener {


    ImageView stickersButton;
    Uri photoUri;
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    private void cropImage(Uri photoUri) {
        CropImage.CropRequest cropRequest = CropImage.activity(photoUri);
        cropRequest.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // The crop box keeps a fixed aspect ratio, and guidelines appear only while the user
        // touches it.
        cropRequest.setFixAspectRatio(true);
        cropRequest.start(this);
    }

    private void delay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },1000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The type is stored in ImageCache before cropping; the editing screen later checks that a
        // type is set before loading its photo.
        if (resultCode == RESULT_OK && requestCode == 907)
        {
            ImageCache.setType("Erase");
            cropImage(data.getData());
        }

        else if (resultCode == RESULT_OK && requestCode == 908)
        {
            ImageCache.setType("Ghost");
            cropImage(data.getData());
        }

       else if (resultCode == RESULT_OK && requestCode == 909)
        {
            ImageCache.setType("GhostSecond");
            cropImage(data.getData());
        }
        // Code 1002 crops photoUri, not the result data; being a separate if, it is tested after
        // the chain above, but the codes differ, so only one branch runs.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            cropImage(photoUri);
        }
    }

    @Override
    public void onClick(View view) {

        // The view with id rateus opens the image picker with code 909, which leads to the
        // GhostSecond flow; erase and ghost open it with 907 and 908, the Erase and Ghost flows.
        if (view.getId() == R.id.rateus || view.getId() == R.id.erase || view.getId() == R.id.ghost)
        {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)),
                    view.getId() == R.id.erase ? 907 : view.getId() == R.id.ghost ? 908 : 909);


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                delay();
                boolean permissionG = false;
                // permissionG ends true only when every result is granted; an empty result array
                // leaves it false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permissionG = true;
                        delay();
                    } else {
                        permissionG = false;
                        break;
                    }
                }
                if (permissionG) {
                    delay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void checkPermissions() {
            // The request is made when any of the three permissions is missing. Only when all
            // are granted does the else branch run instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Runtime requests exist from Android M on; on older versions these permissions
                // are granted at install, so nothing is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions, 1000);
                }
            } else {
                delay();
            }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setupViews() {
        stickersButton = (ImageView) findViewById(R.id.rateus);
        stickersButton.setOnClickListener(this);
        findViewById(R.id.erase).setOnClickListener(this);
        findViewById(R.id.ghost).setOnClickListener(this);
        // The banner at the bottom of the home layout is loaded with a plain ad request.
        AdView adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_settings;
    }
}
