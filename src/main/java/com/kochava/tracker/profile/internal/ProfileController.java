package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface ProfileController
{
	void setActive(boolean value);
	
	/**
	 * Must run on a worker thread, unlike setActive(), which any thread may call.
	 */
	@WorkerThread
	void flush();
}
