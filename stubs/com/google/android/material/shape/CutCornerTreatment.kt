// Stand-in for Material's CutCornerTreatment.
package com.google.android.material.shape

class CutCornerTreatment : CornerTreatment()
