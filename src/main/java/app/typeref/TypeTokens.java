package app.typeref;

import model.Payload;

import typeinfo.TypeInfo;

/**
 * Holds one reusable type token for Payload, shared by all callers.
 */
public final class TypeTokens
{
	// The anonymous subclass keeps the generic type argument available at runtime.
	public static final TypeInfo.Token<Payload> typeToken = new TypeInfo.Token<Payload>()
	{
	};
}
