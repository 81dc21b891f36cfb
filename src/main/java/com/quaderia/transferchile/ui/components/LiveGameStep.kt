/*
 * Lists the guided tour's stages, declared from no tour to congratulations.
 */
package com.quaderia.transferchile.ui.components

enum class LiveGameStep {
    NONE,
    WELCOME_MODAL,
    POINT_ADD_BUTTON,
    POINT_QR_BUTTON,
    POINT_SHARE_BUTTON,
    CONGRATS_MODAL
}
