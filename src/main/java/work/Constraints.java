/*
 * A value object for work constraints: four requirement flags, a network type code, two
 * content-trigger delays and a UriTriggers set. The no-argument constructor sets network type 1,
 * both delays to -1 and a fresh UriTriggers. Constraints(int) leaves every field at its default,
 * and NONE is built from it and then filled in by hand. equals and hashCode cover every field.
 */
package work;

import android.os.Build;

public final class Constraints
{
	// Default instance with nothing required
	public static final Constraints NONE;
  
	public boolean requiresBatteryNotLow;
  
	public boolean requiresCharging;
  
	public boolean requiresDeviceIdle;
  
	public boolean requiresStorageNotLow;
  
	public int requiredNetworkType;
  
	public long triggerContentUpdateDelay;
  
	public long triggerMaxContentDelay;
  
	public UriTriggers contentUriTriggers;

	static
	{
		UriTriggers triggers = new UriTriggers();
		Constraints constraints = new Constraints(0);
		constraints.requiredNetworkType = 1;
		constraints.triggerContentUpdateDelay = -1L;
		constraints.triggerMaxContentDelay = -1L;
		constraints.contentUriTriggers = new UriTriggers();
		constraints.requiresBatteryNotLow = false;
		constraints.requiresCharging = false;
		constraints.requiredNetworkType = 1;
		constraints.requiresDeviceIdle = false;
		constraints.requiresStorageNotLow = false;
		// On API 24 and above, the triggers are replaced by the instance created first; both paths
		// end with a fresh UriTriggers and -1 delays.
		if (Build.VERSION.SDK_INT >= 24)
		{
			constraints.contentUriTriggers = triggers;
			constraints.triggerContentUpdateDelay = -1L;
			constraints.triggerMaxContentDelay = -1L;
		}
		NONE = constraints;
	}

	public Constraints()
    {
		this.requiredNetworkType = 1;
		this.triggerMaxContentDelay = -1L;
        this.triggerContentUpdateDelay = -1L;
        this.contentUriTriggers = new UriTriggers();
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (Constraints.class == other.getClass())
		{
			Constraints otherConstraints = (Constraints)other;
			if ((this.requiresBatteryNotLow == otherConstraints.requiresBatteryNotLow) && (this.requiresCharging == otherConstraints.requiresCharging) && (this.requiresDeviceIdle == otherConstraints.requiresDeviceIdle) && (this.requiresStorageNotLow == otherConstraints.requiresStorageNotLow) && (this.triggerContentUpdateDelay == otherConstraints.triggerContentUpdateDelay) && (this.triggerMaxContentDelay == otherConstraints.triggerMaxContentDelay) && (this.requiredNetworkType == otherConstraints.requiredNetworkType))
			{
				UriTriggers ownTriggers = this.contentUriTriggers;
				UriTriggers otherTriggers = otherConstraints.contentUriTriggers;
				// The triggers are compared only after every scalar field matches.
				return ownTriggers.equals(otherTriggers);
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		int i = ((this.requiredNetworkType * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0);
		// Each long is folded as x ^ (x >>> 32); for the default of -1 the low 32 bits are 0, so
		// the cast adds nothing.
		int j = (int)(31 * (i * 31 + (this.requiresStorageNotLow ? 1 : 0)) + (this.triggerContentUpdateDelay ^ this.triggerContentUpdateDelay >>> 32));
		int k = (int)(31 * j + (this.triggerMaxContentDelay ^ this.triggerMaxContentDelay >>> 32));
		// Hashes the triggers' inner triggers field rather than calling UriTriggers.hashCode.
		return 31 * k + this.contentUriTriggers.triggers.hashCode();
	}

	// Leaves every field at its Java default
	public Constraints(int i)
	{
	}
}
