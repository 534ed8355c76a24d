/*
 * Holds one station of a metro journey, with every field set once by the constructor and no
 * setters.
 */
package com.raltebex.gurugaman.dto;

/** One station of a metro journey: its name, the line's colours (#RRGGBB), its number on the journey and the line. */
public class MetroLineDetails {

	private String metroStationName;
	private String metroColorCode;
	private String fontColorCode;
	private String metroStationSeqNo;
	private String metroLine;

	/**
	 * All five arguments are Strings taken in field order, so a swap compiles unnoticed; the
	 * colours and the sequence number stay as text until a reader parses them.
	 */
	public MetroLineDetails(String metroStationName, String metroColorCode, String fontColorCode, String metroStationSeqNo,
			String metroLine) {
		this.metroStationName = metroStationName;
		this.metroColorCode = metroColorCode;
		this.fontColorCode = fontColorCode;
		this.metroStationSeqNo = metroStationSeqNo;
		this.metroLine = metroLine;
	}

	public String getMetroStationName() {
		return metroStationName;
	}

	public String getMetroColorCode() {
		return metroColorCode;
	}

	public String getMetroStationSeqNo() {
		return metroStationSeqNo;
	}
}
