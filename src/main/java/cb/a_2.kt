package cb

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Declares no members; the nullable marker parameter is never read.
 */
class a_2(marker: DefaultConstructorMarker?)
