/*
 * Feeds call records into Kotlin's Grouping operations such as eachCount or fold.
 */
package com.elrelio.secure

// Groups call records by their (target number, B-party number) pair.
class CdrGrouping(private val source: Iterable<CdrRecord>) : Grouping<CdrRecord, Pair<String, String>> {
    override fun sourceIterator(): Iterator<CdrRecord> = source.iterator()
    /**
     * Pairs compare by value, so equal numbers share a group.
     */
    override fun keyOf(element: CdrRecord): Pair<String, String> = element.targetNo to element.bPartyNo
}
