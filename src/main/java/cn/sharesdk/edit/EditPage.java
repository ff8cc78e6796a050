/*
 * Concrete edit page that EditPageBase creates by reflection; back handling defers to BasePage.
 */
package cn.sharesdk.edit;

import cn.sharesdk.framework.BasePage;

public final class EditPage extends BasePage {

	@Override
	public final boolean onBackPressed() {
		return super.onBackPressed();
	}

}
