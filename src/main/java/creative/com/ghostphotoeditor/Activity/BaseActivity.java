package creative.com.ghostphotoeditor.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen whose creation is always the same three steps: its layout is shown, its views are set up,
 * then the permissions it needs are checked.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupViews();
        checkPermissions();
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    protected abstract void checkPermissions();
}
