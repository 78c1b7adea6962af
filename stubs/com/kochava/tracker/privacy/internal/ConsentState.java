// Stands in for the tracker's consent state.
package com.kochava.tracker.privacy.internal;

public enum ConsentState
{
    NOT_ANSWERED,
    GRANTED,
    DECLINED
}
