package time;

import com.facebook.common.internal.DoNotStrip;

import java.util.concurrent.TimeUnit;

/**
 * A source of the current time, read in nanoseconds.
 */
public interface Clock 
{
    // Milliseconds derived from nowNanos().
    @DoNotStrip
    default long now() 
    {
      // Truncates toward zero, for example 1,999,999 ns gives 1 ms.
      return TimeUnit.NANOSECONDS.toMillis(nowNanos());
    }

    @DoNotStrip
    long nowNanos();
}
