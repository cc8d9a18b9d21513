package com.braritec.alcdroid.ui.screens.goals

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import unnamed.bw1
import unnamed.hg0
import unnamed.m74

/** Icon for the settings link in the drawer's goals section. */
internal val settingsLinkContent: @Composable () -> Unit = {
    bw1.a(
        m74.e(),
        stringResource(R.string.goals_drawer_settings_link),
        Modifier.padding(16.dp),
        hg0.a.current.s,
    )
}
