/*
 * Empty result marker; MoreActivity.onDataReceived checks for this type before saving an update
 * time.
 */
package com.bravoro.art.ui.more;

import com.bravoro.art.ui.base.ResultData;

public final class MoreResponse extends ResultData {
}
