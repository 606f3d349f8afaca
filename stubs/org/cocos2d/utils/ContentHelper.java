// Stand-in for the cocos2d-android engine (not served by any registry): opens the game's files,
// through the loader the game sets, else from the app's assets.
package org.cocos2d.utils;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class ContentHelper {
	public interface StreamProvider {
		InputStream openStream(String path) throws IOException;
	}

	private static final ContentHelper sharedHelper = new ContentHelper();
	private StreamProvider externalLoader;

	public static ContentHelper sharedHelper() {
		return sharedHelper;
	}

	public void setExternalLoader(StreamProvider loader) {
		externalLoader = loader;
	}

	public InputStream openInputStream(String path) throws IOException {
		if (externalLoader != null) {
			return externalLoader.openStream(path);
		}
		return CCDirector.sharedDirector().getActivity().getAssets().open(path);
	}
}
