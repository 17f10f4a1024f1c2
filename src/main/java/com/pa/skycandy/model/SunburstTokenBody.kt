/*
 * Wraps a single key string; being var, the key can be reassigned after construction.
 */
package com.pa.skycandy.model

data class SunburstTokenBody(var key: String)
