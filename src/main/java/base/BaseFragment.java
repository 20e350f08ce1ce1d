/*
 * Fragment base whose onCreate fetches the Analytics instance and builds a dialog that shows only
 * a progress bar. hideLoadingDialog dismisses it only if it exists and is showing, so calling it
 * before onCreate, or twice, does nothing.
 */
package base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import helpers.DialogHolder;

/** Gives the screens a loading dialog and analytics, both ready from onCreate. */
public abstract class BaseFragment extends Fragment {

    public final DialogHolder loadingDialog = new DialogHolder();
    public Analytics analytics;

    public final void hideLoadingDialog() {
        Dialog dialog = loadingDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = Analytics.getInstance(requireContext());
        loadingDialog.dialog = new Dialog(requireContext());
        loadingDialog.dialog.setContentView(new ProgressBar(requireContext()));
        // Not cancelable, so back presses and outside touches do not close it.
        loadingDialog.dialog.setCancelable(false);
    }
}
