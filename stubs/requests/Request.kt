package requests

/** Stand-in for Glide's lifecycle listener (LifecycleListener): told when its host starts. */
interface Request {
    fun start()
}
