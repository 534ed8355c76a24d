/*
 * Nested object inside Temperature's JSON, which Gson maps through capitalized keys; every value
 * here, including IsActive, is kept as text.
 */
package com.raltebex.gurugaman.dto;

import com.google.gson.annotations.SerializedName;

public class Ticker 
{
    @SerializedName("HtmlUrl")
	private String HtmlUrl;
	
    @SerializedName("Text")
	private String Text;
	
    /**
     * A String, not a boolean, so callers compare its text instead of testing it directly.
     */
    @SerializedName("IsActive")
	private String IsActive;
	
    @SerializedName("Id")
	private String Id;

	public String getHtmlUrl ()
	{
		return HtmlUrl;
	}
	public String getId ()
	{
		return Id;
	}

	public String getIsActive ()
	{
		return IsActive;
	}

	public String getText ()
	{
		return Text;
	}

	public void setHtmlUrl (String HtmlUrl)
	{
		this.HtmlUrl = HtmlUrl;
	}

	public void setId (String Id)
	{
		this.Id = Id;
	}

	public void setIsActive (String IsActive)
	{
		this.IsActive = IsActive;
	}

	public void setText (String Text)
	{
		this.Text = Text;
	}

	@Override
	public String toString()
	{
		// Uses the same ClassPojo label as Temperature's toString.
		return "ClassPojo [HtmlUrl = "+HtmlUrl+", Text = "+Text+", IsActive = "+IsActive+", Id = "+Id+"]";
	}
}
