// Stands in for the tracker's log printer: where a log controller prints its entries.
package com.kochava.core.log.internal;

import androidx.annotation.NonNull;

public interface LogPrinter
{
    void print(@NonNull LogItem entry);
}
