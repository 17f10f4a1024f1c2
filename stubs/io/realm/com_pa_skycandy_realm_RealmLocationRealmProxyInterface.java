/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.pa.skycandy.realm.RealmLocation (fields id, name, lat, lng); app/location3/SavedLocation
 * implements it.
 */
package io.realm;

public interface com_pa_skycandy_realm_RealmLocationRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$name();

    void realmSet$name(String value);

    double realmGet$lat();

    void realmSet$lat(double value);

    double realmGet$lng();

    void realmSet$lng(double value);
}
