/*
 * Keeps the user's saved bank accounts as a single JSON array string in private SharedPreferences.
 * Every read decodes the whole list, and every add or delete reads it, changes it in memory and
 * writes it all back. The sample account is returned whenever nothing is stored or the stored text
 * fails to decode.
 */
package com.quaderia.transferchile.data

import android.content.Context
import android.content.SharedPreferences
import com.quaderia.transferchile.model.BankDetails
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AccountRepository(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("transfer_chile_prefs", Context.MODE_PRIVATE)
    /**
     * Ignoring unknown keys lets stored entries that carry extra fields still decode instead of
     * falling back to the sample list.
     */
    private val json = Json { ignoreUnknownKeys = true }

    companion object {
        private const val KEY_ACCOUNTS = "key_saved_accounts"
    }

    fun getSavedAccounts(): List<BankDetails> {
        val jsonString = prefs.getString(KEY_ACCOUNTS, null)
        if (jsonString == null) {
            return getDefaultAccounts()
        }
        // Any decoding failure returns the sample list silently, and the next save then overwrites
        // the unreadable text.
        return try {
            json.decodeFromString<List<BankDetails>>(jsonString)
        } catch (e: Exception) {
            getDefaultAccounts()
        }
    }

    fun saveAccounts(accounts: List<BankDetails>) {
        val serialized = json.encodeToString(accounts)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSavedAccounts already sees the new list.
        prefs.edit().putString(KEY_ACCOUNTS, serialized).apply()
    }

    /**
     * No duplicate check is made. The first add on an empty store keeps the sample account too, so
     * the list becomes the sample plus the new entry.
     */
    fun addAccount(account: BankDetails) {
        val accounts = getSavedAccounts().toMutableList()
        accounts.add(account)
        saveAccounts(accounts)
    }

    fun deleteAccount(account: BankDetails) {
        val accounts = getSavedAccounts().toMutableList()
        // Entries match on RUT and account number only, and every entry sharing both is removed.
        accounts.removeAll { it.rut == account.rut && it.accountNumber == account.accountNumber }
        saveAccounts(accounts)
    }

    private fun getDefaultAccounts(): List<BankDetails> {
        return listOf(
            BankDetails(
                fullName = "Juan Pérez González (Ejemplo de Muestra)",
                rut = "18345678-9",
                bank = "BancoEstado",
                accountType = "CuentaRUT / Vista",
                accountNumber = "18345678",
                email = "ejemplo@muestra.example"
            )
        )
    }
}
