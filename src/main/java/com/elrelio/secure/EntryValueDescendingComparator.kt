package com.elrelio.secure

class EntryValueDescendingComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // The arguments are swapped so larger values sort first. Both must be Map entries with Int
        // values.
        return compareValues((b as Map.Entry<*, *>).value as Int, (a as Map.Entry<*, *>).value as Int)
    }
}
