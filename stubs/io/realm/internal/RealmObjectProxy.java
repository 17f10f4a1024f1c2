/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of managed proxies;
 * app/location3/SavedLocation tests for it and calls realm$injectObjectContext(). No class here
 * implements it: there are no managed objects without the native library.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
