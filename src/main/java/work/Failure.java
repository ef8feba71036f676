package work;

/**
 * Failure result that carries its cause; toString shows the cause's message.
 */
public final class Failure extends android.support.v4.media.session.a_2
{
	public final Throwable cause;

	public Failure(Throwable cause)
	{
		this.cause = cause;
	}

	@Override
	public final String toString()
	{
		return "FAILURE (" + this.cause.getMessage() + ")";
	}
}
