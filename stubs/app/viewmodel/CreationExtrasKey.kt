// Stand-in for lifecycle-viewmodel's CreationExtras.Key (newer than the lifecycle 2.3.1 in the build):
// a key of the view-model creation extras, compared by identity.
package app.viewmodel

interface CreationExtrasKey
