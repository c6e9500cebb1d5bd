package app.viewmodel

/** Stand-in for Glide's pool factory (FactoryPools.Factory): makes a new pooled object. */
interface ViewModelCallback {
    fun create(): Any
}
