package connection

/** The name DispatchRunnable gives the same connection. */
typealias ConnectionHolder = ServiceConnector
