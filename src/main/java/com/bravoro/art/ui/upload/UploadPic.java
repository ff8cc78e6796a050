package com.bravoro.art.ui.upload;

import com.bravoro.art.ui.base.ResultData;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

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
	 * Stores the string as converted by FILE.wrap, while setPath stores it unchanged. Use setPath for
	 * a value that is already converted.
	 */
	public final void setFilePath(String paramString)
	{
		this.path = ImageDownloader.Scheme.FILE.wrap(paramString);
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
