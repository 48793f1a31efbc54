// Stand-in for the obfuscated Volley name com.b.a.ab = ParseError: a reply that could not be parsed.
package com.b.a;

public class ab extends ad {

	public ab(m response) {
		super(response);
	}
}
