// Stand-in for Glide's MultiModelLoaderFactory, the parameter of the stand-in ModelLoaderFactory (see
// there why Glide's public class is not used).
package modelloaders

class MultiModelLoaderFactory
