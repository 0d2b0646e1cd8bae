/*
 * Keeps only the valid element, as text, and skips the rest; valid is required, so an answer
 * without it fails to read.
 */
package com.ralnolor.WordCheck.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Wordnik's answer to account.xml/apiTokenStatus: whether the API key is valid.
 */
@Root(name = "apiTokenStatus", strict = false)
public class apiTokenStatus {

	@Element
	public String valid;

	@Override
	public String toString() {
		return "apiTokenStatus valid=" + valid;
	}
}
