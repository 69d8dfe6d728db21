/*
 * Keeps the working tile grid of a level and turns a finger-drawn line into circles stamped on an
 * offscreen pixmap, then replays that line against the tiles. paint passes touch points through
 * isTouPaint and bresenhamaLine, and drawCircle records every circle centre in storePos at index
 * storeP. restoreDraw later walks storePos from storeI and calls checkCollision on each point.
 * checkCollision flood-clears picked-up blocks from levelWork, sets flags such as dead, hasKey and
 * waitRestore, and starts animations and sounds. render draws levelWork and clears waitRestore
 * when an unlock or button animation returns true, which lets replay continue. Loop counters and
 * coordinates live in shared fields rather than locals, so a method that reuses one overwrites it
 * for any other method.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Collision;
import com.bridanex.drawline.SGame;

public class BoardGame {
	/**
	 * Edge of one square tile in pixels, both in the tile sheet and on screen.
	 */
	int tileSize = 10;

	/**
	 * Radius of the stamped circles; bigger and smaller pickups change it by 2 during replay, and
	 * coll widens it by 0.2 for hit tests.
	 */
	public int lineSize = 4;

	/**
	 * One integer point, where -1 in both coordinates means unset.
	 */
	class Pixline {
		int x, y;

		void clear() {
			x = y = -1;
		}
	}

	/**
	 * pixline[0] is the previous touch point and pixline[1] the newest; a segment is drawn between
	 * them.
	 */
	Pixline[] pixline = new Pixline[2];
	/**
	 * Centres of every stamped circle in drawing order; storeP counts the recorded ones and storeI
	 * is the replay cursor.
	 */
	Pixline[] storePos = new Pixline[30000];
	SGame game;
	SpriteBatch spriteBatch;

	/**
	 * Tile ids, one less than the values stored in levelWork, that make up each multi-tile block;
	 * hit tests, flood fills and the coin count all compare against these lists.
	 */
	int[] blStart = { 1139, 1140, 1141, 1163, 1164, 1165, 1187, 1188, 1189 };
	int[] blEnd = { 1142, 1143, 1144, 1166, 1167, 1168, 1190, 1191, 1192 };
	int[] blBigger = { 1132, 1133, 1134, 1156, 1157, 1158, 1180, 1181, 1182 };
	int[] blSmaller = { 1129, 1130, 1131, 1153, 1154, 1155, 1177, 1178, 1179 };
	int[] blKey1 = { 1111, 1112, 1135, 1136, 1159, 1160, 1183, 1184 };
	int[] blKey2 = { 1113, 1114, 1137, 1138, 1161, 1162, 1185, 1186 };
	int[] blLock = { 1145, 1146, 1147, 1169, 1170, 1171, 1193, 1194, 1195 };
	int[] blButtonGreen = { 1084, 1085, 1086, 1108, 1109, 1110 };
	int[] blButtonRed = { 1091, 1092, 1093, 1115, 1116, 1117 };
	int[] blTeleGreen = { 1124, 1125, 1148, 1149, 1172, 1173, 1196, 1197 };
	int[] blTeleRed = { 1126, 1127, 1150, 1151, 1174, 1175, 1198, 1199 };
	int[] blCoinBlue = { 1094, 1095, 1118, 1119 };
	int[] blCoinBrown = { 1096, 1097, 1120, 1121 };
	int[] blCoinGold = { 1098, 1099, 1122, 1123 };

	Vector2 lastPoint = new Vector2();

	/**
	 * Allocates every Pixline once, so drawing and clearing only overwrite fields; tileWidth
	 * becomes the number of tiles in one row of the sheet.
	 */
	public BoardGame(SGame g) {
		this.game = g;

		spriteBatch = game.spriteBatch;

		tileWidth = game.cache.klocki.getWidth() / tileSize;

		for (tempIndex = 0; tempIndex < pixline.length; tempIndex++) {
			pixline[tempIndex] = new Pixline();
		}

		for (tempIndex = 0; tempIndex < storePos.length; tempIndex++) {
			storePos[tempIndex] = new Pixline();
		}
	}

	/**
	 * Copies layer val of the three-dimensional levels array into levelWork cell by cell, so
	 * pickups can zero cells without altering the source level, then recounts the coins.
	 */
	public void copyLevel(int val) {
		for (tempIndex = 0; tempIndex < game.cache.levels.length; tempIndex++) {
			for (tempIndex2 = 0; tempIndex2 < game.cache.levels[0].length; tempIndex2++) {
				game.cache.levelWork[tempIndex][tempIndex2] = game.cache.levels[tempIndex][tempIndex2][val];
			}
		}
		manyCoin(val);
	}

	int tempIndex, tempIndex2, tempIndex3;

	/**
	 * Counts coins by matching only the first id of each coin block, so a 2x2 coin counts once
	 * rather than four times; stored values are id plus one, hence the minus one.
	 */
	public void manyCoin(int val) {
		tempIndex3 = 0;

		for (tempIndex = 0; tempIndex < game.cache.levels.length; tempIndex++) {
			for (tempIndex2 = 0; tempIndex2 < game.cache.levels[0].length; tempIndex2++) {
				if (game.cache.levelWork[tempIndex][tempIndex2] - 1 == blCoinBlue[0]) {
					tempIndex3++;
				}
				if (game.cache.levelWork[tempIndex][tempIndex2] - 1 == blCoinBrown[0]) {
					tempIndex3++;
				}
				if (game.cache.levelWork[tempIndex][tempIndex2] - 1 == blCoinGold[0]) {
					tempIndex3++;
				}
			}
		}

		manyCoins = tempIndex3;
	}

	boolean hasKey;

	public int manyCoins;

	/**
	 * Resets the per-attempt flags, both line buffers, the replay cursor and the coin tally;
	 * lineSize and levelWork keep their values.
	 */
	public void clearSet() {
		buttonRedPressed = buttonGreenPressed = hasKey = waitRestore = false;
		dead = false;
		waitRestore = false;

		storeP = storeI = 0;

		endPaint = false;

		clearLine();
		clearTouch();

		grabbedCoins = 0;
	}

	int tileId, tileWidth, collTile;

	/**
	 * Stage 0 draws every tile at the given alpha. Stage 1 draws start and end tiles at full alpha,
	 * and redraws all tiles at alpha only while fading (alpha < 1).
	 */
	public void render(float dt, int stage, float alpha) {
		tileId = 132;
		tileDrawX = (tileId % tileWidth) * tileSize;
		tileDrawY = (tileId / tileWidth) * tileSize;

		spriteBatch.setColor(1, 1, 1, alpha);

		// Column tempIndex is drawn at x = tempIndex * 10 and row tempIndex2 at y = 310 -
		// tempIndex2 * 10, so row 0 sits at the top (y 310) and row 31 at the bottom (y 0). The id
		// picks its source square from the sheet: with a sheet 24 tiles wide, id 50 would come
		// from (20, 20).
		for (tempIndex = 0; tempIndex < game.cache.levelWork.length; tempIndex++) {
			for (tempIndex2 = 0; tempIndex2 < game.cache.levelWork[0].length; tempIndex2++) {
				tileId = game.cache.levelWork[tempIndex][tempIndex2] - 1;
				tileDrawX = (tileId % tileWidth) * tileSize;
				tileDrawY = (tileId / tileWidth) * tileSize;
				// Empty cells store 0, giving id -1, and are skipped.
				if (tileId >= 0) {
					if (stage == 0) {
						spriteBatch.draw(game.cache.klocki, tempIndex * tileSize, 310 - tempIndex2 * tileSize, tileDrawX,
								tileDrawY, tileSize, tileSize);
					} else if (stage == 1) {
						for (tempIndex3 = 0; tempIndex3 < blStart.length; tempIndex3++) {
							if (tileId == blStart[tempIndex3] || tileId == blEnd[tempIndex3]) {
								// Start and end tiles are forced to full alpha and the fading
								// colour is restored afterwards, so the remaining tiles keep
								// fading.
								if (alpha < 1) {
									spriteBatch.setColor(1, 1, 1, 1);
								}
								spriteBatch.draw(game.cache.klocki, tempIndex * tileSize, 310 - tempIndex2 * tileSize,
										tileDrawX, tileDrawY, tileSize, tileSize);
								if (alpha < 1) {
									spriteBatch.setColor(1, 1, 1, alpha);
								}
							}
						}
						if (alpha < 1) {
							spriteBatch.draw(game.cache.klocki, tempIndex * tileSize, 310 - tempIndex2 * tileSize,
									tileDrawX, tileDrawY, tileSize, tileSize);
						}
					}
				}
			}
		}

		spriteBatch.setColor(1, 1, 1, 1);

		// Animations advance only in stage 0, so stage 1 draws the grid alone.
		if (stage == 0) {
			game.cache.teleGreenAnim.draw(dt);
			game.cache.teleRedAnim.draw(dt);
			game.cache.teleGreenCrush.draw(dt);
			game.cache.teleRedCrush.draw(dt);

			if (game.cache.unlock.draw(dt) || game.cache.buttonGreen.draw(dt) || game.cache.buttonRed.draw(dt)) {
				waitRestore = false;
			}
		}
	}

	public boolean endPaint;

	/**
	 * Records one touch sample: newPaint starts a fresh line at (x, y); ruch true extends the line
	 * to (x, y), and ruch false ends it if anything was stored.
	 */
	public void paint(float x, float y, boolean newPaint, boolean ruch) {

		game.cache.oFbo.pixmap.setColor(1f, 1f, 0f, 1f);

		// The drawable area is 240 by 320 minus a margin of lineSize on each side; with lineSize
		// 4, x must be above 4 and below 236.
		if (y > 0 + lineSize && y < 320 - lineSize && x > 0 + lineSize && x < 240 - lineSize) {
			if (newPaint) {
				clearLine();
				clearTouch();

				pixline[0].x = (int) (x);
				pixline[0].y = (int) (y);

				lineX = pixline[0].x;
				lineY = pixline[0].y;

				drawCircle();
			}

			if (ruch) {
				isTouPaint(x, y);
			} else {
				if (storeP > 0) {
					endPaint = true;
				}
			}
		} else {
			// A touch leaving the area finishes a started line: the point is pulled one pixel
			// inside the margin, e.g. y = -3 with lineSize 4 becomes 5, the segment to it is drawn
			// and endPaint is set. With nothing stored the touch is ignored.
			if (this.storeP > 0) {
				if (y < 0 + lineSize) {
					y = 0 + lineSize + 1;
				} else if (y > 320 - lineSize) {
					y = (320 - lineSize - 1);
				}

				if (x < 0 + lineSize) {
					x = 0 + lineSize + 1;
				} else if (x > 240 - lineSize) {
					x = (240 - lineSize - 1);
				}

				isTouPaint(x, y);
				endPaint = true;
			}
		}
	}

	/**
	 * Draws from the previous point to (x, y) only when a previous point exists and differs from
	 * (x, y), then makes (x, y) the new previous point.
	 */
	void isTouPaint(float x, float y) {
		if (pixline[0].x != -1) {

			pixline[1].x = (int) (x);
			pixline[1].y = (int) (y);

			if (pixline[0].x != pixline[1].x || pixline[0].y != pixline[1].y) {
				bresenhamaLine();
				pixline[0].x = pixline[1].x;
				pixline[0].y = pixline[1].y;
			}
		}

		// Stops painting 1000 entries before storePos is full; an in-bounds segment stamps at most
		// max(deltaX, deltaY) circles, which is under 320.
		if (storeP > storePos.length - 1000) {
			endPaint = true;
		}
	}

	/**
	 * Marks all stored points unset and restarts recording at 0; storeI is left as it is.
	 */
	public void clearLine() {
		for (tempIndex = 0; tempIndex < storePos.length; tempIndex++) {
			storePos[tempIndex].clear();
		}
		storeP = 0;
	}

	/**
	 * Forgets both touch points, so ruch samples draw nothing until newPaint sets a start.
	 */
	public void clearTouch() {
		for (tempIndex = 0; tempIndex < pixline.length; tempIndex++) {
			pixline[tempIndex].clear();
		}
		endPaint = false;
	}

	int tileX, tileY;

	// Returns the tile id touched by the brush circle at (bdx, bdy), or -1 when nothing is hit.
	int coll(int colX, int colY, int bdx, int bdy) {
		// The grid is 24 columns by 32 rows, and cells outside it return -1. colY counts up from
		// the bottom in pixel space while levelWork rows count down, hence 31 - colY: pixel y 25
		// is in colY 2, which is stored row 29.
		if (colX >= 0 && colY >= 0 && colX < 24 && colY < 32) {
			if (game.cache.levelWork[colX][31 - colY] > 0) {
				if (Collision.circleToBox(colX * tileSize, colY * tileSize, tileSize, tileSize, bdx, bdy, lineSize + 0.2f)) {
					return game.cache.levelWork[colX][31 - colY] - 1;
				}
			}
		}
		return -1;
	}

	int findX, findY;

	/**
	 * Scans columns, then rows, for the first cell holding id cox and stores its column and
	 * bottom-up row in clearMinX and clearMinY. Setting both counters to 50, past both grid sizes,
	 * ends both loops. If no cell matches, the two fields keep their earlier values.
	 */
	void findTiles(int cox) {
		for (findX = 0; findX < game.cache.levelWork.length; findX++) {
			for (findY = 0; findY < game.cache.levelWork[0].length; findY++) {
				if (game.cache.levelWork[findX][findY] - 1 == cox) {
					clearMinX = findX;
					clearMinY = 31 - findY;
					findX = findY = 50;
				}
			}
		}
	}

	int[] clearIds;
	int clearMinX, clearMinY;

	/**
	 * Clears the visited map, remembers the block's ids and starts the minimum corner at 40, above
	 * any column or row index, before filling from (zx, zy) in bottom-up coordinates.
	 */
	void clearTilesInit(int[] cox, int zx, int zy, boolean clr) {
		for (findX = 0; findX < game.cache.clearBoard.length; findX++) {
			for (findY = 0; findY < game.cache.clearBoard[0].length; findY++) {
				game.cache.clearBoard[findX][findY] = false;
			}
		}

		clearIds = cox;

		clearMinX = 40;
		clearMinY = 40;
		clearTiles(zx, zy, clr);
	}

	/**
	 * Recursive four-way fill over connected cells whose id is in clearIds. Each matched cell is
	 * marked visited, zeroed when clr is true, and folded into the minimum column and row, which
	 * yields the block's bottom-left tile. Touching cells with ids from the same list join the
	 * fill, so adjacent blocks of one kind are handled together.
	 */
	void clearTiles(int zx, int zy, boolean clr) {
		if (zx < 0 || zy < 0 || zx >= 24 || zy >= 32) {
			return;
		}
		// Without clr, matched cells stay non-zero, so this visited check is what stops the fill
		// from revisiting them endlessly.
		if (game.cache.clearBoard[zx][31 - zy])
			return;

		int tempTile = game.cache.levelWork[zx][31 - zy] - 1;

		for (int ix = 0; ix < clearIds.length; ix++) {
			if (tempTile == clearIds[ix]) {
				if (clearMinX > zx) {
					clearMinX = zx;
				}
				if (clearMinY > zy) {
					clearMinY = zy;
				}

				if (clr) {
					game.cache.levelWork[zx][31 - zy] = 0;
					game.cache.clearBoard[zx][31 - zy] = true;
				} else {
					game.cache.clearBoard[zx][31 - zy] = true;
				}

				clearTiles(zx + 1, zy, clr);
				clearTiles(zx, zy + 1, clr);
				clearTiles(zx - 1, zy, clr);
				clearTiles(zx, zy - 1, clr);
			}
		}
	}

	int emptySlot;

	/**
	 * Places the burst 10 pixels right of and 20 above the corner found by the last fill; callers
	 * start the emitter afterwards.
	 */
	void setParticleExplosion() {
		game.cache.position.x = clearMinX * tileSize + 10;
		game.cache.position.y = clearMinY * tileSize + 20;

		game.cache.velocity.x = 0f;
		game.cache.velocity.y = 0f;

		game.cache.acceleration.x = 0f;
		game.cache.acceleration.y = 0f;

		game.cache.positionR.x = 0f;
		game.cache.positionR.y = 0f;

		game.cache.velocityR.x = 2f;
		game.cache.velocityR.y = 2f;

		game.cache.accelerationR.x = 0.1f;
		game.cache.accelerationR.y = 0.1f;

		game.cache.explodeParticle.setParam(game.cache.position, game.cache.velocity,
				game.cache.acceleration, 0.6f,
				game.cache.positionR, game.cache.velocityR,
				game.cache.accelerationR, 0.3f);
	}

	/**
	 * Takes the first inactive coin emitter, never passing the last index, and launches it with
	 * upward velocity 3 and acceleration -0.2, so it rises and falls back. Nothing starts unless
	 * the slot index is below 5.
	 */
	void setParticleCoin() {
		emptySlot = 0;

		while (game.cache.coinParticle[emptySlot].active) {
			emptySlot++;
			if (emptySlot == game.cache.coinParticle.length - 1) {
				break;
			}
		}

		if (emptySlot < 5) {
			game.cache.position.x = clearMinX * tileSize + 10;
			game.cache.position.y = clearMinY * tileSize + 10;

			game.cache.velocity.x = 0f;
			game.cache.velocity.y = 3f;

			game.cache.acceleration.x = 0f;
			game.cache.acceleration.y = -0.2f;

			game.cache.positionR.x = 0f;
			game.cache.positionR.y = 0f;

			game.cache.velocityR.x = 2f;
			game.cache.velocityR.y = 0f;

			game.cache.accelerationR.x = 0.1f;
			game.cache.accelerationR.y = 0.1f;

			game.cache.coinParticle[emptySlot].setParam(game.cache.position, game.cache.velocity,
					game.cache.acceleration, 0.6f,
					game.cache.positionR, game.cache.velocityR,
					game.cache.accelerationR, 0.3f);

			game.cache.coinParticle[emptySlot].start(0);
		}
	}

	boolean buttonGreenPressed;
	boolean buttonRedPressed;
	public int grabbedCoins;

	int listIndex;
	public boolean dead;
	int tileDrawX, tileDrawY;
	boolean collision;

	/**
	 * Tests the 3x3 tiles around (lineX, lineY) against the circle. colChoose picks the rules:
	 * "normal" during replay, and "start" and "end" for the line's endpoints. In normal mode
	 * collision marks walls only; in the other modes it marks a hit on the matching block.
	 */
	void checkCollision(String colChoose) {
		collision = false;

		tileX = lineX / tileSize;
		tileY = lineY / tileSize;

		for (tempIndex = -1; tempIndex < 2; tempIndex++) {
			for (tempIndex2 = -1; tempIndex2 < 2; tempIndex2++) {
				collTile = coll(tileX + tempIndex, tileY + tempIndex2, lineX, lineY);

				if (colChoose == "normal") {
					// Ids 1 to 1079 are solid and fatal; -1 (no hit) falls through to the block
					// lists, none of which contain it.
					if (collTile > 0 && collTile < 1080) {
						collision = true;
						dead = true;
					} else {

						// Blocks cleared with clr true disappear from levelWork, so later cells of
						// the same 3x3 scan no longer hit them and their effect fires once.
						for (listIndex = 0; listIndex < blLock.length; listIndex++) {
							if (blLock[listIndex] == collTile) {
								// Touching a lock without a key is fatal; with a key the whole
								// lock is removed and replay pauses for the unlock animation, and
								// hasKey stays set afterwards.
								if (hasKey) {
									AudioModule.playSFX(7);

									clearTilesInit(blLock, tileX + tempIndex, tileY + tempIndex2, true);
									waitRestore = true;
									game.cache.unlock.initialize(clearMinX * tileSize, clearMinY * tileSize);
								} else
									dead = true;
							}
						}

						for (listIndex = 0; listIndex < blTeleGreen.length; listIndex++) {
							if (blTeleGreen[listIndex] == collTile) {
								// Teleports are only marked visited, not removed, and end the run
								// with both dead and waitRestore set.
								clearTilesInit(blTeleGreen, tileX + tempIndex, tileY + tempIndex2, false);
								game.cache.teleGreenAnim.initialize(clearMinX * tileSize, clearMinY * tileSize);
								waitRestore = true;
								dead = true;
							}
						}

						for (listIndex = 0; listIndex < blTeleRed.length; listIndex++) {
							if (blTeleRed[listIndex] == collTile) {
								clearTilesInit(blTeleRed, tileX + tempIndex, tileY + tempIndex2, false);
								game.cache.teleRedAnim.initialize(clearMinX * tileSize, clearMinY * tileSize);
								waitRestore = true;
								dead = true;
							}
						}

						for (listIndex = 0; listIndex < blBigger.length; listIndex++) {
							if (blBigger[listIndex] == collTile) {
								clearTilesInit(blBigger, tileX + tempIndex, tileY + tempIndex2, true);
								AudioModule.playSFX(9);
								// The new radius applies to the next stamped circle and the next
								// hit test, since both read lineSize.
								lineSize += 2;
								game.cache.grab.startOne("bigger", clearMinX * tileSize + 15, clearMinY * tileSize + 15);
							}
						}

						for (listIndex = 0; listIndex < blSmaller.length; listIndex++) {
							if (blSmaller[listIndex] == collTile) {
								clearTilesInit(blSmaller, tileX + tempIndex, tileY + tempIndex2, true);
								AudioModule.playSFX(10);
								lineSize -= 2;
								game.cache.grab.startOne("smaller", clearMinX * tileSize + 15, clearMinY * tileSize + 15);
							}
						}

						for (listIndex = 0; listIndex < blKey1.length; listIndex++) {
							if (blKey1[listIndex] == collTile) {
								clearTilesInit(blKey1, tileX + tempIndex, tileY + tempIndex2, true);
								hasKey = true;
								AudioModule.playSFX(6);
								game.cache.grab.startOne("key1", clearMinX * tileSize + 10, clearMinY * tileSize + 20);
							}
						}

						for (listIndex = 0; listIndex < blKey2.length; listIndex++) {
							if (blKey2[listIndex] == collTile) {
								clearTilesInit(blKey2, tileX + tempIndex, tileY + tempIndex2, true);
								hasKey = true;
								AudioModule.playSFX(6);
								game.cache.grab.startOne("key2", clearMinX * tileSize + 10, clearMinY * tileSize + 20);
							}
						}

						for (listIndex = 0; listIndex < blButtonGreen.length; listIndex++) {
							if (blButtonGreen[listIndex] == collTile) {
								// The button is removed first; findTiles then locates the teleport
								// of the same colour and the fill clears it from there, so
								// clearMinX and clearMinY point at the teleport when the crush
								// animation and explosion are placed.
								clearTilesInit(blButtonGreen, tileX + tempIndex, tileY + tempIndex2, true);

								buttonGreenPressed = true;
								waitRestore = true;

								game.cache.buttonGreen.initialize(clearMinX * tileSize, clearMinY * tileSize);

								findTiles(blTeleGreen[0]);
								clearTilesInit(blTeleGreen, clearMinX, clearMinY, true);
								game.cache.teleGreenCrush.initialize(clearMinX * tileSize, clearMinY * tileSize);

								setParticleExplosion();

								game.cache.explodeParticle.start(0);

								AudioModule.playSFX(8);
							}
						}

						for (listIndex = 0; listIndex < blButtonRed.length; listIndex++) {
							if (blButtonRed[listIndex] == collTile) {

								clearTilesInit(blButtonRed, tileX + tempIndex, tileY + tempIndex2, true);

								buttonRedPressed = true;
								waitRestore = true;

								game.cache.buttonRed.initialize(clearMinX * tileSize, clearMinY * tileSize);

								findTiles(blTeleRed[0]);
								clearTilesInit(blTeleRed, clearMinX, clearMinY, true);
								game.cache.teleRedCrush.initialize(clearMinX * tileSize, clearMinY * tileSize);

								setParticleExplosion();

								game.cache.explodeParticle.start(0);

								AudioModule.playSFX(8);
							}
						}

						// Coins differ only in the points shown: 1 for blue, 2 for brown and 5 for
						// gold; grabbedCoins adds one per coin.
						for (listIndex = 0; listIndex < blCoinBlue.length; listIndex++) {
							if (blCoinBlue[listIndex] == collTile) {
								clearTilesInit(blCoinBlue, tileX + tempIndex, tileY + tempIndex2, true);
								game.cache.pixelSmokeAnim.startOne(clearMinX * tileSize - 5, clearMinY * tileSize - 5);
								game.cache.points.startOne(1, clearMinX * tileSize + 10, clearMinY * tileSize + 10);
								grabbedCoins++;
								AudioModule.playSFX(4);

								setParticleCoin();
							}
						}

						for (listIndex = 0; listIndex < blCoinBrown.length; listIndex++) {
							if (blCoinBrown[listIndex] == collTile) {
								clearTilesInit(blCoinBrown, tileX + tempIndex, tileY + tempIndex2, true);
								game.cache.pixelSmokeAnim.startOne(clearMinX * tileSize - 5, clearMinY * tileSize - 5);
								game.cache.points.startOne(2, clearMinX * tileSize + 10, clearMinY * tileSize + 10);
								grabbedCoins++;
								AudioModule.playSFX(4);

								setParticleCoin();
							}
						}

						for (listIndex = 0; listIndex < blCoinGold.length; listIndex++) {
							if (blCoinGold[listIndex] == collTile) {
								clearTilesInit(blCoinGold, tileX + tempIndex, tileY + tempIndex2, true);
								game.cache.pixelSmokeAnim.startOne(clearMinX * tileSize - 5, clearMinY * tileSize - 5);
								game.cache.points.startOne(5, clearMinX * tileSize + 10, clearMinY * tileSize + 10);
								grabbedCoins++;
								AudioModule.playSFX(4);

								setParticleCoin();
							}
						}
					}
				} else if (colChoose == "start") {
					// Start and end blocks are removed on contact and set collision, telling the
					// caller that the endpoint touched them.
					for (listIndex = 0; listIndex < blStart.length; listIndex++) {
						if (blStart[listIndex] == collTile) {
							collision = true;
							clearTilesInit(blStart, tileX + tempIndex, tileY + tempIndex2, true);

							game.cache.grab.startOne("start", clearMinX * tileSize + 15, clearMinY * tileSize + 15);
						}
					}
				} else if (colChoose == "end") {
					for (listIndex = 0; listIndex < blEnd.length; listIndex++) {
						if (blEnd[listIndex] == collTile) {
							collision = true;
							clearTilesInit(blEnd, tileX + tempIndex, tileY + tempIndex2, true);

							game.cache.grab.startOne("end", clearMinX * tileSize + 15, clearMinY * tileSize + 15);
						}
					}
				}
			}
		}
	}

	/**
	 * Checks the point at the replay cursor against the start block; before replay begins that is
	 * the first recorded point.
	 */
	public boolean checkStart() {
		lineX = storePos[storeI].x;
		lineY = storePos[storeI].y;
		checkCollision("start");
		return collision;
	}

	/**
	 * Checks the last recorded point against the end block, so storeP must be at least 1.
	 */
	public boolean checkEnd() {
		lineX = storePos[this.storeP - 1].x;
		lineY = storePos[this.storeP - 1].y;
		checkCollision("end");
		return collision;
	}

	/**
	 * Returns the last replayed point in a shared Vector2 that the next call overwrites, so storeI
	 * must be at least 1.
	 */
	public Vector2 getLast() {
		lastPoint.x = storePos[this.storeI - 1].x;
		lastPoint.y = storePos[this.storeI - 1].y;
		return lastPoint;
	}

	public int storeP, storeI;
	/**
	 * Set when a lock, teleport or button effect starts; replay does nothing while it is set.
	 */
	boolean waitRestore;

	int restoreIndex;
	boolean restoreDone;

	/**
	 * Replays up to six stored points per call, redrawing each circle without recording it and
	 * applying the normal collision rules. The loop ends early once a point sets waitRestore or
	 * dead; when zwieksz is true, storeI has already moved past that point. With zwieksz false the
	 * same point is redrawn on each pass. Returns true once storeI has reached storeP.
	 */
	public boolean restoreDraw(boolean zwieksz) {
		// dead is cleared on every call, so callers must read it before calling again.
		dead = false;

		restoreDone = false;

		if (!waitRestore) {
			for (restoreIndex = 0; restoreIndex < 6 && !waitRestore && !dead; restoreIndex++) {
				if (storeI < this.storeP) {

					game.cache.oFbo.pixmap.setColor(1f, 1f, 0f, 1f);

					lineX = storePos[storeI].x;
					lineY = storePos[storeI].y;
					checkCollision("normal");
					drawCircle2();

					if (zwieksz) {
						storeI++;
					}
				} else {
					// 9 exceeds the limit of 6 and ends the loop.
					restoreIndex = 9;
					restoreDone = true;
				}
			}
		}

		return restoreDone;
	}

	/**
	 * Stamps the circle at (lineX, lineY) and appends its centre to storePos, so restoreDraw can
	 * repeat it later.
	 */
	void drawCircle() {
		drawCircle2();

		storePos[storeP].x = lineX;
		storePos[storeP].y = lineY;
		storeP++;

		if (storeP >= storePos.length) {
			endPaint = true;
		}
	}

	/**
	 * Stamps without recording, so replay does not grow storePos.
	 */
	void drawCircle2() {
		game.cache.oFbo.pixmap.fillCircle(lineX, lineY, lineSize);
	}

	int deltaX, deltaY;
	int lineX, lineY;
	int stepX, stepY;
	int errorStepDiag, errorStepStraight, errorTerm;

	// Bresenham line between the two touch points, stamping a circle at every step.
	void bresenhamaLine() {
		// Starts from the previous point, which is already stamped, and stamps one circle per step
		// up to and including pixline[1]. The longer axis advances on every step, and errorTerm
		// decides when the other axis steps too. From (0,0) to (5,2): deltaX 5, deltaY 2, diagonal
		// step -6, straight step 4, start -1; the points are (1,0), (2,1), (3,1), (4,2), (5,2),
		// with terms 3, -3, 1, -5, -1.
		lineX = pixline[0].x;
		lineY = pixline[0].y;

		if (pixline[0].x < pixline[1].x) {
			stepX = 1;
			deltaX = pixline[1].x - pixline[0].x;
		} else {
			stepX = -1;
			deltaX = pixline[0].x - pixline[1].x;
		}

		if (pixline[0].y < pixline[1].y) {
			stepY = 1;
			deltaY = pixline[1].y - pixline[0].y;
		} else {
			stepY = -1;
			deltaY = pixline[0].y - pixline[1].y;
		}

		if (deltaX > deltaY) {
			errorStepDiag = 2 * (deltaY - deltaX);
			errorStepStraight = 2 * deltaY;
			errorTerm = errorStepStraight - deltaX;
			while (lineX != pixline[1].x) {
				if (errorTerm >= 0) {
					lineX += stepX;
					lineY += stepY;
					errorTerm += errorStepDiag;
				} else {
					errorTerm += errorStepStraight;
					lineX += stepX;
				}
				drawCircle();
			}
			return;
		} else {
			// Same scheme with the axes swapped when y changes at least as much as x; with equal
			// deltas errorTerm never drops below 0 and every step is diagonal.
			errorStepDiag = 2 * (deltaX - deltaY);
			errorStepStraight = 2 * deltaX;
			errorTerm = errorStepStraight - deltaY;
			while (lineY != pixline[1].y) {
				if (errorTerm >= 0) {
					lineX += stepX;
					lineY += stepY;
					errorTerm += errorStepDiag;
				} else {
					errorTerm += errorStepStraight;
					lineY += stepY;
				}
				drawCircle();
			}
		}
	}
}
