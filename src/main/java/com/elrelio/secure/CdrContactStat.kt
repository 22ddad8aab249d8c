package com.elrelio.secure

/* ─── Output models ─── */

data class CdrContactStat(val number: String, val calls: Int, val durationSec: Int)
