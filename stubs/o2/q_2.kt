// Stand-in for Glide's ModelLoader, the type the stand-in factory o2.r_2 returns (see there why
// Glide's public ModelLoader is not used).
package o2

interface q_2
