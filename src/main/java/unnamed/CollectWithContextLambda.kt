/*
 * Two-argument suspend lambda that bundles its captured source, dispatcher, context, store and
 * sink into a z64 block. It runs that block through k30.s with options.s. create makes a copy
 * bound to a new scope, and invoke runs that copy. invokeSuspend starts the work at label 0 and
 * finishes at label 1 after a suspension.
 */
package unnamed

import android.content.Context

/**
 * Suspend lambda that runs its block with the coroutine context taken from [options].
 */
class CollectWithContextLambda(
    @JvmField val options: nq3,
    @JvmField val source: fr,
    @JvmField val dispatcher: oh4,
    @JvmField val context: Context?,
    @JvmField val store: eu3,
    @JvmField val sink: su4,
    @JvmField val sinkState: ru4,
    completion: ro0?,
) : om4(2, completion), cn1 {
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    override fun create(value: Any?, completion: ro0): ro0 {
        val lambda = CollectWithContextLambda(this.options, this.source, this.dispatcher, this.context, this.store, this.sink, this.sinkState, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as qq0?, p2 as ro0) as CollectWithContextLambda).invokeSuspend(j05.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                g.u("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            dv5.B(result)
        } else {
            dv5.B(result)
            val scope: qq0 = this.scope as qq0
            val ref = sr3()
            ref.q = this.options.a
            val block = z64(this.source, this.options, ref, this.dispatcher, this.context, this.store, this.sink, this.sinkState, scope, null)
            // The label is set to 1 before the call, so if k30.s suspends, the next invokeSuspend
            // resumes past the launch and returns Unit.
            this.label = 1
            val outcome = k30.s(this.options.s, block, this)
            if (outcome == rq0.COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return j05.a
    }
}
