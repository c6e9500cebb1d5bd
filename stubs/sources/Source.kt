package sources

/** Stand-in for Glide's cache key (Key). */
interface Source
