package creative.com.ghostphotoeditor.AutoResize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A picture sticker of the sticker editor; see StickerFrame for its controls.
 */
public class ImageSticker extends StickerFrame {

    private ImageView imageView;

    public ImageSticker(Context context, Drawable drawable, int id) {
        super(context, id, 120, 120);
        imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 0 is transparent and 1 opaque.
     */
    public void setOpacity(float opacity) {
        imageView.setAlpha(opacity);
    }
}
