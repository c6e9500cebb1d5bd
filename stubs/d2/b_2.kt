// Stand-in for androidx.webkit's WebViewProviderFactory (webkit is not in the build): gives the
// drop-data provider.
package d2

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface

interface b_2 {
    fun getDropDataProvider(): DropDataContentProviderBoundaryInterface?
}
