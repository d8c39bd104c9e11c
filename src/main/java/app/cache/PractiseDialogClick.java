/*
 * Handles the buttons of the practise screen's settings dialogs, with the mode fixed at
 * construction. The default mode builds the sensitivity dialog and mode 3 builds the sound and
 * voice dialog. Both store the new dialog in practise.dialog and give its OK button another
 * instance of this class, mode 0 or mode 1, which later dismisses it. Mode 0 also turns the chosen
 * sensitivity level into the two detection limits and saves them, and mode 2 asks for the exit
 * dialog.
 */
package app.cache;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.renreto.squats.Practise;
import com.renreto.squats.R;

public final class PractiseDialogClick implements View.OnClickListener
{
    /**
     * 0 saves sensitivity, 1 closes a dialog, 2 asks to exit and 3 opens sound and voice settings;
     * any other value opens sensitivity settings.
     */
    public final int mode;
    public final Practise practise;

    public PractiseDialogClick(Practise practise, int mode)
    {
        this.mode = mode;
        this.practise = practise;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode) {
            case 0: {
                // Map the chosen sensitivity level to the detection limits.
                if (practise.sensitivityIndex == 0) {
                    // The band narrows as the level rises: level 0 spans 7.7 to 11.5, a width of
                    // 3.8, while level 4 spans 8.3 to 8.5, only 0.2. An index outside 0 to 4
                    // matches no branch, so the current limits are saved unchanged.
                    practise.xBottomLimit = 7.7f;
                    practise.xTopLimit = 11.5f;

                } else if (practise.sensitivityIndex == 1) {
                    practise.xBottomLimit = 7.9f;
                    practise.xTopLimit = 10.5f;
                } else if (practise.sensitivityIndex == 2) {
                    practise.xBottomLimit = 8;
                    practise.xTopLimit = 10;
                } else if (practise.sensitivityIndex == 3) {
                    practise.xBottomLimit = 8.1f;
                    practise.xTopLimit = 9.5f;
                } else if (practise.sensitivityIndex == 4) {
                    practise.xBottomLimit = 8.3f;
                    practise.xTopLimit = 8.5f;
                }


                practise.prefs.edit().putFloat("xBottomLimit", practise.xBottomLimit).apply(); // Apply save.
                practise.prefs.edit().putFloat("xTopLimit", practise.xTopLimit).apply(); // Apply save.

                // Dismisses the dialog that the default branch stored in practise.dialog, the one
                // whose OK button holds this listener.
                practise.dialog.dismiss();
                break;

            }
            case 1:
                practise.dialog.dismiss();
                break;
            case 2:
                // Nothing happens before the practise has started.
                if (practise.started) {
                    Practise.showExitDialog(practise);
                }
                break;
            case 3:
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(practise);
                View view = practise.getLayoutInflater().inflate(R.layout.voice_sound_settings, null);

                builder.setView(view);


                final SwitchCompat swSound = view.findViewById(R.id.swSound);
                final SwitchCompat swVoice = view.findViewById(R.id.swVoice);
                final LinearLayout linLaySound = view.findViewById(R.id.linLaySound);
                final LinearLayout linLayVoice = view.findViewById(R.id.linLayVoice);
                final Button btnOK = view.findViewById(R.id.btnOK);

                // Reloaded so that soundOn and voiceOn match the stored settings before they seed
                // the switches.
                practise.loadSettings();



                // The listener is attached before setChecked, so if the switch's state from the
                // layout differs, setChecked fires it with the loaded value.
                swSound.setOnCheckedChangeListener(new PractiseToggleListener(practise, 0));
                swSound.setChecked(practise.soundOn);

                // Tapping the whole row flips the switch through ToggleSwitchClick, which in turn
                // fires the listener above.
                linLaySound.setOnClickListener(new ToggleSwitchClick(practise, swSound, 0));

                swVoice.setOnCheckedChangeListener(new PractiseToggleListener(practise, 1));
                swVoice.setChecked(practise.voiceOn);

                linLayVoice.setOnClickListener(new ToggleSwitchClick(practise, swVoice, 1));

                btnOK.setOnClickListener(new PractiseDialogClick(practise, 1));

                practise.dialog = builder.create();
                practise.dialog.show();
                break;
            }

            default:
                // The defaults 8 and 10 are the level-2 limits, used when nothing has been saved.
                practise.xBottomLimit = practise.prefs.getFloat("xBottomLimit", 8);
                practise.xTopLimit = practise.prefs.getFloat("xTopLimit", 10);

                AlertDialog.Builder builder = new AlertDialog.Builder(practise);
                View sensitivityView = practise.getLayoutInflater().inflate(R.layout.sensitivity_settings, null);

                builder.setView(sensitivityView);

                final Button btnOK = sensitivityView.findViewById(R.id.btnOK);
                final SeekBar seekBarSensitivity = sensitivityView.findViewById(R.id.seekBarSensitivity);

                // Derive the current sensitivity level from the stored top limit.
                if ((double) practise.xTopLimit == 11.5) {
                    // This check and the ones after it compare exactly, which works because 11.5,
                    // 10.5, 10, 9.5 and 8.5 are exact binary fractions and so are the same as
                    // float and as double. A saved 9.5 gives level 3, and a top limit that matches
                    // none of them keeps the previous sensitivityIndex.
                    practise.sensitivityIndex = 0;
                } else if ((double) practise.xTopLimit == 10.5) {
                    practise.sensitivityIndex = 1;
                } else if (practise.xTopLimit == 10) {
                    practise.sensitivityIndex = 2;
                } else if ((double) practise.xTopLimit == 9.5) {
                    practise.sensitivityIndex = 3;
                } else if ((double) practise.xTopLimit == 8.5) {
                    practise.sensitivityIndex = 4;
                }


                // Positions 0 to 4 match the five levels that mode 0 maps back to limits when OK
                // is pressed.
                seekBarSensitivity.setMax(4);
                seekBarSensitivity.setProgress(practise.sensitivityIndex);
                seekBarSensitivity.setOnSeekBarChangeListener(new SeekBarListener(practise, 0));

                btnOK.setOnClickListener(new PractiseDialogClick(practise, 0));
                practise.dialog = builder.create();
                practise.dialog.show();
                break;
        }
    }
}
