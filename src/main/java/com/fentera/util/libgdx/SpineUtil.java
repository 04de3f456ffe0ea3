/*
 * Drives one Spine Skeleton and its AnimationState, with all animation on track 0. init must run
 * first: it takes shared SkeletonData from SpineData, starts a looping default animation and
 * copies the root bone's setup data. Each frame, update advances the state and poses the skeleton
 * at the given position with flip, scale and rotation; draw then renders it through one static
 * renderer into DrawUtil.batch. Collision queries read bounding-box attachments in named slots
 * such as "box", "cool" and "atkbox" and turn them into world rectangles or polygons, so they
 * reflect the pose from the latest update.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.fentera.GameEngine.GameConfig;

public class SpineUtil {

	private AnimationState state;
	private SkeletonData skeletonData;
	private SkeletonBounds bounds;
	private Skeleton skeleton;
	private Bone root;
	/**
	 * Static, so every instance shares one renderer; draw hands it the skeleton each time.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	/**
	 * Copy of the root bone's setup values taken in init; update restores the shared root BoneData
	 * from it after changing it for one frame.
	 */
	private BoneData saveRootData;

	/**
	 * Returned by getCurrentActionName when track 0 is empty, e.g. after a non-looping entry has
	 * ended.
	 */
	private String lastActionName = "";

	/** 计算从(x, y)指向(x2, y2)的方向角度（度） **/
	public static float calDir(float x, float y, float x2, float y2) {
		float x_d = x2 - x;
		float y_d = y2 - y;
		// atan only covers -90 to 90 degrees, so the branches below fix the quadrant: to (-1, 1)
		// gives -45 + 180 = 135, to (-1, -1) gives 45 + 180 = 225, to (1, -1) gives -45 + 360 =
		// 315, keeping results in 0 to 360.
		double a = Math.atan(y_d / x_d);
		double dir = a / Math.PI * 180;
		if (y_d >= 0 && x_d >= 0) {
			// 第一象限，无需修正
		} else if (x_d < 0 && y_d >= 0) {
			dir += 180;
		} else if (x_d < 0 && y_d < 0) {
			dir += 180;
		} else if (x_d >= 0 && y_d < 0) {
			dir += 360;
		}
		return (float) dir;
	}

	/** 根据四个顶点，取距首顶点居中的那条边计算方向角度 **/
	public static float calDir(float[] data) {
		// 区域顶点至定点距离(平方)
		float atoee = (data[2] - data[0]) * (data[2] - data[0]) + (data[3] - data[1]) * (data[3] - data[1]);
		float atoss = (data[4] - data[0]) * (data[4] - data[0]) + (data[5] - data[1]) * (data[5] - data[1]);
		float atoww = (data[6] - data[0]) * (data[6] - data[0]) + (data[7] - data[1]) * (data[7] - data[1]);

		float dir = 0;
		// Takes the vertex whose distance lies strictly between the other two. For corners (0,0),
		// (4,0), (4,1), (0,1) the squared distances are 16, 17 and 1, so (4,0) is the middle one,
		// the else branch runs and the result is 0 degrees along the long edge.
		if ((atoss < atoee && atoss > atoww) || (atoss > atoee && atoss < atoww)) {
			dir = SpineUtil.calDir(data[0], data[1], data[4], data[5]);
		} else if ((atoww < atoee && atoww > atoss) || (atoww > atoee && atoww < atoss)) {
			dir = SpineUtil.calDir(data[0], data[1], data[6], data[7]);
		} else {
			// Also reached on ties, where no distance lies strictly between the other two.
			dir = SpineUtil.calDir(data[0], data[1], data[2], data[3]);
		}
		return dir;
	}

	public static void resize(int width, int heigh) {
		// Maps the batch to pixel coordinates with the origin at the bottom left.
		DrawUtil.batch.getProjectionMatrix().setToOrtho2D(0, 0, width, heigh);
	}

	public void addAction(String actionName, boolean isLoop) {
		// Queued on track 0. A delay of 0 lets Spine start it when the current entry ends, or at
		// once when the track is empty.
		endAtAnimation(state.addAnimation(0, actionName, isLoop, 0), isLoop);
		lastActionName = actionName;
	}

	public void draw() {
		// Debug outlines are drawn before the skeleton, so the skeleton is painted over them.
		if (GameConfig.SHOW_SPINE_BOUNDING) {
			Rectangle box1 = getCollisionRect();
			if (box1 != null)
				DrawUtil.drawRect(box1.x + 2, box1.y + 2, box1.width -2, box1.height-2, Color.GREEN, ShapeRenderer.ShapeType.Line);

			Polygon box2 = getAtkCollisonRect();
			if (box2 != null)
				DrawUtil.polygon(box2, Color.GREEN);
		}
		renderer.draw(DrawUtil.batch, skeleton);
	}

	public Polygon getAtkCollisonRect() {
		Slot slot = skeleton.findSlot("atkbox");
		if (slot == null)
			return null;
		Rectangle local = getLocalCollisionRect("atkbox");
		if (local == null)
			return null;
		// A temporary region centred on the box lets Spine transform its corners by the slot's
		// bone, including rotation and scale.
		RegionAttachment a = new RegionAttachment("atkbox");
		a.setX(local.x + local.width / 2);
		a.setY(local.y + local.height / 2);
		a.setWidth(local.width);
		a.setHeight(local.height);
		a.updateOffset();
		a.updateWorldVertices(slot, false);
		float[] points1 = a.getWorldVertices();
		// World vertices hold five floats per corner, so x and y sit at offsets 0/1, 5/6, 10/11
		// and 15/16.
		float[] points = { //
		points1[0], points1[1], // 左下角
				points1[5], points1[6], //左上角
				points1[10], points1[11], // 右上角
				points1[15], points1[16], // 右下角
		};
		return new Polygon(points);
	}

	public Rectangle getCollisionRect() {
		return getRect("box");
	}

	/** 获取特效普通攻击等的矩形框 ***/
	public Rectangle getCoolRect() {
		Rectangle rect = getRect("cool");
		if (rect == null)
			rect = getCollisionRect();
		return rect;
	}

	public String getCurrentActionName() {
		// An empty track falls back to the last name passed to setAction or addAction.
		if (state.getCurrent(0) == null)
			return lastActionName;
		String actionName = state.getCurrent(0).getAnimation().getName();
		return actionName;
	}

	/**
	 * 获取矩形框
	 *
	 * @param slotName
	 *            需获取骨架中的矩形框名称
	 * @return
	 */
	public Rectangle getLocalCollisionRect(String slotName) {
		// Gives the box's axis-aligned bounds in attachment space; null when the slot is missing
		// or its attachment is not a BoundingBoxAttachment, including a null attachment.
		Slot box = skeleton.findSlot(slotName);
		if (box != null) {
			if (!(box.getAttachment() instanceof BoundingBoxAttachment))
				return null;
			BoundingBoxAttachment b_box = (BoundingBoxAttachment) box.getAttachment();
			float[] rectData = b_box.getVertices();
			float x1 = rectData[0];
			float y1 = rectData[1];
			float x2 = rectData[0];
			float y2 = rectData[1];
			// Even indices are x and odd are y; both minimum and maximum start from the first
			// vertex.
			for (int i = 2; i < rectData.length; i += 2) {
				if (rectData[i] < x1) {
					x1 = rectData[i];
				}
				if (rectData[i] > x2) {
					x2 = rectData[i];
				}
			}
			for (int i = 3; i < rectData.length; i += 2) {
				if (rectData[i] < y1) {
					y1 = rectData[i];
				}
				if (rectData[i] > y2) {
					y2 = rectData[i];
				}
			}
			Rectangle rect = new Rectangle(x1, y1, x2 - x1, y2 - y1);
			return rect;
		}
		return null;
	}

	/** 获得当前动画的过程 **/
	public float getPercentage() {
		AnimationState.TrackEntry trackEntry = state.getCurrent(0);
		if (trackEntry == null)
			return 1;
		// Fraction played, e.g. track time 0.5 over an end of 2 gives 0.25; a looping entry's
		// track time keeps growing, so the value can pass 1.
		return trackEntry.getTrackTime() / trackEntry.getAnimationEnd();
	}

	public Rectangle getRect(String slotName) {
		Slot slot = skeleton.findSlot(slotName);
		if (slot != null) {
			Rectangle local = getLocalCollisionRect(slotName);
			if (local == null)
				return null;
			RegionAttachment coolRegion = new RegionAttachment(slotName);
			coolRegion.setX(local.x + local.width / 2);
			coolRegion.setY(local.y + local.height / 2);
			coolRegion.setWidth(local.width);
			coolRegion.setHeight(local.height);
			coolRegion.updateOffset();
			// Unlike getAtkCollisonRect, the transformed corners are reduced below to an
			// axis-aligned rectangle that encloses a rotated box.
			coolRegion.updateWorldVertices(slot, false);
			float[] points = coolRegion.getWorldVertices();
			float x1 = points[0];
			float y1 = points[1];
			float x2 = points[0];
			float y2 = points[1];
			// Steps of five read the x of each corner at 0, 5, 10 and 15; the next loop reads y at
			// 1, 6, 11 and 16.
			for (int i = 5; i < points.length; i += 5) {
				if (points[i] < x1) {
					x1 = points[i];
				}
				if (points[i] > x2) {
					x2 = points[i];
				}
			}
			for (int i = 6; i < points.length; i += 5) {
				if (points[i] < y1) {
					y1 = points[i];
				}
				if (points[i] > y2) {
					y2 = points[i];
				}
			}
			Rectangle coolRect = new Rectangle(x1, y1, x2 - x1, y2 - y1);
			return coolRect;
		}
		return null;
	}

	public SkeletonBounds getSkeletonBounds() {
		// One SkeletonBounds is reused; each call recomputes its polygons and, through true, its
		// AABB from the current pose.
		if (bounds == null)
			bounds = new SkeletonBounds();
		bounds.update(skeleton, true);
		return bounds;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public AnimationState getState() {
		return state;
	}

	/**
	 * 初始化
	 *
	 * @param jsonFileName
	 *            动画的json文件名（包括目录）
	 * @param playAnimationName
	 *            默认播放动画名称。从JSON文件查看 null:动画列表中第一个动画为默认
	 */
	public void init(String jsonFileName, String playAnimationName) {
		skeletonData = SpineData.getData(jsonFileName);

		skeleton = new Skeleton(skeletonData);
		// The root bone's BoneData belongs to skeletonData and is shared by every skeleton built
		// from it, which is why update restores it.
		root = skeleton.getRootBone();

		AnimationStateData stateData = new AnimationStateData(skeletonData);

		state = new AnimationState(stateData);

		String playAName = null;
		if (playAnimationName == null) {
			// Array.get(0) throws when the skeleton has no animations.
			playAName = skeletonData.getAnimations().get(0).getName();
		} else {
			playAName = playAnimationName;
		}
		// 播放默认动画
		state.setAnimation(0, playAName, true);
		// 存储根骨骼数据
		saveRootData = new BoneData(root.getData(), null);
	}

	public boolean isComplete() {
		AnimationState.TrackEntry trackEntry = state.getCurrent(0);
		if (trackEntry == null)
			return true;
		// Walks the current entry and then each queued one through getNext; true only when all of
		// them report complete.
		while (true) {
			if (trackEntry == null)
				break;
			if (!trackEntry.isComplete())
				return false;
			trackEntry = trackEntry.getNext();
		}
		return true;
	}

	/**
	 * @param animationName
	 *            动画名称。从JSON文件查看
	 * @param isLoop
	 *            是否循环播放
	 * @return
	 */
	public boolean setAction(String animationName, boolean isLoop, AnimationState.AnimationStateAdapter adapter) {
		// 重置所有骨骼
		skeleton.setToSetupPose();
		// Resets all bones first so keys the new animation lacks don't keep the previous
		// animation's pose.
		if (adapter == null)
			endAtAnimation(state.setAnimation(0, animationName, isLoop), isLoop);
		else
			endAtAnimation(state.setAnimation(0, animationName, isLoop), isLoop).setListener(adapter);
		lastActionName = animationName;
		return true;
	}

	/**
	 * A non-looping entry ends with its animation, so the track is cleared afterwards as in Spine 2.
	 */
	private static AnimationState.TrackEntry endAtAnimation(AnimationState.TrackEntry entry, boolean isLoop) {
		// Looping entries stay open; a non-looping one gets trackEnd at its animation end, so it
		// leaves the track after one play and getCurrent(0) turns null.
		if (!isLoop)
			entry.setTrackEnd(entry.getAnimationEnd());
		return entry;
	}

	public void setSkeletonData(SkeletonData data) {
		// Only replaces the field; the existing skeleton and state keep the data they were built
		// from.
		this.skeletonData = data;
	}

	/**
	 * 设置皮肤，默认皮肤名称为： default
	 *
	 * @param skinName
	 */
	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
		// Resets the pose so the new skin's attachments show at once.
		skeleton.setToSetupPose();
	}

	/**
	 * Root data is changed before state.apply so animation keys add on top of it, and flip is
	 * applied both by mirroring the root's setup x/y and through the skeleton flip flags.
	 */
	public void update(float x, float y, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY, Color color) {
		// 临时修改根骨骼数据以应用翻转、缩放与旋转，结束后恢复
		if (flipX)
			root.getData().setX(-saveRootData.getX());
		if (flipY)
			root.getData().setY(-saveRootData.getY());
		root.getData().setScaleX(scaleX);
		root.getData().setScaleY(scaleY);
		root.getData().setRotation(rotation);
		root.setToSetupPose();

		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.setX(x);
		skeleton.setY(y);
		skeleton.setFlipX(flipX);
		skeleton.setFlipY(flipY);
		// World transforms are computed after position and flip are set, so draw and collision
		// queries see this frame's pose.
		skeleton.updateWorldTransform();
		skeleton.update(Gdx.graphics.getDeltaTime());
		if (color != null)
			skeleton.getColor().set(color);

		// Restores the shared root data so other skeletons built from the same SkeletonData are
		// unaffected.
		root.getData().setX(saveRootData.getX());
		root.getData().setY(saveRootData.getY());
		root.getData().setScaleX(saveRootData.getScaleX());
		root.getData().setScaleY(saveRootData.getScaleY());
		root.getData().setRotation(saveRootData.getRotation());
		root.setToSetupPose();
	}
}
