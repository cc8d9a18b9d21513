/*
 * Singleton that forwards async trace sections to android.os.Trace; each begin must be matched by
 * an end with the same name and cookie.
 */
package unnamed;

import android.os.Trace;

public final class AsyncTraceCompat {
    public static final AsyncTraceCompat INSTANCE = new AsyncTraceCompat();

    public final void beginAsyncSection(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public final void endAsyncSection(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }
}
