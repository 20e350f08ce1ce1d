/*
 * Routes a dialog button click to one of four actions chosen by kind, casting target to the type
 * that action needs. Kind 0 calls stopVpn from the disconnect confirmation, kind 1 stores the
 * clicked position in an AtomicInteger, and kind 2 runs a DialogAction. Any other kind opens a
 * fixed help page through VpnStatusMonitor.openUri.
 */
package app.vpn.ui;

import android.content.DialogInterface;
import android.net.Uri;

import adservices.AdServices;

import util.DebugDialog;
import util.DialogAction;
import util.VpnStatusMonitor;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * target must match kind, otherwise the cast in onClick throws ClassCastException.
     */
    public DialogClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0: {
                ((ServerListFragment) this.target).stopVpn();
                return;
            }
            case 1: {
                ((AtomicInteger) this.target).set(n);
                return;
            }
            case 2: {
                ((DialogAction) this.target).perform();
                return;
            }
            default: {
                final VpnStatusMonitor monitor = AdServices.instance.monitor;
                VpnStatusMonitor.openUri(((DebugDialog) this.target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
        }
    }
}
