package com.talsavex.androidsdk.utils.internal

/**
 * Converts an enum constant into the constant of the same name in another enum. Throws
 * IllegalArgumentException when the target has no constant of that name.
 */
fun <T : Enum<T>> castByName(value: Enum<*>, clazz: Class<T>): T = java.lang.Enum.valueOf(clazz, value.name)

/**
 * Without its own JVM name this would clash with the top-level castByName, which compiles to the
 * same static signature.
 */
@JvmName("castByNameExt")
fun <T : Enum<T>> Enum<*>.castByName(clazz: Class<T>): T = castByName(this, clazz)

inline fun <reified T : Enum<T>> Enum<*>.castByName(): T = castByName(this, T::class.java)
