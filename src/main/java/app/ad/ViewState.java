/*
 * Five independent view-state flags: clicked, shown, loaded, closed and skipped. Each starts false
 * and is set only through its own setter. setLoaded and isLoaded use the field named isLoaded. No
 * method changes more than one flag.
 */
package app.ad;

public class ViewState {

    private boolean clicked;
    private boolean shown;
    private boolean isLoaded;
    private boolean closed;
    private boolean skipped;


    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isSkipped() {
        return skipped;
    }
}
