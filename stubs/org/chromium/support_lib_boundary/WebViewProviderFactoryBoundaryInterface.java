// Stand-in for the WebView support-library boundary interface of the same name (bundled with
// androidx.webkit, which is not in the build): the provider's drop-data handler.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    /**
     * The only method here; the real interface also declares getSupportedFeatures, getStatics and
     * others.
     */
    InvocationHandler getDropDataProvider();
}
