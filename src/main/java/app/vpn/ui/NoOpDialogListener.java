/*
 * A dialog click listener that ignores every click whatever kind is. ServerListFragment uses kind
 * 0 for the "no" button of the disconnect confirmation, so that button takes no action of its own.
 */
package app.vpn.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public NoOpDialogListener(final int kind) {
        this.kind = kind;
    }

    private final void onDialogAction(final DialogInterface dialogInterface, final int n) {
    }

    private final void onDialogCancel(final DialogInterface dialogInterface, final int n) {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default: {}
        }
    }
}
