package com.ralmetor.fuyue.utils

/** An enum entry found by its id. */
interface IdEnum {
    val id: Int
}

/** The entry whose id is the given one, else the default. */
fun <T : IdEnum> findOne(values: Array<T>, id: Int, default: T): T = values.firstOrNull { it.id == id } ?: default
