// Stand-in for Material's CornerTreatment (Material is not a dependency): how a shape's corner
// is cut.
package com.google.android.material.shape

/**
 * Abstract here; Material's CornerTreatment is a plain class.
 */
abstract class CornerTreatment
