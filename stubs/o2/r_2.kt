// Stand-in for Glide's ModelLoaderFactory as the merged TypedDelegate serves it: one of the loaders
// it builds (o2.c_2) is a merge of several Glide loaders that no one public class is, so the
// factory keeps this minimal type instead of Glide's public ModelLoaderFactory/ModelLoader.
package o2

interface r_2 {
    fun o(factory: w_2): q_2
}
