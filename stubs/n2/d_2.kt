// Stand-in for Glide's GlideExecutor (Glide is not in the build).
package n2

class d_2
