package base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import helpers.DialogHolder;

/**
 * Maps the short lifecycle names that the screens override onto the Fragment lifecycle: t is
 * onCreateView, z onResume, y onPause, C onStop and q onActivityResult.
 */
public abstract class BaseFragment extends Fragment {

    /** Set by the overrides to mark that they ran. */
    public boolean O;
    public final DialogHolder loadingDialog = new DialogHolder();
    public Analytics analytics;

    public abstract View t(LayoutInflater inflater, ViewGroup container);

    public void z() {
    }

    public void y() {
    }

    public void C() {
    }

    public void q(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final FragmentActivity F() {
        return requireActivity();
    }

    public final Context G() {
        return requireContext();
    }

    public final FragmentActivity h() {
        return getActivity();
    }

    public final void hideLoadingDialog() {
        Dialog dialog = loadingDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        analytics = Analytics.getInstance(requireContext());
        loadingDialog.dialog = new Dialog(requireContext());
        loadingDialog.dialog.setContentView(new ProgressBar(requireContext()));
        loadingDialog.dialog.setCancelable(false);
        return t(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        z();
    }

    @Override
    public void onPause() {
        super.onPause();
        y();
    }

    @Override
    public void onStop() {
        super.onStop();
        C();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        q(requestCode, resultCode, data);
    }
}
