/*
 * BiFunction bound to a Maps.FilteredEntryBiMap and another BiFunction. For each key and value, it
 * returns what Maps.FilteredEntryBiMap.a yields from the bimap, that function, the key and the
 * value.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiFunction;

public final class q5 implements BiFunction {

  public final Maps.FilteredEntryBiMap a;
  public final BiFunction b;

  public q5(Maps.FilteredEntryBiMap bimap, BiFunction function) {
    this.a = bimap;
    this.b = function;
  }

  @Override
  public final Object apply(Object key, Object value) {
    return Maps.FilteredEntryBiMap.a(a, b, key, value);
  }
}
