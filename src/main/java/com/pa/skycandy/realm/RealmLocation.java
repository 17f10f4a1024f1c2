/*
 * Realm-persisted copy of a UserLocation holding its id, name and coordinates, with id as primary
 * key so one stored record exists per id.
 */
package com.pa.skycandy.realm;

import com.pa.skycandy.model.UserLocation;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLocation extends RealmObject {
  @PrimaryKey
  private long id;
  private String name;
  private double lat;
  private double lng;

  /**
   * Realm needs this no-argument constructor to create instances when reading.
   */
  public RealmLocation() {
  }

  /**
   * Copies all four UserLocation fields through the setters.
   */
  public RealmLocation(UserLocation userLocation) {
    setId(userLocation.getId());
    setName(userLocation.getName());
    setLat(userLocation.getLat());
    setLng(userLocation.getLng());

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getLat() {
    return lat;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public double getLng() {
    return lng;
  }

  public void setLng(double lng) {
    this.lng = lng;
  }
}
