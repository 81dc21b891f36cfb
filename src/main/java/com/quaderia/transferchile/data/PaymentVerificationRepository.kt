/*
 * Shares verified payments across the whole process. onNewPayment sets the current payment for the
 * dialog and also emits a one-off alert, while clearLastPayment resets only the current payment.
 * triggerSimulation sends a fixed sample through the same path.
 */
package com.quaderia.transferchile.data

import com.quaderia.transferchile.model.VerifiedPayment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

object PaymentVerificationRepository {
    private val _lastPayment = MutableStateFlow<VerifiedPayment?>(null)
    /**
     * Only the latest payment is kept, so a second payment that arrives before dismissal replaces
     * the first in the dialog.
     */
    val lastPayment: StateFlow<VerifiedPayment?> = _lastPayment.asStateFlow()

    // Alertas de pagos nuevos, con búfer de 10 emisiones
    private val _paymentAlerts = MutableSharedFlow<VerifiedPayment>(extraBufferCapacity = 10)
    val paymentAlerts: SharedFlow<VerifiedPayment> = _paymentAlerts.asSharedFlow()

    fun onNewPayment(payment: VerifiedPayment) {
        _lastPayment.value = payment
        // tryEmit never suspends. With no collectors the alert is dropped, and once the buffer of
        // 10 is full it returns false and the alert is lost, while lastPayment is still set.
        _paymentAlerts.tryEmit(payment)
    }

    fun clearLastPayment() {
        _lastPayment.value = null
    }

    // Simula la recepción de un pago de ejemplo
    fun triggerSimulation() {
        val simulated = VerifiedPayment(
            bankName = "Banco Estado (CuentaRUT)",
            amount = "$15.000",
            senderName = "Carlos Muñoz Silva",
            message = "Has recibido una transferencia de $15.000 de Carlos Muñoz Silva"
        )
        onNewPayment(simulated)
    }
}
