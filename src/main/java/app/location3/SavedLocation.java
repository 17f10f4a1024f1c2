/*
 * Realm model for a stored location, holding a long primary key, a name and latitude and
 * longitude. The public getters and setters reach the fields only through the realmGet$ and
 * realmSet$ accessors of the proxy interface. A managed RealmObjectProxy subclass can then
 * override those accessors to read and write the database instead of the Java fields. On an
 * unmanaged instance the accessors just read and write the fields.
 */
package app.location3;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pa_skycandy_realm_RealmLocationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SavedLocation extends RealmObject implements com_pa_skycandy_realm_RealmLocationRealmProxyInterface {

    /**
     * Realm uses id as the primary key, so each stored location needs a distinct id, and nothing
     * in this class assigns one.
     */
    @PrimaryKey
    private long id;
    private String name;
    private double lat;
    private double lng;

    public SavedLocation() {
        // Managed proxies need their Realm context attached on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public double getLat() {
        return realmGet$lat();
    }

    public double getLng() {
        return realmGet$lng();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
