// Stand-in for the share SDK (a share service that can't be had here): the page listing the
// platforms to share to. Its page view, shown in a dialog over the activity, holds one button per
// platform; clicking one hands that platform to the project's EditPageBase.sendPlatforms, and the
// page's finish closes the dialog. Nothing is chosen unless the user clicks. It sits in the package cn.sharesdk.edit because EditPageBase looks its full edit page up
// as "<runtime class's package>.EditPage".
package cn.sharesdk.edit;

import android.app.Dialog;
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
	private Dialog dialog;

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
		dialog = new Dialog(context);
		dialog.setContentView(list);
		dialog.show();
	}

	@Override
	public void finish() {
		super.finish();
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
