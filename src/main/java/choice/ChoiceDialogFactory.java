/*
 * Turns a ChoiceDialog's title, labels and listener into an AlertDialog. It uses the context given
 * to the factory, not the choice's own context.
 */
package choice;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class ChoiceDialogFactory {

    private final ChoiceDialog choice;
    private final Context context;

    public ChoiceDialogFactory(ChoiceDialog choice, Context context) {
        this.choice = choice;
        this.context = context;
    }

    /** Both buttons go to the choice's listener. */
    public Dialog build() {
        // Since one listener serves both buttons, it has to tell them apart by its which argument.
        return new AlertDialog.Builder(context)
                .setTitle(choice.title)
                .setPositiveButton(choice.positiveText, choice.listener)
                .setNegativeButton(choice.negativeText, choice.listener)
                .create();
    }
}
