package com.google.android.material.internal

import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate

/** Kind 11: matches every cache key, so a cache's removeAll empties it. */
class j_2(private val kind: Int) : Predicate<CacheKey> {
    override fun apply(key: CacheKey): Boolean = kind == 11
}
