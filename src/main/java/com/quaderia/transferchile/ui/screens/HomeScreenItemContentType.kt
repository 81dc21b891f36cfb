package com.quaderia.transferchile.ui.screens

import com.quaderia.transferchile.model.BankDetails

/**
 * Adapts the list to the per-index content-type function a lazy list takes.
 */
class HomeScreenItemContentType(private val items: List<BankDetails>) : Function1<Int, Any?> {
    // The item is only read (bounds check); every item shares the null content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
