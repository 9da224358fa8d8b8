/*
 * Downloads an avatar image from a URL on a background thread and exposes it through getImg, which
 * returns a default atlas image until the download has finished. The worker reads the body into a
 * fixed 204800-byte buffer, decodes it into a Pixmap and copies it onto a power-of-two canvas. It
 * then posts texture creation to the libGDX render thread, which replaces imgAvatar and image.
 * Until that posted step runs, getImg returns the default image and getTextureRegion returns null.
 */
package com.garbelor.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garbelor.data.DataMgr;
import com.garbelor.screens.BaseScreen;
import com.brabezo.game52.Game52;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public class GetImageFromURL extends BaseScreen {
	Image imgAvatar = Utility.setImage("Image/default", Game52.firstScreenAtlas);
	TextureRegion image;

	public GetImageFromURL(final String url) {
		System.out.println("GetImageFromURL   === " + url);
		// Both of these URLs skip the network entirely and keep the default image.
		if (url.equals("http://cardhall.example/images/under-construction.jpg") || url.equals("http://www.cardclub.example/images/under-construction.jpg"))
			imgAvatar = Utility.setImage("Image/default", Game52.firstScreenAtlas);
		else
			new Thread(new Runnable() {
				// Returns how many bytes landed in bat; any exception during connect or read turns
				// the count into 0, which run treats as no image.
				private int download(byte[] bat, String url) {
					InputStream is = null;
					int c = 0;
					try {
						HttpURLConnection imageConnection = (HttpURLConnection) new URL(url).openConnection();

						imageConnection.setDoInput(true);
						imageConnection.setDoOutput(false);
						imageConnection.setUseCaches(true);
						imageConnection.connect();
						int i;
						is = imageConnection.getInputStream();

						// stop once the buffer is full, read() would keep returning 0
						while (c < bat.length && (i = is.read(bat, c, bat.length - c)) != -1) {
							c = c + i;
						}
					} catch (Exception e) {
						// A partial download is discarded here rather than decoded.
						c = 0;
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							c = 0;
						}
					}
					return c;
				}

				@Override
				public void run() {
					try {
						// The buffer caps the download at 204800 bytes; a larger file is cut off
						// at that length, and the truncated data goes to the decoder.
						byte[] bat = new byte[204800];
						int bytes = download(bat, url);
						if (bytes != 0) {
							final Pixmap pixmap = new Pixmap(bat, 0, bytes);
							final int originalWidth = pixmap.getWidth();
							final int originalHeight = pixmap.getHeight();
							// For example, a 100x60 image gets a 128x64 canvas; the region built
							// later crops back to 100x60, so the padding is never drawn.
							int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
							int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());

							// Creates a new pixmap with power of two bounds.
							final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());
							potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
							pixmap.dispose();
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									// this will be executed on the main libGDX thread
									final Texture texture = new Texture(potPixmap);
									potPixmap.dispose();
									image = new TextureRegion(texture, 0, 0, originalWidth, originalHeight);
									imgAvatar = new Image(image);
									
									System.err.println("-----------------------------------------------------------");
									// When the URL is the player's own avatar, a second Image
									// built from the same region is also stored on the player
									// info.
									if(url.equals(DataMgr.getInstance().getMyInfo().avatar))
										DataMgr.getInstance().getMyInfo().imagevatar= new Image(image);
								}
							});
						}
					} catch (Exception e) {
						System.err.println("No Load Image ----->    Image Default  ===      "+url);
						// A decode failure falls back to the default image, and image stays null.
						imgAvatar = Utility.setImage("Image/default", Game52.firstScreenAtlas);
					}

				}
			}).start();
	}

	public Image getImg() {
		return imgAvatar;
	}

	public TextureRegion getTextureRegion() {
		return image;
	}

	@Override
	public void onMessage(BaseEvent event) throws SFSValidationException {
	}
}
