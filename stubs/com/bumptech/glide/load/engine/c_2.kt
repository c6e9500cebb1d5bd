// Stand-in for Glide's engine job and resource listeners (Glide is not in the build).
package com.bumptech.glide.load.engine

interface c_2
