/*
 * Radio button built on AppCompatRadioButton whose constructors for code and XML inflation all
 * route to one shared init hook.
 */
package creative.com.ghostphotoeditor.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MyRadioButton extends AppCompatRadioButton {
    public MyRadioButton(Context context) {
        super(context);
        initView(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The body is empty, so the button behaves like a plain AppCompatRadioButton.
     */
    private void initView(Context context) {
    }
}
