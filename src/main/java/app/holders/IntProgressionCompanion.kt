/*
 * Declares an empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package app.holders

import kotlin.jvm.internal.DefaultConstructorMarker

class IntProgressionCompanion(marker: DefaultConstructorMarker?)
