package app.events

/** The reflect conversation's modes, as the reflect-write screen imports them. */
typealias CheckInAction = org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectAction
