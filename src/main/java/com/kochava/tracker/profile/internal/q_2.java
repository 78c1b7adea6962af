package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
abstract class q_2
		implements p_2
{
	@NonNull
	protected final com.kochava.core.storage.prefs.internal.PrefsStore a;
	
	q_2(@NonNull final com.kochava.core.storage.prefs.internal.PrefsStore prefs) { this.a = prefs; }
	
	/**
	 * Synchronized, so G0 calls made through a() never overlap on one instance.
	 */
	@Override
	public final synchronized void a(final boolean value)
	{
		G0(value);
	}
	
	/**
	 * Not synchronized; F0 runs on the calling worker thread.
	 */
	@Override
	@WorkerThread
	public final void b0() { F0(); }
	
	@WorkerThread
	protected abstract void F0();
	
	protected abstract void G0(boolean value);
}
