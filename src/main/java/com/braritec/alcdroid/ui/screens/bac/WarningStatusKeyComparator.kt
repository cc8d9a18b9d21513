package com.braritec.alcdroid.ui.screens.bac

/**
 * Sorts map entries by their Long key, ascending.
 */
internal class WarningStatusKeyComparator : Comparator<Map.Entry<Long, *>> {
    /**
     * Equal keys compare as 0, so a stable sort keeps their input order.
     */
    override fun compare(a: Map.Entry<Long, *>, b: Map.Entry<Long, *>): Int =
        a.key.compareTo(b.key)
}
