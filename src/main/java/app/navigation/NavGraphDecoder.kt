/*
 * Abstract base that serves at once as a kotlinx.serialization Decoder and CompositeDecoder, as an
 * IndexNavigator, and as a source of Navigation destinations built from its route, navArguments
 * and deepLinks. For decoding, structure, inline and element calls return this object or forward
 * to its single-value readers. Only the byte, short, int and long readers are left to subclasses,
 * and the other primitives throw through throwUntypedError. For navigation, the three addNavGraph
 * methods differ only in the transition set they hand to addNavGraphEntries, while
 * addBottomSheetEntries builds a bottom-sheet destination by hand. The remaining abstract members,
 * for writing, schemas, views and typefaces, are left wholly to subclasses.
 */
package app.navigation

import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.common.Holder
import app.lookup.LookupHandler
import app.media.buffer.MetadataBuffer
import app.media.metadata.DecodedMetadata
import app.model.MessageMember
import app.navigation.transitions.DefaultTransitions
import app.navigation.transitions.PrimaryTransitions
import app.navigation.transitions.SecondaryTransitions
import app.parse.input.ParseInput
import app.parse.result.ParseResult
import app.schema.input.SchemaSource
import app.schema.model.BoundHandle
import app.schema.model.SchemaBuilder
import app.schema.model.SchemaFactory
import app.schema.model.SchemaHolder
import app.schema.model.SchemaMapper
import app.schema.model.SourceAdapter
import app.schema.model.SourceHandle
import app.text.IndexNavigator
import app.util.Requirements
import com.google.protobuf.h_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import java.nio.ByteBuffer

/**
 * Subclasses must supply route and navArguments, while deepLinks defaults to none. The no-argument
 * constructor is the primary one and does no work of its own.
 */
@OptIn(ExperimentalSerializationApi::class)
public abstract class NavGraphDecoder() :
    Decoder,
    CompositeDecoder,
    IndexNavigator {
    // The value is ignored.
    public constructor(mode: Int) : this()

    /**
     * Element readers like this one ignore the descriptor and index and call the matching
     * single-value reader. A subclass that overrides decodeBoolean therefore changes both paths at
     * once.
     */
    public override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Boolean = decodeBoolean()

    public abstract fun isReady(): Boolean

    /**
     * Hands this same object to the deserializer, which then reads through this decoder's own
     * methods.
     */
    public override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

    /**
     * precedingIfNotFirst reads a result of -1 as meaning there is no earlier index.
     */
    public abstract fun precedingIndex(index: Int): Int

    public override fun decodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): String = decodeString()

    public abstract fun parse(input: ParseInput): ParseResult

    /**
     * This always reports a non-null value. Unless a subclass overrides it,
     * decodeNullableSerializableElement never produces null by itself.
     */
    public override fun decodeNotNullMark(): Boolean = true

    public abstract fun lookupWithHandler(
        target: String,
        handler: LookupHandler,
    ): Any?

    public abstract fun postNamedAction(
        name: String,
        action: Runnable,
    )

    /**
     * The default transitions come from DefaultTransitions. addNavGraphLegacy and
     * addNavGraphWithSections call this method with PrimaryTransitions and SecondaryTransitions
     * instead.
     */
    public open fun addNavGraphEntries(
        navGraphBuilder: NavGraphBuilder,
        enterTransitionProvider: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = DefaultTransitions.enter,
        exitTransitionProvider: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = DefaultTransitions.exit,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = DefaultTransitions.popEnter,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = DefaultTransitions.popExit,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        // Registers a composable destination whose route, arguments and deep links are read from
        // this object's members at call time. The four transition lambdas, null ones included, are
        // passed through unchanged.
        navGraphBuilder.composable(
            route = route,
            arguments = navArguments,
            deepLinks = deepLinks,
            enterTransition = enterTransitionProvider,
            exitTransition = exitTransitionProvider,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition,
            content = content,
        )
    }

    /**
     * preceding and following expose the index lookups under the IndexNavigator names and forward
     * straight to precedingIndex and followingIndex.
     */
    public override fun preceding(index: Int): Int = precedingIndex(index)

    public open fun addNavGraphLegacy(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        addNavGraphEntries(
            navGraphBuilder,
            PrimaryTransitions.enter,
            PrimaryTransitions.exit,
            PrimaryTransitions.popEnter,
            PrimaryTransitions.popExit,
            content,
        )
    }

    public override fun following(index: Int): Int = followingIndex(index)

    public open fun attachMembers(
        member: MessageMember,
        collection: Collection<*>,
    ) {
        // All attachment work is done by the member; this method only forwards the collection.
        member.attachAll(collection)
    }

    public abstract fun flushBuffer()

    public abstract fun writeBytes(value: h_2)

    public abstract fun writeDouble(value: Double)

    /**
     * Returns null only when the deserializer's descriptor is not nullable and decodeNotNullMark
     * reports false. With the default decodeNotNullMark that case never arises, so the value is
     * always decoded.
     */
    public override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)

    public abstract fun writeEmpty()

    public abstract fun writeRaw(
        bytes: ByteArray,
        offset: Int,
        length: Int,
    )

    /**
     * Inline values are read by this same decoder, with no separate reader for the inline layer.
     */
    public override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    public abstract fun writeLong(value: Long)

    public override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    public abstract fun writeString(value: String)

    /**
     * Looks up the descriptor of the element at the given index before going inline. The default
     * decodeInline ignores that descriptor and still returns this object.
     */
    public override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    public abstract override fun decodeByte(): Byte

    public abstract override fun decodeShort(): Short

    /**
     * By default, float, double, boolean, char, string and enum reads all fail with a
     * SerializationException, while byte, short, int and long must be implemented by subclasses.
     */
    public override fun decodeFloat(): Float = throwUntypedError()

    public override fun decodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Byte = decodeByte()

    public override fun decodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Float = decodeFloat()

    public override fun decodeDouble(): Double = throwUntypedError()

    public abstract fun encodeMember(member: MessageMember)

    /**
     * There is nothing to close, because beginStructure hands back this object rather than a
     * nested reader.
     */
    public override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Puts the content in a bottom-sheet destination instead of a composable one. The builder's
     * provider must already hold a BottomSheetNavigator for the lookup below to succeed.
     */
    public open fun addBottomSheetEntries(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) {
        // Route, arguments and deep links are read once into locals, so each overridable getter
        // runs a single time per call.
        val currentRoute = route
        val navArgs = navArguments
        val links = deepLinks

        val navigator = navGraphBuilder.provider.getNavigator(BottomSheetNavigator::class.java)

        // The destination is tied to the navigator found above and renders the content inside a
        // ColumnScope.
        val destination: NavDestination = BottomSheetNavigator.Destination(navigator, content)

        destination.route = currentRoute

        // Each argument is copied by name, so this destination accepts the same arguments as the
        // composable path.
        for (arg in navArgs) {
            destination.addArgument(arg.name, arg.argument)
        }

        // Deep links are added in list order. With the default empty deepLinks, this loop does
        // nothing.
        for (deepLink in links) {
            destination.addDeepLink(deepLink)
        }

        // The destination is added to the graph only after its route, arguments and links are set.
        navGraphBuilder.addDestination(destination)
    }

    public abstract fun resolveList(
        name: String,
        items: List<*>,
    ): List<*>

    /**
     * Returns this object, so nested structures share one decoder and whatever state a subclass
     * keeps in it.
     */
    public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    public abstract fun swapMembers(
        first: MessageMember,
        second: MessageMember,
    )

    /**
     * Returns the route unchanged unless a subclass overrides it.
     */
    public open fun routeString(): String = route

    public override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Char = decodeChar()

    /**
     * Checks the buffer's layout first, then leaves the actual decoding to decodeBufferWith,
     * passing the same buffer and its data.
     */
    public open fun decodeBuffer(inputBuffer: MetadataBuffer): DecodedMetadata {
        // A null data field throws a NullPointerException here, before any layout check runs.
        val data = inputBuffer.data!!

        // The condition given to Requirements.checkArgument asks for a buffer at position 0 that
        // is backed by an array with offset 0. In that case index 0 of the backing array is the
        // byte at the current position.
        Requirements.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)

        return decodeBufferWith(inputBuffer, data)
    }

    public abstract fun decodeBufferWith(
        inputBuffer: MetadataBuffer,
        data: ByteBuffer,
    ): DecodedMetadata

    public override fun decodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Short = decodeShort()

    /**
     * The message includes the runtime class, so the subclass that failed can be identified. The
     * Nothing return type lets each untyped reader use this call as its whole body.
     */
    public open fun throwUntypedError(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    public override fun decodeBoolean(): Boolean = throwUntypedError()

    /**
     * These arguments are copied into every destination this object registers, on both the
     * composable path and the bottom-sheet path.
     */
    public abstract val navArguments: List<NamedNavArgument>

    public override fun decodeChar(): Char = throwUntypedError()

    /**
     * Only the first deep link's pattern is used. The result is null when there are no deep links,
     * when that link has no pattern, or when parsing throws.
     */
    public open fun deepLinkUri(): Uri? {
        var uri: Uri? = null
        try {
            val uriPattern = deepLinks.firstOrNull()?.uriPattern
            if (uriPattern != null) {
                uri = Uri.parse(uriPattern)
            }
        } catch (e: Exception) {
            // A pattern that cannot be parsed leaves the result null.
        }
        return uri
    }

    /**
     * Empty by default. That leaves both registration paths with no deep links and makes
     * deepLinkUri return null.
     */
    public open val deepLinks: List<NavDeepLink>
        get() = emptyList()

    public override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

    public abstract fun adapterFor(source: SchemaSource): SourceAdapter

    public override fun decodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Long = decodeLong()

    public abstract fun handleFor(source: SchemaSource): SourceHandle

    public abstract fun bind(
        source: SchemaSource,
        handle: SourceHandle,
    ): BoundHandle

    public abstract fun newBuilder(): SchemaBuilder

    public abstract fun newFactory(): SchemaFactory

    public abstract override fun decodeInt(): Int

    public abstract fun newHolder(): SchemaHolder

    /**
     * The route string given to each registered destination, and the value routeString returns.
     */
    public abstract val route: String

    public override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Int = decodeInt()

    public abstract fun newMapper(): SchemaMapper

    public abstract fun isSupported(): Boolean

    public override fun decodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Double = decodeDouble()

    public abstract fun applyValue(value: Any?)

    public open fun addNavGraphWithSections(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        addNavGraphEntries(
            navGraphBuilder,
            SecondaryTransitions.enter,
            SecondaryTransitions.exit,
            SecondaryTransitions.popEnter,
            SecondaryTransitions.popExit,
            content,
        )
    }

    public override fun decodeString(): String = throwUntypedError()

    public abstract fun getRawValue(): Any?

    // Returns the following index only when another index follows it.
    public override fun followingIfNotLast(index: Int): Int {
        // Example: if followingIndex(3) is 5 and followingIndex(5) is 7, the result is 5. If
        // followingIndex(5) is -1, index 5 is last and the result is -1.
        val next = followingIndex(index)
        if (next == -1) {
            return -1
        }
        return if (followingIndex(next) == -1) -1 else next
    }

    public abstract fun followingIndex(index: Int): Int

    // Returns the preceding index only when another index precedes it.
    public override fun precedingIfNotFirst(index: Int): Int {
        // Example: if precedingIndex(4) is 2 and precedingIndex(2) is -1, index 2 is first, so -1
        // is returned. Each call runs up to two lookups.
        val previous = precedingIndex(index)
        if (previous == -1) {
            return -1
        }
        return if (precedingIndex(previous) == -1) -1 else previous
    }

    public abstract fun findView(id: Int): View?

    public abstract fun selectIndex(index: Int)

    public abstract override fun decodeLong(): Long

    public abstract fun applyTypeface(
        typeface: Typeface,
        immediate: Boolean,
    )

    public companion object {
        // A mutable static slot shared by every instance and subclass. Nothing in this class
        // assigns it, so it is null until other code sets it.
        @JvmField
        public var sharedEntry: Holder.Entry? = null

        public const val NONE: Int = 0
    }
}
