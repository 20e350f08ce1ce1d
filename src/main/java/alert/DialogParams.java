/*
 * Plain holder of an alert dialog's message, its two button labels and their listeners, read by
 * DialogBuilder.create.
 */
package alert;

import android.content.DialogInterface;

public final class DialogParams {

    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
