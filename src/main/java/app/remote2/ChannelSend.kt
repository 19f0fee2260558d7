@file:JvmName("ChannelSend")

package app.remote2

import kotlinx.coroutines.channels.SendChannel

/** SendChannel.trySend for Java callers, whose JVM name is mangled: a closed channel drops the element, as trySend does. */
fun <E> trySend(channel: SendChannel<E>, element: E): Boolean = channel.trySend(element).isSuccess
