// Stand-in for Glide's DecodeJob.DiskCacheProvider (Glide is not in the build).
package c

interface a_2
