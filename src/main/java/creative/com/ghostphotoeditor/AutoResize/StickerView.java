package creative.com.ghostphotoeditor.AutoResize;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;

import creative.com.ghostphotoeditor.Activity.EditActivity;

/**
 * A text sticker of the photo editor: the user types into its editText. Touching it makes it the
 * sticker that the font and colour lists restyle; see StickerFrame for its controls.
 */
public class StickerView extends StickerFrame {

    public EditText editText;

    public StickerView(Context context, int id) {
        super(context, id, 200, 80);
        editText = new EditText(context);
        editText.setHint("Text");
        editText.setGravity(Gravity.CENTER);
        editText.setBackground(null);
        editText.setTextSize(24);
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    void onTouched() {
        EditActivity.setSelectedStickerId(getId());
    }

    public void setFont(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setColorText(int color) {
        editText.setTextColor(color);
    }
}
