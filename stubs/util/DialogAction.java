// Stand-in for a library's dialog action.
package util;

public final class DialogAction {

    private final Runnable action;

    public DialogAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        action.run();
    }
}
