/*
 * Takes a map from each target Platform to its share parameters and has every Platform share its
 * own. The edit pages reach it through the single ResultForwarder that getForwarder hands out.
 */
package cn.sharesdk.edit;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 分享结果处理者: receives, through its ResultForwarder, the share parameters the edit pages
 * settle on - a map from each target Platform to the HashMap of parameters for it (the quick-share
 * map built in EditPageBase.sendPlatforms, or the "editRes" map of the full edit page) - and has
 * each platform share its parameters.
 * </p>
 */
public class ResultHandler {
	/**
	 * Created on the first getForwarder call and reused after that.
	 */
	private ResultForwarder forwarder;

	/** The forwarder the edit pages call back through; one per handler. */
	public final synchronized ResultForwarder getForwarder() {
		// The method is synchronized, so two threads asking at once cannot each create a
		// forwarder.
		if (forwarder == null) {
			forwarder = new ResultForwarder(this);
		}
		return forwarder;
	}

	/**
	 * Has each platform in the result share its parameters. A null result, or entries whose key is
	 * not a Platform or whose value is not a HashMap, are skipped.
	 */
	public void handle(HashMap result) {
		if (result == null) {
			return;
		}
		for (Object o : result.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			// Skipping an entry leaves the loop running, so the remaining platforms still share.
			if (entry.getKey() instanceof Platform && entry.getValue() instanceof HashMap) {
				((Platform) entry.getKey()).share((HashMap) entry.getValue());
			}
		}
	}
}
