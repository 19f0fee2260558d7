/*
 * Lets code refer to app.cyvato.CyvaToTransitions as CyvaToCardType.
 */
package cyvato

typealias CyvaToCardType = app.cyvato.CyvaToTransitions
