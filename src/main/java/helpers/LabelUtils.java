package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import java.util.ArrayList;

/** Small one-line helpers for texts and preferences. */
public class LabelUtils {

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Appends the number to the text given and shows it. */
    public static void setNumberText(StringBuilder text, int value, TextView view) {
        text.append(value);
        view.setText(text.toString());
    }

    /** Appends the named resource string to the list given. */
    public static void addString(Context context, int resId, ArrayList<String> list) {
        list.add(context.getString(resId));
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }
}
