/*
 * Gives back the audio focus SpeechManager took for speaking once the engine reports that an
 * utterance finished or failed.
 */
package app.cache;

import android.speech.tts.UtteranceProgressListener;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final SpeechManager owner;

    public SpeechProgressListener(SpeechManager manager) {
        this.owner = manager;
    }

    @Override
    public void onDone(String utteranceId) {
        // Releases the audio focus that SpeechManager.speak requested, as onError does.
        owner.audioManager.abandonAudioFocusRequest(owner.focusRequest);
    }

    @Override
    public void onError(String utteranceId) {
        owner.audioManager.abandonAudioFocusRequest(owner.focusRequest);
    }

    /**
     * Nothing happens on start, because focus was already requested before speak was called on the
     * engine.
     */
    @Override
    public void onStart(String utteranceId) {
    }
}
