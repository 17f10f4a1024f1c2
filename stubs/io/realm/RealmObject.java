/*
 * Stand-in for Realm's io.realm.RealmObject, the base of the model classes RealmLocation and
 * app/location3/SavedLocation (neither is used by the program; they compile against this).
 * An object of such a class is a plain unmanaged object.
 */
package io.realm;

public abstract class RealmObject {
    protected RealmObject() {
    }

    /** Unmanaged objects are not attached to any Realm. */
    public boolean isManaged() {
        return false;
    }
}
