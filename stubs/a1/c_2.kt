// Stand-in for the object pool Glide's job factories hand to their jobs (Glide is not in the build).
package a1

interface c_2
