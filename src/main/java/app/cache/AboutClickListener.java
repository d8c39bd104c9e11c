/*
 * Handles taps on the About screen by an action code fixed at construction: 0 closes the screen, 1
 * opens a web page, 2 shares a store link, 3 opens MoreApps, and any other value composes a
 * feedback mail. Every branch uses the About activity given to the constructor as the context for
 * its intents and resources. Failures in the web, share and mail branches are caught, so a tap
 * never crashes the screen.
 */
package app.cache;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.renreto.squats.About;
import com.renreto.squats.MoreApps;
import com.renreto.squats.R;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    public final About about;

    public AboutClickListener(About about, int action) {
        this.action = action;
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.about.finish();
                return;
            case 1:
                About about = this.about;
                // If no app can handle the view intent, startActivity throws and a short toast
                // shows the errorWebSite text followed by the same address.
                try {
                    Uri uri = Uri.parse("https://www.appmaker.example");
                    about.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                } catch (Exception e) {
                    Toast.makeText(about.getApplicationContext(), about.getResources().getString(R.string.errorWebSite) + " " + "https://www.appmaker.example", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                About about2 = this.about;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is the share_app string, a space and the store link, offered
                    // through a system chooser.
                    intent.putExtra(Intent.EXTRA_TEXT, about2.getResources().getString(R.string.share_app) + " https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    about2.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                this.about.startActivity(new Intent(this.about, MoreApps.class));
                return;
            default:
                About about3 = this.about;
                // The four fields start empty. If getPackageInfo throws NameNotFoundException,
                // osVersion and deviceModel are already filled, while versionName and manufacturer
                // stay empty, and the mail is still composed.
                String osVersion = "";
                String manufacturer = "";
                String deviceModel = "";
                String versionName = "";
                try {
                    osVersion = osVersion + Build.VERSION.RELEASE;
                    deviceModel = deviceModel + Build.MODEL;
                    versionName = about3.getPackageManager().getPackageInfo(about3.getPackageName(), 0).versionName;
                    manufacturer = Build.MANUFACTURER;
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("plain/text");
                    intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appmaker.example"});
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Android Feedback");
                    // The body puts the app name, OS version, manufacturer, model and app version
                    // on separate lines, then a blank line, a question inviting feedback and
                    // another blank line for the user's reply.
                    intent2.putExtra(Intent.EXTRA_TEXT, "App: Appmaker Squats" + "\n" + "OS Version: " + osVersion + "\n" + "Device Manufacturer: " + manufacturer + "\n" + "Device Model: " + deviceModel + "\n" + "App Version: " + versionName + "\n" + "\n" + "How can we do better?" + "\n" + "\n" + " ");
                    about3.startActivity(Intent.createChooser(intent2, "Send mail..."));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
        }
    }

}
