package work;

/**
 * In-progress state; it carries no data beyond its type.
 */
public final class InProgress extends android.support.v4.media.session.a_2
{
	@Override
	public final String toString()
	{
		return "IN_PROGRESS";
	}
}
