// Stand-in for Glide's ModelLoader (Glide is not in the build).
package o2

interface q_2
