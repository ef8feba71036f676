/*
 * The operation state for work still running, printed as IN_PROGRESS.
 */
package work;

import androidx.work.Operation;

public final class InProgress extends Operation.State
{
	@Override
	public final String toString()
	{
		return "IN_PROGRESS";
	}
}
