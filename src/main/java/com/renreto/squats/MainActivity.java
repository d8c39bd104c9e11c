package com.renreto.squats;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.emoji2.text.g_2;
import androidx.viewpager2.widget.ViewPager2;

import app.cache.DatabaseHelper;
import app.cache.HomeFragment;
import app.cache.MainBillingListener;
import app.cache.MainClickListener;
import app.cache.MainDialogListener;
import app.cache.PlanFragment;
import app.cache.PractiseFragment;
import app.cache.SetupCountdown;
import app.cache.SquatsPagerAdapter;
import app.cache.TrainingRecord;

import base.BaseActivity;

import billing.PurchaseClient;

import time.TimeFormatter;

import ui.EdgeToEdgeHelper;

/**
 * The main screen: the Home, Plan and Practise pages in a pager that SetupCountdown builds in
 * stages, the premium, reminder and settings controls, and the start-up dialogs.
 */
public class MainActivity extends BaseActivity {
    /** Whether the ad-removal purchase is owned; read as "premium" by the premium control. */
    public static boolean adsRemoved;
    /** Raised by Subs after a purchase; onResume then offers a restart so it applies everywhere. */
    public static boolean purchaseChanged;
    /** The like / feedback / rating prompt is offered once per run. */
    public static boolean ratingShown;

    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final int[] SQUAT_GOALS = {100, 500, 2000, 5000};
    private static final int[] SQUAT_NAMES = {R.string.Make_100_squats, R.string.Make_500_squats, R.string.Make_2k_squats, R.string.Make_5k_squats};
    private static final int[] KCAL_GOALS = {50, 100, 500, 1000};
    private static final int[] KCAL_NAMES = {R.string.Spend_total_50_kcal, R.string.Spend_total_100_kcal, R.string.Spend_total_500_kcal, R.string.Spend_total_1k_kcal};

    /** The "qA1sa2" preferences, the file every screen uses. */
    public SharedPreferences preferences;
    public ViewPager2 viewPager;
    public SquatsPagerAdapter adapter;
    public ProgressBar loadingBar;
    public ActivityResultLauncher<String> permissionRequester;
    // billing client (purchase helper)
    public PurchaseClient billingClient;
    /** All-time totals for the Home page's two challenge boxes (refreshData). */
    public int totalSquats;
    public double totalKcal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layMain));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        preferences = getSharedPreferences("qA1sa2", MODE_PRIVATE);
        viewPager = findViewById(R.id.viewPager);
        loadingBar = findViewById(R.id.pbLoading);

        // A new main screen has new pages, so each loads its data when first shown.
        HomeFragment.introPending = true;
        PlanFragment.firstVisit = true;
        PractiseFragment.firstResume = true;
        adapter = new SquatsPagerAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.fragments.add(new HomeFragment());
        adapter.fragments.add(new PlanFragment());
        adapter.fragments.add(new PractiseFragment());
        new SetupCountdown(this, adapter).start();
        findViewById(R.id.tvTabHome).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.tvTabPlan).setOnClickListener(v -> viewPager.setCurrentItem(1));
        findViewById(R.id.tvTabPractise).setOnClickListener(v -> viewPager.setCurrentItem(2));

        findViewById(R.id.ivPremium).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.ivSettings).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.ivReminder).setOnClickListener(v -> startActivity(new Intent(this, AppReminder.class)));

        // Notifications (the training reminder) need the user's grant from API 33 on.
        permissionRequester = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (!granted) {
                new AlertDialog.Builder(this).setTitle(R.string.main_notif_title).setMessage(R.string.main_notif_denied)
                        .setPositiveButton(android.R.string.ok, new MainDialogListener(this, 7))
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(NOTIFICATIONS)) {
                new AlertDialog.Builder(this).setTitle(R.string.main_notif_title).setMessage(R.string.main_notif_text)
                        .setPositiveButton(android.R.string.ok, new MainDialogListener(this, 0)).show();
            } else {
                permissionRequester.launch(NOTIFICATIONS);
            }
        }
        // start-up purchase check (purchase helper)
        MainBillingListener billingListener = new MainBillingListener(this);
        g_2 billingBuilder = new g_2(this);
        billingBuilder.c = billingListener;
        billingBuilder.a = new TimeFormatter();
        billingClient = billingBuilder.a();
        billingClient.connect(billingListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (purchaseChanged) {
            purchaseChanged = false;
            new AlertDialog.Builder(this).setTitle(R.string.main_restart_title).setMessage(R.string.main_restart_text)
                    .setPositiveButton(android.R.string.ok, new MainDialogListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    /** Reads the all-time totals the Home page's challenge boxes measure. */
    public void refreshData() {
        DatabaseHelper db = new DatabaseHelper(this);
        TrainingRecord totals = db.getTotals();
        db.close();
        totalSquats = totals.squats;
        totalKcal = totals.calories;
    }

    /** Shows the next squats challenge and the next kcal challenge on the Home page. */
    public static void setupProgressBars(MainActivity activity) {
        HomeFragment home = (HomeFragment) activity.adapter.fragments.get(0);
        if (home.challengeBar1 == null) {
            return;
        }
        showChallenge(home.title1, home.progress1, home.challengeImage1, home.challengeBar1, R.mipmap.squat_blue, activity.totalSquats, SQUAT_GOALS, SQUAT_NAMES);
        showChallenge(home.title2, home.progress2, home.challengeImage2, home.challengeBar2, R.mipmap.calories_blue, activity.totalKcal, KCAL_GOALS, KCAL_NAMES);
    }

    /** The first goal not yet reached (or the last one once all are), as "done/goal" and a bar. */
    private static void showChallenge(TextView title, TextView progress, ImageView icon, ProgressBar bar, int iconId, double total, int[] goals, int[] names) {
        int level = 0;
        while (level < goals.length - 1 && total >= goals[level]) {
            level++;
        }
        int done = (int) Math.min(total, goals[level]);
        icon.setImageResource(iconId);
        title.setText(names[level]);
        progress.setText(done + "/" + goals[level]);
        bar.setMax(goals[level]);
        bar.setProgress(done);
    }

    /**
     * Ends the start-up: hides the loading bar and, once per run, offers the like prompt (No leads
     * to feedback, Yes to rating) until one of them has been answered.
     */
    public static void finishLoading(MainActivity activity) {
        activity.loadingBar.setVisibility(View.GONE);
        SharedPreferences prefs = activity.preferences;
        if (!ratingShown && !prefs.getBoolean("odbio", false) && !prefs.getBoolean("ocenio", false)) {
            ratingShown = true;
            new AlertDialog.Builder(activity).setTitle(R.string.main_like_title).setMessage(R.string.main_like_text)
                    .setPositiveButton(R.string.Yes, new MainDialogListener(activity, 3))
                    .setNegativeButton(R.string.No, new MainDialogListener(activity, 2)).show();
        }
    }
}
