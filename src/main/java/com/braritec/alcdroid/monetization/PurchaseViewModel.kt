package com.braritec.alcdroid.monetization

import androidx.lifecycle.ViewModel

/**
 * Adds no state or logic and only exposes the repository.
 */
class PurchaseViewModel(
    val repo: PurchaseRepository,
) : ViewModel()
