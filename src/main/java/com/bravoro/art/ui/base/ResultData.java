/*
 * Common Serializable type that parseResponse returns and onDataReceived receives.
 */
package com.bravoro.art.ui.base;

import java.io.Serializable;

public class ResultData implements Serializable {
}
