/*
 * Holds one weather reading that Gson parses from JSON, with a nested Ticker object and text
 * fields for location, status, condition, reception time and temperature; each field's
 * @SerializedName key must match the incoming JSON key exactly, or that field stays null.
 */
package com.raltebex.gurugaman.dto;

import com.google.gson.annotations.SerializedName;

public class Temperature 
{
    @SerializedName("message")
	private String message;
    
    @SerializedName("wetherCondition")
	private String wetherCondition;
	
    @SerializedName("ticker")
	private Ticker ticker;
	
    @SerializedName("location")
	private String location;
	
    @SerializedName("status")
	private String status;
	
    /**
     * The JSON key starts with a capital letter, unlike the other keys here, so changing that
     * letter in the annotation would stop this value from being filled.
     */
    @SerializedName("ReceivedAt")
	private String ReceivedAt;
	
    /**
     * Kept as a String, so callers that need a number must parse it themselves.
     */
    @SerializedName("temperature")
	private String temperature;

	public String getLocation ()
	{
		return location;
	}

	public String getMessage ()
	{
		return message;
	}

	public String getReceivedAt ()
	{
		return ReceivedAt;
	}

	public String getStatus ()
	{
		return status;
	}

	public String getTemperature ()
	{
		return temperature;
	}

	public Ticker getTicker ()
	{
		return ticker;
	}

	public String getWetherCondition ()
	{
		return wetherCondition;
	}

	public void setLocation (String location)
	{
		this.location = location;
	}

	public void setMessage (String message)
	{
		this.message = message;
	}

	public void setReceivedAt (String ReceivedAt)
	{
		this.ReceivedAt = ReceivedAt;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	public void setTemperature (String temperature)
	{
		this.temperature = temperature;
	}

	public void setTicker (Ticker ticker)
	{
		this.ticker = ticker;
	}

	public void setWetherCondition (String wetherCondition)
	{
		this.wetherCondition = wetherCondition;
	}

	@Override
	public String toString()
	{
		// The label reads ClassPojo rather than the class name, and the nested ticker is printed
		// through Ticker.toString.
		return "ClassPojo [message = "+message+", wetherCondition = "+wetherCondition+", ticker = "+ticker+", location = "+location+", status = "+status+", ReceivedAt = "+ReceivedAt+", temperature = "+temperature+"]";
	}
}
