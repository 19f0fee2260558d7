/*
 * Receiver that also exposes the declaration it is tied to.
 */
package receivers;

public interface DeclarationReceiver extends Receiver {
    ob.e_2 getDeclaration();
}
