/*
 * Checks how AccountRepository reads and changes the saved list in shared preferences. Robolectric
 * gives each test a fresh application context, so storage starts empty.
 */
package com.quaderia.transferchile.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quaderia.transferchile.model.BankDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = AccountRepository(context)
    private val ana = BankDetails("Ana Rojas", "123456785", "BCI", "Vista", "001", "")

    @Test
    fun unreadableStoredJsonFallsBackToTheSample() {
        // Writes malformed JSON straight into the preference file and key the repository is
        // expected to read.
        context.getSharedPreferences("transfer_chile_prefs", Context.MODE_PRIVATE).edit()
            .putString("key_saved_accounts", "{not json").commit()
        assertEquals(listOf("BancoEstado"), repository.getSavedAccounts().map { it.bank })
    }

    @Test
    fun firstAddKeepsTheSampleAndDeleteRemovesEveryDuplicate() {
        repository.addAccount(ana)
        repository.addAccount(ana.copy(fullName = "Ana R."))
        // The sample plus both added entries, which differ only in fullName.
        assertEquals(3, repository.getSavedAccounts().size)
        // Both added entries must go, even though the second has another name, leaving only the
        // sample.
        repository.deleteAccount(ana)
        assertEquals(listOf("BancoEstado"), repository.getSavedAccounts().map { it.bank })
    }
}
