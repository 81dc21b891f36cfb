/*
 * Hosts the app's only Compose screen and feeds it from two places. Text shared from another app
 * is parsed into BankDetails and kept in a state that HomeScreen reads until it asks to clear it.
 * The payment repository's last verified payment is collected as state and shown as a dialog over
 * the home screen. On Android 13 and later the notification permission is requested at start, and
 * a refusal only shows a toast.
 */
package com.quaderia.transferchile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.quaderia.transferchile.data.PaymentVerificationRepository
import com.quaderia.transferchile.model.BankDetails
import com.quaderia.transferchile.ui.components.VerifiedPaymentDialog
import com.quaderia.transferchile.ui.screens.HomeScreen
import com.quaderia.transferchile.ui.theme.TransferChileTheme

class MainActivity : ComponentActivity() {

    /**
     * A null value means nothing was imported. Because this is Compose state, setting it to null
     * through onClearReceivedData recomposes HomeScreen without the data.
     */
    private val receivedDataState = mutableStateOf<BankDetails?>(null)

    /**
     * This is registered as a field initializer so that registration happens before the activity
     * starts, which the Activity Result API requires.
     */
    private val requestNotificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            // Only a denial is handled, because a grant needs no further action.
            Toast.makeText(
                this,
                "Se requiere permiso de notificaciones para mostrar los botones de copia rápida mientras abres tu banco.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Solicitud de permiso de notificaciones en Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is launched only when the permission is missing, so a later launch after
            // a grant does not prompt again.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Text shared from another app (ACTION_SEND, text/plain) opens on the QR counter tab.
        if (intent?.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            // If EXTRA_TEXT is absent, the state stays unchanged. Otherwise whatever
            // BankDetails.fromJson returns, including null, replaces the imported data.
            intent.getStringExtra(Intent.EXTRA_TEXT)?.let { receivedDataState.value = BankDetails.fromJson(it) }
        }

        setContent {
            TransferChileTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val importedData by receivedDataState
                    // Collecting the repository's StateFlow here makes the dialog appear whenever
                    // any caller sets a payment through onNewPayment.
                    val lastPayment by PaymentVerificationRepository.lastPayment.collectAsState()

                    // Pantalla Principal
                    HomeScreen(
                        receivedData = importedData,
                        onClearReceivedData = { receivedDataState.value = null }
                    )

                    // Modal de pago verificado
                    if (lastPayment != null) {
                        // Closing the dialog clears the repository value, not local state, and
                        // that null flows back through lastPayment to remove the dialog. The !! is
                        // needed because a delegated property cannot be smart-cast after the null
                        // check.
                        VerifiedPaymentDialog(
                            payment = lastPayment!!,
                            onClose = {
                                PaymentVerificationRepository.clearLastPayment()
                            }
                        )
                    }
                }
            }
        }
    }
}
