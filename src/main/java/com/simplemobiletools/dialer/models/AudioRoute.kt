/*
 * Ties each route choice to its CallAudioState constant, the value that setAudioRoute takes and
 * that callAudioState.route reports.
 */
package com.simplemobiletools.dialer.models

import android.telecom.CallAudioState

/** Where call audio can go, with its CallAudioState route bit. */
enum class AudioRoute(val route: Int) {
    SPEAKER(CallAudioState.ROUTE_SPEAKER),
    EARPIECE(CallAudioState.ROUTE_EARPIECE),
    BLUETOOTH(CallAudioState.ROUTE_BLUETOOTH),
    WIRED_HEADSET(CallAudioState.ROUTE_WIRED_HEADSET),
}
