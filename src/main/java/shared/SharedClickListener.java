/*
 * Click listener that starts PremiumActivity from the given fragment, whatever its kind. The
 * fragment must be attached when the click arrives, because requireContext throws otherwise.
 */
package shared;

import android.content.Intent;
import android.view.View;

import com.lorvolor.freedomvpn.ui.PremiumActivity;

import base.BaseFragment;

/** Kind 3: the server screen's premium button opens the subscription screen. */
public final class SharedClickListener implements View.OnClickListener {

    public final BaseFragment fragment;
    public final int kind;

    public SharedClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), PremiumActivity.class));
    }
}
