/*
 * Joins strings with a separator, skipping null and blank entries so no doubled separators appear;
 * for example (",", "a", " ", "b") gives "a,b".
 */
package com.sollero.commonutils;

public class Utils
{

	public static String appendStrings(String separator, String... strings)
	{
		StringBuilder stringBuilder = new StringBuilder();
		boolean isFirst = true;
		for (String str : strings)
		{
			if (str == null || str.trim().isEmpty()) continue;
			if (!isFirst) stringBuilder.append(separator);
			stringBuilder.append(str);
			isFirst = false;
		}
		return stringBuilder.toString();
	}

}
