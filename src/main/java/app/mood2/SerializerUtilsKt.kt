/*
 * Resolves serializers reflectively and holds a few unrelated helpers for descriptor sets, Compose
 * state, preference storage and stream copying. serializerForClass tries its sources in a fixed
 * order and returns the first match, so reordering the checks changes which serializer wins for
 * classes that qualify several ways. dataStore builds a fresh IO scope on each call, and
 * SerializerUtilsKt picks what create returns from kind.
 */
package app.mood2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.datastore.PreferenceDataStoreSingletonDelegate
import app.descriptorset.DescriptorSet
import app.descriptorset.UnionDescriptor
import app.events.Clock
import app.serialization.PolymorphicSerializer
import app.serialization.Serializable
import app.serialization.SerializableWith
import app.serialization2.EnumSerializer
import app.ui.bottomsheet.BottomSheetController
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

/**
 * Returning the non-empty side avoids wrapping an empty set in a UnionDescriptor; when both are
 * empty, second is returned.
 */
fun merge(first: DescriptorSet, second: DescriptorSet): DescriptorSet {
    return when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> UnionDescriptor(first, second)
    }
}

/**
 * Try to resolve a serializer for the class [kClass]: enums, interfaces,
 * a companion `serializer` method, an object `INSTANCE`, a nested
 * `$serializer` class and finally the polymorphic annotations are checked.
 *
 * [args]: These serializers are passed to the companion `serializer` method
 * as type argument serializers.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> serializerForClass(kClass: KClass<T>, vararg args: KSerializer<*>): KSerializer<T>? {
    val jClass = kClass.java
    val serializers = arrayOf(*args)

    if (jClass.isEnum) {
        val hasSerializableAnnotation = jClass.getAnnotation(Serializable::class.java) != null
        val hasSerializableWithAnnotation = jClass.getAnnotation(SerializableWith::class.java) != null
        // only enums without either annotation use the enum serializer
        if (!hasSerializableAnnotation && !hasSerializableWithAnnotation) return EnumSerializer(
                jClass.canonicalName,
                jClass.enumConstants as Array<Enum<*>>
        ) as KSerializer<T>
    }

    // An interface annotated with some other serializer falls through to the companion and later
    // checks instead of returning here.
    if (jClass.isInterface) {
        // custom serializer or PolymorphicSerializer
        val annotation = jClass.getAnnotation(SerializableWith::class.java)
        if (annotation == null || annotation.with == PolymorphicSerializer::class) {
            return PolymorphicSerializer(jClass.kotlin)
        }
    }

    // Any failure, such as the lack of a Companion field, is swallowed and treated as no
    // companion.
    val companion = try {
        val field = jClass.getDeclaredField("Companion")
        field.isAccessible = true
        field.get(null)
    } catch (e: Throwable) {
        null
    }
    val companionSerializer = if (companion != null) {
        try {
            // One KSerializer parameter type per argument selects the overload matching the
            // argument count; for example, two args look up serializer(KSerializer, KSerializer).
            val types: Array<Class<*>> = if (serializers.isEmpty()) {
                emptyArray()
            } else {
                Array(serializers.size) { KSerializer::class.java }
            }
            companion.javaClass.getDeclaredMethod("serializer", *types)
                    .invoke(companion, *serializers) as? KSerializer<T>
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: InvocationTargetException) {
            val cause = e.cause ?: throw e
            throw InvocationTargetException(cause, cause.message ?: e.message)
        }
    } else {
        null
    }
    if (companionSerializer != null) return companionSerializer

    // singleOrNull gives null when zero fields or several fields match, so the object path is
    // skipped in both cases.
    val instanceField = jClass.declaredFields.singleOrNull {
        it.name == "INSTANCE" && it.type == jClass && Modifier.isStatic(it.modifiers)
    }
    val objectSerializer = if (instanceField != null) {
        val instance = instanceField.get(null)
        // methods lists public members, including inherited ones, and the return type must be
        // exactly KSerializer.
        val method = jClass.methods.singleOrNull {
            it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java
        }
        method?.invoke(instance) as? KSerializer<T>
    } else {
        null
    }
    if (objectSerializer != null) return objectSerializer

    // Targets a nested class named $serializer that exposes a public static INSTANCE; a missing
    // field gives null.
    val generatedSerializer = try {
        jClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
                ?.getField("INSTANCE")?.get(null) as? KSerializer<T>
    } catch (e: NoSuchFieldException) {
        null
    }
    if (generatedSerializer != null) return generatedSerializer

    // As a last resort, a class marked Serializable, or marked SerializableWith naming
    // PolymorphicSerializer, gets a PolymorphicSerializer; anything else returns null.
    if (jClass.getAnnotation(Serializable::class.java) == null) {
        val annotation = jClass.getAnnotation(SerializableWith::class.java) ?: return null
        if (annotation.with != PolymorphicSerializer::class) return null
    }
    return PolymorphicSerializer(jClass.kotlin)
}

@Composable
fun rememberBottomSheetController(): BottomSheetController {
    // remember keeps one controller for this call site across recompositions; a new one is made
    // only when the call leaves composition and re-enters it.
    return remember {
        BottomSheetController()
    }
}

/**
 * Create a [PreferenceDataStoreSingletonDelegate] for the store named [name],
 * running on a background IO scope with no migrations.
 */
fun dataStore(
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? =
                null
): PreferenceDataStoreSingletonDelegate {
    // Each call makes a new scope; SupervisorJob keeps one failed child from cancelling the
    // others. The empty-list lambda means no migrations run.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    return PreferenceDataStoreSingletonDelegate(
            name,
            corruptionHandler,
            { listOf() },
            scope
    )
}

/**
 * Copy content from this stream to [output].
 */
fun InputStream.copyStream(output: OutputStream) {
    // Copies in 8192-byte chunks until read returns -1; neither stream is flushed or closed here.
    val buffer = ByteArray(8192)
    var read = read(buffer)
    while (read >= 0) {
        output.write(buffer, 0, read)
        read = read(buffer)
    }
}

class SerializerUtilsKt(val kind: Int) : Clock {
    /**
     * kind 1 selects the first static call; any other value selects the second.
     */
    override fun create() : Any? {
        return when (kind) {
            1 ->  zzmz.zzaa()
            else -> zzpg.zzi()
        }
    }
}
