/* Stand-in for the analytics event library (not served by any registry): the dialog state that AdManager tracks. */
package com.airbub.mock.bi.track.type

enum class DialogState { EXCEPTION }
