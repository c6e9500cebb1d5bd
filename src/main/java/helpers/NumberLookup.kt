package helpers

/** The app's preference store under the name the dialer extensions use (`Context.numberLookup`). */
typealias NumberLookup = app.tasks.PreferenceStore
