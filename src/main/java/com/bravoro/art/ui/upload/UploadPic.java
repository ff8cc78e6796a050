package com.bravoro.art.ui.upload;

import com.bravoro.art.ui.base.ResultData;

/**
 * One picked picture. The path starts empty, never null.
 */
public final class UploadPic extends ResultData
{
	private String path;
	private boolean checked;
	
	public UploadPic()
	{
		this.path = "";
		this.checked = false;
	}
	  
	public final String getPath() 
	{
		return this.path;
	}
	
	/**
	 * Stores the string as converted by FILE.b, while setPath stores it unchanged. Use setPath for
	 * a value that is already converted.
	 */
	public final void setFilePath(String paramString)
	{
		this.path = com.b.a.b.d.d.FILE.b(paramString);
	}
	
	public final void setChecked(boolean paramBoolean) 
	{
	    this.checked = paramBoolean;
	}
	
	public final void setPath(String paramString) 
	{
		this.path = paramString;
	}
	
	public final boolean isChecked() 
	{
		return this.checked;
	}
	
}
