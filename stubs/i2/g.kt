// Stand-in for Glide's Options (Glide is not in the build).
package i2

class g
