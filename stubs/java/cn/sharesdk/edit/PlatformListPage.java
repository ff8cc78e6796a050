// Stand-in for the share SDK (a share service that can't be had here): the page listing the
// platforms to share to. Its page view holds one button per platform; clicking one hands that
// platform to the project's EditPageBase.sendPlatforms. Nothing is chosen unless the user (a test)
// clicks. It sits in the package cn.sharesdk.edit because EditPageBase looks its full edit page up
// as "<runtime class's package>.EditPage".
package cn.sharesdk.edit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlatformListPage extends EditPageBase {
	private final List<Platform> platforms;

	public PlatformListPage(List<Platform> platforms) {
		this.platforms = new ArrayList<Platform>(platforms);
	}

	@Override
	public void onShow() {
		super.onShow();
		if (isFinished()) {
			return;
		}
		Context context = getContext();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (final Platform p : platforms) {
			Button b = new Button(context);
			b.setText(p.getName());
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isFinished()) {
						sendPlatforms(v, new ArrayList<Object>(Collections.singletonList(p)));
					}
				}
			});
			list.addView(b);
		}
		setPageView(list);
	}
}
