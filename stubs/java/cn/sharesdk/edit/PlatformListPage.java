// Stand-in for the share SDK (a share service that can't be had here): the page listing the
// platforms to share to. Its page view holds one button per platform (tag = the Platform);
// clicking one, or calling select(...), hands the choice to the project's EditPageBase.sendPlatforms.
// Nothing is chosen unless the user (a test) chooses it. It sits in the package cn.sharesdk.edit
// because EditPageBase looks its full edit page up as "<runtime class's package>.EditPage".
package cn.sharesdk.edit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlatformListPage extends EditPageBase {
	private final List<Platform> platforms;

	public PlatformListPage(List<Platform> platforms) {
		this.platforms = new ArrayList<Platform>(platforms);
	}

	@Override
	public void onShow() {
		super.onShow();
		if (isFinished() || getPageView() != null) {
			return;
		}
		Context context = getContext();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (final Platform p : platforms) {
			Button b = new Button(context);
			b.setText(p.getName());
			b.setTag(p);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(p);
				}
			});
			list.addView(b);
		}
		setPageView(list);
	}

	/** The platforms offered. */
	public List<Platform> getPlatforms() {
		return new ArrayList<Platform>(platforms);
	}

	/** Chooses the given platforms, as a click on their buttons would. */
	public void select(Platform... chosen) {
		if (isFinished()) {
			return;
		}
		sendPlatforms(getPageView(), new ArrayList<Object>(Arrays.asList(chosen)));
	}
}
