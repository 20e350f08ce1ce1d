/*
 * Immutable server choice: the country name, the flag, the ovpn config file name and the
 * credentials used with that file. PrefsHelper stores each field under its own key.
 */
package model;

public final class ServerEntry {

    public final String country;
    public final String flag;
    public final String ovpn;
    public final String ovpnUser;
    public final String ovpnPassword;

    public ServerEntry(String country, String flag, String ovpn, String ovpnUser, String ovpnPassword) {
        this.country = country;
        this.flag = flag;
        this.ovpn = ovpn;
        this.ovpnUser = ovpnUser;
        this.ovpnPassword = ovpnPassword;
    }
}
