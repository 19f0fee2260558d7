/*
 * Bridges callable descriptors to inline-class unboxing and call wrapping, and also holds small
 * unrelated helpers for layout lookahead, composition keys, remote-to-entity mapping,
 * level-filtered logging and stack-trace collapsing. On the inline path, getInlineClassType picks
 * a receiver type, getJavaClass and getClassForDescriptor map it to a Java class only when it
 * names an inline class, and getUnboxMethod finds its unbox-impl for a reflective call. The
 * logging functions share the mutable logLevel, so changing it affects every later call.
 * CoreUtilsKt chooses what create returns from kind and filters repeated stack frames.
 */
package app.mood2

import android.util.Log
import androidx.compose.runtime.Composer
import app.builtins.BuiltIns
import app.calls.CallableWrapper
import app.calls.InlineCallable
import app.calls.WrappedCallable
import app.descriptors.CallableDescriptor
import app.descriptors.CallableMemberDescriptor
import app.descriptors.ClassDescriptor
import app.descriptors.ConstructorDescriptor
import app.descriptors.DeclarationDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptors.KDescriptor
import app.descriptors.SimpleFunctionDescriptor
import app.events.Clock
import app.naming.ClassIdUtils
import app.node.LookaheadDelegate
import app.reflect.ClassFinder
import app.reflect.KotlinReflectionInternalError
import app.resolve.visibility.DescriptorVisibilities
import app.stacktrace.StackTraceFilter
import app.types.KotlinType
import app.types.TypeUtils
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzpg
import org.lanmenia.telviren.data.local.entity.GuideEntity
import org.lanmenia.telviren.data.local.entity.StrategyEntity
import org.lanmenia.telviren.data.remote.model.StrategyRemote
import java.lang.reflect.Method

/**
 * Looks up only methods declared on c itself, not inherited ones; a missing method is rethrown as
 * KotlinReflectionInternalError naming both the class and the descriptor.
 */
fun getUnboxMethod(c: Class<*>, descriptor: CallableDescriptor): Method =
        try {
            c.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw KotlinReflectionInternalError("No unbox method found in inline class: $c (calling $descriptor)")
        }

/**
 * Prefers the instance receiver's type. With only an extension receiver, a constructor yields that
 * receiver's type and any other callable yields its containing class's default type, or null when
 * the container is not a ClassDescriptor. With neither receiver, the result is null.
 */
fun CallableDescriptor.getInlineClassType(): KotlinType? {
    val parameter = instanceReceiverParameter
    val extensionParameter = extensionReceiverParameter
    return when {
        parameter != null -> parameter.type
        extensionParameter != null -> {
            if (this is ConstructorDescriptor) {
                extensionParameter.type
            } else {
                (this.containingDeclaration as? ClassDescriptor)?.defaultType
            }
        }
        else -> null
    }
}

/**
 * Returns null unless the type's declaration is an inline class. A non-generic inline class maps
 * straight to its Java class; a generic one maps only if its underlying type is neither generic
 * nor primitive.
 */
internal fun KotlinType.getJavaClass(): Class<*>? {
    val descriptor = constructor.declarationDescriptor
    val parentClass = descriptor.getClassForDescriptor() ?: return null
    if (!TypeUtils.isGeneric(this)) return parentClass

    val parent = DescriptorVisibilities.underlyingType(this) ?: return null
    return if (TypeUtils.isGeneric(parent) || BuiltIns.isPrimitiveType(
                    parent))
        null
    else parentClass
}

internal fun DeclarationDescriptor?.getClassForDescriptor(): Class<*>? {
    // Non-class declarations and non-inline classes give null rather than an error; only an inline
    // class whose Java class cannot be found throws.
    if (this !is ClassDescriptor || !DescriptorVisibilities.isInlineClass(this)) return null

    return ClassFinder.toJavaClass(this)
            ?: throw KotlinReflectionInternalError("Class object for the class $name cannot be found (classId=${ClassIdUtils.getClassId(this as KDescriptor)})")
}

fun Any?.unboxInlineValue(descriptor: CallableDescriptor): Any? {
    // Unboxed-value accessors already work on the raw value, so the receiver is returned
    // untouched.
    if (descriptor is FunctionDescriptor && DescriptorVisibilities.isUnboxedValueAccessor(descriptor as SimpleFunctionDescriptor)) {
        return this
    }
    // Each missing piece (no receiver type, no inline Java class) returns the value as is, so only
    // values tied to an inline class reach the reflective unbox-impl call.
    val type = descriptor.getInlineClassType() ?: return this
    val javaClass = type.getJavaClass() ?: return this
    return getUnboxMethod(javaClass, descriptor).invoke(this)
}

/**
 * Returns a WrappedCallable when the descriptor demands an inline caller, or when any value
 * parameter, the return type, or (for callers that are not already a CallableWrapper) the receiver
 * type is an inline class type; otherwise the original caller comes back unchanged.
 */
fun <M> wrapInlineCallable(caller: InlineCallable<M>, descriptor: CallableMemberDescriptor, isVararg: Boolean): InlineCallable<M> {
    if (DescriptorVisibilities.requiresInlineCaller(descriptor)) return WrappedCallable(caller, descriptor, isVararg)

    if (descriptor.valueParameters.any {
                DescriptorVisibilities.isInlineClassType(it.type) } ||
            descriptor.returnType?.let {
                DescriptorVisibilities.isInlineClassType(it) } == true ||
            caller !is CallableWrapper && descriptor.getInlineClassType()?.let {
                DescriptorVisibilities.isInlineClassType(it) } == true) {
        return WrappedCallable(caller, descriptor, isVararg)
    }

    return caller
}

fun findOutermostNode(delegate: LookaheadDelegate): LookaheadDelegate {
    var node = delegate.coordinator.layoutNode
    // Climbs while the parent has a lookahead root: a virtual root moves one parent up, a real
    // root jumps straight to that root. The final outer coordinator must have a lookahead
    // delegate, or the !! throws.
    while (node.parent?.lookaheadRoot != null) {
        val lookaheadRoot = node.parent?.lookaheadRoot!!
        node = if (lookaheadRoot.isVirtualLookaheadRoot) {
            node.parent!!
        } else {
            node.parent!!.lookaheadRoot!!
        }
    }
    return node.nodes.outerCoordinator.lookaheadDelegate!!
}

fun compositeKeyHash(composer: Composer): Int {
    return composer.compoundKeyHash
}

/**
 * The Nothing return type lets callers use it in expression position; it always throws.
 */
fun invalidApplier(): Nothing {
    throw IllegalStateException("Invalid applier")
}

/**
 * Capacity is preset to the list size; order is kept, an empty list gives an empty ArrayList, and
 * each nested guide becomes a new GuideEntity.
 */
fun List<StrategyRemote>.toStrategyEntities(): ArrayList<StrategyEntity> {
    val entities = ArrayList<StrategyEntity>(size)
    for (remote in this) {
        val guide = remote.guide
        val guideEntity = GuideEntity(guide.id, guide.name, guide.basePath, guide.bio)
        entities.add(
                StrategyEntity(
                        remote.id,
                        remote.title,
                        remote.supplyNotes,
                        remote.basePath,
                        remote.categories,
                        remote.chapters,
                        remote.colors,
                        remote.description,
                        remote.shortDescription,
                        guideEntity,
                        remote.seconds,
                        remote.stepList,
                        remote.steps
                )
        )
    }
    return entities
}

/**
 * Minimum priority that passes isLoggable, on the Android Log scale (2 verbose, 3 debug, 5 warn, 6
 * error). At the default 5, warn and error pass while verbose and debug are dropped.
 */
var logLevel = 5

fun logVerbose(tag: String, message: String) {
    if (isLoggable(2)) {
        Log.v(tag, message)
    }
}

fun logDebug(tag: String, message: String) {
    if (isLoggable(3)) {
        Log.d(tag, message)
    }
}

fun logWarn(tag: String, message: String) {
    if (isLoggable(5)) {
        Log.w(tag, message)
    }
}

fun logError(tag: String, message: String) {
    if (isLoggable(6)) {
        Log.e(tag, message)
    }
}

fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
    if (isLoggable(6)) {
        Log.e(tag, message, throwable)
    }
}

/**
 * Passes when the requested level is at or above logLevel; for example, logLevel 5 with level 3
 * gives 5 <= 3, which is false.
 */
fun isLoggable(level: Int): Boolean {
    return logLevel <= level
}

class CoreUtilsKt(val kind: Int) : Clock, StackTraceFilter {
    /**
     * kind 1 selects the first static call; every other value, including 0 or negatives, selects
     * the second.
     */
    override fun create(): Any? {
        return when (kind) {
            1 -> zzmz.zzy()
            else -> zzpg.zzc()
        }
    }

    // Collapses repeated runs of frames, keeping at most 10 consecutive copies of each run.
    @Suppress("UNCHECKED_CAST")
    override fun collapseStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Records where each frame last started a scan; a frame seen before suggests a run of
        // length index - previousIndex that may be repeating.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val collapsed = arrayOfNulls<StackTraceElement>(elements.size)
        var repeatCount = 1
        var size = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var next = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A candidate run that would extend past the end of the array is never treated as
                // repeated.
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                    if (repeated) {
                        // Repeats beyond the limit are skipped but still advance index, so they
                        // vanish from the result. For example, one frame repeated 15 times keeps
                        // 10 copies and yields a 10-element array.
                        if (repeatCount < 10) {
                            System.arraycopy(elements, index, collapsed, size, length)
                            size += length
                            repeatCount++
                        }
                        next = index + length - 1
                    }
                }
            }
            if (!repeated) {
                collapsed[size] = elements[index]
                size++
                repeatCount = 1
            }
            // Only the frame that starts each step is recorded; frames inside a matched run keep
            // their older index.
            lastIndexes[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(collapsed, 0, result, 0, size)
        // When nothing was dropped, the original array is returned. For example, [a,b,a,b,a,b,c]
        // copies all seven frames and comes back unchanged.
        if (size < elements.size) {
            return result as Array<StackTraceElement>
        }
        return elements
    }
}
