/*
 * Builds the app's main screen: a scaffold with three bottom tabs, the dialogs drawn over it, and
 * a card composable for one saved account. The tabs are saved collection accounts, a text paster
 * that parses bank data, and a QR counter for one active transfer. All screen state lives in
 * remembered holders inside HomeScreen; the account list is read from AccountRepository and
 * re-read after each add. A tour-step value walks the user from a welcome modal through three
 * coach marks to a congratulations modal, and each way of finishing or skipping it sets a boolean
 * in private shared preferences so the welcome modal does not open by itself on later launches.
 * Incoming receivedData or a successful paste sets the active transfer and jumps to the QR tab;
 * closing that view clears it and returns to the first tab.
 */
package com.quaderia.transferchile.ui.screens

import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quaderia.transferchile.data.AccountRepository
import com.quaderia.transferchile.data.PaymentVerificationRepository
import com.quaderia.transferchile.model.BankDetails
import com.quaderia.transferchile.ui.components.CoachMarkBubble
import com.quaderia.transferchile.ui.components.CongratsModal
import com.quaderia.transferchile.ui.components.LiveGameStep
import com.quaderia.transferchile.ui.components.SoundEffects
import com.quaderia.transferchile.ui.components.WelcomeIntroModal
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    receivedData: BankDetails?,
    onClearReceivedData: () -> Unit
) {
    // The same context is used for the repository, shared preferences, sounds, toasts and starting
    // the settings activity, so everything here is tied to the hosting composition's context.
    val context = LocalContext.current
    // Remembered without keys, so one repository instance serves every recomposition of this
    // screen.
    val accountRepo = remember { AccountRepository(context) }
    // The initial list is read once, when the holder is first remembered; later changes to storage
    // only appear after an explicit re-read such as the one in the add-account callback.
    val savedAccountsState = remember { mutableStateOf(accountRepo.getSavedAccounts()) }
    // The holder itself is kept in savedAccountsState so it can be passed on to the item content,
    // while this delegate gives plain reads and writes inside HomeScreen.
    var savedAccounts by savedAccountsState
    
    // Tabs: 0 = Mis Cuentas de Cobro, 1 = Lector de Texto, 2 = Mostrador QR
    var selectedTab by remember { mutableIntStateOf(0) }
    // While true, AddAccountDialog is composed after the scaffold; both of its callbacks set it
    // back to false.
    var showAddDialog by remember { mutableStateOf(false) }
    // Holds the account whose QR dialog is open, or null when none is open. It is kept as a holder
    // so it can be handed to the per-item content, which receives the holder itself rather than
    // its current value.
    val qrDialogAccountState = remember { mutableStateOf<BankDetails?>(null) }
    var qrDialogAccount by qrDialogAccountState
    // Text typed or pasted in the second tab; it survives tab switches because it lives at screen
    // level, not inside the tab branch.
    var pasteText by remember { mutableStateOf("") }
    // The transfer shown by the QR tab; null makes that tab show the empty-state instructions
    // instead.
    var activeTransferDetails by remember { mutableStateOf<BankDetails?>(null) }
    // Opens the automatic monitor dialog from the bell icon. The FAB pulse depends on the tour step.
    var showMonitorDialog by remember { mutableStateOf(false) }
    // The preferences file stores the tour flag "live_game_tour_v1"; every path that ends the tour
    // writes true under that key with apply(), which saves asynchronously.
    val prefs = remember { context.getSharedPreferences("transferchile_prefs", Context.MODE_PRIVATE) }
    
    // Live game tour state
    val liveGameStepState = remember { mutableStateOf(LiveGameStep.NONE) }
    // Tour flow: WELCOME_MODAL, then POINT_ADD_BUTTON, POINT_QR_BUTTON, POINT_SHARE_BUTTON and
    // CONGRATS_MODAL, and finally NONE. Each coach mark can also jump straight to NONE. Only the
    // add-account and QR-dialog callbacks advance the middle steps, and only when the current step
    // matches.
    var liveGameStep by liveGameStepState

    // Show the welcome modal until the tour has been completed or skipped once
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this check runs once when the screen enters composition. Starting the
        // tour does not write the flag, so closing the app mid-tour shows the welcome modal again
        // on the next launch.
        if (!prefs.getBoolean("live_game_tour_v1", false)) {
            liveGameStep = LiveGameStep.WELCOME_MODAL
        }
    }
    
    // Check incoming props
    LaunchedEffect(receivedData) {
        // The effect reruns only when receivedData changes. A null value does nothing here, so
        // clearing it through onClearReceivedData leaves the current tab and transfer untouched. A
        // new non-null value replaces any active transfer.
        if (receivedData != null) {
            activeTransferDetails = receivedData
            selectedTab = 2
        }
    }
    
    // Pulsing animation for the add-account FAB
    val infiniteTransition = rememberInfiniteTransition(label = "pulseFab")
    // Scale runs from 0.98 to 1.08 in 600 ms, then back in reverse, endlessly. The value is read
    // only when the tour points at the add button, so in other steps the FAB keeps its normal
    // size.
    val fabScale by infiniteTransition.animateFloat(
        initialValue = 0.98f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scaleFab"
    )

    // The scaffold's padding is applied to the content Box so tab content does not sit under the
    // top bar or the navigation bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "TransferChile",
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Black,
                            letterSpacing = (-0.5).sp
                        )
                    )
                },
                actions = {
                    FilledTonalButton(
                        onClick = {
                            SoundEffects.playPing(context)
                            liveGameStep = LiveGameStep.WELCOME_MODAL
                        },
                        modifier = Modifier.padding(end = 4.dp),
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        Text(
                            "🎮 Tutorial",
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    IconButton(
                        onClick = { showMonitorDialog = true }
                    ) {
                        // Only opens the monitor dialog; the dialog's own buttons decide what
                        // happens next.
                        Icon(
                            imageVector = Icons.Default.Notifications,
                            contentDescription = "Monitor Automático"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        },
        bottomBar = {
            NavigationBar {
                // Tab numbers 0, 1 and 2 must match the branches of the when below; the labels
                // differ from the section titles shown inside the tabs.
                NavigationBarItem(
                    selected = selectedTab == 0,
                    onClick = { selectedTab = 0 },
                    label = { Text("Mis Cobros", fontWeight = FontWeight.SemiBold) },
                    icon = { Icon(Icons.Default.AccountBox, contentDescription = null) }
                )
                NavigationBarItem(
                    selected = selectedTab == 1,
                    onClick = { selectedTab = 1 },
                    label = { Text("Pegar Datos", fontWeight = FontWeight.SemiBold) },
                    icon = { Icon(Icons.Default.ContentCopy, contentDescription = null) }
                )
                NavigationBarItem(
                    selected = selectedTab == 2,
                    onClick = { selectedTab = 2 },
                    label = { Text("Mostrador QR", fontWeight = FontWeight.SemiBold) },
                    icon = { Icon(Icons.Default.QrCode2, contentDescription = null) }
                )
            }
        },
        floatingActionButton = {
            if (selectedTab == 0) {
                // The FAB pulses and turns cyan while the tour points at it
                val isAddStep = liveGameStep == LiveGameStep.POINT_ADD_BUTTON
                // Shown only on tab 0, so from the other tabs the add dialog cannot be opened even
                // during the add-button step. Both modifier and colors switch on the same
                // isAddStep check.
                ExtendedFloatingActionButton(
                    onClick = { 
                        SoundEffects.playPing(context)
                        showAddDialog = true 
                    },
                    icon = { Icon(Icons.Default.Add, contentDescription = "Agregar") },
                    text = { Text("Nueva Cuenta") },
                    modifier = if (isAddStep) Modifier.scale(fabScale) else Modifier,
                    shape = RoundedCornerShape(18.dp),
                    containerColor = if (isAddStep) Color(0xFF00D2FF) else Color(0xFF007AFF),
                    contentColor = if (isAddStep) Color.Black else Color.White
                )
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Only 0, 1 and 2 are ever assigned to selectedTab here, so the empty else branch just
            // satisfies the when over an Int.
            when (selectedTab) {
                // TAB 0: MIS CUENTAS
                0 -> {
                    // The 120 dp bottom padding lets the last card scroll above the area where the
                    // floating button sits.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(top = 10.dp, bottom = 120.dp, start = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        item {
                            Text(
                                text = "Mis Cuentas de Cobro",
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // At most one coach mark is shown at a time because each is tied to a
                        // different step, and each sits right below the section title.
                        if (liveGameStep == LiveGameStep.POINT_ADD_BUTTON) {
                            item {
                                CoachMarkBubble(
                                    "🎮 Paso 1: Toca el botón '+'",
                                    "Presiona el botón 'Nueva Cuenta' abajo a la derecha para agregar tu cuenta bancaria.",
                                    "PASO 1 DE 3",
                                    false
                                ) {
                                    // Skipping at step 1 ends the tour and stores the flag, so the
                                    // welcome modal won't open on its own again.
                                    liveGameStep = LiveGameStep.NONE
                                    prefs.edit().putBoolean("live_game_tour_v1", true).apply()
                                }
                            }
                        }

                        // This step is reached only through the add-account callback, after a new
                        // account was saved while step 1 was active.
                        if (liveGameStep == LiveGameStep.POINT_QR_BUTTON) {
                            item {
                                CoachMarkBubble(
                                    "🎮 Paso 2: Genera tu Código QR",
                                    "¡Cuenta lista! Toca el botón '📲 Ver Código QR' en la tarjeta para mostrar tu mostrador digital.",
                                    "PASO 2 DE 3",
                                    false
                                ) {
                                    liveGameStep = LiveGameStep.NONE
                                    prefs.edit().putBoolean("live_game_tour_v1", true).apply()
                                }
                            }
                        }

                        // The two extra arguments add a completion action that leads to the
                        // congratulations modal, which is where the flag gets written on that
                        // path.
                        if (liveGameStep == LiveGameStep.POINT_SHARE_BUTTON) {
                            item {
                                CoachMarkBubble(
                                    "🎮 Paso 3: Comparte por WhatsApp",
                                    "Toca '💬 WhatsApp' para enviar tu link. Tu cliente lo abre y copia tus datos en 1 toque en su banco.",
                                    "PASO 3 DE 3",
                                    false,
                                    "¡Completar Tutorial! 🎉",
                                    {
                                        // The flag is not written here; it is written when the
                                        // congratulations modal is dismissed.
                                        liveGameStep = LiveGameStep.CONGRATS_MODAL
                                    }
                                ) {
                                    liveGameStep = LiveGameStep.NONE
                                    prefs.edit().putBoolean("live_game_tour_v1", true).apply()
                                }
                            }
                        }

                        // Render accounts from AccountRepository. The index in the key keeps it
                        // unique when the same account is saved twice.
                        items(
                            savedAccounts.size,
                            key = HomeScreenItemKey({ index, account -> "$index:${account.rut}:${account.accountNumber}" }, savedAccounts),
                            contentType = HomeScreenItemContentType(savedAccounts)
                        ) { index ->
                            HomeScreenItemContent(savedAccounts, context, accountRepo, liveGameStepState, qrDialogAccountState, savedAccountsState)(this, index)
                        }
                    }
                }
                
                // TAB 1: LECTOR DE TEXTO (SMS / WHATSAPP)
                1 -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = "Lector de Texto Bancario",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "Si te enviaron datos por WhatsApp, pégalos aquí para auto-detectarlos:",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.secondary
                        )

                        OutlinedTextField(
                            value = pasteText,
                            onValueChange = { pasteText = it },
                            label = { Text("Texto con datos bancarios") },
                            placeholder = { Text("Ejemplo:\nBanco: Banco Estado\nNombre Completo: Camila Demo\nRUT: 11.111.111-1\nTipo de Cuenta: Cuenta RUT\nNúmero de Cuenta: 12345678") },
                            modifier = Modifier.fillMaxWidth().height(140.dp),
                            maxLines = 6
                        )
                        // The button is disabled while pasteText is blank or whitespace-only, so
                        // this parser never receives such input from here.
                        Button(
                            onClick = {
                                val details = BankDetails.fromJson(pasteText)
                                if (details != null) {
                                    activeTransferDetails = details
                                    selectedTab = 2
                                } else {
                                    android.widget.Toast.makeText(context, "No se reconocieron datos bancarios válidos", android.widget.Toast.LENGTH_SHORT).show()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = pasteText.isNotBlank(),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Text("Generar Código QR", fontWeight = FontWeight.Bold)
                        }
                    }
                }
                
                // TAB 2: MOSTRADOR QR DIRECTO
                2 -> {
                    // Copying the delegated property into a local val allows the smart cast to
                    // non-null below; Kotlin does not smart-cast delegated properties.
                    val details = activeTransferDetails
                    if (details != null) {
                        // Close order: clear the local transfer, let the parent drop receivedData,
                        // then return to tab 0. Once the parent sets receivedData to null, a later
                        // non-null value re-triggers the incoming-data effect even if it equals
                        // the earlier one.
                        TransferHelperView(details) {
                            activeTransferDetails = null
                            onClearReceivedData()
                            selectedTab = 0
                        }
                    } else {
                        // Instruction Screen inside the Tab when no QR selected
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    imageVector = Icons.Default.TouchApp,
                                    contentDescription = null,
                                    modifier = Modifier.size(64.dp),
                                    tint = MaterialTheme.colorScheme.outline
                                )
                                Spacer(Modifier.height(12.dp))
                                Text("No hay transferencia activa", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.outline)
                                Text("Selecciona una cuenta en 'Mis Cobros' o pega un texto.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    // MODAL: Agregar Cuenta
    if (showAddDialog) {
        // The first lambda only closes the dialog. The second saves the account, re-reads the full
        // list from the repository so the cards match storage, closes the dialog, plays the ping,
        // and moves the tour from step 1 to step 2 only if step 1 is active.
        AddAccountDialog(
            { showAddDialog = false },
            { newAcc ->
                accountRepo.addAccount(newAcc)
                savedAccounts = accountRepo.getSavedAccounts()
                showAddDialog = false
                SoundEffects.playPing(context)
                if (liveGameStep == LiveGameStep.POINT_ADD_BUTTON) {
                    liveGameStep = LiveGameStep.POINT_QR_BUTTON
                }
            }
        )
    }

    // MODAL: Código QR de la cuenta seleccionada
    val qrAccount = qrDialogAccount
    if (qrAccount != null) {
        // Dismissing clears the holder, which closes the dialog. If the tour was on the QR step,
        // it moves on to the share step; in any other step only the dialog closes.
        QrShareDialog(qrAccount) {
            qrDialogAccount = null
            if (liveGameStep == LiveGameStep.POINT_QR_BUTTON) {
                liveGameStep = LiveGameStep.POINT_SHARE_BUTTON
            }
        }
    }
    
    // MODAL: Explicação del Sistema (Welcome Modal)
    if (liveGameStep == LiveGameStep.WELCOME_MODAL) {
        // The first callback starts step 1 without writing the flag. The second skips the tour and
        // writes it.
        WelcomeIntroModal(
            {
                liveGameStep = LiveGameStep.POINT_ADD_BUTTON
            },
            {
                liveGameStep = LiveGameStep.NONE
                prefs.edit().putBoolean("live_game_tour_v1", true).apply()
            }
        )
    }

    // MODAL: ¡Felicidades! Tutorial Completado
    if (liveGameStep == LiveGameStep.CONGRATS_MODAL) {
        // Reaching this modal is the only path that completes the full tour; dismissing it ends
        // the tour and stores the flag.
        CongratsModal {
            liveGameStep = LiveGameStep.NONE
            prefs.edit().putBoolean("live_game_tour_v1", true).apply()
        }
    }

    // MODAL: Guía del Lector Automático (Notification Listener permission)
    if (showMonitorDialog) {
        // Tapping outside calls onDismissRequest and closes the dialog. The settings button does
        // not reset showMonitorDialog, so the dialog is still open when the user comes back from
        // settings.
        AlertDialog(
            onDismissRequest = { showMonitorDialog = false },
            icon = {
                Text(text = "🔔", fontSize = 32.sp)
            },
            title = {
                Text(
                    text = "💸 TransferChile Monitor Automático",
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.headlineMedium
                )
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // The body text is static; this dialog reads no permission state and shows the
                    // same steps whether or not access has been granted.
                    Text(
                        text = "TransferChile puede escuchar automáticamente las notificaciones de tus bancos para actualizar el estado de 'Pago Confirmado' en pantalla al instante, sin necesidad de pegar textos de SMS.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    
                    Text(
                        text = "PASOS PARA ACTIVAR EL LECTOR:",
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 0.5.sp,
                        color = MaterialTheme.colorScheme.primary
                    )
                    
                    Row(verticalAlignment = Alignment.Top) {
                        Text(text = "1. ", fontWeight = FontWeight.Bold)
                        Text(
                            text = "Toca el botón \"Ir a Ajustes de Acceso\" abajo.",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Row(verticalAlignment = Alignment.Top) {
                        Text(text = "2. ", fontWeight = FontWeight.Bold)
                        Text(
                            text = "Busca en la lista \"TransferChile\" y actívalo.",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Row(verticalAlignment = Alignment.Top) {
                        Text(text = "3. ", fontWeight = FontWeight.Bold)
                        Text(
                            text = "Autoriza cuando Android te lo pida. ¡Listo!",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Text(
                        text = "¿DESEAS PROBAR LA ANIMACIÓN AHORA? Presiona 'Simular Reembolso' para fijarlo en tu pantalla.",
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.5.sp,
                        color = Color(0xFF2E7D32)
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        showMonitorDialog = false
                        PaymentVerificationRepository.triggerSimulation()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
                ) {
                    // The confirm button closes the dialog first, then calls
                    // PaymentVerificationRepository.triggerSimulation().
                    Text(
                        text = "Simular Reembolso (Animados)",
                        fontWeight = FontWeight.Black,
                        color = Color.White
                    )
                }
            },
            dismissButton = {
                OutlinedButton(
                    onClick = {
                        try {
                            // The intent opens the system notification-access settings. Any
                            // exception from startActivity, for example no activity handling that
                            // action, falls back to a long toast with the menu path to follow by
                            // hand.
                            val intent = android.content.Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            android.widget.Toast.makeText(context, "Abre Ajustes > Notificaciones > Acceso a notificaciones", android.widget.Toast.LENGTH_LONG).show()
                        }
                    }
                ) {
                    Text(
                        text = "Ir a Ajustes de Acceso",
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        )
    }
}

// Tarjeta premium estilo Apple Wallet para renderizar cada cuenta guardada
@Composable
fun AppleWalletAccountCard(
    account: BankDetails,
    isHighlightedQr: Boolean = false,
    isHighlightedShare: Boolean = false,
    onShowQr: () -> Unit,
    onShareWhatsApp: () -> Unit,
    onCopyAll: () -> Unit,
    onDelete: () -> Unit
) {
    // Determine if it's the premium pre-filled example
    val isExample = remember(account) {
        // Remembered per account instance. The check is true when fullName contains "Ejemplo" or
        // email contains "ejemplo", both ignoring case; a name like "Cuenta ejemplo demo" turns on
        // the wider border and the banner.
        account.fullName.contains("Ejemplo", ignoreCase = true) || account.email.contains("ejemplo", ignoreCase = true)
    }

    // Bank specific gradients
    val bankGradient = remember(account.bank) {
        // Lowercasing with Locale.ROOT makes the substring checks below independent of the device
        // language.
        val bankStr = account.bank.lowercase(Locale.ROOT)
        // The first matching branch wins, so order matters: a bank string containing both "estado"
        // and "chile" gets the first gradient. Names matching no branch get the fallback. The
        // result is remembered only per bank string, so other account fields don't rebuild the
        // brush.
        when {
            bankStr.contains("estado") -> Brush.linearGradient(listOf(Color(0xFFFF6D00), Color(0xFFE65100), Color(0xFFBF360C))) // Warm Orange
            bankStr.contains("santander") -> Brush.linearGradient(listOf(Color(0xFFE51D25), Color(0xFFC62828), Color(0xFF8E0000))) // Classic Red
            bankStr.contains("chile") -> Brush.linearGradient(listOf(Color(0xFF0D2B66), Color(0xFF1E3A8A), Color(0xFF0F172A))) // Deep Blue
            bankStr.contains("falabella") -> Brush.linearGradient(listOf(Color(0xFF689F38), Color(0xFF33691E), Color(0xFF1B5E20))) // Green
            bankStr.contains("mercado") -> Brush.linearGradient(listOf(Color(0xFF009EE3), Color(0xFF0072BB), Color(0xFF004B87))) // Cyan Blue
            bankStr.contains("tenpo") -> Brush.linearGradient(listOf(Color(0xFF00DFB5), Color(0xFF00897B), Color(0xFF004D40))) // Aqua
            else -> Brush.linearGradient(listOf(Color(0xFF1E293B), Color(0xFF0F172A), Color(0xFF020617))) // Dark Slate
        }
    }

    // The card's own container is transparent, so the gradient painted by the inner Box is what
    // shows. Example cards get a 2 dp border; all others get a faint 1 dp one.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = if (isExample) BorderStroke(2.dp, Color(0xFFFFD166)) else BorderStroke(1.dp, Color(0x33FFFFFF))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(bankGradient)
                .padding(20.dp)
        ) {
            // Card content in order: header with the delete button, optional example banner, then
            // name, type and number, RUT, and the action buttons.
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Header tarjeta con logo y botón eliminar
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Bank Logo Box
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = Color(0x33FFFFFF)
                        ) {
                            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                                Text("🏦", fontSize = 12.sp)
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        Text(
                            account.bank,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }

                    // Botón pequeño eliminar
                    IconButton(
                        onClick = onDelete,
                        modifier = Modifier.size(32.dp)
                    ) {
                        // Tapping calls onDelete directly; this card asks for no confirmation
                        // before passing the delete on.
                        Icon(Icons.Default.Delete, contentDescription = "Eliminar", modifier = Modifier.size(18.dp), tint = Color.White)
                    }
                }

                // Shown only for cards matched as examples by the name or email check above.
                if (isExample) {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFFFFD166),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "✨ CUENTA DE EJEMPLO: Agrega la tuya con 'Nueva Cuenta'",
                            color = Color.Black,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(vertical = 5.dp)
                        )
                    }
                }
                // Datos Principales
                Text(
                    account.fullName,
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
                // Interpolates the raw accountType and accountNumber fields; only the RUT on the
                // next line is passed through a formatter.
                Text(
                    "${account.accountType} • N° ${account.accountNumber}",
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // The stored rut is shown through BankDetails.formatRut, so its display form can
                // differ from the raw value, which the list key in HomeScreen also uses.
                Text(
                    "RUT: ${BankDetails.formatRut(account.rut)}",
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )

                // Adds 4 dp on top of the column's 10 dp spacing, separating the data lines from
                // the buttons.
                Spacer(Modifier.height(4.dp))

                // Fila: Ver QR + WhatsApp
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Botón Ver QR
                    Button(
                        onClick = onShowQr,
                        modifier = Modifier.weight(1f).height(48.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isHighlightedQr) Color(0xFF00D2FF) else Color.White,
                            contentColor = Color.Black
                        ),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
                    ) {
                        // Both row buttons use weight 1f, so after the 10 dp gap they split the
                        // row width equally. isHighlightedQr changes only this button's container
                        // color.
                        Text(
                            text = "📲 Ver Código QR",
                            maxLines = 1,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp
                        )
                    }

                    // Botón WhatsApp
                    Button(
                        onClick = onShareWhatsApp,
                        modifier = Modifier.weight(1f).height(48.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isHighlightedShare) Color(0xFF00D2FF) else Color(0xFF25D366),
                            contentColor = Color.White
                        ),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
                    ) {
                        // isHighlightedShare switches this button to the same highlight color the
                        // QR button uses; the text color stays white.
                        Text(
                            text = "💬 WhatsApp",
                            maxLines = 1,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp
                        )
                    }
                }

                // Botón Copiar Todo
                OutlinedButton(
                    onClick = onCopyAll,
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.4f))
                ) {
                    // This button only forwards the tap to onCopyAll; what gets copied is decided
                    // by the caller.
                    Text("📋 Copiar Todo", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
