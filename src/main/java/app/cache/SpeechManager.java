/*
 * Speaks text through Android's TextToSpeech under an audio focus request, once the engine has
 * been set to an accepted language. onInit picks the device language if it is in a fixed list,
 * otherwise US English, and retries with US English when the chosen language is rejected. ttsReady
 * and fallbackToUs record the outcome, and speakReadyCue uses fallbackToUs to choose between two
 * cue strings. speak does nothing until ttsReady is set and tts is present; shutdown stops and
 * releases the engine and the tone generator.
 */
package app.cache;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.renreto.squats.R;
import base.BaseActivity;

import java.util.Locale;

public final class SpeechManager implements TextToSpeech.OnInitListener {
    /**
     * Supplies the resources for the cue strings.
     */
    public final BaseActivity activity;
    /**
     * Nulled by shutdown; speak and onInit both check it for null before use.
     */
    public TextToSpeech tts;
    public boolean ttsReady = false;
    /**
     * Set whenever onInit ends up on US English, either for an unlisted language or after a
     * rejected one.
     */
    public boolean fallbackToUs = false;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public Bundle params;
    public ToneGenerator toneGenerator;
    /**
     * Neither flag is set anywhere in this class, and speak reads only speechEnabled.
     */
    public boolean soundEnabled = false;
    public boolean speechEnabled = false;

    public SpeechManager(BaseActivity activity) {
        this.activity = activity;
        // ttsReady stays false, and speak does nothing, until onInit succeeds.
        new ToneThread(this, 0).start();
    }

    public void speak(String text) {
        if (!ttsReady || tts == null) {
            return;
        }
        if (speechEnabled) {
            // Focus taken here is released in SpeechProgressListener.onDone or onError, or in
            // shutdown.
            audioManager.requestAudioFocus(focusRequest);
            tts.speak(text, 0, params, "TTS NOTIF");
        }
    }

    public void speakReadyCue() {
        // get_ready_v is used after a fallback to US English, and get_ready_v2 for a matched
        // device language.
        if (fallbackToUs) {
            speak(this.activity.getResources().getString(R.string.get_ready_v));
        } else {
            speak(this.activity.getResources().getString(R.string.get_ready_v2));
        }
    }

    public void shutdown() {
        // The engine is stopped, shut down and the field nulled, so a second shutdown call skips
        // these steps; the tone generator is handled the same way.
        TextToSpeech textToSpeech = tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            // A stopped utterance reports neither done nor an error, so its focus goes here.
            audioManager.abandonAudioFocusRequest(focusRequest);
            tts.shutdown();
            tts = null;
        }
        ToneGenerator toneGenerator = this.toneGenerator;
        if (toneGenerator != null) {
            toneGenerator.release();
            this.toneGenerator = null;
        }
    }

    @Override
    public void onInit(int status) {
        int result;
        // Nothing is configured when initialisation reports a non-zero status or the engine is
        // already gone, so ttsReady stays false.
        if (status == 0 && tts != null) {
            // Only the language part of the default locale is compared, case-insensitively, so a
            // regional locale such as de-AT still selects plain German.
            String lang = Locale.getDefault().getLanguage();
            if (lang.equalsIgnoreCase("de")) {
                result = tts.setLanguage(new Locale("de"));
            } else if (lang.equalsIgnoreCase("fr")) {
                result = tts.setLanguage(new Locale("fr"));
            } else if (lang.equalsIgnoreCase("it")) {
                result = tts.setLanguage(new Locale("it"));
            } else if (lang.equalsIgnoreCase("pt")) {
                result = tts.setLanguage(new Locale("pt"));
            } else if (lang.equalsIgnoreCase("es")) {
                result = tts.setLanguage(new Locale("es"));
            } else if (lang.equalsIgnoreCase("ru")) {
                result = tts.setLanguage(new Locale("ru"));
            } else if (lang.equalsIgnoreCase("nl")) {
                result = tts.setLanguage(new Locale("nl"));
            } else if (lang.equalsIgnoreCase("pl")) {
                result = tts.setLanguage(new Locale("pl"));
            } else if (lang.equalsIgnoreCase("tr")) {
                result = tts.setLanguage(new Locale("tr"));
            } else if (lang.equalsIgnoreCase("ms")) {
                result = tts.setLanguage(new Locale("ms"));
            } else if (lang.equalsIgnoreCase("in")) {
                result = tts.setLanguage(new Locale("in"));
            } else if (lang.equalsIgnoreCase("uk")) {
                result = tts.setLanguage(new Locale("uk"));
            } else if (lang.equalsIgnoreCase("fil")) {
                result = tts.setLanguage(new Locale("fil"));
            } else if (lang.equalsIgnoreCase("sr")) {
                result = tts.setLanguage(new Locale("sr"));
            } else if (lang.equalsIgnoreCase("sv")) {
                result = tts.setLanguage(new Locale("sv"));
            } else if (lang.equalsIgnoreCase("cs")) {
                result = tts.setLanguage(new Locale("cs"));
            } else {
                try {
                    result = tts.setLanguage(Locale.US);
                    fallbackToUs = true;
                } catch (Exception e) {
                    result = -5;
                }
            }
            // Only the two codes tested here count as rejection, and any other result marks speech
            // ready. For example, a Swedish device without Swedish voice data is rejected, retried
            // with US English, and becomes ready with fallbackToUs set if that retry is accepted.
            if (result != -1 && result != -2) {
                ttsReady = true;
            } else {
                result = tts.setLanguage(Locale.US);
                fallbackToUs = true;
                if (result == -1 || result == -2) {
                    ttsReady = false;
                } else {
                    ttsReady = true;
                }
            }
            if (ttsReady) {
                // The progress listener that releases audio focus is attached only when the engine
                // is ready, which is also the only state in which speak takes focus.
                tts.setOnUtteranceProgressListener(new SpeechProgressListener(this));
            }
        }
    }
}
