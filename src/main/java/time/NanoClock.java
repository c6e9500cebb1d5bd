/*
 * Extends Clock only by redeclaring nowNanos, so now() still derives milliseconds from it.
 */
package time;

import com.facebook.common.internal.DoNotStrip;

public interface NanoClock extends Clock 
{
	@Override
	@DoNotStrip
    long nowNanos();
}
