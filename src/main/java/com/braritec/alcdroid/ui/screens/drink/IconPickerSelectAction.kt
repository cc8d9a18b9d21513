package com.braritec.alcdroid.ui.screens.drink

import unnamed.rv1

/**
 * Click action of an icon in the picker: reports the selected icon, then dismisses the picker.
 */
internal class IconPickerSelectAction(
    private val onIconSelected: Function1<String, Unit>,
    private val icon: rv1,
    private val onDismiss: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // The icon is reported first. onDismiss runs only if onIconSelected returns without
        // throwing.
        onIconSelected.invoke(icon.b)
        onDismiss.invoke()
    }
}
