/* Stand-in for the in-app module component (not served by any registry): answers from the module config that the core SDK cached. */
package com.module.component.inapp.manager

import com.evredor.pangle.common.core.model.Scenes
import com.evredor.pangle.common.core.publish.isModuleEnable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.pangle.core.StringDecoder
import com.tencent.mmkv.MMKV

object ModuleManager {
    @JvmStatic
    fun isModuleEnable(id: ModuleId): Boolean {
        val json = MMKV.mmkvWithID(StringDecoder.decode("")).getString(StringDecoder.decode(""), "")
        val scenes: List<Scenes>? = try {
            Gson().fromJson(json, object : TypeToken<List<Scenes>>() {}.type)
        } catch (e: RuntimeException) {
            null
        }
        return isModuleEnable(scenes, id.scenesName)
    }
}
