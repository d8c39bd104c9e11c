/*
 * Runs audio work off the caller's thread for a shared SpeechManager, writing its fields in kind 0
 * and using its tone generator in kind 1.
 */
package app.cache;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

/**
 * Kind 0 sets up the speech manager: audio manager, focus request, speech params, tone generator
 * and last the text-to-speech engine, whose onInit marks it ready. Kind 1 plays the rep tone.
 */
public final class ToneThread extends Thread {
    public final SpeechManager manager;
    public final int kind;

    public ToneThread(SpeechManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        SpeechManager mgr = manager;
        switch (kind) {
            case 0:
                mgr.audioManager = (AudioManager) mgr.activity.getSystemService(Context.AUDIO_SERVICE);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                // Transient gain that may duck asks other audio to lower its volume rather than
                // stop while a prompt plays.
                mgr.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                        .setAudioAttributes(attributes)
                        .build();
                Bundle params = new Bundle();
                // Speech and tones both go to the music stream, the generator at volume 100, the
                // top of its 0 to 100 range.
                params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
                mgr.params = params;
                mgr.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                // Created last with the manager as its init listener, so every other field is set
                // by the time the engine can report back.
                mgr.tts = new TextToSpeech(mgr.activity, mgr);
                break;
            default:
                // A rep tone asked for before kind 0 has built the generator is skipped; the beep
                // lasts 150 ms.
                ToneGenerator tone = mgr.toneGenerator;
                if (tone != null) {
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                }
                break;
        }
    }
}
