/*
 * Gives lazy list keys by passing each index and its item to the supplied function.
 */
package com.quaderia.transferchile.ui.screens

import com.quaderia.transferchile.model.BankDetails

class HomeScreenItemKey(private val key: (Int, BankDetails) -> Any, private val items: List<BankDetails>) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(index, items[index])
}
