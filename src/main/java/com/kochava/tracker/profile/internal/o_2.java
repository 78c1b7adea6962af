/*
 * Extends ProfileController with abstract methods that take or return long, int, boolean and
 * nullable Payload values. The @AnyThread annotation applies to the whole interface, as it does on
 * its parent.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public interface o_2 extends ProfileController
{
	void A(boolean value);
	
	long C0();
	
	void I(long value);
	
	void U(long value);
	
	long W();
	
	void a0(@Nullable com.kochava.tracker.payload.internal.Payload payload);
	
	void d0(int value);
	
	int e0();
	
	long h0();
	
	void s0(long value);
	
	boolean u0();
	
	@Nullable com.kochava.tracker.payload.internal.Payload x0();
}
