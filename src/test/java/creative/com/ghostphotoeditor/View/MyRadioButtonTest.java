/*
 * Checks that MyRadioButton keeps RadioGroup's one-checked rule.
 */
package creative.com.ghostphotoeditor.View;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRadioButtonTest {

    @Test
    public void onlyTheTappedButtonOfAGroupIsChecked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RadioGroup group = new RadioGroup(activity);
        MyRadioButton first = new MyRadioButton(activity);
        MyRadioButton second = new MyRadioButton(activity);
        group.addView(first);
        group.addView(second);
        // Clicking the second button after the first leaves only the second checked.
        first.performClick();
        second.performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
    }
}
