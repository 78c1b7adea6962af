package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface p_2
{
	void a(boolean value);
	
	/**
	 * Must run on a worker thread, unlike a(), which any thread may call.
	 */
	@WorkerThread
	void b0();
}
