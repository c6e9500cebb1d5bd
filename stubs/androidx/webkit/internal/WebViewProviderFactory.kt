// Stand-in for androidx.webkit's WebViewProviderFactory (webkit is not in the build): gives the
// drop-data provider.
package androidx.webkit.internal

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface

interface WebViewProviderFactory {
    fun getDropDataProvider(): DropDataContentProviderBoundaryInterface?
}
