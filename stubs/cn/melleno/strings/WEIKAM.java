// Stand-in for an ad service: it shows no ads.
package cn.melleno.strings;

import android.content.Context;

public class WEIKAM {
	private static final WEIKAM instance = new WEIKAM();

	public static WEIKAM getInstance() {
		return instance;
	}

	public void showKuguoSprite(Context context, int type) {
	}
}
