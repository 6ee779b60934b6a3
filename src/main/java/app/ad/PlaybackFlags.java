/*
 * Four separate playback flags: playing, muted, ready and finished. Each starts false and changes
 * only through its own setter. No setter reads or changes any other flag, so callers must keep the
 * flags in line with each other.
 */
package app.ad;

public class PlaybackFlags {

    private boolean playing;
    private boolean muted;
    private boolean ready;
    private boolean finished;

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
