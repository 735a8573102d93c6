/*
 * Static fields that MainActivity fills with the chosen gender and the typed age.
 */
package com.obralix.object_weighting;

public class Constants {

	public static boolean gender;
	public static int edittext_number;
}
