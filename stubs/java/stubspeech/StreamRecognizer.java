// Stand-in for a streaming speech-recognition engine: no speech SDK is served by any registry here. It takes the
// recorded PCM and recognises nothing, so its final result is always empty ("no speech") and the app's own
// "nothing heard" path runs.
package stubspeech;

public final class StreamRecognizer {

    public interface Listener {
        void onFinalResult(String text);
    }

    private final Listener listener;

    public StreamRecognizer(Listener listener) {
        this.listener = listener;
    }

    /** Takes the next {@code length} samples of 16 kHz mono 16-bit PCM; none of it is understood. */
    public void feed(short[] pcm, int length) {
    }

    /** Ends the utterance: nothing was recognised. */
    public void finish() {
        listener.onFinalResult("");
    }
}
