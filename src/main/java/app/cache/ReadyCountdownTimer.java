/*
 * Runs short timed sequences on top of CountDownTimer for three screens, choosing the screen by
 * kind and tracking progress in step, which counts this instance's ticks. With 5-second runs and
 * 1-second ticks, it drives a get-ready countdown for Practise or Training. Each tick writes 5
 * down to 1 into squatsText and speaks 3, 2 and 1, then onFinish starts the practise chronometer
 * or arms the current Training set. The Share constructor runs for 300 ms with 100 ms ticks and
 * uses the second and third ticks to set two images. The Practise and Training branches act only
 * while the activity's started flag is true, so stopping mid-countdown silences the remaining
 * ticks and the finish.
 */
package app.cache;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;

import com.renreto.squats.Practise;
import com.renreto.squats.R;
import com.renreto.squats.Share;
import com.renreto.squats.Training;

// kind 0: get-ready countdown in Practise, 1: delayed image loading in Share, otherwise: get-ready countdown in Training
public final class ReadyCountdownTimer extends CountDownTimer {
    public final int kind;
    public final base.BaseActivity activity;
    /**
     * Step is raised before it is tested, so the first counted tick is step 1. It is never reset,
     * so each countdown needs a new instance.
     */
    public int step = 0;

    /**
     * Kind is fixed to 1 here, with 300 ms in total and a tick every 100 ms.
     */
    public ReadyCountdownTimer(Share share) {
        super(300L, 100L);
        kind = 1;
        activity = share;
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                Practise practise = (Practise) activity;
                // If the practise was stopped during the countdown, nothing is shown or started.
                if (practise.started) {
                    practise.squatsText.setText("0");
                    practise.squatsTitleText.setText(practise.getResources().getString(R.string.squatsPractise));
                    SpeechManager speechHelper = practise.speechHelper;
                    if (speechHelper != null) {
                        // The flag chooses which of two "go" string resources is spoken.
                        if (speechHelper.fallbackToUs) {
                            speechHelper.speak(speechHelper.activity.getResources().getString(R.string.go_v));
                        } else {
                            speechHelper.speak(speechHelper.activity.getResources().getString(R.string.go_v2));
                        }
                    }
                    // Resetting the base to the current elapsed time makes the chronometer start
                    // from zero when the "go" text appears.
                    practise.timer.setBase(SystemClock.elapsedRealtime());
                    practise.timer.start();
                    practise.running = true;
                }
                return;
            }
            case 1:
                // Share needs nothing at the end; its images are set during the ticks.
                break;
            default: {
                // squatsToDo is copied from currentSetSquats, which step 1 of onTick loaded from the
                // current set's reps.
                Training training = (Training) activity;
                if (training.started) {
                    training.squatsText.setText("" + training.currentSetSquats);
                    training.squatsToDo = training.currentSetSquats;
                    training.squatsTitleText.setText(training.getResources().getString(R.string.squat_to_go));
                    SpeechManager speaker = training.speaker;
                    if (speaker != null) {
                        String text = "" + training.currentSetSquats;
                        if (speaker.fallbackToUs) {
                            speaker.speak(text + " " + speaker.activity.getResources().getString(R.string.squats_to_go_v));
                        } else {
                            speaker.speak(text + " " + speaker.activity.getResources().getString(R.string.squats_to_go_v2));
                        }
                    }
                    // The set is marked as in progress with no squat counted yet, after the count
                    // and speech are shown.
                    training.trainingState = true;
                    training.performedSquat = false;
                }
                break;
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                Practise practise = (Practise) activity;
                if (practise.started) {
                    step++;
                    // The first tick shows the getReady title and 5, makes the title visible and
                    // plays the ready cue. The numbers 5 and 4 are only displayed; 3, 2 and 1 are
                    // also spoken. Steps after 5 change nothing.
                    if (step == 1) {
                        if (practise.speechHelper != null) {
                            practise.speechHelper.speakReadyCue();
                        }
                        practise.squatsTitleText.setText(practise.getResources().getString(R.string.getReady));
                        practise.squatsText.setText("5");
                        practise.squatsTitleText.setVisibility(View.VISIBLE);
                    } else if (step == 2) {
                        practise.squatsText.setText("4");
                    } else if (step == 3) {
                        practise.squatsText.setText("3");
                        if (practise.speechHelper != null) {
                            practise.speechHelper.speak("3");
                        }
                    } else if (step == 4) {
                        practise.squatsText.setText("2");
                        if (practise.speechHelper != null) {
                            practise.speechHelper.speak("2");
                        }
                    } else if (step == 5) {
                        practise.squatsText.setText("1");
                        if (practise.speechHelper != null) {
                            practise.speechHelper.speak("1");
                        }
                    }
                }
                return;
            }
            case 1: {
                Share share = (Share) activity;
                step++;
                // Step 1 changes nothing. Step 2 sets the background and step 3 the mask, and any
                // later tick is ignored.
                if (step == 2) {
                    share.backgroundImage.setBackground(share.getDrawable(R.mipmap.share_background_image1));
                } else if (step == 3) {
                    share.maskImage.setBackground(share.getDrawable(R.mipmap.share_mask));
                }
                return;
            }
            default: {
                Training training = (Training) activity;
                if (training.started) {
                    step++;
                    if (step == 1) {
                        if (training.speaker != null) {
                            training.speaker.speakReadyCue();
                        }
                        training.squatsTitleText.setText(training.getResources().getString(R.string.getReady));
                        training.squatsText.setText("5");
                        training.squatsTitleText.setVisibility(View.VISIBLE);
                        // The previous set's label goes back to setsBackground1 and the current
                        // one turns setsBackground2. Any currentSet other than 1 to 4 is treated
                        // as set 5. currentSetSquats is loaded here so onFinish can read it.
                        int currentSet = training.iSets;
                        // Example: with iSets 3, setsText2 goes back to setsBackground1, setsText3
                        // turns setsBackground2 and currentSetSquats takes squatsSet3.
                        if (currentSet == 1) {
                            training.setsText1.setBackgroundColor(training.getColor(R.color.setsBackground2));
                            training.currentSetSquats = training.squatsSet1;
                        } else if (currentSet == 2) {
                            training.setsText1.setBackgroundColor(training.getColor(R.color.setsBackground1));
                            training.setsText2.setBackgroundColor(training.getColor(R.color.setsBackground2));
                            training.currentSetSquats = training.squatsSet2;
                        } else if (currentSet == 3) {
                            training.setsText2.setBackgroundColor(training.getColor(R.color.setsBackground1));
                            training.setsText3.setBackgroundColor(training.getColor(R.color.setsBackground2));
                            training.currentSetSquats = training.squatsSet3;
                        } else if (currentSet == 4) {
                            training.setsText3.setBackgroundColor(training.getColor(R.color.setsBackground1));
                            training.setsText4.setBackgroundColor(training.getColor(R.color.setsBackground2));
                            training.currentSetSquats = training.squatsSet4;
                        } else {
                            training.setsText4.setBackgroundColor(training.getColor(R.color.setsBackground1));
                            training.setsText5.setBackgroundColor(training.getColor(R.color.setsBackground2));
                            training.currentSetSquats = training.squatsSet5;
                        }
                    } else if (step == 2) {
                        training.squatsText.setText("4");
                    } else if (step == 3) {
                        training.squatsText.setText("3");
                        if (training.speaker != null) {
                            training.speaker.speak("3");
                        }
                    } else if (step == 4) {
                        training.squatsText.setText("2");
                        if (training.speaker != null) {
                            training.speaker.speak("2");
                        }
                    } else if (step == 5) {
                        training.squatsText.setText("1");
                        if (training.speaker != null) {
                            training.speaker.speak("1");
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The activity must match the kind, or the casts in onTick and onFinish throw
     * ClassCastException: kind 0 needs Practise, kind 1 needs Share (timed at 5 seconds here
     * instead of 300 ms), and any other kind needs Training.
     */
    public ReadyCountdownTimer(base.BaseActivity activity, int kind) {
        super(5000L, 1000L);
        this.kind = kind;
        this.activity = activity;
    }
}
