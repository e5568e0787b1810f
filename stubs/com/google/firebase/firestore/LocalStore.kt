// Stand-in for firebase-firestore (not served here): the in-process document store behind the stand-in classes.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Documents keyed by full path ("col/doc/sub/doc"), kept for the life of the process. */
internal object LocalStore {
    private val lock = Any()
    private val docs = HashMap<String, Map<String, Any?>>()
    private val watchers = ArrayList<Watcher>()

    private class Watcher(val docPath: String?, val collectionPath: String?, val fire: () -> Unit)

    fun read(path: String): Map<String, Any?>? = synchronized(lock) { docs[path] }

    /** Documents whose parent collection is [collectionPath], ordered by path. */
    fun readCollection(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        docs.entries.filter { parentOf(it.key) == collectionPath }
            .sortedBy { it.key }
            .map { it.key to it.value }
    }

    /** Applies [change] to the current data (null = missing) atomically, then notifies watchers. */
    fun write(path: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        synchronized(lock) {
            val next = change(docs[path])
            if (next == null) docs.remove(path) else docs[path] = LinkedHashMap(next)
        }
        notifyChanged(path)
    }

    fun watchDocument(path: String, fire: () -> Unit): ListenerRegistration =
        addWatcher(Watcher(path, null, fire))

    fun watchCollection(collectionPath: String, fire: () -> Unit): ListenerRegistration =
        addWatcher(Watcher(null, collectionPath, fire))

    /**
     * The first event fires synchronously on the caller's thread before the registration is
     * returned, whereas Firestore delivers events asynchronously, on the main thread by default.
     */
    private fun addWatcher(watcher: Watcher): ListenerRegistration {
        synchronized(lock) { watchers.add(watcher) }
        // Like the real listeners, the first event carries the current state.
        watcher.fire()
        return ListenerRegistration { synchronized(lock) { watchers.remove(watcher) } }
    }

    /**
     * Watchers run on the thread that called write, after the lock is released, rather than on the
     * main thread.
     */
    private fun notifyChanged(path: String) {
        val parent = parentOf(path)
        val toFire = synchronized(lock) {
            watchers.filter { it.docPath == path || (it.collectionPath != null && it.collectionPath == parent) }
        }
        toFire.forEach { it.fire() }
    }

    private fun parentOf(path: String): String = path.substringBeforeLast('/', "")
}

/** Conversion between app values / objects and the stored maps. */
internal object Values {

    fun toStoredMap(data: Any): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return when (val n = normalize(data)) {
            is Map<*, *> -> n as Map<String, Any?>
            else -> throw IllegalArgumentException("Invalid document data: ${data.javaClass.name}")
        }
    }

    /** Stored form: whole numbers as Long, fractions as Double, objects as maps. */
    fun normalize(value: Any?): Any? = when (value) {
        // Dates are kept as Date, whereas Firestore stores them as Timestamp.
        null, is String, is Boolean, is Long, is Double, is java.util.Date, is ByteArray -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Number -> value.toDouble()
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
            value.forEach { (k, v) -> m[k.toString()] = normalize(v) }
        }
        is Iterable<*> -> value.map { normalize(it) }
        is Array<*> -> value.map { normalize(it) }
        is DocumentReference, is android.net.Uri -> value
        else -> objectToMap(value)
    }

    private fun objectToMap(obj: Any): Map<String, Any?> {
        val m = LinkedHashMap<String, Any?>()
        fieldsOf(obj.javaClass).forEach { f ->
            f.isAccessible = true
            m[f.name] = normalize(f.get(obj))
        }
        return m
    }

    /**
     * Reads every non-static, non-transient declared field, private ones included, and ignores
     * annotations such as Exclude or PropertyName, whereas Firestore maps public getters, setters
     * and fields.
     */
    private fun fieldsOf(cls: Class<*>): List<Field> {
        val out = ArrayList<Field>()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.filterTo(out) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                    !it.isSynthetic && !it.name.contains('$')
            }
            c = c.superclass
        }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toObject(data: Map<String, Any?>, cls: Class<T>): T {
        if (Map::class.java.isAssignableFrom(cls)) return LinkedHashMap(data) as T
        val ctor = cls.getDeclaredConstructor()
        ctor.isAccessible = true
        val obj = ctor.newInstance()
        fieldsOf(cls).forEach { f ->
            if (data.containsKey(f.name)) {
                val v = convert(data[f.name], f.genericType)
                if (v != null || !f.type.isPrimitive) {
                    f.isAccessible = true
                    f.set(obj, v)
                }
            }
        }
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw: Class<*> = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> return value
        }
        return when {
            // Narrowing conversions truncate silently, whereas Firestore rejects a Long outside
            // the Int range.
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
            raw == Short::class.javaPrimitiveType || raw == Short::class.javaObjectType -> (value as Number).toShort()
            raw == Byte::class.javaPrimitiveType || raw == Byte::class.javaObjectType -> (value as Number).toByte()
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType -> value as Boolean
            raw == String::class.java -> value.toString()
            raw.isEnum -> java.lang.Enum.valueOf(raw as Class<out Enum<*>>, value.toString())
            List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw) -> {
                val elem = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
                (value as Iterable<*>).map { convert(it, elem) }
            }
            Map::class.java.isAssignableFrom(raw) -> value
            value is Map<*, *> && raw != Any::class.java -> toObject(value as Map<String, Any?>, raw)
            else -> value
        }
    }
}
