package time;

import annotations.PublicApi;

public interface NanoClock extends Clock 
{
	/**
	 * Only redeclares nowNanos; adds nothing beyond Clock.
	 */
	@Override
	@PublicApi
    long nowNanos();
}
