/*
 * A horizontally paged row of components, each with a Spine animation drawn under it, where `map`
 * needs at least as many entries as `list`. Flings step the chosen index by one, and pans shift
 * the shared offset `map_move_x` directly. Each `update` eases that offset toward the chosen page,
 * then places every component and its animation.
 */
package com.fentera.unit;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class ListViewDrag extends Component {
	ArrayList<Component> list;
	SpineUtil[] map;
	public boolean isMove;
	public int list_chose;

	// target x position of the first item for the chosen index
	float des_move_x;
	float map_move_x;
	final float X_MOVE_STEP = 3;
	float show_x, show_y, show_w, show_h;
	private boolean isPanMove;

	public ListViewDrag(ArrayList<Component> list, SpineUtil[] map,
			float show_x) {
		super();
		this.list = list;
		this.map = map;
		this.show_x = show_x;
		for (int i = 0; i < this.list.size(); i++) {
			this.add(this.list.get(i));
		}
	}

	public void changType(int list_chose) {
		this.list_chose = list_chose;
	}

	public void changeRight() {

		int tType = list_chose + 1;

		// Clamps to the last index, so a right step at the end leaves `isMove` unchanged.
		if (tType >= (list.size() - 1))
			tType = (list.size() - 1);
		if (tType != this.list_chose) {
			changType(tType);

			this.isMove = true;
		}
	}

	public void changeleft() {
		int tType = list_chose - 1;
		if (tType <= 0)
			tType = 0;
		if (tType != this.list_chose) {
			changType(tType);

			this.isMove = true;
		}

	}

	public boolean fling(float velocityX, float velocityY, int button) {
		boolean flag = false;
		// Needs a horizontal speed above 150 × zoom; a positive speed (a rightward swipe) steps
		// toward index 0.
		if (velocityX / 5 > 30 * GameConfig.f_zoomx) {
			changeleft();
			flag = true;
		} else if (velocityX / 5 < -30 * GameConfig.f_zoomx) {
			changeRight();
			flag = true;
		}
		return flag;
	}

	@Override
	public void paint() {
		for (int i = 0; i < list.size(); i++) {
			this.map[i].draw();
			this.list.get(i).paint();
		}
	}

	public void pan(float x, float y, float deltaX, float deltaY) {
		isPanMove = true;
		// The drag delta is truncated to whole pixels before it is added.
		map_move_x += (int) deltaX;
		isMove = true;
	}

	public void panStop(float x, float y, int pointer, int button) {
		isPanMove = false;
	}

	public void update(float delta) {
		updateMove();
		for (int i = 0; i < list.size(); i++) {
			this.list.get(i).setWorldXY(this.map_move_x, 0);
			this.map[i].update(this.list.get(i).getX()
					+ this.list.get(i).getWidth() / 2,
					this.list.get(i).getY(), delta, delta, 0.0f, false, false,
					null);
		}

	}

	public void updateMove() {
		// Easing pauses while a pan is active and resumes after `panStop`.
		if (!isPanMove) {
			{
				// With `show_x` 100, index 2 and width 200, the target is -300.
				des_move_x = this.show_x - list_chose * list.get(0).getWidth();
			}

			float x_move = Math.abs(this.des_move_x - list.get(0).getX());
			// A gap under 3 pixels snaps the offset to the page and ends the move.
			if (Math.abs(x_move / X_MOVE_STEP) < 1) {
				this.map_move_x = -list_chose * list.get(0).getWidth();
				this.isMove = false;
			}
			// Each frame moves a third of the gap: a 90-pixel gap gives a 30-pixel step.
			x_move = (int) (x_move / X_MOVE_STEP);

			if (list.get(0).getX() - x_move > des_move_x)
				this.map_move_x -= x_move;
			if (list.get(0).getX() + x_move < des_move_x)
				this.map_move_x += x_move;
		}

	}
}
