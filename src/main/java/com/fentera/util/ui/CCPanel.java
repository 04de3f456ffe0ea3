/*
 * Draws a panel background from one atlas region, either stretched whole or as a nine-slice whose
 * corners keep their size while the edges and centre stretch. panelZoomx and panelZoomy default to
 * GameConfig.f_zoomx and f_zoomy and scale every piece, and getWidth and getHeight return the
 * stored size times these factors. reset reloads the region and the nine-slice flag from the
 * component's values, and resetY shifts the panel when its zoom differs from the global one.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCPanel extends Component {
	
	private boolean backGroundScale9Enable;
	private float panelZoomx = GameConfig.f_zoomx, panelZoomy = GameConfig.f_zoomy;

	public CCPanel() {
	}

	public CCPanel(String name, AtlasRegion ar) {
		this.name = name;
		this.width = ar.getRegionWidth();
		this.height = ar.getRegionHeight();
		this.originX=0;
		this.originY=0;
		this.atlasRegion = ar;
	}

	/**
	 * 9宫格加载
	 */
	public CCPanel(String name, AtlasRegion ar,  float w, float h) {
		// w and h are the unzoomed target size; getWidth and getHeight multiply them by the panel
		// zoom.
		backGroundScale9Enable=true;
		this.name = name;
		this.width = w;
		this.height = h;
		this.originX=0;
		this.originY=0;
		this.atlasRegion = ar;
	}

	public void draw(AtlasRegion r) {
		if (backGroundScale9Enable) {
			// Each third of the region is one slice; the pixels left over when a size does not
			// divide by 3 go to the right column and to the row drawn at the far edge, so a
			// 32-pixel-wide region gives columns of 10, 10 and 12.
			int wstep = r.getRegionWidth() / 3;
			int hstep = r.getRegionHeight() / 3;
			int wd = r.getRegionWidth() % 3;
			int hd = r.getRegionHeight() % 3;
			// The source row at regionY + 2 * hstep + hd is drawn at the panel's y; the row at
			// regionY goes at the far edge, y + height.
			AtlasRegion tl = new AtlasRegion(r.getTexture(), r.getRegionX(),
					r.getRegionY() + 2 * hstep + hd, wstep, hstep);
			// The colour is reset before each piece, so every piece is drawn white with the panel
			// alpha.
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(tl, getX(), getY(), getOriginX(), getOriginY(), 1
					* panelZoomx, 1 * panelZoomy, getRotation(), isFlipX(),
					isFlipY());
			// Stretch factor for the middle column: with a 30-pixel region, zoom 1 and width 100,
			// wa is (100-20)/10 = 8, so the middle spans 80 pixels.
			float wa = (float) ((getWidth() - (2 * wstep + wd) * panelZoomx) / (wstep * panelZoomx));
			AtlasRegion tm = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ wstep, r.getRegionY() + 2 * hstep + hd, wstep, hstep);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(tm, getX()+panelZoomx*wstep, getY(), getOriginX(),
					getOriginY(), wa*1*panelZoomx, 1 * panelZoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion tr = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ 2 * wstep, r.getRegionY() + 2 * hstep + hd, wstep + wd, hstep);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			// Right-hand pieces are anchored to the panel's right edge rather than placed after
			// the stretched middle.
			DrawUtil.draw(tr, getX() + getWidth() - (wstep + wd)*panelZoomx, getY(),
					getOriginX(), getOriginY(), 1 * panelZoomx, 1 * panelZoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion ml = new AtlasRegion(r.getTexture(), r.getRegionX(),
					r.getRegionY() + hstep + hd, wstep, hstep);
			// The same stretch rule, applied vertically to the middle row.
			float ha = (float) ((getHeight() - (2 * hstep + hd) * panelZoomy) / (hstep * panelZoomy));
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(ml, getX(), getY()+panelZoomy*hstep, getOriginX(), getOriginY(), 1
					* panelZoomx, ha * 1 * panelZoomy, getRotation(), isFlipX(),
					isFlipY());
			AtlasRegion c = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ wstep, r.getRegionY() + hstep + hd, wstep, hstep);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(c, getX()+panelZoomx*wstep, getY()+panelZoomy*hstep, getOriginX(), getOriginY(),
					wa*1*panelZoomx, ha * 1 * panelZoomy, getRotation(), isFlipX(),
					isFlipY());
			AtlasRegion mr = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ 2 * wstep, r.getRegionY() + hstep + hd, wstep + wd, hstep);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(mr, getX() + getWidth() - (wstep + wd)*panelZoomx, getY()+panelZoomy*hstep,
					getOriginX(), getOriginY(), 1 * panelZoomx, ha * 1 * panelZoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion bl = new AtlasRegion(r.getTexture(), r.getRegionX(),
					r.getRegionY(), wstep, hstep + hd);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			// Far-edge pieces sit at y + height minus their own zoomed height.
			DrawUtil.draw(bl, getX(), getY() + getHeight() - (hstep + hd)*panelZoomy,
					getOriginX(), getOriginY(), 1 * panelZoomx, 1 * panelZoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion bm = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ wstep, r.getRegionY(), wstep, hstep + hd);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(bm, getX()+panelZoomx*wstep, getY() + getHeight() - (hstep + hd) * panelZoomy,
					getOriginX(), getOriginY(), wa*1*panelZoomx, 1 * panelZoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion br = new AtlasRegion(r.getTexture(), r.getRegionX()
					+ 2 * wstep, r.getRegionY(), wstep + wd, hstep + hd);

			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(br, getX()+getWidth()  - (wstep + wd) * panelZoomx, getY() + getHeight() - (hstep + hd)*panelZoomy,
					getOriginX(), getOriginY(), 1* panelZoomx, 1 * panelZoomy, getRotation(), isFlipX(),
					isFlipY());
		} else {
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			// Without nine-slice the region is drawn whole, scaled by the component scale times
			// the panel zoom.
			DrawUtil.draw(r, getX(), getY(), getOriginX(), getOriginY(), scaleX
					* panelZoomx, scaleY * panelZoomy, getRotation(), isFlipX(), isFlipY());
		}
	}


	public float getAnchorPointX() {
		// The anchor point is fixed at (0.5, 1), whatever the values say.
		return 0.5f;
	}

	public float getAnchorPointY() {
		return 1f;
	}

	public String getAtlas() {
		return values.getBackGroundImageData() != null ? values
				.getBackGroundImageData().getPath() : null;
	}

	public float getHeight() {
		return height * panelZoomy ;
	}

	public float getPanelZoomx() {
		return panelZoomx;
	}

	public float getPanelZoomy() {
		return panelZoomy;
	}

	public float getWidth() {
		return width * panelZoomx;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public void reset() {
		// values is read without a null check, so it must be set before reset; paths containing
		// "GUI/" keep the current region.
		if (values.getBackGroundImageData() != null
				&& values.getBackGroundImageData().getPath().indexOf("GUI/") < 0) {
			String path = values.getBackGroundImageData().getPath();
			atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir + "/"
					+ path);
		}
		backGroundScale9Enable = values.isBackGroundScale9Enable();
	}
	
	public void resetY(){
		// getHeight()/panelZoomy is the stored height, so y drops by (panelZoomy - f_zoomy) *
		// height * f_zoomy: height 100, f_zoomy 1 and panelZoomy 1.5 move y by 50, and equal zooms
		// move nothing.
		y-=(panelZoomy-GameConfig.f_zoomy)*(this.getHeight()/panelZoomy*GameConfig.f_zoomy);
	}

	public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
		this.backGroundScale9Enable = backGroundScale9Enable;
	}

	public void setPanelZoomx(float panelZoomx) {
		this.panelZoomx = panelZoomx;
	}

	public void setPanelZoomy(float panelZoomy) {
		this.panelZoomy = panelZoomy;
	}

}
