package com.drarinix.zhangtu.utils;

import java.text.DecimalFormat;

public class DistanceFormatter {
	public static String formatDistance(long distance) {
		StringBuffer sb = new StringBuffer();
		// Input is in metres: 999 → "999m", 1500 → "1.5km", 12345 → "12km" (integer division drops
		// the fraction).
		if (distance < 1000) {
			sb.append(distance).append("m");
		} else if (distance < 10000) {
			DecimalFormat df = new DecimalFormat(".0");
			sb.append(df.format(distance / 1000f)).append("km");
		} else {
			sb.append(distance / 1000).append("km");
		}

		return sb.toString();
	}
}
