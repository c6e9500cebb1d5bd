// Stand-in for Material's RoundedCornerTreatment.
package com.google.android.material.shape

class RoundedCornerTreatment : CornerTreatment()
