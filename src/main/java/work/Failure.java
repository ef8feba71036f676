/*
 * The failed operation state; toString reads the cause's message, so the cause must not be null.
 */
package work;

import androidx.work.Operation;

public final class Failure extends Operation.State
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
