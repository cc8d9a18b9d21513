package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.LoggedDayEntity

/** Passes the drinks through unchanged; the logged day is ignored. */
internal class LoadDayDrinksTransform {
    /**
     * The day argument is never read, so the result is always the drinks list as given.
     */
    suspend operator fun invoke(drinks: List<DrinkEntity>, day: LoggedDayEntity?): List<DrinkEntity> = drinks
}
