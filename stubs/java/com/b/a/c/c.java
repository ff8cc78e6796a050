// Adapter: the short name the app uses for Universal Image Loader's IoUtils.CopyListener
// (a(current, total) is onBytesCopied; return false to stop copying).
package com.b.a.c;

public interface c {
	boolean a(int current, int total);
}
