/*
 * Gives screens the injected PurchaseRepository through a Hilt view model.
 */
package com.braritec.alcdroid.monetization

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PurchaseViewModel @Inject constructor(
    val repo: PurchaseRepository,
) : ViewModel()
