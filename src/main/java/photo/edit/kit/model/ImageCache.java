package photo.edit.kit.model;

import android.graphics.Bitmap;

/**
 * One store shared by every screen. The type names the editor flow picked on the start screen
 * ("GhostSecond", "Erase" or "Ghost"), and the bitmap is the cropped picture that the editors and
 * the filter tasks read.
 */
public class ImageCache {

    private static Bitmap bitmap;
    private static String type;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        ImageCache.bitmap = bitmap;
    }

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        ImageCache.type = type;
    }
}
