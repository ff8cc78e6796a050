package cn.sharesdk.edit;

import java.util.HashMap;

/**
 * <p>
 * 用于将分享参数回调给结果处理者
 * </p>
 */
public class ResultForwarder {
	final ResultHandler owner;

	ResultForwarder(ResultHandler owner) {
		this.owner = owner;
	}

	/**
	 * <p>
	 * 将分享参数回调给结果处理者
	 * </p>
	 * 
	 * @param result
	 *            分享参数
	 */
	public void forwardResult(HashMap result) {
		// Every result goes straight to the owner fixed at construction.
		owner.handle(result);
	}
}
