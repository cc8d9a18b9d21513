/*
 * Shows a warning category with one tappable item for each permission that is still missing.
 * updatePermissionItems checks whether the accessibility service is enabled and whether the app
 * may draw overlays. It then rebuilds the child items from that state and hides the whole category
 * when nothing is missing. Tapping an item opens the matching system settings screen. Both the
 * category and its items get the theme's warning background when bound.
 */
package com.braritec.alcdroid.drunkprotect

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.widget.ImageViewCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView

import com.braritec.alcdroid.R
import com.dorvorix.library.util.ThemeUtils

class DrunkProtectPermissionsRequiredPreference(
    context: Context,
    attributeSet: AttributeSet
) : LongSummaryPreferenceCategory(
    context,
    attributeSet
) {

    init {
        setTitle(R.string.drunkprotect_permissionsRequired)
        setSummary(R.string.drunkprotect_permissionsRequired_info)
        setIcon(R.drawable.ic_menu_warning)
    }

    /**
     * Child item whose row background is set to the theme's warning color on every bind.
     */
    class AskForPermissionPreference(context: Context) : Preference(context) {
        override fun onBindViewHolder(holder: PreferenceViewHolder) {
            super.onBindViewHolder(holder)
            holder.itemView.setBackgroundColor(
                ThemeUtils.getColor(
                    this.context,
                    R.attr.colorWarning
                )
            )
        }
    }

    private fun openAccessibilitySettings(
        preference: AskForPermissionPreference,
        preference2: Preference
    ): Boolean {
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
            // NEW_TASK lets startActivity run from a context that is not an activity, and
            // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            preference.context.startActivity(this)
        }
        return true
    }

    private fun requestOverlayPermission(
        preference: AskForPermissionPreference,
        preference2: Preference
    ): Boolean {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${preference.context.packageName}")
        )
        // The preference's context must be a DrunkProtectActivity_ or this cast throws; request
        // code 0 identifies the result delivered back to that activity.
        ActivityCompat.startActivityForResult(preference.context as DrunkProtectActivity_, intent, 0, null)
        return true
    }


    /**
     * Looks for clazz's component in the secure setting that lists enabled accessibility services;
     * if the setting is missing, the service counts as not enabled.
     */
    private fun isAccessibilityServiceEnabled(context: Context, clazz: Class<out Any?>): Boolean {
        val serviceName = ComponentName(context, clazz)
        val enabledServices =
            Settings.Secure.getString(context.contentResolver, "enabled_accessibility_services")
                ?: return false
        // Enabled services are stored as a colon-separated list of flattened component names
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        // Entries are split on ':'; for "a/.B:c/d.E" the loop parses the components (a, a.B) and
        // then (c, d.E).
        colonSplitter.setString(enabledServices)
        while (colonSplitter.hasNext()) {
            val componentNameString = colonSplitter.next()
            // ComponentName equality compares package and class, so the short ".B" form matches
            // the full class name; an entry that cannot be parsed yields null and is skipped.
            val enabledService = ComponentName.unflattenFromString(componentNameString)
            if (enabledService != null && enabledService == serviceName) {
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds the children from the current permission state; removeAll comes first so repeated
     * calls never stack duplicate items.
     */
    fun updatePermissionItems() {
        removeAll()
        // Stays false unless a check adds an item, so the category disappears once both
        // permissions are granted.
        var setVisible = false
        if (!isAccessibilityServiceEnabled(
                context,
                DrunkProtectAccessibilityService_::class.java
            )
        ) {
            setVisible = true
            val preference = AskForPermissionPreference(context)
            preference.run {
                title = context.getString(R.string.drunkprotect_permissionsRequired_accessibilityService)
                summary = context.getString(R.string.drunkprotect_permissionsRequired_accessibilityService_info)
                isIconSpaceReserved = true
                setOnPreferenceClickListener {
                    openAccessibilitySettings(
                        this,
                        it
                    )
                }
            }
            addPreference(preference)
        }
        if(!Settings.canDrawOverlays(context)) {
            setVisible = true
            val preference = AskForPermissionPreference(context)
            preference.run {
                title = context.getString(R.string.drunkprotect_permissionsRequired_drawOverOtherApps)
                summary = context.getString(R.string.drunkprotect_permissionsRequired_drawOverOtherApps_info)
                isIconSpaceReserved = true
                setOnPreferenceClickListener {
                    requestOverlayPermission(
                        this,
                        it
                    )
                }
            }
            addPreference(preference)
        }
        isVisible = setVisible
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Title and icon take the primary text color so they stay readable on the warning
        // background set below; the unchecked casts require the layout to contain both views.
        val textColor = ThemeUtils.getColor(context, android.R.attr.textColorPrimary)
        (holder.findViewById(android.R.id.title) as TextView).setTextColor(textColor)
        ImageViewCompat.setImageTintList(
            (holder.findViewById(android.R.id.icon) as ImageView),
            ColorStateList.valueOf(textColor)
        )

        // The top margin is zeroed and the params are assigned back, so the row view picks up the
        // change.
        val layoutParams = (holder.itemView as ViewGroup).layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = 0
        (holder.itemView as ViewGroup).layoutParams = layoutParams
        holder.itemView.setBackgroundColor(
            ThemeUtils.getColor(
                context,
                R.attr.colorWarning
            )
        )
    }
}
