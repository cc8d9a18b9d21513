/*
 * Process-wide holder for an event runtime. initialize builds one bt0 component from a Context
 * under double-checked locking, and getInstance fetches the EventRuntime from that component's v
 * provider. createEvent packs a destination's name and extras into UTF-8 bytes under the "cct"
 * label and wraps them, together with this runtime, in a g97.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventRuntime {
    /**
     * Volatile so that the unlocked null checks in initialize and getInstance see a fully
     * published component.
     */
    public static volatile bt0 instance;
    public final tw1 wallClock;
    public final tw1 monotonicClock;
    public final gw0 store;
    public final sy0 transportRuntime;

    public EventRuntime(tw1 wallClock, tw1 monotonicClock, gw0 store, sy0 transportRuntime, un4 initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.store = store;
        this.transportRuntime = transportRuntime;
        ((Executor) initializer.r).execute(new lf(initializer, 15));
    }

    public final g97 createEvent(v60 destination) {
        Object marker = g97.u;
        Set set = destination instanceof v60 ? Collections.unmodifiableSet(v60.d) : Collections.singleton(new aa1("proto"));
        g97 builder = zu.a();
        destination.getClass();
        builder.r = "cct";
        String name = destination.a;
        String extras = destination.b;
        // A null extras is replaced by "" before fg0.n combines the parts and the result is
        // encoded as UTF-8.
        builder.s = fg0.n("1$", name, "\\", extras == null ? "" : extras).getBytes(Charset.forName("UTF-8"));
        zu context = builder.h();
        return new g97(set, context, this, 20);
    }

    public static EventRuntime getInstance() {
        bt0 component = instance;
        if (component != null) {
            return (EventRuntime) component.v.get();
        }
        // A call made before initialize is reported through g.u and yields null if that call
        // returns.
        g.u("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (EventRuntime.class) {
                if (instance == null) {
                    at0 builder = new at0();
                    // Calling getClass() makes a null context fail with NullPointerException
                    // before any builder state is set.
                    context.getClass();
                    builder.q = context;
                    instance = builder.b();
                }
            }
        }
    }
}
