// Stand-in for Glide's ModelLoader, the type the stand-in ModelLoaderFactory returns (see there why
// Glide's public ModelLoader is not used).
package modelloaders

interface ModelLoader
