/*
 * A clickable UI component that draws either an atlas region or an attached spine, enlarged by 1.2
 * while pressed and optionally enlarged for wide screens. onTouchEvent turns down, move and up
 * events into a pressing state, consumes events the button owns, forwards them to its listener and
 * plays a sound on release inside. A static whitelist shared by all buttons can limit which
 * buttons react at all. reset loads the button's own image and, for text buttons, builds a centred
 * label. draw renders the region each frame, while updateUI repositions the spine using the same
 * scale rules.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

import java.util.HashSet;

public class CCButton extends Component {
	/**
	 * Whitelist shared by every button. Duplicates collapse, and an empty set means no
	 * restriction.
	 */
	private static HashSet<String> touchAbles=new HashSet<String>();
	/**
	 * 按钮下的文字
	 */
	private CCLabel label;
	/**
	 * 按钮动画状态下的SPine
	 */
	private SpineUtil spine;
	/**
	 * When true, the listener also receives up and move events that fall outside the button.
	 */
	private boolean useOutSideEffect = false;
	private String sound = GameConfig.defalutButtonClickSound;
	private boolean padAjust=true;

	/**
	 * The down event of the current press. It is cleared on any up, inside or outside.
	 */
	private MotionEvent downEvent;
	@Override
	public String getAtlas() {
		// values must already be set. The atlas path comes from the normal-state data, or null if
		// there is none.
		if (values.getNormalData() != null ) {
			return values.getNormalData().getPath();
		}
		return null;
	}

	public CCButton() {
		super();
	}

	public CCButton(String name, float width, float height) {
		super();
		this.name = name;
		this.width = width;
		this.height = height;
		// Centring the origin makes the pressed and adjusted scaling grow around the middle.
		this.originX = this.width/2;
		this.originY = this.height/2;
	}

	public CCButton(String name, AtlasRegion atlasRegion) {
		this.name = name;
		// Size comes from the region's pixel size.
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2;
		this.originY = this.height / 2;
		this.atlasRegion = atlasRegion;
	}
	public static void addTouchAble(String buttonName) {
		touchAbles.add(buttonName);
	}
	public static void clearTouchAble() {
		touchAbles.clear();
	}
	public static void removeTouchAble(String buttonName) {
		touchAbles.remove(buttonName);
	}
	/**
	 * For example, with the set {"ok"} a button named "ok" passes and one named "cancel" does not.
	 * With an empty set every button passes.
	 */
	public boolean checkAllTouchAble() {
		if (touchAbles.size()==0 || touchAbles.contains(name)) {
			return true;
		}
		return false;
	}

	@Override
	public void draw(AtlasRegion region) {
		// A spine replaces the region entirely, and its position is set in updateUI rather than
		// here.
		if (this.spine != null) {
			this.spine.draw();
		} else {
			float scaleX = this.scaleX;
			float scaleY = this.scaleY;

			if (isPressing()) {
				scaleX *= 1.2f;
				scaleY *= 1.2f;
			}
			// The float cast avoids integer division. For example, 1024/768 would give 1 in int
			// arithmetic but gives 1.33 here. Adjust scale is only ever turned on in this method,
			// never off.
			if (GameConfig.usePadAjust && padAjust) {
				if (((float)GameConfig.SW)/GameConfig.SH>GameConfig.checkPadScale) {
					setAdjustScale(true);
				}
			}
			boolean adjust=isAdjustScale();
			float azoom=getAzoom();

			if (adjust) {
				scaleX*=1f+azoom;
				scaleY*=1f+azoom;
			}
		float	originX = getOriginX();
			float originY = getOriginY();

			// With zoom 1, originX = w/2 and a pressed scale of 1.2, this gives x + 0.1w, and the
			// press offset below brings it back to x.
			float realX = getX() - (1 - zoom) * originX + (scaleX - 1) * originX * zoom;
			float realY = getY() - (1 - zoom) * originY + (scaleY - 1) * originY * zoom;
			if (isPressing()) {
				realX -= getWidth() * 0.1f;
				realY -= getHeight() * 0.1f;
			}
			if (adjust) {
				// Same idea for the adjust zoom. With azoom 0.2 the scale is multiplied by 1.2 and
				// the position moves back by 0.1 of the size.
				realX -= azoom/2*getWidth() ;
				realY -= azoom/2*getHeight() ;
			}
			DrawUtil.setColor(1, 1, 1, getAlpha());
			DrawUtil.draw(region, realX, realY, originX, originY, scaleX * zoom, scaleY * zoom, rotation, flipX, flipY);
		}
	}

	public MotionEvent getDownEvent() {
		return downEvent;
	}

	public CCLabel getLabel() {
		return label;
	}

	public String getSound() {
		return sound;
	}

	public SpineUtil getSpine() {
		return spine;
	}

	public boolean isPadAjust() {
		return padAjust;
	}

	@Override
	public boolean isTouchAble() {
		return touchAble;
	}

	public boolean isUseOutSideEffect() {
		return useOutSideEffect;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Buttons that are hidden, disabled or off the whitelist, or that have no listener, ignore
		// the event after the superclass has seen it.
		if (isVisible() && isTouchAble() && checkAllTouchAble() && uITouchListener != null) {
			// Action codes 0, 1 and 2 are treated as down, up and move. The listener runs before
			// the pressing state changes, so on an up it still sees the button as pressed.
			if (contains(event) && !event.isUsed()) {
				uITouchListener.onUITouchEvent(this, event);
				if (event.getAction() == 0) {
					setPressing(true);
					downEvent = event;
					if (isPressing()) {
						// Marking the event used stops other components that check isUsed from
						// handling the same touch.
						event.setUsed(true);
					}
				} else if (event.getAction() == 1) {
					if (isPressing()) {
						event.setUsed(true);
					}
					setPressing(false);
					downEvent = null;
					// The sound plays only on a release inside the button, so dragging off before
					// release plays nothing.
					AudioUtil.PlaySound(sound);
				}
				// touchMove时需要接受
				else if (event.getAction() == 2) {
					if (isPressing()) {
						event.setUsed(true);
					}
				}
			}
			else {
				// An up outside the button, or one already consumed elsewhere, cancels the press
				// without a sound. It consumes the event only if it is inside and the button was
				// pressed.
				if (event.getAction() == 1) {
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					setPressing(false);
					if (useOutSideEffect) {
						uITouchListener.onUITouchEvent(this, event);
					}
					downEvent = null;
				}
				else if (event.getAction()==2) {
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					if (useOutSideEffect) {
						uITouchListener.onUITouchEvent(this, event);
					}
				}
			}
		}
	}

	@Override
	public void paint() {
		// The label paints after the button so it sits on top, and a hidden button skips both.
		if (isVisible()) {
			super.paint();
			if (label!=null) {
				label.paint();
			}
		}
	}

	public void replaceAtlasRegion(AtlasRegion newRegion) {
		// Width, height and origin are left as they were, so a region of a different size is drawn
		// at the old layout.
		atlasRegion = newRegion;
	}

	@Override
	public void reset() {
		if (values != null) {
			// 使用自己的图片
			if (values.getNormalData() != null && values.getNormalData().getPath().indexOf("GUI/")<0) {
				String file = values.getNormalData().getPath();
				atlasRegion = ResourceManager.getAtlasRegion(dir+atlasDir+ "/" + file);
			}

			// 创建按钮文字
			if (values.getClassname().equals("TextButton")) {
				CCLabelBMFont label=new CCLabelBMFont(name+"_Text", values.getText());
				label.setX(getX() + (getWidth() - label.getWidth()) / 2);
				label.setY(getY() + (getHeight() - label.getHeight()) / 2);
				this.label = label;
			}
		}
	}

	public void setDownEvent(MotionEvent downEvent) {
		this.downEvent = downEvent;
	}

	public void setLabel(CCLabel label) {
		// label must be non-null. It is centred using the button's position and size at the time
		// of this call.
		this.label = label;
		label.setX(getX() + (getWidth() - label.getWidth()) / 2);
		label.setY(getY() + (getHeight() - label.getHeight()) / 2);
	}

	public void setPadAjust(boolean padAjust) {
		this.padAjust = padAjust;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setSpine(SpineUtil spine) {
		this.spine = spine;
	}

	public void setUseOutSideEffect(boolean useOutSideEffect) {
		this.useOutSideEffect = useOutSideEffect;
	}

	@Override
	protected void updateUI() {
		// Used only when a spine is attached. It mirrors draw's scaling, but with a zero origin
		// and the anchor at the bottom centre.
		if (this.spine != null) {
			float scaleX = this.scaleX;
			float scaleY = this.scaleY;
			float x=0.f;
			float y=0;
			float x_dis=getWidth()/2;
			float y_dis=0f;
			if (isPressing()) {
				scaleX *= 1.2f;
				scaleY *= 1.2f;
			}
			//按条件调整SCALE
			if (GameConfig.usePadAjust && padAjust) {
				if (((float)GameConfig.SW)/GameConfig.SH>GameConfig.checkPadScale) {
					setAdjustScale(true);
				}
			}
			boolean adjust=isAdjustScale();
			float azoom=getAzoom();

			if (adjust) {
				scaleX*=1f+azoom;
				scaleY*=1f+azoom;
			}
			// With x and y both 0, these reduce to getX() and getY().
			float realX = getX() - (1 - zoom) * x + (scaleX - 1) * x * zoom;
			float realY = getY() - (1 - zoom) * y + (scaleY - 1) * y * zoom;
			if (isPressing()) {
				realX -= getWidth() * 0.1f;
				realY -= getHeight() * 0.1f;
				// x_dis grows by the same amount that realX shrinks, so the horizontal anchor
				// stays at the centre. For example, with width 100 and pressed, realX = x-10 and
				// x_dis = 60, giving x+50.
				x_dis+=getWidth() * 0.1f;
			}
			if (adjust) {
				realX -= azoom/2*getWidth() ;
				realY -= azoom/2*getHeight() ;
				x_dis+=azoom /2*getWidth() ;
			}
			// Dividing by f_zoom converts the UI zoom into the scale the spine expects.
			spine.update(realX+x_dis, realY+y_dis, scaleX * zoom / GameConfig.f_zoom, scaleY * zoom
					/ GameConfig.f_zoom, rotation, false, false,null);
		}

	}


}
