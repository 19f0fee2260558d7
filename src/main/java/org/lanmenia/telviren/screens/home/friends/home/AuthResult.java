/*
 * Two-state outcome of the friends home auth check, each case exposed as one shared instance.
 */
package org.lanmenia.telviren.screens.home.friends.home;

public abstract class AuthResult {
    public static final class Authorized extends AuthResult {
        public static final Authorized instance = new Authorized();
    }

    public static final class Unauthorized extends AuthResult {
        public static final Unauthorized instance = new Unauthorized();
    }
}
