/*
 * Handles button presses on the main screen's dialogs and picks its behaviour from the integer
 * action given at construction. Actions 2 and 3 each show a follow-up dialog whose buttons are
 * again instances of this class or DialogDismissListener. That forms two chains: 2 leads to 4 or a
 * dismissal, and 3 leads to 6, 5 or a later dismissal. Answers are written as boolean flags in the
 * activity's shared preferences.
 */
package app.cache;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.renreto.squats.MainActivity;
import com.renreto.squats.R;

/*
 * Dialog button listeners for MainActivity: notification permission,
 * app restart, feedback and rating prompts, and the app details screen.
 */
public final class MainDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Selects the branch in onClick; any value outside 0 to 6 falls through to opening the system
	 * settings page for the app.
	 */
	public final int action;
	public final MainActivity activity;
	
	public MainDialogListener(MainActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0 -> {
				// The launcher may be null, and then the permission request is skipped without any
				// message.
				androidx.activity.result.ActivityResultLauncher<String> permissionRequester = activity.permissionRequester;
				if (permissionRequester != null) {
					permissionRequester.launch("android.permission.POST_NOTIFICATIONS");
				}
			}
			case 1 -> {
				activity.finish();
				// Killing the process after finish means the next launch builds a fresh process
				// instead of reusing this one.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
			case 2 -> {
				// The "odbio" flag is set before the feedback question is asked, so it is recorded
				// whatever answer follows.
				activity.preferences.edit().putBoolean("odbio", true).apply();
				new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setTitle(R.string.giveFeedbackTitle)
					.setMessage(R.string.giveFeedbackText)
					.setPositiveButton(R.string.Yes, new MainDialogListener(activity, 4))
					.setNegativeButton(R.string.No, new DialogDismissListener(2))
					.show();
				// The first dialog is closed only after the follow-up dialog has been shown.
				dialog.dismiss();
			}
			case 3 -> {
				new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setTitle(R.string.ratingTitle)
					.setMessage(R.string.ratingText)
					.setPositiveButton(R.string.Yes, new MainDialogListener(activity, 6))
					.setNeutralButton(R.string.Later, new DialogDismissListener(3))
					.setNegativeButton(R.string.No, new MainDialogListener(activity, 5))
					.show();
				dialog.dismiss();
			}
			case 4 -> {
				// Fields start empty so the message can still be built if the package lookup
				// throws; the OS version and model are read before the lookup, so they survive
				// that failure.
				String versionName = "";
				String modelDevice = "";
				String osVersion = "";
				try {
					osVersion += Build.VERSION.RELEASE;
					modelDevice += Build.MODEL;
					PackageManager manager = activity.getPackageManager();
					PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
					versionName = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				String message = "App: Example App" +
					"\nOS Version: " + osVersion +
					"\nDevice Model: " + modelDevice +
					"\nApp Version: " + versionName +
					"\n\nHow can we do better?" +
					"\n\n ";
				// Any exception from starting the mail chooser is only logged, and the dialog is
				// closed either way.
				try {
					Intent intent = new Intent("android.intent.action.SEND");
					intent.setType("plain/text");
					intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
					intent.putExtra("android.intent.extra.SUBJECT", "Android Feedback");
					intent.putExtra("android.intent.extra.TEXT", message);
					activity.startActivity(Intent.createChooser(intent, "Send mail..."));
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
			case 6 -> {
				try {
					// Tries the store app's market: URI first and falls back to the https store
					// page when no activity handles that scheme.
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
				}
				// The "ocenio" flag is set only after one of the two launches has returned.
				activity.preferences.edit().putBoolean("ocenio", true).apply();
				dialog.dismiss();
			}
			case 5 -> {
				// Declining the rating sets the "odbio" flag and closes the prompt.
				activity.preferences.edit().putBoolean("odbio", true).apply();
				dialog.dismiss();
			}
			default -> {
				try {
					// Builds a package: URI from the app's own package name so the system opens
					// this app's details page.
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
