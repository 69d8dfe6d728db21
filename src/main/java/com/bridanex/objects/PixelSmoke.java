/*
 * Reuses the PixelObject slot pool unchanged, passing every constructor argument straight through.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class PixelSmoke extends PixelObject {
	public PixelSmoke(SGame game, TextureAtlas atlasO, String name,
			int animFrameNumber, int numb, float animSpeed) {
		super(game, atlasO, name, animFrameNumber, numb, animSpeed);
	}
}
