// Stand-in for the WebView support-library boundary interface of the same name (bundled with
// androidx.webkit, which is not in the build): the type a drop-data handler is proxied as.
package org.chromium.support_lib_boundary;

public interface DropDataContentProviderBoundaryInterface {
}
