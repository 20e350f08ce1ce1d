/*
 * Holds a two-button question: a title, two button labels, one listener shared by both buttons,
 * and the built dialog. The context and kind are fixed at construction; the other fields are set
 * afterwards.
 */
package choice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** A two-button question; ChoiceDialogFactory builds its dialog. */
public final class ChoiceDialog {

    public final Context context;
    public final int kind;
    public String title;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener listener;
    public Dialog dialog;

    public ChoiceDialog(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
