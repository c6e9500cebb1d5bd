// Stand-in for Glide's MultiModelLoaderFactory, the parameter of the stand-in factory o2.r_2 (see
// there why Glide's public class is not used).
package o2

class w_2
