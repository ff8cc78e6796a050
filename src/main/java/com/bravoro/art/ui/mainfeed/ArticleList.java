/*
 * Holds a page of feed articles in insertion order, and discards the page counters passed to the
 * ignore methods.
 */
package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;
import java.util.List;

public final class ArticleList extends ResultData {
	private List articles = new ArrayList();

	/**
	 * Returns the backing list itself, so callers see later additions.
	 */
	public final List getArticles() {
		return articles;
	}

	public final void ignoreTotalPage(int totalPage) {
	}

	public final void addArticle(MainFeedArticle article) {
		articles.add(article);
	}

	public final void ignoreCurrentPage(int currentPage) {
	}
}
