package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public abstract class ProfileStore
		implements ProfileController
{
	@NonNull
	protected final com.kochava.core.storage.prefs.internal.PrefsStore prefs;
	
	ProfileStore(@NonNull final com.kochava.core.storage.prefs.internal.PrefsStore prefs) { this.prefs = prefs; }
	
	/**
	 * Synchronized, so onSetActive calls made through setActive() never overlap on one instance.
	 */
	@Override
	public final synchronized void setActive(final boolean value)
	{
		onSetActive(value);
	}
	
	/**
	 * Not synchronized; onFlush runs on the calling worker thread.
	 */
	@Override
	@WorkerThread
	public final void flush() { onFlush(); }
	
	@WorkerThread
	protected void onFlush() { }
	
	protected void onSetActive(final boolean value) { prefs.setActive(value); }
}
