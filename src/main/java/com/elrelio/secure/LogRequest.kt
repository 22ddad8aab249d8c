package com.elrelio.secure

// ★ 로그 요청 데이터 모델 (누가, 뭘 했는지)
data class LogRequest(
    val mobile_no: String,
    val action: String,
    val details: String
)
