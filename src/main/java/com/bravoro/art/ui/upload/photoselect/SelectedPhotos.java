/*
 * Process-wide list of UploadPic picks; ImageOkListener caps additions at maxCount.
 */
package com.bravoro.art.ui.upload.photoselect;

import java.util.ArrayList;
import java.util.List;

public final class SelectedPhotos {

	public static int maxCount = 4;
	
	public static List selected = new ArrayList();
	
}
