// Stand-in for Glide's DecodeJob.DiskCacheProvider, which Glide keeps package-private.
package com.bumptech.glide.load.engine

interface DiskCacheProvider
