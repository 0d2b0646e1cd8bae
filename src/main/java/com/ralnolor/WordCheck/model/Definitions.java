/*
 * Binds the definition elements that sit directly under the root into one list; getCount and
 * getDefinitions read that list.
 */
package com.ralnolor.WordCheck.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Wordnik's answer to word.xml/WORD/definitions. An answer without a definition does not read.
 */
@Root(name = "definitions", strict = false)
public class Definitions {

	/**
	 * inline means there is no wrapping element; the entries repeat right under definitions.
	 */
	@ElementList(inline = true, entry = "definition")
	private List<Definition> definitions;

	public int getCount() {
		return definitions.size();
	}

	public List<Definition> getDefinitions() {
		return definitions;
	}
}
