/*
 * Holds the four option lists the server sends for the art search; MyArtActivity.parseFilters
 * appends to each list in the order the server gives.
 */
package com.bravoro.art.ui.myart;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;
import java.util.List;

public final class ArtFilter extends ResultData{
	private List channels  = new ArrayList();
	private List countries = new ArrayList();
	private List media  = new ArrayList();
	private List prices = new ArrayList(); 

	/**
	 * Getters return the live lists, not copies, so a caller that adds or removes items changes
	 * this object.
	 */
	public final List getChannels() {
		return channels;
	}

	public final void addChannel(String channel) {
		channels.add(channel);
	}

	public final List getCountries() {
		return countries;
	}

	public final void addCountry(String country) {
		countries.add(country);
	}

	public final List getMedia() {
		return media;
	}

	public final void addMedia(String media) {
		this.media.add(media);
	}

	public final List getPrices() {
		return prices;
	}

	public final void addPrice(String price) {
		prices.add(price);
	}

}
