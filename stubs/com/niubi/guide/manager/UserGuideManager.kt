/*
 * Stand-in for the user-guide module (not served by any registry): keeps the screens and the
 * guide-dialog observers it is given while their owners live, and hands a chosen guide item to
 * the observers.
 */
package com.niubi.guide.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object UserGuideManager {
    private val moduleOwners = mutableListOf<LifecycleOwner>()
    private val dialogObservers = mutableMapOf<LifecycleOwner, (UserGuideId) -> Unit>()

    @JvmStatic
    fun observeInAppModule(owner: LifecycleOwner) {
        moduleOwners.add(owner)
        removeOnDestroy(owner)
    }

    @JvmStatic
    fun observeUserGuideDialog(owner: LifecycleOwner, observer: (UserGuideId) -> Unit) {
        dialogObservers[owner] = observer
        removeOnDestroy(owner)
    }

    /** The guide dialog's click: the chosen item goes to every observer. */
    @JvmStatic
    fun onUserGuideClick(id: UserGuideId) {
        dialogObservers.values.toList().forEach { it(id) }
    }

    private fun removeOnDestroy(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                moduleOwners.remove(source)
                dialogObservers.remove(source)
            }
        })
    }
}
