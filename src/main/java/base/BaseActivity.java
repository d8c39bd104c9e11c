package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/** The app's base screen: an AppCompatActivity with its back dispatcher at hand. */
public class BaseActivity extends AppCompatActivity {

    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
