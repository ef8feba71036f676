/*
 * The operation state for finished work, printed as SUCCESS.
 */
package work;

import androidx.work.Operation;

public final class Success extends Operation.State
{
	@Override
	public final String toString()
	{
		return "SUCCESS";
	}
}
