/*
 * Selection listener handed to the photo grid adapter; stores nothing.
 */
package com.bravoro.art.ui.upload.photoselect;

public class AddPicCallback {
	
	AddPicCallback(UploadImageActivity activity) {
	}
	
}
