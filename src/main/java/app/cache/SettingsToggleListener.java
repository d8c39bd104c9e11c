/*
 * Reacts to a settings switch by writing the new checked state to one boolean preference in
 * settings.prefs and then copying it to the matching AppSettings field. Kinds 0 to 3 handle auto
 * backup, stats with workouts, dark mode and sound, and any other kind handles voice. Only dark
 * mode has further effects: it sets static flags on three fragments and switches the app-wide
 * night mode.
 */
package app.cache;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.renreto.squats.AppSettings;

/** Persists settings toggles and applies their required side effects immediately. */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppSettings settings;
	 public final int kind;

    public SettingsToggleListener(AppSettings appSettings, int kind) {
		this.kind = kind;
        this.settings = appSettings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		switch (this.kind) {
			case 0:
				// The preference is written before the in-memory field, and both receive the same
				// value.
				helpers.LabelUtils.putBoolean(this.settings.prefs, "isAutoBackup", checked);
				this.settings.autoBackup = checked;
				break;
			case 1:
				helpers.LabelUtils.putBoolean(this.settings.prefs, "isStatWithWorkouts", checked);
				AppSettings appSettings = this.settings;
				appSettings.statWithWorkouts = checked;
				break;
			case 2:
				helpers.LabelUtils.putBoolean(this.settings.prefs, "isDarkModeOn", checked);
				AppSettings appSettings4 = this.settings;
				appSettings4.darkModeOn = checked;
				// The fragment flags are set before setDefaultNightMode, so they are already in
				// place when AppCompat recreates the started activities for the new mode.
				PractiseFragment.firstResume = true;
				PlanFragment.firstVisit = true;
				HomeFragment.introPending = true;
				AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
				break;
			case 3:
				helpers.LabelUtils.putBoolean(this.settings.prefs, "isSoundOn", checked);
				this.settings.soundOn = checked;
				break;
			default:
				helpers.LabelUtils.putBoolean(this.settings.prefs, "isVoiceOn", checked);
				this.settings.voiceOn = checked;
				break;
		}
    }
}
