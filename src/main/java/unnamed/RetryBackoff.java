/*
 * Decides when a failed request may be retried: recordResponse counts failures and sets retryAt,
 * canRetry compares the clock with it, and nextDelay picks the wait. Every method is synchronized
 * on the instance.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class RetryBackoff
{
	public static final long DEFAULT_RETRY_DELAY = TimeUnit.HOURS.toMillis(24);
	public static final long MAX_RETRY_DELAY = TimeUnit.MINUTES.toMillis(30);

	public final BackoffPolicyHolder policyHolder;
	public long retryAt;
	public int failureCount;

	public RetryBackoff()
	{
		if (ConnectionPool.instance == null)
		{
			ConnectionPool.instance = new ConnectionPool(28);
		}
		ConnectionPool pool = ConnectionPool.instance;
		if (BackoffPolicyHolder.instance == null)
		{
			BackoffPolicyHolder.instance = new BackoffPolicyHolder(pool);
		}
		this.policyHolder = BackoffPolicyHolder.instance;
	}

	public synchronized long nextDelay(int statusCode)
	{
		// Only 429 and 5xx back off exponentially: failureCount 3 gives 8 ms plus up to 1000 ms of
		// random jitter, capped at MAX_RETRY_DELAY. Other codes wait DEFAULT_RETRY_DELAY.
		if (statusCode != 429 && (statusCode < 500 || statusCode >= 600))
		{
			return DEFAULT_RETRY_DELAY;
		}

		double delay = Math.pow(2.0, failureCount);
		delay += Math.random() * 1000.0;

		return Math.min(((long) delay), MAX_RETRY_DELAY);
	}

	public synchronized boolean canRetry()
	{
		if (failureCount == 0)
		{
			return true;
		}

		return System.currentTimeMillis() > retryAt;
	}

	public synchronized void reset()
	{
		this.failureCount = 0;
	}

	public synchronized void recordResponse(int statusCode)
	{
		if( ( statusCode >= 200 && statusCode < 300 ) || statusCode == 401 || statusCode == 404 )
		{
			reset();
			return;
		}

		failureCount++;
		long delay = nextDelay(statusCode);
		long timeInMillis = System.currentTimeMillis();
		retryAt = timeInMillis + delay;
	}
}
