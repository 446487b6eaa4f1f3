package com.easy.abroad.manager

/**
 * Fixed values of the app-launch flow.
 */
object Constants {
    /** Channel of the customer-service QR code offered from the domestic-network guide. */
    const val FEEDBACK_POP_CHANNEL = "feedback_pop"
}
