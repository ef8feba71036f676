package work;

/**
 * Success state; it carries no data beyond its type.
 */
public final class Success extends android.support.v4.media.session.a_2
{
	@Override
	public final String toString()
	{
		return "SUCCESS";
	}
}
