package com.elrelio.secure

// 분석 결과 응답 데이터
data class LinkAnalysisResponse(
    val success: Boolean,
    val links: List<ContactStat>?,
    val error: String?
)
