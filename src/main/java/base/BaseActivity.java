/*
 * Activity base that gives subclasses a reference to itself and a new VpnConnection that starts
 * DISCONNECTED.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import vpn.VpnConnection;

public class BaseActivity extends AppCompatActivity {

    public final BaseActivity activity = this;
    public final VpnConnection connection = new VpnConnection();
}
