/*
 * Simple XML maps one definition element onto this class; strict=false lets it skip elements the
 * class does not declare, such as word and sourceDictionary.
 */
package com.ralnolor.WordCheck.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One definition of a word in Wordnik's answer, with its example uses.
 */
@Root(name = "definition", strict = false)
public class Definition {

	/**
	 * Optional, so a definition without this element reads with the field left null instead of
	 * failing.
	 */
	@Element(required = false)
	private String partOfSpeech;

	@Element(required = false)
	private String text;

	@ElementList(name = "exampleUses", entry = "exampleUse", required = false)
	private List<String> exampleUses;

	public String getPartOfSpeech() {
		return partOfSpeech;
	}

	public String getText() {
		return text;
	}

	/**
	 * Null when the answer has no exampleUses element.
	 */
	public String[] getUsage() {
		// Copies the list into a new array on each call.
		return exampleUses == null ? null : exampleUses.toArray(new String[0]);
	}
}
