// Stand-in for Glide's Encoder (Glide is not in the build): writes data to a file.
package i2

import java.io.File

interface a_2 {
    fun m(data: Any?, file: File, options: g): Boolean
}
