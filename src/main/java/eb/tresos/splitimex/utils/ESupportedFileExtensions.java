/*
 * Enumerates the two file extensions, ".arxml" and ".ecuconfig", and exposes them as an
 * unmodifiable constant list and as a list of their extension strings, both in declaration order.
 */
package eb.tresos.splitimex.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ESupportedFileExtensions {
	ARXML(".arxml"),
	ECUCONFIG(".ecuconfig");
	
	/**
	 * Constants are listed here by hand, so a new constant appears in VALUES and stringValues only
	 * if it is also added to this array.
	 */
	private static final ESupportedFileExtensions[] VALUES_ARRAY = new ESupportedFileExtensions[] {
		ARXML, ECUCONFIG,
	};
	
	public static final List<ESupportedFileExtensions> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Builds a new mutable list on every call, giving [".arxml", ".ecuconfig"].
	 */
	public static List<String> stringValues(){
		List<String> stringValues = new ArrayList<String>(VALUES.size());
		for (ESupportedFileExtensions eSupportedFileExtensions : ESupportedFileExtensions.VALUES) {
			stringValues.add(eSupportedFileExtensions.fileExtension);
		}
		return stringValues;
	}
	
	private String fileExtension;
	
	private ESupportedFileExtensions(String fileExtension){
		this.fileExtension = fileExtension;
	}
}
