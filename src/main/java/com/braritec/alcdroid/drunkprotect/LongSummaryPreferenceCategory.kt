/*
 * Preference category whose summary can wrap over several lines instead of being cut to one, for
 * itself and any subclass.
 */
package com.braritec.alcdroid.drunkprotect

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.takisoft.preferencex.PreferenceCategory

open class LongSummaryPreferenceCategory @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : PreferenceCategory(context, set) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(android.R.id.summary) as? TextView)?.run {
            // Wraps the summary to at most 10 lines; a layout with no summary TextView is left
            // unchanged.
            setSingleLine(false)
            maxLines = 10
        }
    }
}
