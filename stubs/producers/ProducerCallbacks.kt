package producers

import requests.Request

/** Stand-in for Glide's request lifecycle (Lifecycle): requests that follow a host's start and stop. */
interface ProducerCallbacks {
    fun addRequest(request: Request)
    fun removeRequest(request: Request?)
}
