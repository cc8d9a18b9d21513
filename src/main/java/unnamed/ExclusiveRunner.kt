/*
 * Serialises suspending work on one mutex. runExclusive waits for the lock, runs its block and
 * releases the lock on every path, including exceptions and completion after a suspension.
 * runIfUnlocked instead makes a single non-waiting attempt and always runs its block, telling it
 * whether the lock was obtained. Both are state machines that keep their progress in a reusable
 * continuation object.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs suspending blocks exclusively, one after another, guarded by [mutex].
 */
class ExclusiveRunner(name: String) {
    @JvmField val mutex = zy2()
    @JvmField val counter = a37(3)
    @JvmField val channelFlow = vh1(fj(2, null, 2), 2)

    /**
     * Current value of [counter].
     */
    val count: Int?
        get() = (counter.r as AtomicInteger).get()

    /**
     * Runs [block] while holding [mutex], waiting for the running block first if needed.
     */
    fun runExclusive(block: ym1, completion: uo0): Any? {
        var operation = block
        // A continuation of this class with the top bit of u set is a resume. The bit is cleared
        // and the object reused so its saved fields survive; otherwise a fresh one wraps
        // completion.
        val continuation = if (completion is ya4 && (completion.u and Int.MIN_VALUE) != 0) {
            completion.u -= Int.MIN_VALUE
            completion
        } else {
            ya4(this, completion)
        }
        var result = continuation.s
        val lock: wy2
        when (continuation.u) {
            0 -> {
                dv5.B(result)
                continuation.q = operation
                lock = mutex
                // Block and mutex are stored before locking so that, if mutex.d suspends, label 1
                // can restore them on resume.
                continuation.r = mutex
                continuation.u = 1
                if (mutex.d(continuation) == rq0.COROUTINE_SUSPENDED) {
                    return rq0.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                lock = continuation.r as wy2
                operation = continuation.q as ym1
                dv5.B(result)
            }
            // Label 2 means the block itself suspended and has now finished; the lock is released
            // whether its result is a value or an exception.
            2 -> {
                lock = continuation.q as wy2
                try {
                    dv5.B(result)
                } catch (e: Throwable) {
                    lock.f(null)
                    throw e
                }
                lock.f(null)
                return result
            }
            else -> {
                g.u("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            continuation.q = lock
            continuation.r = null
            // Label 2 is set before the block runs, so a suspended block resumes into the unlock
            // branch instead of running again.
            continuation.u = 2
            result = operation.invoke(continuation)
            if (result == rq0.COROUTINE_SUSPENDED) {
                return result
            }
        } catch (e: Throwable) {
            lock.f(null)
            throw e
        }
        lock.f(null)
        return result
    }

    /**
     * Runs [block] with the result of trying to lock [mutex]; unlocks afterwards only if
     * the lock was taken.
     */
    fun runIfUnlocked(block: cn1, completion: uo0): Any? {
        val continuation = if (completion is za4 && (completion.u and Int.MIN_VALUE) != 0) {
            completion.u -= Int.MIN_VALUE
            completion
        } else {
            za4(this, completion)
        }
        var result = continuation.s
        val locked: Boolean
        val lock: wy2
        when (continuation.u) {
            0 -> {
                dv5.B(result)
                lock = mutex
                // If e reports false, the block still runs with false and f is never called, so a
                // lock held elsewhere is left alone.
                locked = mutex.e()
                try {
                    continuation.q = mutex
                    continuation.r = locked
                    continuation.u = 1
                    result = block.invoke(locked, continuation)
                } catch (e: Throwable) {
                    if (locked) {
                        lock.f(null)
                    }
                    throw e
                }
                if (result == rq0.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            1 -> {
                locked = continuation.r
                lock = continuation.q as wy2
                try {
                    dv5.B(result)
                } catch (e: Throwable) {
                    if (locked) {
                        lock.f(null)
                    }
                    throw e
                }
            }
            else -> {
                g.u("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (locked) {
            lock.f(null)
        }
        return result
    }
}
