/*
 * Single collector class that implements several flow operators, picking one in emit by id:
 * restarting a job per value, a guarded boolean flag, an event list, drop-while, and a step that
 * emits what mu7.k0 returns. Any other id delegates to ka2.M. The three fields are untyped and
 * each branch casts them to what it needs, so the constructor arguments must match the id. The
 * suspending branches share one pattern: a continuation is reused or created, its label selects
 * first entry or a resume point, and saved fields carry values across suspensions.
 */
package unnamed

/**
 * Flow collector whose behaviour is selected by [id]; the meaning of the other
 * fields depends on it.
 */
class FlowOperator(
    @JvmField val middleDropFirst: Any?,
    @JvmField val middleDropFirst2: Any?,
    @JvmField val safeCollector: Any?,
    @JvmField val id: Int,
) : th1 {

    /**
     * Builds the id 5 form. The context, e50.W of that context and a vx3 around the collector fill
     * the three fields, and emit sends this form to the ka2.M branch.
     */
    constructor(
        collector: th1,
        context: hq0,
    ) : this(context, e50.W(context), vx3(collector, null, 16), ID_WITH_CONTEXT)

    override fun emit(value: Any?, completion: ro0): Any? {
        var operator = this
        var item = value
        val suspended = rq0.COROUTINE_SUSPENDED
        val unit = j05.a
        when (id) {
            ID_SAFE_FLOW -> {
                // Cancels and joins the previous job, then launches a new one for the value
                val continuation = if (completion is zd && (completion.u and Int.MIN_VALUE) != 0) {
                    completion.u -= Int.MIN_VALUE
                    completion
                } else {
                    zd(this, completion)
                }
                val result = continuation.s
                when (continuation.u) {
                    0 -> {
                        dv5.B(result)
                        // When no job is stored yet, as on the first value, the wait is skipped
                        // and the launch happens straight away.
                        val previous: n42? = (middleDropFirst as tr3).q as n42?
                        if (previous != null) {
                            previous.f(sd())
                            // The operator and value are saved so label 1 can launch for the same
                            // value after the previous job has been joined.
                            continuation.q = this
                            continuation.r = value
                            continuation.u = 1
                            if (previous.j0(continuation) == suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        item = continuation.r
                        operator = continuation.q as FlowOperator
                        dv5.B(result)
                    }
                    else -> {
                        g.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val jobRef = operator.middleDropFirst as tr3
                val scope = operator.middleDropFirst2 as qq0
                val block = a1(operator.safeCollector as cn1, item, scope, null)
                // The new job is stored in the same holder, so the next value finds it and stops
                // it before its own launch.
                jobRef.q = zz1.H(scope, null, tq0.UNDISPATCHED, block, 1)
                return unit
            }
            ID_IF -> {
                // A true value stores the Boolean that the block held in safeCollector returns for
                // kw4.b() and kw4.c's value; false stores false without calling the block.
                val booleanValue: Boolean = value as Boolean
                val kw4: kw4 = middleDropFirst2 as kw4
                (middleDropFirst as mj3).setValue(
                    if (booleanValue) ((safeCollector as iy2).getValue() as cn1).invoke(kw4.b(), kw4.c.getValue()) as Boolean else false
                )
                return unit
            }
            ID_UNION -> {
                val event: q02 = value as q02
                val list = middleDropFirst as ArrayList<Any?>
                // qt1, hj1 and li3 events are appended to the list. rt1, ij1, mi3 and ki3 remove
                // the entry held in their a field, and other events leave the list unchanged.
                if (event is qt1) {
                    list.add(event)
                } else if (event is rt1) {
                    list.remove(event.a)
                } else if (event is hj1) {
                    list.add(event)
                } else if (event is ij1) {
                    list.remove(event.a)
                } else if (event is li3) {
                    list.add(event)
                } else if (event is mi3) {
                    list.remove(event.a)
                } else if (event is ki3) {
                    list.remove(event.a)
                }
                // Whatever sf0.N0 derives from the updated list, possibly null, is passed with
                // safeCollector into a q0 block. That block is handed to zz1.H on the stored
                // scope, and emit returns Unit without using the result.
                val event2: q02? = sf0.N0(list) as q02?
                val lh1: lh1 = safeCollector as lh1
                val qq0: qq0 = middleDropFirst2 as qq0
                zz1.H(qq0, null, null, q0(lh1, event2, null, 20), 3)
                return unit
            }
            ID_DROP_FIRST -> {
                // Drops values while the predicate holds, then passes everything on
                val continuation = if (completion is mi1 && (completion.u and Int.MIN_VALUE) != 0) {
                    completion.u -= Int.MIN_VALUE
                    completion
                } else {
                    mi1(this, completion)
                }
                var result = continuation.s
                when (continuation.u) {
                    0 -> {
                        dv5.B(result)
                        // Once the flag is set, every value goes straight downstream; labels 1 and
                        // 3 both mean a downstream emit has finished.
                        if ((middleDropFirst as pr3).q) {
                            continuation.u = 1
                            if ((middleDropFirst2 as th1).emit(value, continuation) == suspended) {
                                return suspended
                            }
                            return unit
                        }
                        continuation.q = this
                        continuation.r = value
                        continuation.u = 2
                        result = (safeCollector as cn1).invoke(value, continuation)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1, 3 -> {
                        dv5.B(result)
                        return unit
                    }
                    2 -> {
                        item = continuation.r
                        operator = continuation.q as FlowOperator
                        dv5.B(result)
                    }
                    else -> {
                        g.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The first value for which the predicate returns false sets the flag and is
                // emitted. For example, with a predicate x < 3, the values 1, 2, 5, 1 emit only 5
                // and then 1.
                if (!(result as Boolean)) {
                    (operator.middleDropFirst as pr3).q = true
                    val downstream = operator.middleDropFirst2 as th1
                    continuation.q = null
                    continuation.r = null
                    continuation.u = 3
                    if (downstream.emit(item, continuation) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            ID_CHANGE -> {
                // This continuation keeps its flag and label in r and its result in q, unlike the
                // other branches.
                val continuation = if (completion is dj1 && (completion.r and Int.MIN_VALUE) != 0) {
                    completion.r -= Int.MIN_VALUE
                    completion
                } else {
                    dj1(this, completion)
                }
                var result = continuation.q
                val th1: th1
                when (continuation.r) {
                    0 -> {
                        dv5.B(result)
                        th1 = middleDropFirst as th1
                        val set: Set<*> = value as Set<*>
                        continuation.s = th1
                        continuation.r = 1
                        // The downstream collector is saved in s first, so label 1 can emit the
                        // value mu7.k0 produced after a suspension.
                        result = mu7.k0(continuation, safeCollector as ym1, middleDropFirst2 as ux3, true, false)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        th1 = continuation.s as th1
                        dv5.B(result)
                    }
                    2 -> {
                        dv5.B(result)
                        return unit
                    }
                    else -> {
                        g.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Label 2 needs no saved state, so s is cleared before the downstream emit.
                continuation.s = null
                continuation.r = 2
                if (th1.emit(result, continuation) == suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                // Any non-suspended result from ka2.M is replaced by Unit.
                val result = ka2.M(middleDropFirst as hq0, value, middleDropFirst2, safeCollector as vx3, completion)
                return if (result == suspended) result else unit
            }
        }
    }

    companion object {
        private const val ID_SAFE_FLOW = 0
        private const val ID_IF = 1
        private const val ID_UNION = 2
        private const val ID_DROP_FIRST = 3
        private const val ID_CHANGE = 4
        private const val ID_WITH_CONTEXT = 5
    }
}
