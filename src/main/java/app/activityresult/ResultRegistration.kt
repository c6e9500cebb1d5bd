package app.activityresult

import com.facebook.imagepipeline.nativecode.b_2

import app.activityresult.a_2

/**
 * Pairs the contract that parses a result with the callback that receives it.
 */
class ResultRegistration(
    val contract: b_2,
    val callback: a_2
)
