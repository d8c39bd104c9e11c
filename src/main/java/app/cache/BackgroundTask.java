/*
 * Runs one piece of background work on its own thread, chosen by kind, with payload holding the
 * object that work needs. The kinds are: backing up the database and preferences, re-registering
 * sensor listeners for Practise or Training, loading or deleting a Report's record, turning a
 * Share view into an image, and a MobileAds call for Splash. Every other kind pings an ad URL
 * built from a HashMap. Results the UI needs are posted to the main looper as BackupResultTask or
 * UiPoster runnables, and the thread ends without waiting for them.
 */
package app.cache;

import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import common.UiPoster;
import format.TimeFormatter;

import com.google.android.gms.ads.MobileAds;
import com.renreto.squats.BackupRestore;
import com.renreto.squats.History;
import com.renreto.squats.Practise;
import com.renreto.squats.Report;
import com.renreto.squats.Share;
import com.renreto.squats.Splash;
import com.renreto.squats.Training;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class BackgroundTask extends Thread {
    /**
     * Each kind casts payload to its own type, so a mismatched payload throws ClassCastException
     * on this thread.
     */
    public final int kind;
    public final Object payload;

    public BackgroundTask(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BackupRestore restore = (BackupRestore) payload;
                restore.ensureBackupDirectory();
                // backupDirReady is read right after ensureBackupDirectory; when it is false
                // nothing is copied, and UiPoster 13 is posted instead.
                if (restore.backupDirReady) {
                    try {
                        Uri dbSource = Uri.fromFile(restore.getDatabasePath("Renreto_squats.db"));
                        InputStream dbIn = restore.getContentResolver().openInputStream(dbSource);

                        // This is the qA1sa2 preferences file under shared_prefs, the same path
                        // RestoreResultCallback writes back to.
                        Uri prefsSource = Uri.fromFile(new File(restore.getDataDir(), "shared_prefs/qA1sa2.xml"));
                        InputStream prefsIn = restore.getContentResolver().openInputStream(prefsSource);

                        File folder;
                        // From API 30 the folder sits under the public Documents directory, and
                        // below that at the root of external storage.
                        if (Build.VERSION.SDK_INT >= 30) {
                            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Renreto Squats/Backup");
                        } else {
                            folder = new File(Environment.getExternalStorageDirectory() + "/Renreto Squats/Backup");
                        }

                        Calendar cal = Calendar.getInstance(Locale.GERMANY);
                        // Both backup names share one timestamp prefix with second precision, so a
                        // database file and its preferences file pair up by name. The GERMANY
                        // calendar only supplies the current instant.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                        String dateStr = sdf.format(new Date(cal.getTimeInMillis()));

                        File dbBackup = new File(folder, dateStr + "_Database_Renreto_squats.db");
                        File prefsBackup = new File(folder, dateStr + "_Preferences_Renreto_squats.xml");

                        FileOutputStream dbOut = new FileOutputStream(dbBackup);
                        FileOutputStream prefsOut = new FileOutputStream(prefsBackup);

                        BackupRestore.copyStream(dbIn, dbOut);
                        BackupRestore.copyStream(prefsIn, prefsOut);

                        String path = folder.getAbsolutePath();

                        try {
                            Handler h = new Handler(Looper.getMainLooper());
                            // Result code 12 carries the folder path to the main thread.
                            h.post(new BackupResultTask(restore, path, 12));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any exception from opening, creating or copying ends here, and code 13
                        // carries that exception.
                        try {
                            Handler h = new Handler(Looper.getMainLooper());
                            h.post(new BackupResultTask(restore, e, 13));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Handler h = new Handler(Looper.getMainLooper());
                        // When the directory is not ready, code 13 goes out through a UiPoster
                        // with the activity only, and no exception.
                        h.post(new UiPoster(13, restore));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 1: {
                Practise practise = (Practise) ((ScreenStateReceiver) payload).owner;
                // Unregistering before registering leaves one registration for the listener; case
                // 6 does the same with the Training accelerometer.
                practise.sensorManager.unregisterListener(practise);
                practise.sensorManager.registerListener(practise, practise.sensor, SensorManager.SENSOR_DELAY_NORMAL);
                break;
            }

            case 2: {
                Report report = (Report) payload;
                DatabaseHelper db = new DatabaseHelper(report);
                // The record is read and the helper closed before any field is copied or
                // formatted.
                TrainingRecord r = db.getRecord(report.recordId);
                db.close();

                report.squats = r.squats;
                report.calories = r.calories;
                report.durationMillis = r.durationMillis;
                report.year = r.year;
                report.month = r.month;
                report.day = r.day;
                report.startTime = r.startTime;
                report.stopTime = r.stopTime;

                Calendar cal = Calendar.getInstance(Locale.GERMANY);
                java.text.DateFormat fmt = android.text.format.DateFormat.getDateFormat(report);
                // Calendar months are zero-based, so stored month 3 becomes index 2. The date is
                // formatted in the device's date format for the Report context.
                cal.set(report.year, report.month - 1, report.day);
                report.dateText = fmt.format(cal.getTime());

                // Squats per minute, with the duration in milliseconds: 60 squats over 120000 ms gives
                // 30.0. A zero duration gives Infinity or NaN, because this is double division.
                report.rate = report.squats / (report.durationMillis / 60000.0);
                // getClass throws NullPointerException here when timeFormatter is null, before the
                // static formatDuration call.
                report.timeFormatter.getClass();
                report.durationText = TimeFormatter.formatDuration(report.durationMillis);

                try {
                    Handler h = new Handler(report.getMainLooper());
                    // All Report fields are set before UiPoster 19 is posted with this thread, so
                    // the main thread reads complete values.
                    h.post(new UiPoster(19, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 3: {
                Report report = (Report) ((ActionDialogListener) payload).target;
                DatabaseHelper db = new DatabaseHelper(report);
                db.deleteRecord(report.recordId);
                db.close();
                // The flag is raised after the delete so that History can see its list is out of
                // date.
                History.needsReload = true;

                try {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new UiPoster(20, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 4: {
                Share share = (Share) payload;
                try {
                    View shareView = share.backgroundLayout;
                    // The drawing cache is built so that the layout can be read as a bitmap, and
                    // it is turned off again once the bitmap exists.
                    shareView.setDrawingCacheEnabled(true);
                    shareView.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(shareView.getDrawingCache());
                    shareView.setDrawingCacheEnabled(false);
                    // Any exception while capturing or sharing is printed and not passed on.
                    Share.shareImage(share, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5: {
                try {
                    // MobileAds.a receives the Splash and a new AdsStartupListener; a failure is
                    // only printed.
                    MobileAds.a((Splash) payload, new AdsStartupListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 6: {
                Training training = (Training) ((ScreenStateReceiver) payload).owner;
                training.sensorManager.unregisterListener(training);
                training.sensorManager.registerListener(training, training.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                break;
            }

            default: {
                // Every key and value must be a String, or the casts below fail.
                HashMap params = (HashMap) payload;
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // Each map entry becomes one query parameter on the gen_204 URL.
                    builder.appendQueryParameter(key, (String) params.get(key));
                }

                String url = builder.build().toString();

                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = conn.getResponseCode();
                        // Only 2xx counts as success; any other code is logged and not retried.
                        if (code < 200 || code >= 300) {
                            // Capacity 65 is 35 characters of the first text plus 19 of the
                            // second, plus 11 for the longest int, such as -2147483648.
                            Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(url).length() + 65).append("Received non-success response code ").append(code).append(" from pinging URL: ").append(url).toString());
                        }
                    } finally {
                        // disconnect runs in finally, whether or not reading the code throws.
                        conn.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    String msg = e.getMessage();
                    Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(url).length() + 32 + String.valueOf(msg).length()).append("Error while parsing ping URL: ").append(url).append(". ").append(msg).toString(), e);
                } catch (IOException | RuntimeException e) {
                    String msg = e.getMessage();
                    // Capacity 27 is the 25 characters of the fixed text plus the two of ". ".
                    Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(url).length() + 27 + String.valueOf(msg).length()).append("Error while pinging URL: ").append(url).append(". ").append(msg).toString(), e);
                }
                break;
            }
        }
    }
}
