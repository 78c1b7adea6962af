// Stands in for the tracker's push message type, which PushReceiver names; nothing here builds
// one.
package com.kochava.tracker.engagement.push;

public final class PushMessage
{
    private PushMessage()
    {
    }
}
