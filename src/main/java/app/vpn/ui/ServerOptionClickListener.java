/*
 * Two click listeners share this class, chosen by kind. Kinds 0 to 2 serve the three region rows
 * of ServerListFragment. Each checks one radio button, clears the other two, replaces serverConfig
 * with that region's profile and clicks the connect button, so choosing a region also starts the
 * connect flow. Kind 3 resolves an android:onClick method name on the view's context chain at the
 * first click, caches the method and its context, and invokes it for that click and every later
 * one.
 */
package app.vpn.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.RadioButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import model.ServerEntry;

public final class ServerOptionClickListener implements View.OnClickListener {

    public final int kind; // 0-2: pick a server option, 3: reflective android:onClick handler
    /**
     * For kinds 0 to 2 this is the fragment; for kind 3 it is null until the first click, then the
     * context that declares the method.
     */
    public Object owner;
    public final View view;
    public final Object buttonOne;
    /**
     * For kinds 0 to 2 this is the third radio button. For kind 3 it is null until the first
     * click, then it holds the resolved Method and also marks the lookup as done.
     */
    public Object buttonTwo;

    /**
     * onCreateView passes the three radio buttons in the same order to every kind, so kind 0
     * checks the first, kind 1 the second and kind 2 the third.
     */
    public ServerOptionClickListener(final ServerListFragment owner, final RadioButton view,
                                     final RadioButton buttonOne, final RadioButton buttonTwo, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    public ServerOptionClickListener(final View view, final String buttonOne) {
        this.kind = 3;
        this.view = view;
        this.buttonOne = buttonOne;
    }

    @Override
    public final void onClick(final View clickedView) {
        final View radioButton = this.view;
        final Object buttonOne = this.buttonOne;
        switch (this.kind) {
            case 0: {
                ((RadioButton) radioButton).setChecked(true);
                ((RadioButton) buttonOne).setChecked(false);
                ((RadioButton) this.buttonTwo).setChecked(false);
                // The entry has no country or flag, so onStop later saves null for those keys.
                final ServerEntry entry = new ServerEntry(null, null, "coversim_eu.ovpn", "VPN_USERNAME", "VPN_PASSWORD");
                final ServerListFragment owner = (ServerListFragment) this.owner;
                owner.serverConfig = entry;
                // performClick goes through ServerListFragment.onClick, so the session or premium
                // check applies. While the VPN is active, it opens the disconnect confirmation
                // rather than switching servers.
                owner.connectButton.performClick();
                return;
            }
            case 1: {
                ((RadioButton) radioButton).setChecked(false);
                ((RadioButton) buttonOne).setChecked(true);
                ((RadioButton) this.buttonTwo).setChecked(false);
                final ServerEntry entry = new ServerEntry(null, null, "coversim_us.ovpn", "VPN_USERNAME", "VPN_PASSWORD");
                final ServerListFragment owner = (ServerListFragment) this.owner;
                owner.serverConfig = entry;
                owner.connectButton.performClick();
                return;
            }
            case 2: {
                ((RadioButton) radioButton).setChecked(false);
                ((RadioButton) buttonOne).setChecked(false);
                ((RadioButton) this.buttonTwo).setChecked(true);
                final ServerEntry entry = new ServerEntry(null, null, "coversim_sgp.ovpn", "VPN_USERNAME", "VPN_PASSWORD");
                final ServerListFragment owner = (ServerListFragment) this.owner;
                owner.serverConfig = entry;
                owner.connectButton.performClick();
                return;
            }
            default: {
                // The lookup runs only on the first click; later clicks reuse the cached Method
                // and context.
                if (this.buttonTwo == null) {
                    Context baseContext = radioButton.getContext();
                    Method method = null;
                    // Walks from the view's context through ContextWrapper base contexts, skipping
                    // restricted ones. It stops at the first context whose class has a public
                    // method of that name taking a View; getMethod also finds inherited public
                    // methods.
                    while (true) {
                        if (baseContext == null) {
                            break;
                        }
                        try {
                            if (!baseContext.isRestricted()) {
                                final Method candidate = baseContext.getClass().getMethod((String) buttonOne, View.class);
                                if (candidate != null) {
                                    method = candidate;
                                    break;
                                }
                            }
                        }
                        catch (NoSuchMethodException ex) {}
                        if (baseContext instanceof ContextWrapper) {
                            baseContext = ((ContextWrapper) baseContext).getBaseContext();
                        }
                        else {
                            baseContext = null;
                        }
                    }
                    // If no context has the method, it throws IllegalStateException naming the
                    // method and the view class, plus the id's resource entry name when the view
                    // has one.
                    if (method == null) {
                        String resourceEntryName;
                        final int id = radioButton.getId();
                        // A view without an id leaves the id clause out of the message.
                        if (id == View.NO_ID) {
                            resourceEntryName = "";
                        }
                        else {
                            final StringBuilder sb = new StringBuilder();
                            sb.append(" with id '");
                            sb.append(radioButton.getContext().getResources().getResourceEntryName(id));
                            sb.append("'");
                            resourceEntryName = sb.toString();
                        }
                        final StringBuilder message = new StringBuilder("Could not find method ");
                        message.append((String) buttonOne);
                        message.append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                        message.append(radioButton.getClass());
                        message.append(resourceEntryName);
                        throw new IllegalStateException(message.toString());
                    }
                    this.buttonTwo = method;
                    // The context that declares the method is kept, because invoke needs it as the
                    // receiver.
                    this.owner = baseContext;
                }
                try {
                    ((Method) this.buttonTwo).invoke((Context) this.owner, clickedView);
                    return;
                }
                catch (IllegalAccessException ex) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", ex);
                }
                catch (InvocationTargetException ex) {
                    throw new IllegalStateException("Could not execute method for android:onClick", ex);
                }
            }
        }
    }
}
