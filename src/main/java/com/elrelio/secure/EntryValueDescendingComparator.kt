package com.elrelio.secure

class EntryValueDescendingComparator : Comparator<Map.Entry<*, Int>> {
    override fun compare(a: Map.Entry<*, Int>, b: Map.Entry<*, Int>): Int {
        // The arguments are swapped so larger values sort first.
        return compareValues(b.value, a.value)
    }
}
