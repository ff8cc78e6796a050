/*
 * Mutable record of the user's art-search choices: five favorite-category flags, six text filters,
 * and a start and an end date. MyArtActivity.toggleFavorite writes the flags into the instance the
 * application hands out, so every reader of that instance sees the same state.
 */
package com.bravoro.art.ui.myart;

import com.bravoro.art.ui.base.ResultData;

public final class ArtFilterState extends ResultData{
	/**
	 * All flags start false, so no category is marked until a toggle sets one.
	 */
	private boolean sculptureFavorite = false;
	private boolean paintFavorite = false;
	private boolean editionFavorite = false;
	private boolean reproductionFavorite = false;
	private boolean mixMediaFavorite = false;
	
	/**
	 * Text filters default to the empty string rather than null, but the setters do not check
	 * their input, so null or any other value can be stored.
	 */
	private String channel = "";
	private String country = "";
	private String media = "";
	private String price = "";
	private String sortOrder = "";
	private String keyword = "";
	
	/**
	 * Dates are kept as plain strings; no format, and no ordering between start and end, is
	 * enforced here.
	 */
	private String startDate = "";
	private String endDate = "";
	
	public void setPaintFavorite(boolean paintFavorite) {
		this.paintFavorite = paintFavorite;
	}

	public void setReproductionFavorite(boolean reproductionFavorite) {
		this.reproductionFavorite = reproductionFavorite;
	}

	public void setMixMediaFavorite(boolean mixMediaFavorite) {
		this.mixMediaFavorite = mixMediaFavorite;
	}

	public void setSculptureFavorite(boolean sculptureFavorite) {
		this.sculptureFavorite = sculptureFavorite;
	}

	public boolean isEditionFavorite() {
		return editionFavorite;
	}

	public void setEditionFavorite(boolean editionFavorite) {
		this.editionFavorite = editionFavorite;
	}

	public boolean isSculptureFavorite() {
		return sculptureFavorite;
	}

	public boolean isPaintFavorite() {
		return paintFavorite;
	}

	public boolean isReproductionFavorite() {
		return reproductionFavorite;
	}

	public boolean isMixMediaFavorite() {
		return mixMediaFavorite;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getChannel() {
		return channel;
	}

	public String getCountry() {
		return country;
	}

	public String getMedia() {
		return media;
	}

	public String getPrice() {
		return price;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

}
