/*
 * Resolves a target position through the anchors and animates from the state's current value
 * toward it. invoke runs a fresh copy holding the call arguments. invokeSuspend starts the
 * animation at label 0 and returns Unit at label 1 after a suspension.
 */
package unnamed

/**
 * Suspend lambda that animates from the current value of [state] to the position
 * that [anchors] give for [targetValue].
 */
class AnimatedValueLambda(
    @JvmField val state: b51,
    @JvmField val velocity: Float,
    @JvmField val animationSpec: kl,
    completion: ro0?,
) : om4(4, completion), en1 {
    @JvmField var label: Int = 0
    @JvmField var scope: ge? = null
    @JvmField var anchors: vp2? = null
    @JvmField var targetValue: c51? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lambda = AnimatedValueLambda(this.state, this.velocity, this.animationSpec, p4 as ro0?)
        lambda.scope = p1 as ge?
        lambda.anchors = p2 as vp2?
        lambda.targetValue = p3 as c51?
        return lambda.invokeSuspend(j05.a)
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
            val scope = this.scope
            val target: Float = this.anchors!!.d(this.targetValue)
            // If the anchors give NaN for the target, nothing is animated and Unit is returned at
            // once.
            if (!java.lang.Float.isNaN(target)) {
                val start = qr3()
                // An unknown current value starts the animation at 0
                val current: Float = (this.state.a.j as ic3).e()
                // For example, a NaN current value with a target of 120f animates from 0f to 120f,
                // while a current value of 40f starts at 40f.
                start.q = if (java.lang.Float.isNaN(current)) 0.0f else (this.state.a.j as ic3).e()
                val block = wd(scope, start, 1)
                // Scope and anchors are not read after the suspension, so the references are
                // dropped before label 1 is set.
                this.scope = null
                this.anchors = null
                this.label = 1
                val outcome = c74.b(start.q, target, this.velocity, this.animationSpec, block, this)
                if (outcome == rq0.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
        }
        return j05.a
    }
}
