/*
 * Plays a sequence of atlas regions as a component, moving one frame forward each time a frame
 * period of 1 / GameConfig.FPS seconds passes. The first region sets the size, and the origin is
 * its centre. draw ignores its argument and draws the current frame with the press enlargement
 * only. Callers must drive update(float), which the inherited update() tree walk does not call.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

/**
 * 帧动画
 *
 */
public class FrameAnimation extends Component {

	TextureAtlas.AtlasRegion[] atlasRegions;
	private boolean loop = true;
	private int curFrame = 0;
	private float curTime = 0f;

	public FrameAnimation() {

	}

	public FrameAnimation(String id, TextureAtlas.AtlasRegion[] regions) {
		this.name = id;
		// An empty array throws here.
		atlasRegion = regions[0];
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		originX = width / 2;
		originY = height / 2;
		atlasRegions = regions;
	}

	public void draw(TextureAtlas.AtlasRegion texturRegion) {
		TextureAtlas.AtlasRegion atlasRegion = atlasRegions[curFrame];
		if (atlasRegion == null) {
			return;
		}
		float scalex = this.scaleX;
		float scaley = this.scaleY;
		if (isPressing()) {
			scalex += scalex * 0.2f;
			scaley += scaley * 0.2f;
		}
		float originX = getOriginX();
		float originY = getOriginY();
		float x = getX() - (1 - zoom) * originX + (scalex - 1) * originX * zoom;
		float y = getY() - (1 - zoom) * originY + (scaley - 1) * originY * zoom;
		if (isPressing()) {
			x = x - getWidth() * 0.2f / 2;
			y = y - getHeight() * 0.2f / 2;
		}
		DrawUtil.setColor(1, 1, 1, this.getAlpha());
		DrawUtil.draw(atlasRegion, x, y, originX, originY, scalex * zoom, scaley * zoom, rotation, flipX, flipY);
	}

	/**
	 * 判断帧动画是否播放完整
	 */
	public boolean isFinish() {
		float frameTime = 1f / GameConfig.FPS;
		// True once the last frame has been held for more than one frame period; non-looping
		// playback reaches this through the clamp in update.
		if (curFrame >= atlasRegions.length - 1 && curTime > frameTime) {
			return true;
		}
		return false;
	}

	public boolean isLoop() {
		return loop;
	}

	@Override
	public void reset() {

	}

	/**
	 * 在播放完成后，可以通过这个方法重新播放
	 */
	public void restart() {
		curTime = 0f;
		curFrame = 0;
	}

	/**
	 * 循环播放
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * 按经过的时间推进帧动画
	 */
	public void update(float time) {
		float frameTime = 1f / GameConfig.FPS;
		// At most one frame moves per call and the extra time carries over: at 30 FPS, 0.02 held
		// plus 0.02 passed advances one frame and leaves about 0.0067.
		if (curTime + time > frameTime) {
			curFrame++;
			curTime = curTime + time - frameTime;
			if (curFrame >= atlasRegions.length) {
				if (loop) {
					curFrame = 0;
					curTime = 0f;
				} else {
					curFrame = atlasRegions.length - 1;
					// Pinning curTime past one frame period makes isFinish report true at once.
					curTime = curTime + frameTime;
				}
			}
		} else {
			curTime = curTime + time;
		}

	}
}
