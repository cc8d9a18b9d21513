/*
 * Single lambda that returns null for every index, whatever value is passed.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.ArityLambda
import unnamed.ValueFunction

object NoItemKey : ArityLambda(1), ValueFunction {
    override operator fun invoke(index: Any?): Nothing? {
        return null
    }
}
