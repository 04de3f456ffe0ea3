/*
 * Builds a tree of UI widgets from an exported JSON layout and then positions, draws, updates and
 * routes touches through that tree. A static load call parses the file, with the parsed export
 * cached by file name, and creates the root from the widget class name. read then fills each node
 * from its options, works out its design-space position from its parent and maps that position to
 * the screen, and recurses into the child widgets. Children sit in a list kept in ascending zOrder
 * and in a name map. Paint, update, visibility, world offset, alpha, press state and controller
 * all pass from a node down its subtree.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.model.CCExport;
import com.fentera.util.ui.model.CCOption;
import com.fentera.util.ui.model.CCWidget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 自定义coco ui组件
 *
 */
public abstract class Component {

	/**
	 * Pressing grows the draw scale by this fraction and moves the image back by half the growth,
	 * so scale 1 draws at 1.2 and shifts left and down by 10% of the zoomed size.
	 */
	public static final float pressScale = 0.2f;// 按下时放大
	/**
	 * Parsed exports keyed by file name only, so two files with the same name in different
	 * directories share whichever was parsed first.
	 */
	protected static HashMap<String, CCExport> exports = new HashMap<String, CCExport>();

	protected String dir;// cocoUi资源根目录
	protected String atlasDir;// 图集directory,便于加载
	protected CCOption values;// coco options
	/** 该属性生成时必须是唯一 */
	protected String name;// coco name
	/** 纹理数据 */
	protected TextureAtlas.AtlasRegion atlasRegion;
	protected float alpha = 1f;
	protected float rotation;// 旋转角度
	/** 图像缩放中心点x */
	protected float originX;
	/** 图像缩放中心点Y */
	protected float originY;
	protected float scaleX = 1;
	protected float scaleY = 1;
	/**
	 * getWidth and getHeight multiply the stored design size by this factor.
	 */
	protected float zoom = GameConfig.f_zoomx;
	protected boolean adjustScale = false;// 3G平板是否需要调整屏幕尺寸
	protected boolean noAdjustScale = false;// 是否不需要屏幕自适应

	protected float azoom;
	Color bgColor = null;// 背景颜色
	Color color = null;// 绘制颜色
	protected float width;
	protected float height;
	/** 设置为轴点的x,y */
	protected float x, y;
	/** 容器内部的绝对x,y */
	protected float realx, realy;
	/**
	 * Offset added to x and y by getX and getY; setWorldXY gives every descendant the same value.
	 */
	protected float worldX, worldY;
	protected float zOrder;
	protected boolean flipX, flipY;
	private boolean pressing;// 是否被压
	/** 图像轴点x,相对图片坐标 */
	protected float anchorPointX;
	/** 图像轴点y,相对图片坐标 */
	protected float anchorPointY;
	/** 逻辑上设为可见时设为true */
	protected boolean visible = true;
	/** 逻辑上设为可点击时设为true */
	protected boolean touchAble = true;

	/**
	 * Kept in ascending zOrder by add, so paint draws later entries on top and onTouchEvent,
	 * walking backwards, reaches them first.
	 */
	protected LinkedList<Component> comps = new LinkedList<Component>();

	protected UITouchListener uITouchListener;
	/**
	 * Direct children only, by name; a duplicate name replaces the map entry while both nodes stay
	 * in comps.
	 */
	private HashMap<String, Component> compMap = new HashMap<String, Component>();
	private Component parent;
	private Object controller;
	private boolean hasInit;

	/**
	 * Button and TextButton both become CCButton; any other name outside the list throws, and a
	 * null name throws NullPointerException.
	 */
	public static Component genComponent(String className) {
		Component comp = null;
		if (className.equals("Panel")) {
			comp = new CCPanel();
		} else if (className.equals("Button") || className.equals("TextButton")) {
			comp = new CCButton();
		} else if (className.equals("ImageView")) {
			comp = new CCImageView();
		} else if (className.equals("LabelBMFont")) {
			comp = new CCLabelBMFont();
		} else if (className.equals("LabelAtlas")) {
			comp = new CCLabelAtlas();
		} else if (className.equals("Label")) {
			comp = new CCLabel();
		} else {
			throw new GdxRuntimeException(className + "不支持的coco UI");
		}
		return comp;
	}

	public static float getAzoom() {
		// Worked example: ajustScale 1.5 with SW/SH of 4/3 gives 1.5 / 1.333 - 1 = 0.125, the
		// extra scale fraction draw adds when adjustScale is set.
		return GameConfig.ajustScale / ((float) GameConfig.SW / GameConfig.SH) - 1;
	}

	public static Component load(FileHandle handle) {
		CCExport export = exports.get(handle.name());
		if (export == null) {
			String json = handle.readString("utf-8");
			Json js = new Json();
			js.setIgnoreUnknownFields(true);
			export = js.fromJson(CCExport.class, json);
			exports.put(handle.name(), export);
		}

		Component comp = genComponent(export.getWidgetTree().getClassname());
		String pathName = handle.path();
		// Strips the file name plus a directory of cocoUIJsonPack's length and its separator:
		// "ui/json/main.json" with a four-letter pack name loses 9 + 5 characters and leaves
		// "ui/". The file has to sit in such a directory for this base path to be right.
		String newPath = pathName.substring(0, pathName.length() - handle.name().length() - (GameConfig.cocoUIJsonPack.length() + 1));
		// The root has no parent, so read places it from its own options alone.
		comp.read(newPath, export.getWidgetTree(), comp);
		return comp;
	}

	public void add(Component comp) {
		// Parent is set before the zOrder check so a child is never ordered below its parent.
		comp.parent = this;
		if (compMap.containsKey(comp.getName())) {
			Log.debug(comp.getName() + " has allready exsit!!!");
		}
		compMap.put(comp.getName(), comp);
		if (comp.parent != null && comp.zOrder < comp.parent.zOrder) {
			comp.zOrder = comp.parent.zOrder;
		}
		// Scans from the back for the last child whose zOrder is not above the new one and inserts
		// after it, so equal values keep insertion order: adding 3 to [1,3,3,5] gives [1,3,3,new
		// 3,5].
		int size = comps.size();
		int i = size - 1;
		for (; i >= 0; i--) {
			Component temp = comps.get(i);
			if (comp.zOrder >= temp.zOrder) {
				break;
			}
		}
		comps.add(i + 1, comp);
	}

	/**
	 * Reaches only children already attached; nodes added later get whatever listener the caller
	 * passes them.
	 */
	public void addUITouchListener(UITouchListener uITouchL) {
		this.uITouchListener = uITouchL;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).addUITouchListener(uITouchL);
		}
	}

	/**
	 * Maps the design-space left edge realx, laid out for width OSW, to a screen x for width SW,
	 * with w the design width and w2 the zoomed width. Anchors up to 0.5 scale the anchor point's
	 * position: anchor 0.5, w 100, realx 350, OSW 800, SW 1600, w2 200 gives 400 / 800 * 1600 -
	 * 100 = 700. Anchor 1 keeps the gap to the right edge in proportion: realx 650 gives 1600 -
	 * 200 - 50 / 800 * 1600 = 1300.
	 */
	public float adjustX() {
		float w = (float) this.width;
		float w2 = (float) this.getWidth();

		float osw = GameConfig.OSW;
		float sw = GameConfig.SW;
		float pointx = this.getAnchorPointX();
		float realx = this.realx;
		float x;
		if (pointx <= 0.5f) {
			// Under a parent that is not a CCPanel, the position comes from the parent's already
			// computed x. The design gap between the two anchor points is multiplied by w2 / w,
			// the zoom, instead of SW / OSW, so it needs a nonzero width.
			if (parent != null && (!(parent instanceof CCPanel))) {
				float parentOSW = GameConfig.OSW;
				float parentW2 = GameConfig.OSW * w2 / w;
				float parentX2 = this.parent.x;
				float parentW = (float) this.parent.getWidth();
				float parentY2 = this.parent.realx;
				x = parentX2 + pointx * parentW - (pointx * parent.width + parentY2 - (pointx * w + realx)) / parentOSW * parentW2 - pointx * w2;
			} else {
				x = (pointx * w + realx) / osw * sw - pointx * w2;
			}
		} else {

			x = sw - (pointx) * w2 - (osw - (pointx * w + realx)) / osw * sw;
		}
		return x;
	}

	/**
	 * Same mapping on the vertical axis. An anchor of 1 under a parent that is not a CCPanel keeps
	 * the zoomed gap below the parent's top edge. Under a CCPanel or with no parent, it keeps the
	 * gap below the screen top in proportion to SH / OSH.
	 */
	public float adjustY() {
		float h = (float) this.height;
		float h2 = (float) this.getHeight();

		float osh = GameConfig.OSH;
		float sh = GameConfig.SH;
		float pointy = this.getAnchorPointY();
		float realy = this.realy;
		float y;

		if (pointy == 0) {
			y = (pointy * h + realy) / GameConfig.OSW * GameConfig.SW - (pointy) * h2;
		} else if (pointy <= 0.5f) {
			y = (pointy * h + realy) / osh * sh - (pointy) * h2;
		} else {
			osh = GameConfig.OSH;
			sh = GameConfig.SH;
			if (parent != null && (!(parent instanceof CCPanel))) {// 父节点不是panel
				float w = (float) this.width;
				float w2 = (float) this.getWidth();

				float osw = GameConfig.OSW;
				float parentW2 = GameConfig.OSW * w2 / w;
				float parentY2 = this.parent.y;
				float parentH = (float) this.parent.getHeight();
				float parentY = this.parent.realy;
				float parentH2 = (float) this.parent.height;
				y = parentY2 + parentH - (parentY + parentH2 - (realy + h)) / osw * parentW2 - h2;
			} else {
				y = sh - (pointy) * h2 - (osh - (pointy * h + realy)) / osh * sh;
			}

		}

		return y;
	}

	/**
	 * adjustX and adjustY branch only on these three anchor values, so read rejects any other
	 * value with an exception that carries the widget name.
	 */
	public void checkAnchorPoint(float pointx) {
		if (pointx == 0 || pointx == 0.5f || pointx == 1f) {
		} else {
			throw new GdxRuntimeException(values.getName() + " 锚点不对");
		}
	}

	/**
	 * A hit on this node needs the point inside its bounds, the node visible and touchable;
	 * otherwise its subtree is searched depth-first, and any descendant hit counts.
	 */
	public boolean contains(MotionEvent e) {
		if (!getBounds().contains(e.getX(), e.getY()) || !isVisible() || !isTouchAble()) {
			for (int i = 0; i < comps.size(); i++) {
				if (comps.get(i).contains(e)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * The final scale compounds the press growth and, with adjustScale, the getAzoom fraction.
	 * Each one also moves the draw position back by half its growth in width and height. The color
	 * tint is white unless a color is set, and the alpha always comes from getAlpha.
	 */
	public void draw(TextureAtlas.AtlasRegion texturRegion) {
		float scalex = this.scaleX;
		float scaley = this.scaleY;
		if (isPressing()) {
			scalex += scalex * pressScale;
			scaley += scaley * pressScale;
		}
		boolean needScale = isAdjustScale();
		float azoom = getAzoom();
		if (needScale) {
			scalex += scalex * azoom;
			scaley += scaley * azoom;
		}
		float originX = getOriginX();
		float originY = getOriginY();
		// With zoom 1 and scale 1 this is just getX(); with zoom 2, scale 1 and originX 50 it
		// becomes getX() + 50.
		float x = getX() - (1 - zoom) * originX + (scalex - 1) * originX * zoom;
		float y = getY() - (1 - zoom) * originY + (scaley - 1) * originY * zoom;
		if (isPressing()) {
			x = x - getWidth() * pressScale / 2;
			y = y - getHeight() * pressScale / 2;
		}
		if (needScale) {
			x = x - getWidth() * azoom / 2;// 修补按键边缘
			y = y - getHeight() * azoom / 2;
		}
		if (color != null) {
			DrawUtil.setColor(color.r, color.g, color.b, this.getAlpha());
		} else {
			DrawUtil.setColor(1, 1, 1, this.getAlpha());
		}
		DrawUtil.draw(texturRegion, x, y, originX, originY, scalex * zoom, scaley * zoom, rotation, flipX, flipY);
	}

	public float getAlpha() {
		return alpha;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	protected String getAtlas() {
		return null;
	}

	/**
	 * Adds the directory part of each atlas path in the subtree that has no "GUI/" in it; the set
	 * merges repeats, so "shop/icons/a" adds "shop/icons". A path with no slash makes substring
	 * throw.
	 */
	protected void getAtlasList(HashSet<String> list) {
		String dir = getAtlas();
		if (dir != null) {
			if (dir.indexOf("GUI/") < 0) {// 不是默认目录
				int indexof = dir.lastIndexOf("/");
				dir = dir.substring(0, indexof);
				list.add(dir);
			}
		}
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).getAtlasList(list);
		}
	}

	public TextureAtlas.AtlasRegion getAtlasRegion() {
		return atlasRegion;
	}

	public Color getBgColor() {
		return bgColor;
	}

	/**
	 * A new rectangle on each call, using the world offset and the zoomed size.
	 */
	public Rectangle getBounds() {
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	public LinkedList<Component> getChildrens() {
		return comps;
	}

	/**
	 * Checks this node's direct-child map first, then searches each child's subtree depth-first in
	 * list order. It returns null when nothing matches and never matches this node itself.
	 */
	public Component getComponent(String name) {
		Component comp = compMap.get(name);
		if (comp == null) {
			for (int i = 0; i < comps.size(); i++) {
				comp = comps.get(i).getComponent(name);
				if (comp != null) {
					return comp;
				}
			}
		}
		return comp;
	}

	public Object getController() {
		return controller;
	}

	public float getHeight() {
		return height * zoom;
	}

	public LinkedList<Component> getLink() {
		return comps;
	}

	public HashMap<String, Component> getMap() {
		return compMap;
	}

	public String getName() {
		return name;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	public float getRotation() {
		return rotation;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return width * zoom;
	}

	public float getWorldX() {
		return worldX;
	}

	public float getWorldY() {
		return worldY;
	}

	public float getX() {
		return worldX + x;
	}

	public float getY() {
		return worldY + y;
	}

	public float getZoom() {
		return zoom;
	}

	public UITouchListener getuITouchListener() {
		return uITouchListener;
	}

	public float getzOrder() {
		return zOrder;
	}

	/**
	 * Runs reset on this node and its subtree once; later calls do nothing, even for children
	 * added since.
	 */
	public void init() {
		if (!hasInit) {
			hasInit = true;
			reset();
			for (int i = 0; i < comps.size(); i++) {
				comps.get(i).init();
			}
		}
	}

	public boolean isAdjustScale() {
		return adjustScale;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public boolean isPressing() {
		return pressing;
	}

	public boolean isTouchAble() {
		return true;
	}

	/**
	 * True only when this flag and the flag of every ancestor are set.
	 */
	public boolean isVisible() {
		boolean isvi = true;
		if (parent != null) {
			isvi = parent.isVisible();
		}
		if (isvi) {
			return visible;
		} else {
			return isvi;
		}
	}

	/**
	 * @param waitLoad 等待加载完成
	 */
	public void loadAllTextureAtlas(boolean waitLoad) {
		// Reads dir and atlasDir, so read must have run first. Each atlas is queued under a name
		// such as "ui/" + "cocoUI" + "\" + "shop" + "Texture.atlas", with backslashes turned into
		// slashes.
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			String subName = iterator.next();
			String path = dir + atlasDir + "\\" + subName;
			ResourceManager.addTextureAtlas((path + "Texture.atlas").replaceAll("\\\\", "/"));
			if (waitLoad) {
				// With waitLoad, blocks after each queued atlas until ResourceManager.update
				// reports done, sleeping 1 ms between polls; an interrupt is printed and the wait
				// goes on.
				while (!ResourceManager.update()) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void onTouchEvent(MotionEvent me) {
		// Every child gets the event, highest zOrder first, whatever any of them does with it.
		for (int i = comps.size() - 1; i >= 0; i--) {
			Component comp = comps.get(i);
			comp.onTouchEvent(me);
		}
	}

	public void paint() {
		// A hidden node skips its whole subtree.
		if (!isVisible()) {
			return;
		}
		Rectangle bounds = getBounds();
		// Culled against the screen rectangle; children are still painted, since each does its own
		// check.
		boolean isOutScreen = (bounds.x + bounds.width < 0 || bounds.x > GameConfig.SW || bounds.y + bounds.height < 0 || bounds.y > GameConfig.SH);
		if (!isOutScreen) {
			if (bgColor != null) {
				// The background extends 2 units below and 2 above the bounds.
				DrawUtil.drawRect(getX(), getY() - 2, getWidth(), getHeight() + 4, bgColor, ShapeRenderer.ShapeType.Filled);
			}
			if (atlasRegion != null && !isOutScreen) {
				draw(atlasRegion);
			}
		}

		for (int i = 0; i < comps.size(); i++) {
			Component comp = comps.get(i);
			comp.paint();
		}
		if (GameConfig.SHOW_COCOUI_BOUNDING && !isOutScreen) {
			DrawUtil.drawRect(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2, Color.RED, ShapeRenderer.ShapeType.Line);
		}
	}

	/**
	 * Changes only the texture region; width and height keep their values.
	 */
	public void reSizeAtlasRegion(int w, int h) {
		atlasRegion.setRegionWidth(w);
		atlasRegion.setRegionHeight(h);
	}

	/**
	 * 读取coco exsport
	 */
	public void read(String dir, CCWidget parent, Component parentComp) {
		atlasDir = "cocoUI";
		this.dir = dir;
		this.values = parent.getOptions();
		name = values.getName();
		this.setVisible(values.isVisible());
		this.setTouchAble(values.isTouchAble());
		anchorPointX = values.getAnchorPointX();
		anchorPointY = values.getAnchorPointY();
		checkAnchorPoint(getAnchorPointX());
		checkAnchorPoint(getAnchorPointY());
		scaleX = values.getScaleX();
		scaleY = values.getScaleY();
		// Scale compounds down the tree, so width and height below are in scaled design units.
		if (this.parent != null) {
			scaleX *= this.parent.scaleX;
			scaleY *= this.parent.scaleY;
		}
		width = values.getWidth() * scaleX;
		height = values.getHeight() * scaleY;
		originX = values.getAnchorPointX() * width;
		originY = values.getAnchorPointY() * height;
		zOrder = values.getZOrder();
		rotation = values.getRotation();
		flipX = values.isFlipX();
		flipY = values.isFlipY();
		if (this.parent == null) {
			realx = values.getX() - originX;
			realy = values.getY() - originY;
		} else {// 相对位置,场景原点
			// A child's x is relative to the parent's anchor point and scaled by the parent's
			// scale. Parent realx 100, originX 50, scaleX 2 with child x 10 and originX 20 gives
			// 50 - (20 - 20) + 100 = 150.
			realx = this.parent.originX - (originX - values.getX() * this.parent.scaleX) + this.parent.realx;
			realy = this.parent.originY - (originY - values.getY() * this.parent.scaleY) + this.parent.realy;

		}
		// Runs after the size and realx are known and before the children are read, because a
		// child's adjustX reads this node's x.
		x = adjustX();
		y = adjustY();
		if (this instanceof CCLabelBMFont) {
			CCLabelBMFont v = (CCLabelBMFont) this;
			v.setText(LangUtil.getLangString(values.getText()));
			v.setSize(values.getFontSize());
			// The int subtraction sets the top byte to 0xFF: R 255, G 0, B 0 gives 0xFF0000 -
			// 0x1000000 = 0xFFFF0000, an opaque red.
			v.setArgb(((values.getColorR() << 16) - 0x1000000) + (values.getColorG() << 8) + values.getColorB());
			v.setTextBoxFroCocoUI();
		} else if (this instanceof CCLabel) {
			CCLabel v = (CCLabel) this;
			v.setText(LangUtil.getLangString(values.getText()));
			v.setSize(values.getFontSize());
			v.setArgb(((values.getColorR() << 16) - 0x1000000) + (values.getColorG() << 8) + values.getColorB());
			v.setTextBoxFroCocoUI();
		}

		for (int i = 0; i < parent.getChildren().size(); i++) {
			CCWidget childrenWidget = parent.getChildren().get(i);
			Component child = genComponent(childrenWidget.getClassname());
			// Linked before read, which reads the parent's scale, origin, realx and adjusted
			// position.
			child.parent = this;
			child.read(dir, childrenWidget, parentComp);
			child.addUITouchListener(uITouchListener);
			this.add(child);
		}
	}

	public void reset() {
	};

	/**
	 * Has effect only when GameConfig.usePadAjust is set; a node with noAdjustScale leaves itself
	 * and its whole subtree unchanged.
	 */
	public void setAdjustScale(boolean adjustScale) {
		if (GameConfig.usePadAjust) {
			if (!noAdjustScale) {
				this.adjustScale = adjustScale;
				for (int i = 0; i < comps.size(); i++) {
					comps.get(i).setAdjustScale(adjustScale);
				}
			}
		}
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setAlphaAndAllChildren(float alpha) {
		this.alpha = alpha;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setAlphaAndAllChildren(alpha);
		}
	}

	public void setBgColor(Color c) {
		this.bgColor = c;
	}

	/**
	 * compMap is not rebuilt, so direct name lookups still see the old children while the
	 * recursive search walks the new list.
	 */
	public void setChildrens(LinkedList<Component> comps) {
		this.comps = comps;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setController(Object controller) {
		this.controller = controller;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setController(controller);
		}
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoAdjustScale(boolean noAdjustScale) {
		this.noAdjustScale = noAdjustScale;
	}

	public void setOriginX(float originX) {
		this.originX = originX;
	}

	public void setOriginY(float originY) {
		this.originY = originY;
	}

	/**
	 * Passed to the whole subtree, so draw enlarges every node of a pressed widget together.
	 */
	public void setPressing(boolean pressing) {
		this.pressing = pressing;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setPressing(pressing);
		}
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setScaleX(float scaleX) {
		// Keeps width in step with the ratio: width 100 at scale 1 becomes 200 after setScaleX(2).
		// originX is not changed, and a current scale of 0 divides by zero.
		width *= (scaleX / this.scaleX);
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		height *= (scaleY / this.scaleY);
		this.scaleY = scaleY;
	}

	public void setTouchAble(boolean touchAble) {
		this.touchAble = touchAble;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	/** worldX,worldY为左下角坐标,不随轴点改变 */
	public void setWorldXY(float worldX, float worldY) {
		// Every descendant gets the same absolute offset, not one relative to its parent.
		this.worldX = worldX;
		this.worldY = worldY;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setWorldXY(worldX, worldY);
		}
	}

	/**
	 * 设置相对屏幕的位置，见coco导出说明
	 * 
	 */
	public void setX(float x) {
		this.x = x;
	}

	/**
	 * Gives every node in the subtree the same x and y.
	 */
	public void setXYWithChilds(float x, float y) {
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setXYWithChilds(x, y);
		}
		this.x = x;
		this.y = y;
	}

	public void setXYWithChilds(float x2, float y2, float x, float y) {
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setXYWithChilds(x2, y2, x, y);
		}
		// Moves each node by (x2 - x, y2 - y): x2 30 with x 10 shifts the subtree 20 to the right.
		this.x = this.x + x2 - x;
		this.y = this.y + y2 - y;
	}

	/**
	 * 设置相对屏幕的位置，见coco导出说明
	 */
	public void setY(float y) {
		this.y = y;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setzOrder(float zOrder) {
		this.zOrder = zOrder;
	}

	/**
	 * Builds the same atlas paths as loadAllTextureAtlas and unloads them.
	 */
	public void unLoadAllTextureAtlas() {
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			String subName = iterator.next();
			String path = dir + atlasDir + "\\" + subName;
			ResourceManager.unload((path + "Texture.atlas").replaceAll("\\\\", "/"));
		}
	}

	public void update() {
		if (!isVisible()) {
			return;
		}
		Rectangle bounds = getBounds();
		// Only horizontal culling; children are updated whether or not this node is on screen.
		boolean isOutScreen = (bounds.x + bounds.width < 0 || bounds.x > GameConfig.SW);// 越屏不做逻辑
		if (!isOutScreen) {
			updateUI();
		}
		for (int i = 0; i < comps.size(); i++) {
			Component comp = comps.get(i);
			comp.update();
		}
	}

	protected void updateUI() {
	};

}
