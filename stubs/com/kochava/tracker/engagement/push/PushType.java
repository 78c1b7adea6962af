// Stands in for the tracker's push type, which PushReceiver names; nothing here reads one.
package com.kochava.tracker.engagement.push;

public enum PushType
{
}
