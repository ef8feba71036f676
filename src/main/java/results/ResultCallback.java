package results;

/** The app's activity-result callback. Kind 12 (MenuFragment's) does nothing with the result. */
public class ResultCallback implements c.b_2 {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(Object result) {
    }
}
