package com.quaderia.transferchile.model

/** A received transfer, confirmed by a bank's notification or by the simulation. */
data class VerifiedPayment(
    val bankName: String,
    val amount: String,
    val senderName: String,
    val message: String
)
