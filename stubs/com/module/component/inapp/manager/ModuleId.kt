/* Stand-in for the in-app module component (not served by any registry): the modules that the config can switch on, by scenes name. */
package com.module.component.inapp.manager

enum class ModuleId(val scenesName: String) {
    NEWS("news"), WALLPAPER("wallpaper"), PRIVACY_POLICY("privacy_policy")
}
