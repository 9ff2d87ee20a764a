package creative.com.ghostphotoeditor.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the cropper: activity(uri) starts a request for one picture, whose options are
 * handed to CropImageActivity when it is started.
 */
public final class CropImage {

    static final String EXTRA_GUIDELINES = "guidelines";
    static final String EXTRA_FIX_ASPECT_RATIO = "fix_aspect_ratio";

    private CropImage() {
    }

    public static CropRequest activity(Uri uri) {
        return new CropRequest(uri);
    }

    public static final class CropRequest {
        private final Uri uri;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private boolean fixAspectRatio;

        private CropRequest(Uri uri) {
            this.uri = uri;
        }

        public CropRequest setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * A fixed aspect ratio keeps the crop window square.
         */
        public CropRequest setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            activity.startActivity(intent);
        }
    }
}
