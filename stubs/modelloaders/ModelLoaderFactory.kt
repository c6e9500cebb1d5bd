// Stand-in for Glide's ModelLoaderFactory as the merged TypedDelegate serves it: one of the loaders
// it builds (OpenerModelLoader) is a merge of several Glide loaders that no one public class is,
// so the factory keeps this minimal type instead of Glide's public ModelLoaderFactory/ModelLoader.
package modelloaders

interface ModelLoaderFactory {
    fun build(factory: MultiModelLoaderFactory): ModelLoader
}
