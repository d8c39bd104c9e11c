package app.cache;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renreto.squats.Practise;
import com.renreto.squats.R;

/**
 * The Practise page of the main pager. Start opens Practise, first through the how-to dialog
 * while showHowTo holds.
 */
public class PractiseFragment extends Fragment {
    /** Raised by the screens that change the stored workouts. */
    public static boolean firstResume = true;
    public SharedPreferences preferences;
    public FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practise, container, false);
        activity = getActivity();
        preferences = activity.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        Button start = view.findViewById(R.id.btnStartPractise);
        start.setOnClickListener(v -> {
            // The practise adds a workout, so the plan, practise and home screens reload when shown again.
            PlanFragment.firstVisit = true;
            firstResume = true;
            HomeFragment.introPending = true;
            if (preferences.getBoolean("showHowTo", true)) {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.squats_dialog);
                Button confirmButton = dialog.findViewById(R.id.btnContinue);
                CheckBox dontShowAgainBox = dialog.findViewById(R.id.howToChb);
                confirmButton.setOnClickListener(new DialogConfirmListener(this, dontShowAgainBox, dialog, 0));
                dialog.show();
            } else {
                startActivity(new Intent(activity, Practise.class));
            }
        });
        return view;
    }
}
