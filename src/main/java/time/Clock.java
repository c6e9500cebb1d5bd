package time;

import annotations.PublicApi;

import java.util.concurrent.TimeUnit;

/**
 * A source of the current time, read in nanoseconds.
 */
public interface Clock 
{
    // Milliseconds derived from nowNanos().
    @PublicApi
    default long now() 
    {
      // Truncates toward zero, for example 1,999,999 ns gives 1 ms.
      return TimeUnit.NANOSECONDS.toMillis(nowNanos());
    }

    @PublicApi
    long nowNanos();
}
