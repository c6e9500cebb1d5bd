// Stand-in for Glide's DecodeJob (Glide is not in the build), made by the decode-job factory.
package com.bumptech.glide.load.engine

class b_2(@JvmField val diskCacheProvider: c.a_2, @JvmField val pool: a1.c_2)
