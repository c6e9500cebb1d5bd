// Stand-in for lifecycle-viewmodel's CreationExtras.Empty (newer than the lifecycle 2.3.1 in the
// build): creation extras with no entries.
package app.viewmodel

object EmptyCreationExtras : CreationExtras()
