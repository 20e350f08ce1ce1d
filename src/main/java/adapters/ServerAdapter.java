/*
 * Binds a raw list of ServerEntry rows into the drawer's RecyclerView. Each row inflates
 * item_server as a single TextView that shows the country. Tapping a row stores its entry as the
 * VPN activity's server fragment config and closes the drawer. All three public fields must be set
 * before the RecyclerView first asks for views.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvolor.freedomvpn.R;
import com.lorvolor.freedomvpn.ui.VpnActivity;

import java.util.ArrayList;

import model.ServerEntry;

/** The drawer's server list: a row shows its country, and tapping it picks that server. */
public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Row> {

    public ArrayList servers;
    public Activity activity;
    public VpnActivity vpnActivity;

    public static final class Row extends RecyclerView.ViewHolder {
        Row(View view) {
            super(view);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(activity).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // The raw list is cast one row at a time, so any element that is not a ServerEntry fails
        // here with a ClassCastException.
        final ServerEntry entry = (ServerEntry) servers.get(position);
        ((TextView) row.itemView).setText(entry.country);
        row.itemView.setOnClickListener(view -> {
            vpnActivity.serverFragment.serverConfig = entry;
            vpnActivity.drawerLayout.closeDrawers();
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }
}
