/*
 * An image component with three drawing modes. When backGroundScale9Enable is set, the region is
 * cut into a 3×3 grid: corners are drawn at their own size, and edges and centre are stretched to
 * fill width and height. Otherwise, a frames count above 1 treats the region as a horizontal strip
 * of equal frames and steps through it every three draw calls, while 0 or 1 falls back to
 * Component's draw. The setAtlasRegion overloads swap the image and resize the component around
 * its old position. reset loads the view's own image unless its path contains "GUI/".
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCImageView extends Component {
	/**
	 * Number of equal-width frames side by side in the region. Values of 0 or 1 mean a static
	 * image.
	 */
	private int frames;
	/**
	 * Counts draw calls in strip mode, and the shown frame is curFrame/3 modulo frames.
	 */
	private int curFrame = 0;
	private boolean backGroundScale9Enable;

	public CCImageView() {
		super();
	}

	public CCImageView(String name, AtlasRegion atlasRegion) {
		super();
		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2;
		this.originY = this.height / 2;
		this.atlasRegion = atlasRegion;
	}

	public CCImageView(String name, AtlasRegion atlasRegion, float width, float height) {
		// An explicit size separate from the region turns on nine-slice drawing with a zero
		// origin, so pieces are placed from the bottom-left corner.
		backGroundScale9Enable = true;
		this.name = name;

		this.width = width;
		this.height = height;
		this.originX = 0;
		this.originY = 0;
		this.atlasRegion = atlasRegion;

	}

	@Override
	public void draw(AtlasRegion region) {
		if (backGroundScale9Enable) {
			// Integer thirds, with the remainders going to the right column and to the first
			// texture row. For example, a 100×50 region gives columns of 33, 33 and 34 and texture
			// rows of 18, 16 and 16.
			int w = region.getRegionWidth() / 3;
			int h = region.getRegionHeight() / 3;
			int ow = region.getRegionWidth() % 3;
			int oh = region.getRegionHeight() % 3;
			float scaleX = 1;
			float scaleY = 1;
			float realX = 0;
			float realY = 0;
			// 1

			AtlasRegion FristPiece = new AtlasRegion(region.getTexture(), region.getRegionX(), region.getRegionY() + h
					* 2 + oh, w, h);

			// Texture rows run top-down while pieces are placed bottom-up, so the row at regionY +
			// 2h + oh is drawn at getY().
			realX = getX();
			realY = getY();

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(FristPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 2
			AtlasRegion SecPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w, region.getRegionY() + h
					* 2 + oh, w, h);

			// Stretches the middle column to fill whatever the two fixed side columns leave. For
			// example, width 300, w=33, ow=1 and f_zoomx 1 give 233/33 ≈ 7.06.
			scaleX = (getWidth() - (w * 2 + ow) * GameConfig.f_zoomx) / (w * GameConfig.f_zoomx);

			realX = getX() + w * GameConfig.f_zoomx;
			realY = getY();

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(SecPiece, realX, realY, getOriginX(), getOriginY(), 1 * scaleX * GameConfig.f_zoomx, 1
					* scaleY * GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 3
			AtlasRegion ThirdPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w * 2,
					region.getRegionY() + h * 2 + oh,
					w + ow, h);

			// Corners are never stretched and are only scaled by the global zoom.
			scaleX = 1;
			scaleY = 1;

			// The right column is anchored to the right edge, so it lines up whatever the stretch
			// factor is.
			realX = getX() + getWidth() - (w + ow) * GameConfig.f_zoomx;
			realY = getY();

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(ThirdPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 4
			AtlasRegion FourthPiece = new AtlasRegion(region.getTexture(), region.getRegionX(),
					region.getRegionY() + h + oh, w, h);
			// Vertical counterpart of the middle-column stretch, for the middle row.
			scaleY = (getHeight() - (h * 2 + oh) * GameConfig.f_zoomy) / (h * GameConfig.f_zoomy);

			realX = getX();
			realY = getY() + h * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(FourthPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 5
			AtlasRegion FifthPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w,
					region.getRegionY() + h + oh, w, h);
			scaleY = (getHeight() - (h * 2 + oh) * GameConfig.f_zoomy) / (h * GameConfig.f_zoomy);
			// The centre piece stretches in both directions to fill the remaining area.
			scaleX = (getWidth() - (w * 2 + ow) * GameConfig.f_zoomx) / (w * GameConfig.f_zoomx);

			realX = getX() + w * GameConfig.f_zoomx;
			realY = getY() + h * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(FifthPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 6
			AtlasRegion SixthPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w * 2,
					region.getRegionY() + h + oh, w + ow, h);
			scaleX = 1;
			scaleY = (getHeight() - (h * 2 + oh) * GameConfig.f_zoomy) / (h * GameConfig.f_zoomy);

			realX = getX() + getWidth() - (w + ow) * GameConfig.f_zoomx;
			realY = getY() + h * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(SixthPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 7
			AtlasRegion SeventhPiece = new AtlasRegion(region.getTexture(), region.getRegionX(), region.getRegionY(),
					w, h + oh);
			scaleX = 1;
			scaleY = 1;

			realX = getX();
			// The first texture row, which carries the oh remainder, is anchored to the
			// component's top edge.
			realY = getY() + getHeight() - (h + oh) * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(SeventhPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 8
			AtlasRegion EighthPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w,
					region.getRegionY(), w, h + oh);
			scaleX = (getWidth() - (w * 2 + ow) * GameConfig.f_zoomx) / (w * GameConfig.f_zoomx);
			scaleY = 1;

			realX = getX() + w * GameConfig.f_zoomx;
			realY = getY() + getHeight() - (h + oh) * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(EighthPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());

			// 9
			AtlasRegion NinthPiece = new AtlasRegion(region.getTexture(), region.getRegionX() + w * 2,
					region.getRegionY(),
					w + ow, h + oh);
			scaleX = 1;
			scaleY = 1;

			realX = getX() + getWidth() - (w + ow) * GameConfig.f_zoomx;
			realY = getY() + getHeight() - (h + oh) * GameConfig.f_zoomy;

			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(NinthPiece, realX, realY, getOriginX(), getOriginY(), scaleX * GameConfig.f_zoomx, scaleY
					* GameConfig.f_zoomy, getRotation(), isFlipX(), isFlipY());
		} else {
			// A static image uses Component's normal drawing.
			if (this.frames <= 1) {
				super.draw(region);
			} else {
				this.curFrame += 1;
				// For example, with 4 frames, curFrame values 1–2 show frame 0, 3–5 show frame 1,
				// and 12 wraps back to frame 0.
				int frames=this.curFrame/3;
				frames%=this.frames;
				float scaleX = this.scaleX;
				float scaleY = this.scaleY;

				if (isPressing()) {
					scaleX *= 1.2f;
					scaleY *= 1.2f;
				}
				float originX = getOriginX();
				float originY = getOriginY();

				float realX = getX() - (1 - zoom) * originX + (scaleX - 1) * originX * zoom;
				float realY = getY() - (1 - zoom) * originY + (scaleY - 1) * originY * zoom;
				if (isPressing()) {
					realX -= getWidth() * 0.1f;
					realY -= getHeight() * 0.1f;
				}

				// The component is as wide as the whole strip, so one frame is centred. For
				// example, width 120 with 4 frames shifts right by 45.
				realX += (getWidth() - getWidth()/this.frames)/2;

				// Copying avoids changing the shared region. The integer maths picks column frames
				// × width / count; for example, frame 2 of a 120-wide strip with 4 frames starts
				// at +60 and is 30 wide.
				AtlasRegion subRegion = new AtlasRegion(region);
				subRegion.setRegion(subRegion.getRegionX()+subRegion.getRegionWidth()*frames/this.frames,
						subRegion.getRegionY(),
						subRegion.getRegionWidth()/this.frames,
						subRegion.getRegionHeight());

				DrawUtil.draw(subRegion, realX, realY, originX, originY, scaleX * zoom, scaleY * zoom,  rotation,  flipX,  flipY);
			}
		}
	}

	@Override
	public String getAtlas() {
		// values must be set. The path comes from the file-name data, or null if there is none.
		if (values.getFileNameData() != null) {
			return values.getFileNameData().getPath();
		}
		return null;
	}

	public int getFrames() {
		return frames;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	@Override
	public void reset() {
		// Same rule as for buttons: images with "GUI/" in the path keep their current region, and
		// others load from this view's atlas directory.
		if (values.getFileNameData() != null && values.getFileNameData().getPath().indexOf("GUI/")<0) {
			// 使用自己的图片
			String file = values.getFileNameData().getPath();
			atlasRegion = ResourceManager.getAtlasRegion(dir+atlasDir+ "/" + file);
		}
	}

	public void setAtlasRegion(AtlasRegion atlasRegion) {
		this.atlasRegion = atlasRegion;
	}

	/**统一缩放 */
	public void setAtlasRegion(AtlasRegion atlasRegion,float zoom) {
		setAtlasRegion(atlasRegion, zoom,zoom);
	}
	public void setAtlasRegion(AtlasRegion atlasRegion,float zoomx,float zoomy) {
		// The scale is stored before the null check, so a null region still changes scaleX and
		// scaleY.
		scaleX=zoomx;
		scaleY=zoomy;
		if (atlasRegion != null) {
			// Moves x by half the width change times f_zoom, which keeps the horizontal centre
			// while y, and so the bottom edge, stays put. For example, width 100 becoming 60 at
			// scale 1 and f_zoom 1 gives x += 20.
			this.x+=(this.width-atlasRegion.getRegionWidth()*scaleX)*GameConfig.f_zoom/2;
			this.width = atlasRegion.getRegionWidth()*scaleX;
			this.height = atlasRegion.getRegionHeight()*scaleY;
			this.originX = this.width / 2;
			this.originY = this.height / 2;
		}
		this.atlasRegion = atlasRegion;
	}
	/** 以图片中心为基准调整位置 */
	public void setAtlasRegion(AtlasRegion atlasRegion,boolean center) {
		if (atlasRegion != null) {
			// Uses the current scale, and also shifts y by half the height change, so both the
			// horizontal and vertical centres stay where they were.
			this.x+=(this.width-atlasRegion.getRegionWidth()*scaleX)*GameConfig.f_zoom/2;
			this.y+=(this.height-atlasRegion.getRegionHeight()*scaleY)*GameConfig.f_zoomy/2;
			this.width = atlasRegion.getRegionWidth()*scaleX;
			this.height = atlasRegion.getRegionHeight()*scaleY;
			this.originX = this.width / 2;
			this.originY = this.height / 2;
		}
		this.atlasRegion = atlasRegion;
	}

	public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
		this.backGroundScale9Enable = backGroundScale9Enable;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}
}
