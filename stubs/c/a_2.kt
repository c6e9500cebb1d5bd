// Stand-in for Glide's DecodeJob.DiskCacheProvider, which Glide keeps package-private.
package c

interface a_2
