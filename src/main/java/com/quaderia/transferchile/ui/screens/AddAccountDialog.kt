package com.quaderia.transferchile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quaderia.transferchile.model.BankDetails

/**
 * Form for a new account. Saving refuses an empty name or a RUT whose check digit is wrong, and
 * shows why inside the dialog; a valid account goes to [onSave].
 */
@Composable
fun AddAccountDialog(onDismiss: () -> Unit, onSave: (BankDetails) -> Unit) {
    var fullName by remember { mutableStateOf("") }
    var rut by remember { mutableStateOf("") }
    var bank by remember { mutableStateOf("") }
    var accountType by remember { mutableStateOf("") }
    var accountNumber by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Agregar Cuenta Bancaria", fontWeight = FontWeight.Bold) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(fullName, { fullName = it }, Modifier.fillMaxWidth(), label = { Text("Nombre completo") }, singleLine = true)
                OutlinedTextField(rut, { rut = it }, Modifier.fillMaxWidth(), label = { Text("RUT") }, singleLine = true)
                OutlinedTextField(bank, { bank = it }, Modifier.fillMaxWidth(), label = { Text("Banco") }, singleLine = true)
                OutlinedTextField(accountType, { accountType = it }, Modifier.fillMaxWidth(), label = { Text("Tipo de cuenta") }, singleLine = true)
                OutlinedTextField(accountNumber, { accountNumber = it }, Modifier.fillMaxWidth(), label = { Text("Número de cuenta") }, singleLine = true)
                OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Correo") }, singleLine = true)
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            Button(onClick = {
                when {
                    fullName.isBlank() -> error = "Ingresa el nombre del titular"
                    !BankDetails.isValidRut(rut) -> error = "RUT inválido: revisa el dígito verificador"
                    else -> onSave(
                        BankDetails(
                            fullName = fullName.trim(),
                            rut = BankDetails.cleanRut(rut),
                            bank = bank.trim(),
                            accountType = accountType.trim(),
                            accountNumber = accountNumber.trim(),
                            email = email.trim()
                        )
                    )
                }
            }) {
                Text("Guardar")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancelar")
            }
        }
    )
}
